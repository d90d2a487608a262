/*
 * Row-level click for the contact list. It finds the header button inside the tapped row and
 * searches by the button's text with flag true, just as tapping the header does.
 */
package com.eldevan.glauncher.contact;

import android.view.View;
import android.widget.Button;

import com.eldevan.glauncher.R;

/**
 * 搜索联系人组标题监听器
 */
class GroupButtonClickListener implements View.OnClickListener {

    final ContactListAdapter adapter;

    /**
     * @param adapter the outer class
     */
    GroupButtonClickListener(ContactListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override public void onClick(View arg0) {
        Button button = (Button) arg0.findViewById(R.id.header);
        adapter.listener.onSearch(button.getText().toString(), true);
    }
}
