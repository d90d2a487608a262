/*
 * Toggles one row's selection on click. It updates the row's checkbox image and the adapter's
 * count, path set and name-keyed state, then posts a message so the listener receives the new
 * count.
 */
package com.eldevan.common.downloadmgr;

import android.util.Log;
import android.view.View;

import com.eldevan.common.DrawableIds2;

class SelectToggleListener implements View.OnClickListener {
	final ApkListAdapter adapter;
	private final ItemViewHolder holder;
	private final String path;

	SelectToggleListener(ApkListAdapter owner, ItemViewHolder itemViewHolder,
			String itemPath) {
		super();
		adapter = owner;
		holder = itemViewHolder;
		path = itemPath;
	}

	@Override
	public void onClick(View v) {
		if (holder.selected) {
			// Unchecking ends all-selected mode, so later binds stop forcing rows to checked.
			adapter.allSelected = false;
			ApkListAdapter adapterLocal = adapter;
			adapterLocal.selectedCount -= 1;
			Log.i("ApkMgrAdapter", path);
			adapter.selectedPaths.remove(path);
			// The key is the row's displayed name, the same key bindView looks up.
			adapter.selectionState.put((String) holder.nameView.getText(),
					Boolean.valueOf(false));
			holder.selected = false;
			holder.checkBox.setImageResource(DrawableIds2.checkbox_unchecked);
			adapter.refreshHandler.sendEmptyMessage(1);
		} else {
			adapter.selectedCount += 1;
			adapter.selectedPaths.add(path);
			adapter.selectionState.put((String) holder.nameView.getText(),
					Boolean.valueOf(true));
			holder.selected = true;
			holder.checkBox.setImageResource(DrawableIds2.checkbox_checked);
			adapter.refreshHandler.sendEmptyMessage(1);
		}
	}
}
