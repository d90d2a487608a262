/*
 * A phone-number search list that queries asynchronously through DialQueryHandler and shows
 * results with DialListViewAdapter. filterPhones stores the filter and starts a query on the phone
 * filter URI, or on all phones for an empty filter, sorted by the primary sort key. The handler is
 * built with this view to receive the result. Tapping a row reads the name and number from the
 * adapter's cursor, passes them to resultListener and hides the view. After reset, queryHandler is
 * null, so filterPhones must not be called again.
 */
package com.eldevan.glauncher.widget;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.phone.DialListViewAdapter;

public class DialListView extends LinearLayout implements AdapterView.OnItemClickListener {

	ListView listView;
	DialListViewAdapter adapter;
	private DialQueryHandler queryHandler;
	TopBarView topBar;
	private RelativeLayout searchLayout;
	private TextView titleView;
	private TextPairListener resultListener;
	QueryInfoListener selectListener;
	private int mode = 0;
	String filter = null;

	public DialListView(Context context) {
		super(context);
	}

	public DialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initViews() {
		listView = (ListView) this.findViewById(R.id.query_list);
		listView.setOnItemClickListener(this);
		adapter = new DialListViewAdapter(this.getContext());
		// A 1-pixel divider between rows.
		listView.setDividerHeight(1);
		listView.setAdapter(adapter);
		queryHandler = new DialQueryHandler( this.getContext()
                .getContentResolver(),this);
		topBar = (TopBarView) this.findViewById(R.id.topbar);
		topBar.setRightVisible(false);
		topBar.updateTextSizes();
		searchLayout =(RelativeLayout)findViewById(R.id.search_layout);
		searchLayout.setOnClickListener(new DialListHideListener(this));
		titleView = (TextView)findViewById(R.id.contact_title);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontManager.getInstance(getContext()).getButtonTextSize());
	}
	
	private void queryPhones(String filter) {
		this.filter = filter;
		String select = null;
		String[] selectArgs = null;
		Uri contentUri = Phone.CONTENT_URI;
		// A non-empty filter is both appended, encoded, to the filter URI and bound as "data1 like
		// ?", data1 being the phone number column. Filter "12" is bound as "12%". A null or empty
		// filter queries every phone row with no selection.
		if (!TextUtils.isEmpty(filter)) {
			select = "data1 like ?";
			selectArgs = new String[] { filter + "%" };
			contentUri =  Uri.withAppendedPath(Phone.CONTENT_FILTER_URI,Uri.encode(filter));
		}
		// Token 1 with a null cookie; results come back through the handler.
		queryHandler.startQuery(1, null,
				contentUri,
				new String[] { Phone._ID, Phone.NUMBER, Phone.DISPLAY_NAME,Phone.SORT_KEY_PRIMARY}, select, selectArgs, Phone.SORT_KEY_PRIMARY+" asc");

		
	}
	
	
	public void reset(){
		// The adapter is dropped only if it had a cursor, but queryHandler is always cleared.
		if(adapter!=null&&adapter.getCursor()!=null){
			adapter.getCursor().close();	
			adapter = null;
		}
		queryHandler = null;
	}
	
	public void setSelectListener(QueryInfoListener listener){
		selectListener = listener;
	}
	
	public void setResultListener(TextPairListener listener){
		resultListener = listener;
	}
	
	public void filterPhones(String filter){
		queryPhones(filter);
	}


	@Override
	protected void onFinishInflate() {
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor cursor = adapter.getCursor();
		// binding rows moves the shared cursor, so point it at the clicked row
		cursor.moveToPosition(position);
		// Columns are looked up by name, so the projection order in queryPhones doesn't matter
		// here.
		String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
		String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
		// resultListener must be set before any row is tapped.
		resultListener.onPairChosen(name, number);
		this.setVisibility(View.GONE);
		return;
	}

}
