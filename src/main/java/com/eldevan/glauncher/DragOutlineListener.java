/*
 * Animator update listener that drives the alpha of one drag-outline slot in a cell layout. On
 * each frame it writes the animated value into the layout's outline alpha array at its fixed index
 * and invalidates that outline's rectangle. It cancels the animation as soon as the outline's tag
 * is null.
 */
package com.eldevan.glauncher;

import android.animation.ValueAnimator;

import com.eldevan.glauncher.animation.AnimationEndCallback;

class DragOutlineListener implements ValueAnimator.AnimatorUpdateListener {
    final CellLayout layout;
    private final AnimationEndCallback outline;
    private final int index;
    DragOutlineListener(CellLayout layout, AnimationEndCallback outline, int index) {
        this.layout = layout;
        this.outline = outline;
        this.index = index;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 轮廓位图已不存在时取消动画
        if(outline.getTag() == null) {
            animation.cancel();
        }else {
            // The animator must produce Float values, or this cast fails. The index must be valid
            // for both the alpha array and the outline rectangle array.
            layout.mDragOutlineAlphas[index] = (Float)animation.getAnimatedValue();
            layout.invalidate(layout.mDragOutlines[index]);
        }
    }
}
