/*
 * Adds a tapped suggestion to the compose recipients. It reads the row's name and number, strips
 * the number, and appends both to the shared parallel lists unless the number is already there. It
 * then clears the input and refreshes the views.
 */
package com.eldevan.glauncher.mms;

import android.view.View;
import android.widget.AdapterView;

class ComposeItemClickListener implements AdapterView.OnItemClickListener {
    final MessageCompose compose;

    ComposeItemClickListener(MessageCompose compose) {
        this.compose = compose;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Entries are flat name, number pairs, so row 2 reads name index 4 and number index 5.
        String number = compose.suggestAdapter.getNumber(position * 2 + 1);
        String name = compose.suggestAdapter.getName(position * 2);
        number = number.replace(" ", "").trim();
        number = number.replace("-", "").trim();
        if (!MessageCompose.recipientNumbers.contains(number)) {
            MessageCompose.recipientNumbers.add(number);
            MessageCompose.recipientNames.add(name);
        }
        if (compose.contactAdapter != null) {
            compose.contactAdapter.notifyDataSetChanged();
        }
        compose.recipientInput.setText("");
        compose.suggestList.setVisibility(View.INVISIBLE);
        compose.updateRecipientDisplay();
    }
}
