/*
 * Handles the contacts action menu by position: 0 opens SetupWizard for a result, 1 switches the
 * list into multi-select mode, and any other position only closes the menu.
 */
package com.eldevan.glauncher.contact;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.setupwizard.SetupWizard;
import com.eldevan.glauncher.setupwizard.SetupWizardExtras;

class ContactsMenuItemListener implements AdapterView.OnItemClickListener {
    final ContactsListActivity activity;
    
    ContactsMenuItemListener(ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
            long arg3) {
        switch (position) {
        case 0:
            Intent intent = new Intent();
            intent.setClass(activity, SetupWizard.class);
            // Steps 1 to 1, not as the first-run setup; the result comes back with request code 3.
            intent.putExtra(SetupWizardExtras.EXTRA_START_INDEX, 1);
            intent.putExtra(SetupWizardExtras.EXTRA_END_INDEX, 1);
            intent.putExtra(SetupWizardExtras.EXTRA_SETUP_WIZARD, false);
            activity.startActivityForResult(intent, 3);
            break;
        case 1:
            // With no adapter or an empty list, multi-select is not entered; returning here also
            // leaves the menu open, because the dismiss at the end is skipped.
            if ((activity.adapter != null && activity.adapter.getCount() == 0)
                    || activity.adapter == null) {
                activity.selectedItems.clear();
                return;
            }

            // Multi-select starts from an empty selection, swaps the bottom bar for the confirm
            // bar, and passes multiSelect, now true, as the adapter's suppressNotify.
            activity.multiSelect = true;
            activity.selectedItems.clear();
            activity.confirmBar.setVisibility(View.VISIBLE);
            activity.bottomBar.setVisibility(View.GONE);
            activity.adapter.setSelectionState(true, activity.multiSelect, activity.mode);
            activity.adapter.notifyDataSetChanged();
            // The counter and the check icon reset to the nothing-selected state that
            // SelectButtonListener toggles from.
            activity.selectedCountView.setText(activity.getString(
                    R.string.selected_count, 0));
            activity.topBar.setRightIcon(R.drawable.base_header_check_btn);
            break;
        }
        activity.actionMenu.dismiss();
    }
}
