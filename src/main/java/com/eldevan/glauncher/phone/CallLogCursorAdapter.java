/*
 * Cursor adapter that binds each call-log row into a CallLogListItem and passes a shared
 * selection-mode flag into every item. It reports data changes to an OnAdapterChangeListener
 * instead of requerying. Selection clicks reach the owner through SelectionListener, which calls
 * the RefreshCallback set here and then redraws the list.
 */
package com.eldevan.glauncher.phone;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.eldevan.glauncher.R;

public class CallLogCursorAdapter extends CursorAdapter{
    String logTag = "CallLogListAdapter";
    private final LayoutInflater inflater;

    private Context context;
    private boolean selectionMode = false;
 
    private OnAdapterChangeListener changeListener;
    RefreshCallback refreshListener;

    public CallLogCursorAdapter(Context context2) {
        // Starts with no cursor; with automatic requery off, CursorAdapter registers a content
        // observer that calls onContentChanged on each change.
        super(context2, null, false);
        context  = context2;
        inflater = LayoutInflater.from(context2);
        
    }
    public void setOnChangeListener(OnAdapterChangeListener changeListener){
        this.changeListener = changeListener;
    }
    public void setOnRefreshListener(RefreshCallback listener){
        this.refreshListener = listener;
    }
    
    public void setSelectionMode(boolean selectMode){
        selectionMode = selectMode;
        // Redrawing makes bindView push the new flag into every visible item.
        this.notifyDataSetChanged();
    }
 

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Only CallLogListItem views can be bound; any other view is logged and left as it was.
        if (!(view instanceof CallLogListItem)) {
            Log.e(logTag, "Unexpected bound view: " + view);
            return;
          }
        CallLogListItem callListItem = (CallLogListItem) view;
        callListItem.setSelectMode(selectionMode);
        CallInfo info = CallInfo.fromCursor(this.context, cursor);
          
        callListItem.bindCallLog(this.context, info);
        callListItem.setListener(new SelectionListener(this));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) { 
         
        View view = inflater.inflate(R.layout.dialnum_list_item_2, parent, false);
         
 
        return view;
    }
    @Override
    protected void onContentChanged() {
        Log.d("temp", "onContentChanged");
        // Change events are dropped while there is no open cursor, so no reload is asked for then.
        if (getCursor() != null && !getCursor().isClosed()) { 
            Log.d("temp", "onContentChanged. Cursor not closed.");
            if(changeListener != null ) changeListener.onChanged(this);
        }
        
    }
    

}
