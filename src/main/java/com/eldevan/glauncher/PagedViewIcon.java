package com.eldevan.glauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eldevan.glauncher.model.ShortcutInfo;

/**
 * An item of an open folder: the icon above the title. Its pressed look stays while the item
 * starts (lockDrawableState) and is refreshed after.
 */
public class PagedViewIcon extends TextView {

    /**
     * While true, drawable state changes are dropped, so the pressed look stays on.
     */
    private boolean mLockDrawableState;

    public PagedViewIcon(Context context) {
        super(context);
    }

    public PagedViewIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, Bitmap icon) {
        // Only the top compound drawable is set, which puts the icon above the title.
        setCompoundDrawablesWithIntrinsicBounds(null, new IconDrawable(icon), null, null);
        setText(info.title);
        setTag(info);
    }

    public void lockDrawableState() {
        mLockDrawableState = true;
    }

    public void resetDrawableState() {
        mLockDrawableState = false;
        // The refresh is posted rather than run now, so it happens after the current event, once
        // the lock is already off.
        post(new IconRefreshTask(this));
    }

    @Override
    protected void drawableStateChanged() {
        if (!mLockDrawableState) {
            super.drawableStateChanged();
        }
    }
}
