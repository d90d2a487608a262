/*
 * Frame that holds a conversation ListView and an empty-state layout, finds both after inflation,
 * and lets callers get the list or show and hide the empty view.
 */
package com.eldevan.glauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.eldevan.glauncher.R;

public class ListViewLayout extends FrameLayout{

	private ListView listView;
	private RelativeLayout emptyLayout;
	
	public ListViewLayout(Context context) {
		super(context);
	}
	
	public ListViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private void initViews() {
		
		listView = (ListView) this.findViewById(R.id.message_conversation_list);
		emptyLayout = (RelativeLayout) this.findViewById(R.id.inbox_empty);
	}
	
	/**
	 * Returns null before onFinishInflate runs or when the id is not in the layout.
	 */
	public ListView getListView(){
		return listView;
	}
	
	/**
	 * Does nothing if the empty layout was not found.
	 */
	public void hideEmptyView(){
		if(emptyLayout!=null){
			emptyLayout.setVisibility(View.GONE);
		}
	}

	public void showEmptyView(){
		if(emptyLayout!=null){
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}
	
	
	@Override
	protected void onFinishInflate() {
		initViews();
	}
}
