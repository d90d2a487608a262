/*
 * Places a phone call to the first selected compose recipient when the confirm widget's reload
 * callback fires.
 */
package com.eldevan.glauncher.mms;

import android.content.Intent;
import android.net.Uri;

import com.eldevan.common.widget.ComposeConfirmListener;

class ComposeCallListener implements ComposeConfirmListener {
    final MessageCompose compose;

    ComposeCallListener(MessageCompose compose) {
        this.compose = compose;
    }

    @Override
    public void onReloadRequested()
 {
        // With no recipients nothing happens; ACTION_CALL dials directly and needs the CALL_PHONE
        // permission.
        if (MessageCompose.recipientNumbers.size() > 0) {
            Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + MessageCompose.recipientNumbers.get(0)));
            compose.startActivity(dialIntent);
        }
    }
}
