/*
 * Searches by the title of the group captured when the row was bound. The title is uppercased and
 * sent with flag true, matching what the header button displays.
 */
package com.eldevan.glauncher.contact;

import android.view.View;

/**
 * 联系人选项点击搜索监听器
 */
class GroupItemClickListener implements View.OnClickListener {

    final ContactListAdapter adapter;

    private final ContactGroup group;

    /**
     * @param adapter the outer class
     * @param group 联系人组
     */
    GroupItemClickListener(ContactListAdapter adapter, ContactGroup group) {
        super();
        this.adapter = adapter;
        this.group = group;
    }

    @Override public void onClick(View arg0) {
        adapter.listener.onSearch(this.group.title.toUpperCase(), true);
    }
}
