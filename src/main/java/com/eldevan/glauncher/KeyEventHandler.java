/*
 * Maps the four D-pad keys to focus directions and moves the focus to the view that focusSearch
 * finds. Arrow keys are consumed on both key down and key up, even when no other view is found, so
 * default key handling never sees them. Other keys return false. handleSecondaryKeyEvent is the
 * hotseat variant: up on key down sends the focus to the Launcher's current page instead of
 * searching.
 */
package com.eldevan.glauncher;

import android.view.KeyEvent;
import android.view.View;

/**
 * Moves the focus between cells with the arrow keys: the page cells with handleKeyEvent, the
 * hotseat cells with handleSecondaryKeyEvent (up goes back to the page).
 */
public class KeyEventHandler {

    private static int directionOf(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return View.FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return View.FOCUS_RIGHT;
            case KeyEvent.KEYCODE_DPAD_UP:
                return View.FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return View.FOCUS_DOWN;
            default:
                // -1 marks a key that is not an arrow, and moveFocus returns false for it.
                return -1;
        }
    }

    private static boolean moveFocus(View v, int direction, KeyEvent event) {
        if (direction == -1) {
            return false;
        }
        // Only key down moves the focus, so one press moves it once, while key up is still
        // consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            View next = v.focusSearch(direction);
            // A search that finds nothing or finds the same view leaves the focus as it is.
            if (next != null && next != v) {
                next.requestFocus(direction);
            }
        }
        return true;
    }

    public static boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {
        return moveFocus(v, directionOf(keyCode), event);
    }

    public static boolean handleSecondaryKeyEvent(View v, int keyCode, KeyEvent event) {
        int direction = directionOf(keyCode);
        // Applies only when the view lives in a Launcher activity. In any other context, up goes
        // through the normal focus search.
        if (direction == View.FOCUS_UP && event.getAction() == KeyEvent.ACTION_DOWN
                && v.getContext() instanceof Launcher) {
            Launcher launcher = (Launcher) v.getContext();
            CellLayout page = launcher.mWorkspace.getCurrentCellLayout();
            if (page != null) {
                page.requestFocus(View.FOCUS_UP);
            }
            // Consumed even when there is no current page, so the key does not fall back to a
            // focus search.
            return true;
        }
        return moveFocus(v, direction, event);
    }
}
