/*
 * Runs the same background save as SaveContactTask: edit or insert the contact, save any pending
 * photo, rename matching call log entries, then finish. Unlike that task, it reads no extras and
 * stores no shortcut, and every successful save returns RESULT_OK with name, number, raw id and
 * URI.
 */
package com.eldevan.glauncher.contact;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.CallLog;
import android.view.View;

class UpdateContactTask extends AsyncTask<Void, Void, Void> {
    final ContactCreateActivity activity;
    private final String name;
    private final String number;
    private final String email;

    UpdateContactTask(ContactCreateActivity activity, 
            String name, String number, String email) {
        this.activity = activity;
        this.name = name;
        this.number = number;
        this.email = email;
    }

    
    protected Void saveContact(Void... params) {
        boolean ret = false;
        Uri personUri = Uri.EMPTY;
        // When editing, contactId is taken from rawContactId.
        int contactId = -1;
        if (activity.isEditing) {
            contactId = (int) activity.rawContactId;
            ret = activity.editContact(activity
                    ,(int)activity.rawContactId, activity.contactId, name, 
                    number, email);
            if (ret) {
                activity.savePendingPhoto((int)activity.rawContactId);
            }
        } else {
            // On insert, a non-null URI marks success, and the raw id is parsed from it.
            personUri = activity.insertContact(activity, name, number, email);
            if (personUri != null)
                ret = true;
            if (ret) {
                contactId = (int) activity.parseRawContactId(personUri);  
                activity.savePendingPhoto((int)contactId);
            }
        }
        
        // The row count from the call log update is not checked here.
        if (ret) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            String[] whereArgs = new String[1];
            whereArgs[0] = number;
            activity.getContentResolver().update(CallLog.Calls.CONTENT_URI,
                    values, "number=?", whereArgs);
            
            Intent data = new Intent();
            data.putExtra(ContactManager.COLUMN_NAME, name);
            data.putExtra(ContactManager.COLUMN_NUMBER, number);
            data.putExtra(ContactManager.COLUMN_CONTACT_RAW_ID, contactId);
            // When editing, personUri is still Uri.EMPTY, so the result carries that empty URI.
            data.setData(personUri);
            activity.setResult(Activity.RESULT_OK, data);
        }
        return null;
    }

    /**
     * Runs on the main thread after the save, hiding contentView and finishing with whatever
     * result was set above.
     */
    protected void onSaveFinished(Void result) {
        activity.contentView.setVisibility(View.GONE);

        activity.finish();

    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveContact(params);
    }


    @Override
    protected void onPostExecute(Void result) {
        onSaveFinished(result);
    }


    @Override
    protected void onPreExecute() {
        activity.contentView.setVisibility(View.VISIBLE);
    }
}
