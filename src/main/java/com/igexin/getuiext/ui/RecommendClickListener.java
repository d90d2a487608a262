/*
 * Finds the entry in MessageDialog.pendingItems whose logo is the clicked view, and acts on it
 * according to its state through MessageDialog's download, pause, resume, install or launch
 * helpers. Only the first match is handled. A click on a view that matches no item does nothing.
 */
package com.igexin.getuiext.ui;

import android.view.View;

import java.util.Iterator;

/**
 * A recommended app's icon, by its state: 0 start the download, 1 pause, 2 continue, 3 install,
 * 4 open.
 */
final class RecommendClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v)
	{
		Iterator iterator = MessageDialog.pendingItems.iterator();
		while (iterator.hasNext())
		{
			RecommendItem item = (RecommendItem) iterator.next();
			if (item.logo != v)
				continue;
			switch (item.state)
			{
				case 0:
					// The new download id is kept on the item, so later pause, continue and
					// install clicks address the same download. Recommended items always pass
					// false for the flag that UpdateClickListener fills from isIncrement.
					item.downloadId = MessageDialog.download(item.appInfo, false);
					MessageDialog.updateState(item.downloadId, "run");
					break;
				case 1:
					MessageDialog.setPause(item.downloadId, item.appInfo, false);
					MessageDialog.updateState(item.downloadId, "pause");
					break;
				case 2:
					MessageDialog.runApp(item.downloadId, item.appInfo, false);
					MessageDialog.updateState(item.downloadId, "run");
					break;
				case 3:
					MessageDialog.checkAndInstall(MessageDialog.appContext, item.downloadId,
							item.filePath, item.appInfo, false);
					break;
				case 4:
					MessageDialog.launchApp(item.appInfo.getPackageName());
					break;
			}
			return;
		}
	}
}
