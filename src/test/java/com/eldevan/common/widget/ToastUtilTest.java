/*
 * Shows toasts through ToastUtil, once from a plain string and once from a string resource id. The
 * text is read back from the custom view of the latest toast.
 */
package com.eldevan.common.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.eldevan.common.StringIds;
import com.eldevan.common.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private String shownText() {
		// Because the latest toast is looked up on each call, every assertion reads the toast that
		// was just shown.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds.toastText))
				.getText().toString();
	}

	@Test
	public void showsTextAndStringResourceInItsOwnLayout() {
		ToastUtil.showToast(context, "Saved");
		assertEquals("Saved", shownText());

		ToastUtil.showToast(context, StringIds.updateCheckFailed);
		assertEquals(context.getString(StringIds.updateCheckFailed), shownText());
	}
}
