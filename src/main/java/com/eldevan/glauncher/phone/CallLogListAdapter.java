/*
 * Row adapter for a call-log cursor that reuses the name and number views to show a call's
 * duration and relative time, sets an icon by call type, and deletes a record when its row is
 * tapped. Rows get a fixed height from ContactManager and cache their views in a
 * CallLogViewHolder. Content changes go to an OnItemChangedListener rather than causing a requery.
 */
package com.eldevan.glauncher.phone;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog.Calls;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.tool.TimeUtil;

/** 通话记录列表适配器. */
public class CallLogListAdapter extends ResourceCursorAdapter {

  String logTag = "CallLogListAdapter";
  private AbsListView.LayoutParams itemLayoutParams;
  OnItemChangedListener listener;

  public CallLogListAdapter(Context context) {
    super(context, R.layout.phone_list_item, null, false);
    int height = ContactManager.computeItemHeight(context);
    // Every row shares these layout params, so all rows are full width and the computed height.
    itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
  }
  
  public void setOnChangeListener(OnItemChangedListener listener ){
    this.listener = listener;
  }


  @Override
  /** 绑定通话时长、时间日期和呼叫类型图标 */
  public void bindView(View view, Context context, Cursor cursor) {
    final CallLogViewHolder holder = (CallLogViewHolder) view.getTag();
    // Columns are read by position: 0 is the row id, 1 the value given to formatRelativeTime, 2
    // the duration text and 3 the call type, so the query's projection must keep that order.
    final long id = cursor.getLong(0);
    String time = cursor.getString(2);// 时长
    time = TimeUtil.formatDuration(context, time);


    holder.nameView.setText(time);// 名字栏用于显示时长

    String number = cursor.getString(1);
    number = TimeUtil.formatRelativeTime(number);
    holder.numberView.setText(number);// 号码栏显示时间日期

    int callType = cursor.getInt(3);
    if (callType == Calls.INCOMING_TYPE) {
      holder.callTypeIcon.setImageResource(R.drawable.number_call_icon_in);
    } else if (callType == Calls.OUTGOING_TYPE) {
      holder.callTypeIcon.setImageResource(R.drawable.number_call_icon_out);
    } else if (callType == Calls.MISSED_TYPE) {
      holder.callTypeIcon.setImageResource(R.drawable.number_call_icon_in);
    }
    // 点击删除拨号
    View.OnClickListener l = new CallItemDeleteClickListener(this, id, context);
    // The whole row container deletes its record on click, with no confirmation step.
    holder.container.setOnClickListener(l);

  }

  @Override
  /**创建列表项并缓存其中的控件*/
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    View view = super.newView(context, cursor, parent);
    ViewGroup viewGroup = (ViewGroup) view;
    // Blocking descendant focus keeps child views from taking focus away from the row itself.
    viewGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    CallLogViewHolder holder = new CallLogViewHolder(this);
    holder.container = (RelativeLayout) view.findViewById(R.id.content);
    holder.numberView = (TextView) view.findViewById(R.id.number);
    holder.nameView = (TextView) view.findViewById(R.id.name);
    holder.callTypeIcon = (ImageView) view.findViewById(R.id.icon);
    holder.actionIcon = (ImageView) view.findViewById(R.id.action);
    
    view.setLayoutParams(itemLayoutParams);
    
    

    view.setTag(holder);
    return view;
  }

  @Override
  protected void onContentChanged() {
    // There is no super call, so nothing is requeried here; the listener decides, and only while
    // an open cursor exists.
    if (getCursor() == null) return;
    if (getCursor().isClosed()) return;
    
    if(listener!=null)
      listener.onItemChanged(this);
  }
}
