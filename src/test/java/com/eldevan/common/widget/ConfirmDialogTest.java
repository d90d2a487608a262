/*
 * Checks ConfirmDialog's close paths. Clicking the view under one id runs the confirm callback and
 * closes the dialog. Clicking the view under another id runs the dismiss callback's onCancel and
 * also closes it. With no callbacks set, the first click leaves the dialog open. The counters
 * record how often each callback ran.
 */
package com.eldevan.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.eldevan.common.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

	private ConfirmDialog dialog;
	private int confirmed;
	private int cancelled;

	@Before
	public void setUp() {
		// Each test builds a new activity, so every dialog starts in a fresh window with zero
		// counts.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		dialog = new ConfirmDialog(activity);
		dialog.setTitleText("Delete");
		dialog.setMessage("Delete this app?");
	}

	private void setCallbacks() {
		dialog.setConfirmCallback(new ConfirmCallback() {
			@Override
			public void onConfirm() {
				confirmed++;
			}
		});
		dialog.setDismissCallback(new DismissCallback() {
			@Override
			public void onCancel() {
				cancelled++;
			}
		});
	}

	@Test
	public void confirmButtonCallsConfirmCallbackAndCloses() {
		setCallbacks();
		dialog.showDialog();
		// The title and message set in setUp are read back from the dialog once it is showing.
		assertEquals("Delete", ((TextView) dialog.findViewById(ViewIds.J)).getText().toString());
		assertEquals("Delete this app?", ((TextView) dialog.findViewById(ViewIds.I)).getText().toString());

		dialog.findViewById(ViewIds.H).performClick();

		assertEquals(1, confirmed);
		assertEquals(0, cancelled);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void closeIconCallsDismissCallbackAndCloses() {
		setCallbacks();
		dialog.showDialog();

		dialog.findViewById(ViewIds.aq).performClick();

		assertEquals(1, cancelled);
		assertEquals(0, confirmed);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void confirmWithoutCallbackKeepsDialogOpen() {
		// setCallbacks is not called here, so no confirm callback is registered before the click.
		dialog.showDialog();

		dialog.findViewById(ViewIds.H).performClick();

		assertTrue(dialog.isShowing());
	}
}
