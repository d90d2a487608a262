/*
 * Turns an ImageView's drawable into a two-state drawable. The normal state is the original
 * drawable rendered to a bitmap. The pressed or focused state is the same shape filled with white.
 * A flag keeps it from wrapping the view's drawable again until clearPressedState resets it.
 */
package com.eldevan.glauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

public class PressedStateHelper {
    /**
     * Reused for both renders. Each render attaches a new bitmap and detaches it afterwards, so
     * the canvas keeps no bitmap between calls.
     */
    private final Canvas canvas = new Canvas();
    private int pressedColor;
    /**
     * One flag per helper, so a single instance tracks one applied view at a time.
     */
    private boolean pressedStateApplied;

    public PressedStateHelper(Context context) {
        pressedColor = context.getResources().getColor(
                android.R.color.white);
    }

    private Bitmap renderNormal(ImageView wrapper, Canvas inCanvas) {
        Drawable drawable = wrapper.getDrawable();
        // The bitmap uses the drawable's intrinsic size. Drawables that report no intrinsic size
        // (-1) make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        inCanvas.setBitmap(bitmap);
        inCanvas.save();
        drawable.draw(inCanvas);
        inCanvas.restore();
        inCanvas.setBitmap(null);
        return bitmap;
    }

    private Bitmap renderPressed(ImageView wrapper, Canvas inCanvas) {
        Drawable drawable = wrapper.getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        inCanvas.setBitmap(bitmap);
        inCanvas.save();
        drawable.draw(inCanvas);
        inCanvas.restore();
        // SRC_IN keeps the drawn alpha and replaces every colour with white, which leaves a white
        // silhouette of the icon.
        inCanvas.drawColor(pressedColor, PorterDuff.Mode.SRC_IN);
        inCanvas.setBitmap(null);
        return bitmap;
    }

    void applyPressedState(ImageView wrapper) {
        // A repeat call would wrap the state-list drawable set on an earlier call, so it returns
        // early instead.
        if (pressedStateApplied || wrapper == null) {
            return;
        }
        pressedStateApplied = true;
        Bitmap nm = renderNormal(wrapper, canvas);
        Bitmap pd = renderPressed(wrapper, canvas);

        StateListDrawable bd = new StateListDrawable();
        IconDrawable $NM = new IconDrawable(nm);
        IconDrawable $PD = new IconDrawable(pd);

        // A StateListDrawable uses the first state that matches, and an empty state set matches
        // anything, so the default entry must be added last.
        bd.addState(new int[] { android.R.attr.state_pressed }, $PD);
        bd.addState(new int[] { android.R.attr.state_focused }, $PD);
        bd.addState(new int[] {}, $NM);
        wrapper.setImageDrawable(bd);
    }

    /**
     * Only resets the flag and invalidates. The state-list drawable stays on the view, and the
     * next apply builds on whatever drawable the view has then.
     */
    void clearPressedState(ImageView view) {
        pressedStateApplied = false;
        if (view != null) {
            view.invalidate();
        }
    }
}
