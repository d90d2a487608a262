/*
 * Caches the views of one CallLogListAdapter row, stored as the row view's tag, so bindView can
 * fill them without repeated lookups.
 */
package com.eldevan.glauncher.phone;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 拨号列表item视图控件持有.
 *
 */
class CallLogViewHolder {
    /** 通话记录已经通话时间 */
    TextView nameView;
    /** 通话记录的时间日期 */
    TextView numberView;
    /** 通话记录中的呼入呼出类型 */
    ImageView callTypeIcon;
    ImageView actionIcon;
    RelativeLayout container;
    final CallLogListAdapter adapter;
    
    CallLogViewHolder(CallLogListAdapter adapter) {
        this.adapter = adapter;
    }
  }
