/*
 * Shows a cursor of downloaded package files as checkable rows and keeps track of which rows are
 * selected. The selection lives in shared fields: a count, a set of file paths, a map from
 * displayed name to checked flag, and two select-all flags. SelectToggleListener, created for each
 * row in bindView, changes these fields directly when a row is clicked. Each change posts a
 * message to CountChangeHandler on the main looper, which passes the count to the CountListener
 * given at construction. newView builds and tags the ItemViewHolder that bindView later fills.
 */
package com.eldevan.common.downloadmgr;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.eldevan.common.DrawableIds2;
import com.eldevan.common.LayoutIds;
import com.eldevan.common.ViewIds;
import com.eldevan.common.downloadmgr.remote.FileSizeFormatter;
import com.eldevan.common.image.ImageLoader;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ApkListAdapter extends ResourceCursorAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Message code posted to refreshHandler. The handler does not inspect it, and
	 * SelectToggleListener posts the literal 1 instead.
	 */
	private final int refreshWhat;
	private final String logTag = "ApkMgrAdapter";
	/**
	 * Kept by hand rather than taken from selectedPaths. Clicks change it by one, and selectAll
	 * sets it to the row count.
	 */
	int selectedCount;
	/**
	 * While true, bindView forces every row it binds to checked and records that row's path. The
	 * first uncheck clears it.
	 */
	boolean allSelected;
	Set<String> selectedPaths;
	/**
	 * Keyed by the displayed name with the suffix removed. A missing key means the row has no
	 * explicit choice.
	 */
	HashMap<String, Boolean> selectionState;
	private FontManager textSizeHelper;
	CountListener countListener;
	/**
	 * Makes rows with no explicit entry show as checked. selectAll sets it and only clearSelection
	 * clears it, so a row unchecked after select-all stays unchecked while the other rows still
	 * show checked.
	 */
	private boolean selectAllPending;
	Handler refreshHandler;
	private LayoutSizer sizeHelper;

	public ApkListAdapter(Context ctx, CountListener listener) {
		// Starts with no cursor, so there are no rows until one is supplied through the
		// CursorAdapter API.
		super(ctx, LayoutIds.apk_mgr_item, null, true);
		selectedCount = 0;
		allSelected = false;
		selectedPaths = new HashSet();
		selectionState = new HashMap();
		selectAllPending = false;
		refreshWhat = 1;
		// Bound to the main looper so the listener runs on the UI thread.
		refreshHandler = new CountChangeHandler(this, Looper.getMainLooper());
		inflater = LayoutInflater.from(ctx);
		context = ctx;
		sizeHelper = LayoutSizer.getInstance(context);
		ImageLoader.init(context);
		countListener = listener;
		textSizeHelper = FontManager.getInstance(context);
	}

	/**
	 * Returns the adapter's own set, so callers see later changes and their edits affect the
	 * adapter.
	 */
	public Set<String> getSelectedPaths() {
		return selectedPaths;
	}

	/**
	 * Clears explicit per-row state and marks every row checked; selectedPaths is filled with
	 * the path of every row in the current cursor.
	 */
	public void selectAll() {
		selectedPaths.clear();
		selectionState.clear();
		Cursor cursor = getCursor();
		if (cursor != null) {
			// The loop moves the same cursor the adapter binds from, so its position is saved here
			// and restored afterwards.
			int oldPos = cursor.getPosition();
			int pathCol = cursor.getColumnIndex("path");
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				selectedPaths.add(cursor.getString(pathCol));
			}
			cursor.moveToPosition(oldPos);
		}
		// For 5 rows this sets the count to 5, which lets DeleteCountListener detect that the
		// count equals getCount and show the all-checked icon.
		selectedCount = getCount();
		allSelected = true;
		selectAllPending = true;
		notifyDataSetChanged();
		refreshHandler.sendEmptyMessage(refreshWhat);
	}

	@Override
	public void bindView(View view, Context ctx, Cursor cursor) {
		// The cursor must provide the columns _id, name, packagename, path, size, state and icon.
		int id = cursor.getInt(cursor.getColumnIndex("_id"));
		String name = cursor.getString(cursor.getColumnIndex("name"));
		String packageName = cursor
				.getString(cursor.getColumnIndex("packagename"));
		String path = cursor
				.getString(cursor.getColumnIndex("path"));
		int size = cursor.getInt(cursor.getColumnIndex("size"));
		int state = cursor.getInt(cursor.getColumnIndex("state"));
		String icon = cursor.getString(cursor.getColumnIndex("icon"));
		Log.i("ApkMgrAdapter", "_id=" + id + " name=" + name + " state="
				+ state + " packageName=" + packageName);
		ItemViewHolder holder = (ItemViewHolder) view.getTag();
		// The holder is null only for a view that newView did not build, and such a row is left
		// unbound.
		if (holder != null) {
			Drawable apkIcon;
			// An icon string of 1 to 10 characters is a resource reference. "theme" selects the
			// theme icon, a numeric string is used as a resource id, and any other string gets the
			// default icon. Longer, empty or null values go to ImageLoader.
			if ((icon != null) && (icon.length() > 0) && (icon.length() < 11)) {
				if (icon.equals("theme")) {
					holder.icon.setImageResource(DrawableIds2.theme_icon);
				} else {
					try {
						holder.icon.setImageResource(Integer.valueOf(icon)
								.intValue());
					} catch (NumberFormatException e) {
						holder.icon.setImageResource(DrawableIds2.default_apk_icon);
					}
				}
			} else {
				apkIcon = ImageLoader.load(icon, holder.icon,
						new IconLoadCallback(this));
				// If load returns nothing, the default icon is shown. IconLoadCallback, if it is
				// invoked later, replaces it.
				if (apkIcon != null)  {
					holder.icon.setImageDrawable(apkIcon);
				} else {
					holder.icon.setImageResource(DrawableIds2.default_apk_icon);
				}
			}

			// strip the .apk suffix for display; selection state is keyed by the displayed name
			int sufIndex = name.indexOf(".apk");
			// Requiring an index above 0 keeps names that start with ".apk" whole. For example
			// "game.apk" becomes "game".
			if (sufIndex > 0) {
				name = name.substring(0, sufIndex);
			}
			if (allSelected) {
				holder.selected = true;
				holder.checkBox.setImageResource(DrawableIds2.checkbox_checked);
				// Rows are recorded as they are bound, so selectionState fills in as rows scroll
				// into view.
				selectionState.put(name, Boolean.valueOf(true));
				selectedPaths.add(path);
			} else {
				Boolean selectResult = (Boolean) selectionState.get(name);
				// A row is checked when it has an explicit true, or when it has no entry and
				// select-all is pending. An explicit false always shows unchecked.
				if (((selectResult == null) && (selectAllPending))
						|| ((selectResult != null)
								&& (selectResult.booleanValue()))) {
					holder.selected = true;
					holder.checkBox.setImageResource(DrawableIds2.checkbox_checked);
				} else {
					holder.selected = false;
					holder.checkBox.setImageResource(DrawableIds2.checkbox_unchecked);
				}
			}

			// SelectToggleListener reads this text back as its key into selectionState.
			holder.nameView.setText(name);
			holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					textSizeHelper.getTitleTextSize());
			holder.sizeView.setText(FileSizeFormatter.formatSize(size));
			holder.sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					textSizeHelper.getMinorTextSize());
			// A new listener is created on each bind because a recycled view now shows a different
			// path.
			holder.container.setOnClickListener(new SelectToggleListener(this,
					holder, path));
		}
	}

	public void clearSelection() {
		selectedPaths.clear();
		selectionState.clear();
		selectedCount = 0;
		allSelected = false;
		selectAllPending = false;
		notifyDataSetChanged();
		refreshHandler.sendEmptyMessage(refreshWhat);
	}

	/**
	 * Only zeroes the count and notifies the listener. The paths, the per-row state and both flags
	 * are left as they are.
	 */
	public void resetSelectedCount() {
		selectedCount = 0;
		notifyDataSetChanged();
		refreshHandler.sendEmptyMessage(refreshWhat);
	}

	@Override
	public View newView(Context ctx, Cursor cursor, ViewGroup parent) {
		View itemView = inflater.inflate(LayoutIds.apk_mgr_item,
				parent, false);
		ItemViewHolder holder = new ItemViewHolder(this);
		holder.container = ((LinearLayout) itemView
				.findViewById(ViewIds.item_layout));
		// The row height comes from LayoutSizer instead of the layout file.
		holder.container.getLayoutParams().height = sizeHelper
				.getRowHeight(false);
		holder.nameView = ((TextView) itemView
				.findViewById(ViewIds.item_name));
		holder.sizeView = ((TextView) itemView
				.findViewById(ViewIds.item_size));
		holder.icon = ((ImageView) itemView.findViewById(ViewIds.item_icon));
		holder.icon.setLayoutParams(sizeHelper.getLeftMarginParams());
		holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				textSizeHelper.getTitleTextSize());
		holder.sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				textSizeHelper.getMinorTextSize());
		holder.checkBox = ((ImageView) itemView
				.findViewById(ViewIds.item_check));
		holder.checkBox.setLayoutParams(sizeHelper.getRightParams());
		// The tag lets bindView find these views without looking them up again.
		itemView.setTag(holder);
		return itemView;
	}
}
