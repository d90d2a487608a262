/*
 * Shows a grid of the characters that can follow a filter among contacts with a phone number, each
 * with the number of contacts that share it. loadLetters narrows the query by the filter and reads
 * the display names. It counts either each name's first character (show true) or the character
 * just after the filter's length (show false). It then refills the public items list from those
 * counts. The widget hides itself unless there are at least two distinct characters, and it
 * creates a SubListAdapter bound to this widget on the first load. Grid clicks go to a
 * SubListItemClickListener made with this widget.
 */
package com.eldevan.glauncher.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ContactEntry;
import com.eldevan.glauncher.contact.ContactSortComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContactsBjxSubListWidget extends LinearLayout{
	/**
	 * Public and refilled in place on each load, so a holder of this reference sees the latest
	 * characters.
	 */
	public List<ContactEntry> items = new ArrayList<ContactEntry>();
	private GridView gridView;
	private SubListAdapter adapter;
	private String tag = "ContactsBjxSubListWidget";
	private String[] projection = {"display_name", "sort_key"};
	private final int firstIndex = 0;
	private final int secondIndex = 1;
	ContactSelectCallback listener;
	int selectedIndex = 0;
	private String filterText = "";
	private boolean filtering = false;

	public ContactsBjxSubListWidget(Context context) {
		super(context);
	}

	public ContactsBjxSubListWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Runs from onFinishInflate. gridView must be found here before any loadLetters call, because
	 * the first load sets the adapter on it.
	 */
	private void initViews() {

		if(items==null){
			items = new ArrayList<ContactEntry>();
		}
		
		gridView = (GridView) this.findViewById(R.id.sublist);
		gridView.setOnItemClickListener(new SubListItemClickListener(this));
	}
	
	public void setListener(ContactSelectCallback toggleListener){
		listener = toggleListener;
	}
	

	public void setFilter(String filter,boolean show){
		loadLetters(filter,show); 
	}
	
	 /**
	  * Any exception in the query or the counting is caught. By then items and the visibility may
	  * already have changed.
	  */
	 public void loadLetters(String filter,boolean show){

	        String select = "";
	        String[] selectArgs = null;
	        // A null filter selects every contact with a phone number. With show set, "#" matches
	        // display names that start with a digit, and any other filter is a prefix match on
	        // sort_key. Without show it is a prefix match on display_name, so a filter of "K" is
	        // bound as "K%".
	        if(filter == null){
		      select = "has_phone_number=1";
	        }else{
	        	 if(show){
	        		if( filter.equals("#") ){
	        		 select = "has_phone_number=1 and (display_name like '1%' or display_name like '2%' or display_name like '3%' or display_name like '4%' or display_name like '5%' or display_name like '6%' or display_name like '7%' or display_name like '8%' or display_name like '9%' or display_name like '0%')";	
	        		}else{
	        			// The filter is passed as a bound argument, not pasted into the SQL text.
	        			// The trailing "%" turns it into a prefix match.
	        			select = "has_phone_number=1 and sort_key like ?"; 
	        			selectArgs = new String[]{filter+"%"};
	        		}
	        	 }else{
		        	 select = "has_phone_number=1 and display_name like ?";  
		        	 selectArgs = new String[]{filter+"%"};
	        	 }
	        }

	        ArrayList<String> nameList = new ArrayList<String>();
	        Cursor cursor = null;
			try {
				ContentResolver cr = getContext().getContentResolver();
				// Only column 1, the display name, feeds the counts below.
				cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, new String[]{  Contacts._ID,
		                Contacts.DISPLAY_NAME,
		                Contacts.SORT_KEY_PRIMARY}, select, selectArgs, null);
				if (cursor != null && cursor.moveToFirst()) {
					do {
						String name = cursor.getString(1);
						String sort = cursor.getString(2);
						nameList.add(name);
					} while (cursor.moveToNext());
				}
	        
	        StringBuilder builder = new StringBuilder();
	        HashMap<String, Integer> countsLetter = new HashMap<String, Integer>();
	        countsLetter.clear();
	    	if(nameList!=null){
	             for(int i=0;i<nameList.size();i++){
	        	     String name = nameList.get(i);
		        	 if(name!=null){
				        	 // Counts first characters. For the names "Kai", "Kim" and "Lea",
				        	 // countsLetter becomes K=2 and L=1.
				        	 if(show){
				        		 if(name.length()>=1){
				        			 String letter  = name.substring(0,1);
						        	 if(!countsLetter.containsKey(letter)){
						        		 countsLetter.put(letter, 1);	
						        	 }else{
						        		 int count = countsLetter.get(letter);
						        		 countsLetter.remove(letter);
						        		 countsLetter.put(letter , count+1);	        		
						        	 }
				        		 }
				        	 }else{
				        		 // Counts the character right after the typed prefix. Filter "Ka"
				        		 // (length 2) with the names "Kai" and "Kate" gives i=1 and t=1.
				        		 // Names no longer than the prefix are skipped, and a null filter
				        		 // starts at 0.
				        		 int start = filter == null ? 0 : filter.length();
				        		 if (name.length() >= start+1) {
				        		   String letter = name.substring(start, start+1);
					        	   if(!countsLetter.containsKey(letter)){
					        		   countsLetter.put(letter, 1);	
					        	   }else{
					        		   int count = countsLetter.get(letter);
					        		   countsLetter.remove(letter);
					        		   countsLetter.put(letter , count+1);	        		
					        	    }
				        		  }
				        	 }
	                } 
	             }
	    	} 
 	            
		        Iterator<Map.Entry<String, Integer>> it = countsLetter.entrySet().iterator(); 
		        if(items==null){
		        	items = new ArrayList<ContactEntry>();
		        }
        	    // Cleared and refilled rather than replaced, so the adapter keeps reading the same
        	    // list.
        	    items.clear();
         		while(it.hasNext()){  
                     Map.Entry<String, Integer> entry=it.next();  
                     ContactEntry item = new ContactEntry();
                     item.name = entry.getKey();
                     item.kind = entry.getValue();
                     items.add(item);
         		}
	         
 	      // With zero or one distinct character the widget is set to GONE. Sorting only happens
 	      // when the grid is shown.
 	      if(items!=null&&items.size()>1){
	        	this.setVisibility(View.VISIBLE);
	        	 ContactSortComparator comparator = new ContactSortComparator();
	 		     Collections.sort(items, comparator);
	       }else{
	        	this.setVisibility(View.GONE);
	       }
 	      
         // The adapter is made once; later loads only notify it.
         if(adapter==null){
      		adapter = new SubListAdapter(ContactsBjxSubListWidget.this,getContext());
     	    gridView.setAdapter(adapter);
       }
      // 更新界面显示
 	  adapter.notifyDataSetChanged();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
	            if (cursor != null) {
	            	cursor.close();
	            }
	        }

	 }
	
	@Override
	protected void onFinishInflate() {
		initViews();
	}
}
