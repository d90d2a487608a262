/*
 * Builds a grouped list of the contacts that have a phone number. Each group is keyed by the
 * uppercase first letter of the contact's sort key, and each entry inside a group is keyed by the
 * first character of the display name. After inflation the widget binds a ContactListAdapter to
 * the contact_list view and wires it to a ContactsListForwarder made with this widget. It then
 * queries the contacts provider, clears and refills the contacts list, and calls
 * notifyDataSetChanged. refresh runs the same query again; setListener only stores the
 * ItemToggleListener.
 */
package com.eldevan.glauncher.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ChineseNameComparator;
import com.eldevan.glauncher.contact.ContactEntry;
import com.eldevan.glauncher.contact.ContactGroup;
import com.eldevan.glauncher.contact.ContactListAdapter;
import com.eldevan.glauncher.contact.ContactSortComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContactsBjxListWidget extends LinearLayout {
	private ContactListAdapter adapter;
	private ListView listView;
	private List<ContactGroup> contacts = null;
	/**
	 * Outer key is the group letter ("A" to "Z" or "#"); the inner map counts contacts by the
	 * first character of their display name within that group.
	 */
	private HashMap<String, HashMap<String, Integer>> letterCounts = null;

	/**
	 * The reads below depend on this column order: firstIndex 0 is display_name and secondIndex 1
	 * is sort_key.
	 */
	private String[] projection = {"display_name", "sort_key"};
	private final int firstIndex = 0;
	private final int secondIndex = 1;
	ItemToggleListener listener;
	int selectedIndex = 0;

	public ContactsBjxListWidget(Context context) {
		super(context);
	}

	public ContactsBjxListWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Runs from onFinishInflate, so the child list view can be found. The adapter must be created
	 * before loadContacts, because loadContacts ends with notifyDataSetChanged on it.
	 */
	private void initViews() {
		if(contacts==null){
			contacts = new ArrayList<ContactGroup>();
		}
		letterCounts =  new HashMap<String, HashMap<String, Integer>>();
		listView = (ListView) this.findViewById(R.id.contact_list);
		
		adapter = new ContactListAdapter(getContext(), contacts);
		/**
		 * 接口注册
		 */
		adapter.setListener(new ContactsListForwarder(this));
		listView.setAdapter(adapter);
		loadContacts();
	}

	
	/**
	 * Counts each contact under its group letter and name initial, then turns the counts into
	 * sorted ContactGroup objects. Example: display names "Kai" and "Kim" with sort keys "kai" and
	 * "kim" both land in group "K" under initial "K". The result is one entry named "K" with kind
	 * 2.
	 */
	private void loadContacts(){
		letterCounts.clear();
        Cursor cursor = null;

		try {
			ContentResolver cr = getContext().getContentResolver();
			// The selection keeps only contacts with a phone number. No sort order is requested,
			// because the order comes from the sorts further down.
			cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, projection, "has_phone_number=1", null, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// Name
					String name = cursor.getString(firstIndex);
					String second = cursor.getString(secondIndex);
					String des = null;
					// When the display name is empty, des stays null and null becomes the key in
					// the inner map.
					if (name.length() >= 1) {
						des = name.substring(0, 1);
					}
					String val = "";
					// The group comes from the sort key's first char code. Codes 65–90 ('A'–'Z')
					// are kept as they are, 97–122 ('a'–'z') are lowered by 32 to make them
					// uppercase, and every other code goes to "#".
					int first = second.charAt(0);
					if (first >= 65 && first <= 90) {
						// A-Z的 ASCII 则直接获取
						val = second;
					} else if (first >= 97 && first <= 122) {
						// a-z 转成大写
						first = (first - 32);
						char upper = (char) first;
						val = String.valueOf(upper);
						String tempOtherVal = second.substring(1,
								second.length());
						val += tempOtherVal;
					} else {
						val = "#";
					}
					// Only the first character is kept as the group key, so the rest of the sort
					// key joined on above has no effect.
					val = val.substring(0, 1);
					if (letterCounts.containsKey(val)) {
						HashMap<String, Integer> countsLetter = letterCounts.get(val);
						if(countsLetter.containsKey(des)){
							// Bumps the count for this initial; a second "Kim" would turn 1 into
							// 2.
							int count = countsLetter.get(des);
							countsLetter.remove(des);
							countsLetter.put(des, count+1);	
						}else{
							countsLetter.put(des, 1);
						}
					} else {
						HashMap<String, Integer> countsLetter = new HashMap<String, Integer>();
						countsLetter.put(des, 1);
						letterCounts.put(val, countsLetter);
					}
				} while (cursor.moveToNext());
				// Closing and nulling here keeps the finally block from closing the cursor twice.
				// If an exception cuts the loop short, finally still closes it.
				cursor.close();
				cursor =null;

			}
		} catch (Exception ex) {
			// A failed query is only logged; any counts gathered before the failure are still
			// turned into groups below.
			ex.printStackTrace();
		} finally {
            if (cursor != null) {
            	cursor.close();
            }
        }
        
        if(letterCounts!=null&&letterCounts.entrySet()!=null){
        	 Iterator<Map.Entry<String, HashMap<String, Integer>>> it = letterCounts.entrySet().iterator();  
        	// 把所有的联系人组合成 以姓分类
        	 contacts.clear();
     		while(it.hasNext()){  
                 Map.Entry<String, HashMap<String, Integer>> entry=it.next();  
                 ContactGroup item = new ContactGroup();
                 item.title = entry.getKey();
                 List<ContactEntry> listGroup = new ArrayList<ContactEntry>();
                 Iterator<Map.Entry<String,Integer>> iterator = entry.getValue().entrySet().iterator();
                 
                 while(iterator.hasNext()){
             		Map.Entry<String, Integer> entry2= iterator.next();  
                     ContactEntry item2  = new ContactEntry();
                     item2.name = entry2.getKey();
                     // kind holds how many contacts share this initial within the group.
                     item2.kind = entry2.getValue();
 	                listGroup.add(item2);
                 }
                 // HashMap iteration has no defined order, so the entries in each group are sorted
                 // here, and the groups themselves are sorted by ChineseNameComparator below.
                 Collections.sort(listGroup, new ContactSortComparator());
                 // 同一个组别的联系人排序
                 item.setContacts(listGroup);
                 contacts.add(item);
     		}
     		ChineseNameComparator comparator = new ChineseNameComparator();
 			Collections.sort(contacts, comparator);
        }
		// 更新界面显示
		adapter.notifyDataSetChanged();
    

	}    
	
	/**
	 * Needs initViews to have run first, since loadContacts uses letterCounts and the adapter.
	 */
	public void refresh(){
		loadContacts();
	}
	
	public void setListener(ItemToggleListener toggleListener){
		listener = toggleListener;
	}
	
	
	@Override
	protected void onFinishInflate() {
		initViews();
	}
}
