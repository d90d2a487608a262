/*
 * When the folder leave-behind animation ends, clears the leave-behind effect from the cell
 * layout, removes the launcher's folder icon image view from the drag layer, and makes the real
 * folder icon visible again.
 */
package com.eldevan.glauncher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FolderLeaveBehindListener extends AnimatorListenerAdapter{
    final Launcher launcher;
    private final CellLayout folderLayout;
    private final FolderIcon folderIcon;
    
    FolderLeaveBehindListener(Launcher launcher,CellLayout folderLayout,FolderIcon folderIcon) {
        this.launcher = launcher;
        this.folderLayout = folderLayout;
        this.folderIcon = folderIcon;
    }
    

    @Override
    public void onAnimationEnd(Animator animation) {
        // With a null layout, all three steps are skipped, so the image view stays in the drag
        // layer and the folder icon keeps its current visibility.
        if (folderLayout != null) {
            folderLayout.clearFolderLeaveBehind();
            //通知CellLayout隐藏折叠效果,并移除launcher的FolderIconImageView
            launcher.mDragLayer.removeView(launcher.mFolderIconImageView);
            folderIcon.setVisibility(View.VISIBLE);
        }
    }
        
}
