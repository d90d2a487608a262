/*
 * Acts on the confirm callback. In multi-select mode it toggles between selecting every cursor row
 * and clearing the selection, updating the top bar icon and the counter; otherwise it opens the
 * add menu.
 */
package com.eldevan.glauncher.contact;

import android.database.Cursor;
import android.util.Log;

import com.eldevan.common.widget.ComposeConfirmListener;
import com.eldevan.glauncher.R;

class SelectButtonListener implements ComposeConfirmListener {

    final ContactsListActivity activity;

    SelectButtonListener(ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReloadRequested() {
        if (activity.multiSelect) {
            // Counts only positions whose item is a Cursor, so the header, separator and recent
            // rows are left out.
            int cnt = activity.adapter.getCount();
            int rows = 0;
            for (int i = 0; i < cnt; i++) {
                if (activity.adapter.getItem(i) instanceof Cursor) {
                    rows++;
                }
            }
            // Any difference from the row count selects everything: with 5 rows and 2 selected,
            // every row's id is put and the icon becomes cancel. When the sizes already match,
            // including 0 rows with nothing selected, the selection is cleared instead.
            if (activity.selectedItems.size() != rows) {
                for (int i = 0; i < cnt; i++) {
                    Object oCur = activity.adapter.getItem(i);
                    if (oCur instanceof Cursor) {
                        // CursorAdapter.getItem returns the shared cursor moved to position i, so
                        // _id is read right away, before the next getItem call moves it.
                        Cursor curItem = (Cursor) oCur;
                        int cid = curItem.getInt(curItem
                                .getColumnIndex("_id"));
                        Log.d(ContactsListActivity.TAG, "[selectBtn]: getItem is Cursor. cid=" + cid);
                        activity.selectedItems.put(cid, String.valueOf(cid));
                    } else {
                        Log.i(ContactsListActivity.TAG, "[selectBtn]: getItem !!== Cursor");
                    }
                }
                activity.topBar.setRightIcon(R.drawable.base_header_cancel_btn);
                activity.selectedCountView.setText(activity.getString(
                        R.string.selected_count, activity.selectedItems.size()));
            } else {
                activity.topBar.setRightIcon(R.drawable.base_header_check_btn);
                activity.selectedCountView.setText(activity.getString(
                        R.string.selected_count, 0));
                activity.selectedItems.clear();
            }
            // Redraws the rows so each checkbox reflects the new selectedItems.
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.showAddMenu();
        }
    }

}
