package com.eldevan.glauncher.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

/** Finds views in dialogs and toasts, which the app builds from its own layouts. */
public final class TestViews {

    private TestViews() {
    }

    /** The first view of the type (with the text, if given) under view. */
    public static <T extends View> T find(View view, Class<T> type, String text) {
        // Text may only be given for TextView types, Button included, since the cast runs on any
        // match of the type. With a null text, the first view of the type matches.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        // The search is depth-first in child order, so the first match in layout order wins. It
        // returns null when nothing matches.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast, whose view is the app's own toast layout. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // The first TextView in the toast's layout is taken as its message. This gives null when
        // no toast was shown or its view has no TextView.
        TextView text = find(toast.getView(), TextView.class, null);
        return text == null ? null : text.getText().toString();
    }
}
