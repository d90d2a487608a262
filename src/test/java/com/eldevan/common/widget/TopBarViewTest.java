/*
 * Builds a TopBarView inside a plain activity, using an empty attribute set, and counts its
 * callbacks. Clicking one view should reach the finish callback, and clicking two others should
 * both reach the compose listener.
 */
package com.eldevan.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.eldevan.common.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopBarViewTest {

	private TopBarView topBar;
	private int closed;
	private int reloaded;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		topBar = new TopBarView(activity, Robolectric.buildAttributeSet().build());
		topBar.setFinishCallback(new FinishCallback() {
			@Override
			public void onClose() {
				closed++;
			}
		});
		topBar.setComposeConfirmListener(new ComposeConfirmListener() {
			@Override
			public void onReloadRequested() {
				reloaded++;
			}
		});
	}

	@Test
	public void backIconCallsFinishCallback() {
		topBar.setTitle("Settings");
		// The title passed to setTitle is read back from the text view found under ViewIds.bH.
		assertEquals("Settings", ((TextView) topBar.findViewById(ViewIds.bH)).getText().toString());

		topBar.findViewById(ViewIds.u).performClick();

		assertEquals(1, closed);
		assertEquals(0, reloaded);
	}

	@Test
	public void rightButtonAndIconCallComposeListener() {
		// The right-hand side is made visible before its views are clicked.
		topBar.setRightVisible(true);

		topBar.findViewById(ViewIds.aJ).performClick();
		topBar.findViewById(ViewIds.aI).performClick();

		// Both clicks reach the same listener, so the count is 2 and the finish callback is never
		// called.
		assertEquals(2, reloaded);
		assertEquals(0, closed);
	}
}
