/*
 * Removes one recipient from the compose screen by index, hides the contact panel once the list is
 * empty, and refreshes the list and the recipient display.
 */
package com.eldevan.glauncher.mms;

import android.view.View;

class RecipientRemoveListener implements View.OnClickListener {
    final RecipientAdapter adapter;
    private final int position;

    RecipientRemoveListener(RecipientAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Removing the same index from both lists keeps names and numbers aligned; an index past
        // the end throws.
        MessageCompose.recipientNames.remove(this.position);
        MessageCompose.recipientNumbers.remove(this.position);
        if (MessageCompose.recipientNames.size() <= 0) {
            adapter.compose.contactPanel.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        adapter.compose.updateRecipientDisplay();
    }
}
