/*
 * Starts AboutActivity with a display name and this app's own package name. It then checks that
 * one view shows the name and another shows the installed version, formatted with the
 * about_version string.
 */
package com.eldevan.common.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.eldevan.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void showsNameAndInstalledVersion() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(context, AboutActivity.class);
		intent.putExtra(AboutActivity.EXTRA_NAME, "Home");
		intent.putExtra(AboutActivity.EXTRA_PACKAGENAME, context.getPackageName());

		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();

		PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		// The expected text falls back to versionCode when the package has no versionName. For
		// example, code 5 is passed into the format string as "5".
		String version = info.versionName != null ? info.versionName : String.valueOf(info.versionCode);
		assertEquals("Home", ((TextView) activity.findViewById(R.id.aboutAppName)).getText().toString());
		assertEquals(context.getString(R.string.about_version, version),
				((TextView) activity.findViewById(R.id.settingsAboutAppVersion)).getText().toString());
	}
}
