package com.eldevan.common.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevan.common.R;

/**
 * About screen: the app's icon, name and version. The caller may pass the icon and the name; the
 * version is read from the package manager for the given package (this app when none is given).
 */
public class AboutActivity extends BaseActivity {

	/** int: drawable of the app icon. */
	public static final String EXTRA_ICON = "extra_icon";
	/** String: app name. */
	public static final String EXTRA_NAME = "extra_name";
	/** String: channel the app was published through. */
	public static final String EXTRA_CHANNEL = "extra_channel";
	/** String: package whose version is shown. */
	public static final String EXTRA_PACKAGENAME = "extra_packagename";
	/** boolean: build for use outside the home market. */
	public static final String EXTRA_OVERSEAS = "extra_overseas";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_about);

		String packageName = getIntent().getStringExtra(EXTRA_PACKAGENAME);
		// Without the extra, the version, the fallback icon and the fallback name all come from
		// this app.
		if (packageName == null) {
			packageName = getPackageName();
		}
		PackageManager pm = getPackageManager();
		ApplicationInfo appInfo = null;
		String version = "";
		try {
			// A package that is not installed leaves the version empty and appInfo null, so the
			// icon and name can come only from the extras.
			PackageInfo info = pm.getPackageInfo(packageName, 0);
			appInfo = info.applicationInfo;
			// A missing versionName falls back to versionCode. For example, code 12 shows "12".
			version = info.versionName != null ? info.versionName : String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
		}

		ImageView iconView = (ImageView) findViewById(R.id.aboutAppIcon);
		// 0 means no icon was passed, since no resource id is 0.
		int icon = getIntent().getIntExtra(EXTRA_ICON, 0);
		if (icon != 0) {
			iconView.setImageResource(icon);
		} else if (appInfo != null) {
			iconView.setImageDrawable(appInfo.loadIcon(pm));
		}

		TextView nameView = (TextView) findViewById(R.id.aboutAppName);
		String name = getIntent().getStringExtra(EXTRA_NAME);
		// An explicit name always wins over the package label.
		if (name == null && appInfo != null) {
			name = appInfo.loadLabel(pm).toString();
		}
		// If both name sources are missing, the view is left empty.
		nameView.setText(name);

		TextView versionView = (TextView) findViewById(R.id.settingsAboutAppVersion);
		String channel = getIntent().getStringExtra(EXTRA_CHANNEL);
		// When a channel is given, it is appended after the formatted version as " (channel)",
		// e.g. " (beta)".
		versionView.setText(getString(R.string.about_version, version)
				+ (channel != null ? " (" + channel + ")" : ""));
	}
}
