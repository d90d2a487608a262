/*
 * Toggles the sliding drawer on click: an open drawer animates closed and a closed one animates
 * open. A locked drawer ignores the click.
 */
package com.eldevan.glauncher.LockScreen;

import android.view.View;

class DrawerClickListener implements android.view.View.OnClickListener {

	final MultiDirectionSlidingDrawer drawer;

	DrawerClickListener(MultiDirectionSlidingDrawer multidirectionslidingdrawer) {
		drawer = multidirectionslidingdrawer;
	}

	public void onClick(View view) {
		if (!drawer.locked) {
			if (drawer.expanded) {
				drawer.animateClose();
			} else {
				drawer.animateOpen();
			}
		}
	}
}
