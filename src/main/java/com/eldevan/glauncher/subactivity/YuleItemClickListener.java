package com.eldevan.glauncher.subactivity;

import android.view.View;
import android.widget.AdapterView;

import com.eldevan.common.widget.ToastUtil;

/**
 * A tap on a category of the music grid names that category.
 */
class YuleItemClickListener implements AdapterView.OnItemClickListener {
	final MyYule activity;

	YuleItemClickListener(MyYule yule) {
		activity = yule;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// No toast is shown when the titles are not loaded or the grid has more cells than titles.
		if (MyYule.songTitles != null && position < MyYule.songTitles.length) {
			ToastUtil.showToast(activity, MyYule.songTitles[position]);
		}
	}
}
