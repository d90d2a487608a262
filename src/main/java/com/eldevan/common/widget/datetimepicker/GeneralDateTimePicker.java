/*
 * A compound LinearLayout that inflates the date_time_picker layout into itself in both
 * constructors, so all its children come from that layout resource.
 */
package com.eldevan.common.widget.datetimepicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.eldevan.common.LayoutIds;

public class GeneralDateTimePicker extends LinearLayout {
	public static int DEFAULT_SIZE = 100;
	private boolean enabled = false;
	private boolean visible = true;
	private Context context;

	public GeneralDateTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater = (LayoutInflater) context	
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children directly to the picker.
		layoutInflater.inflate(LayoutIds.date_time_picker, this);
		this.context=context;
	}

	@SuppressLint("NewApi")
	public GeneralDateTimePicker(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// LayoutInflater.from returns the same inflater service that the other constructor looks
		// up by name.
		LayoutInflater.from(context).inflate(LayoutIds.date_time_picker, this);
		this.context=context;
	}

}
