/*
 * Close callback for the icon chooser that only finishes the ContactChooseIcon activity it was
 * built with.
 */
package com.eldevan.glauncher.contact;

import com.eldevan.account.ContactChooseIcon;
import com.eldevan.common.widget.FinishCallback;

class ChooseIconBackListener implements FinishCallback {
    final ContactChooseIcon icon;
    ChooseIconBackListener(ContactChooseIcon icon) {
        this.icon = icon;
    }

    @Override
    public void onClose() {
        icon.finish();
    }
}
