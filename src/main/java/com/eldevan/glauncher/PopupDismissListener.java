/*
 * Click listener that dismisses the launcher's current popup dialog, and does nothing when that
 * field is null.
 */
package com.eldevan.glauncher;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    final Launcher launcher;
    
    PopupDismissListener(Launcher launcher) {
        this.launcher = launcher;
    }
    
    public void onClick(View v) {
        if (launcher.mPopupDialog != null) {
            launcher.mPopupDialog.dismiss();
        }
    }
}
