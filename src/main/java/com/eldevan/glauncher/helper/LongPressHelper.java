/*
 * Fires a view's long click on a timer: postCheckForLongPress arms it when a press starts,
 * cancelLongPress disarms it when the press ends, and hasPerformedLongPress then tells the caller
 * whether the long click already ran. All three share one Runnable and one flag, so a press should
 * always end with cancelLongPress.
 */
package com.eldevan.glauncher.helper;

import android.view.View;

/**
 * Runs a view's long click once a press has lasted the long-press timeout, unless cancelled.
 */
public class LongPressHelper {

    private final View view;
    private boolean hasPerformedLongPress;
    private Runnable pendingCheck;

    public LongPressHelper(View view) {
        this.view = view;
    }

    public void postCheckForLongPress() {
        hasPerformedLongPress = false;
        // The check is built once and reused, so removeCallbacks in cancelLongPress finds the same
        // instance that was posted.
        if (pendingCheck == null) {
            pendingCheck = new Runnable() {
                @Override
                public void run() {
                    // Skips the click if the view was detached, lost window focus, or already
                    // fired for this press.
                    if (view.getParent() != null && view.hasWindowFocus() && !hasPerformedLongPress) {
                        if (view.performLongClick()) {
                            view.setPressed(false);
                            hasPerformedLongPress = true;
                        }
                    }
                }
            };
        }
        view.postDelayed(pendingCheck, android.view.ViewConfiguration.getLongPressTimeout());
    }

    public void cancelLongPress() {
        // Resetting here keeps a finished long press from being reported on the next press.
        hasPerformedLongPress = false;
        if (pendingCheck != null) {
            view.removeCallbacks(pendingCheck);
        }
    }

    public boolean hasPerformedLongPress() {
        return hasPerformedLongPress;
    }
}
