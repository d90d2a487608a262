/*
 * Receives the asynchronous contacts query result and applies it to ContactsListActivity. It
 * installs the cursor in the adapter, shows or hides the empty view with SIM-aware text, and falls
 * back to a permission message if the adapter rejects the cursor. The activity is held through a
 * WeakReference, so a pending query does not keep it reachable after it is gone.
 */
package com.eldevan.glauncher.contact;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.util.Log;
import android.view.View;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.permission.PermissionGuide;
import com.eldevan.glauncher.SettingsManager;

import java.lang.ref.WeakReference;

class ContactsQueryHandler extends AsyncQueryHandler {
    private WeakReference<ContactsListActivity> activityRef = null;

    public ContactsQueryHandler(ContentResolver cr, ContactsListActivity activity) {
        super(cr);
        activityRef = new WeakReference<ContactsListActivity>(activity);
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor c) {
        final ContactsListActivity activity = activityRef.get();
        // A null cursor only brings up the permission tip dialog, and this check comes before the
        // activity reference is checked.
        if (null == c) {
        	PermissionGuide.showTipDialog(0, activity);
            return;
        } else if (null == activity) {
        	c.close();
            return;
        } else if (null == activity.adapter) {
        	c.close();
        	return;
        }
        
        
        Log.d(ContactsListActivity.TAG, "**[query]*cursor.getCount()=" + c.getCount());
        if (c.getCount() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            
            // SIM mode from SettingsManager picks which empty-list message is shown.
            if (SettingsManager.getInstance(activity).isSimMode())	{
	            activity.emptyView.setText(activity.getString(R.string.no_contacts_on_sim));
            }else{
            	activity.emptyView.setText(activity.getString(R.string.no_contacts));
            }
            
            PermissionGuide.showTipDialog(0, activity);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
		try {
			// changeCursor hands the cursor to the adapter, which closes the previous one; if it
			// throws, the catch closes this cursor instead.
			activity.adapter.changeCursor(c);
		} catch (IllegalArgumentException e) {
			activity.emptyView.setText(activity.getString(R.string.permission_denied2));
        	activity.emptyView.setTextColor(activity.getResources().getColor(R.color.color8));
			// The empty view becomes a retry target that reopens the permission tip dialog.
			activity.emptyView.setOnClickListener(new PermissionRetryListener(this, activity));
			if(c.getCount()<=0){
				PermissionGuide.showTipDialog(0, activity);			
			}
        	c.close();
		}
        activity.listView.scrollTo(0, 0);
        // The sub-list widget is hidden once the adapter holds at most one row.
        if (activity.subListWidget.getVisibility() == View.VISIBLE && activity.adapter.getCount() <= 1) {
            activity.subListWidget.setVisibility(View.GONE);
        }
    }
}
