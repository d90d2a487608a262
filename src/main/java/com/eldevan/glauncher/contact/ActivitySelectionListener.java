/*
 * Routes the adapter's SelectionListener calls into ContactsListActivity: isSelected checks the
 * keys of selectedItems, removeSelected toggles that selection and redraws the list, and
 * addSelected opens the contact's detail screen without changing selectedItems.
 */
package com.eldevan.glauncher.contact;

class ActivitySelectionListener implements SelectionListener {

    final ContactsListActivity activity;

    ActivitySelectionListener(ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void addSelected(int item, String displayName) {
        activity.openContactDetail(item, displayName);
    }

    @Override
    public boolean isSelected(int item) {
        return activity.selectedItems.containsKey(item);
    }

    @Override
    public void removeSelected(int cid) {
        activity.toggleSelection(cid);
        // The redraw is needed because toggling only changes selectedItems, and rows read it again
        // when they rebind.
        activity.adapter.notifyDataSetChanged();
    }

}
