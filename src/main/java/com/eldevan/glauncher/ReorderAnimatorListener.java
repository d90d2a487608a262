/*
 * Finishes a cell's reorder animation. Unless the animation was cancelled, the cell's layout
 * params are locked to the grid and a layout is requested. Either way, the params are removed from
 * the layout's reorder-animator map.
 */
package com.eldevan.glauncher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ReorderAnimatorListener extends AnimatorListenerAdapter {

        final CellLayout layout;

        boolean cancelled = false;

        private final CellLayout.LayoutParams params;
        private final View view;

        ReorderAnimatorListener(CellLayout layout, CellLayout.LayoutParams params,
                                View view) {
            super();
            this.layout = layout;
            this.params = params;
            this.view = view;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // On a cancel, Android calls onAnimationCancel before onAnimationEnd, so this flag is
            // already set when the end handler checks it.
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // If the animation was cancelled, don't lock the item into place.
            if (!cancelled) {
                params.isLockedToGrid = true;
                view.requestLayout();
            }
            if (layout.mReorderAnimators.containsKey(params)) {
                layout.mReorderAnimators.remove(params);
            }
        }
    }
