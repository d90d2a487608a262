/*
 * Per-row callback the adapter attaches to a ContactItemView, keeping that row's contact id and
 * display name as they were at bind time.
 */
package com.eldevan.glauncher.contact;

import com.eldevan.glauncher.widget.CountInfoListener;

class ContactItemActionListener implements CountInfoListener {

    final ContactsCursorAdapter adapter;
    private final int contactId;
    private final String displayName;
    
    ContactItemActionListener(ContactsCursorAdapter adapter, int contactId, String displayName) {
        this.adapter = adapter;
        this.contactId = contactId;
        this.displayName = displayName;
    }

    @Override
    public void onCountInfo(int rightCount, String num, String type) {
        // Only rightCount is read: 4 removes the row's id through the adapter's SelectionListener,
        // 3 adds it, and any other value does nothing.
        if (rightCount == 4) {
            adapter.selectionListener.removeSelected(contactId);
        } else if (rightCount == 3) {

            adapter.selectionListener.addSelected(contactId, displayName);
        }

    }
}
