/*
 * Handles the delete button: removes each selected file from storage and its download row, reports
 * the outcome, then clears the selection and requeries so the list reflects the deletions.
 */
package com.eldevan.common.downloadmgr;

import android.util.Log;
import android.view.View;

import com.eldevan.common.StringIds;
import com.eldevan.common.downloadmgr.db.DownloadProvider;
import com.eldevan.common.widget.ToastUtil;

import java.io.File;
import java.util.Set;

class DeleteButtonListener implements View.OnClickListener {

	final DownloadMgrDeleteUI activity;
	
	DeleteButtonListener(DownloadMgrDeleteUI activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Set<String> paths = activity.adapter.getSelectedPaths();
		if (paths.size() > 0) {
			boolean isdeleted = false;
			// The row matching path is removed even when the file is already gone from disk, so
			// stale entries are cleared too.
			for (String path : paths) {
				File file = new File(path);
				Log.i("*****", " "+file.getName());
				if (file != null) {
					if (file.exists()) {
						file.delete();
						isdeleted = true;
					}
				}
				activity.getContentResolver().delete(DownloadProvider.getTableUri(activity), "path=?", new String[] { path });
			}
			// delete_done is shown only if at least one file existed; selecting only missing files
			// gives no toast.
			if (isdeleted) {
				ToastUtil.showToast(activity.context,StringIds.delete_done);
			}
		} else {
			ToastUtil.showToast(activity.context,StringIds.nothing_selected);
		}
		activity.adapter.resetSelectedCount();
		activity.queryHandler.startQuery(1, null, DownloadProvider.getTableUri(activity), null,
				activity.selection, null, null);

	}

}
