/*
 * Backs the app list screen's ListView with two lists of AppInfo, which LoadAppsTask fills on a
 * background thread. getView binds each row with a theme or activity icon, the label and a check
 * icon. The check icon's picture follows the mode and whether the component is in
 * selectedComponents. Touches on a row go to AppTouchListener, which either uninstalls the package
 * or opens a ConfirmDialog. Confirming that dialog runs AppToggleListener, which edits
 * selectedComponents through addSelected or removeSelected. The mode flags are read at bind time,
 * so each setter calls notifyDataSetChanged to rebind the rows.
 */
package com.eldevan.glauncher.appmanager;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.glauncher.ModeManager;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.theme.ThemeManager;
import com.eldevan.glauncher.widget.ListViewLayout;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows editApps when uninstallMode is set and allApps otherwise. Both lists are filled by
 * LoadAppsTask.
 */
public class AppListAdapter extends BaseAdapter {
    private String tag = "AppListAdapter";
    Context context;
    /**
     * Both stay null until LoadAppsTask assigns them; getCount treats null as an empty list, while
     * getView and sortApps read them directly.
     */
    List<AppInfo> allApps = null, editApps = null;
    ListViewLayout listView;
    /**
     * Components already chosen for the saved mode, rebuilt by each load; while it is null,
     * isSelected answers false and add or remove only refresh the list.
     */
    List<ComponentName> selectedComponents;
    boolean uninstallMode = false;
    private boolean chooseMode = false;
    private LayoutInflater inflater;
    private LoadAppsTask loadTask;
    boolean editMode = false;
    private AlertDialog confirmDialog = null;
    /**
     * Row height in pixels from ContactManager.computeItemHeight, with 160 used when that returns
     * -1.
     */
    private int itemWidth = -1;
    /**
     * Icon side length in pixels, set to 80 percent of the computed row height.
     */
    private int iconSize = -1;
    private AbsListView.LayoutParams itemParams;
    private LinearLayout.LayoutParams iconLayoutParams;
    private ThemeManager themeManager;
    /**
     * Saved mode from ModeManager; LoadAppsTask puts it into the record lookup that decides which
     * apps start out selected.
     */
    int sortMode = -1;

    public AppListAdapter(Context context, ListViewLayout listView, boolean chooseMode) {
        this.context = context;
        this.uninstallMode = false;
        this.chooseMode = chooseMode;
        this.listView = listView;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemWidth = ContactManager.computeItemHeight(context);
        // Integer arithmetic: a height of 200 gives 200 * 80 / 100 = 160 pixels.
        iconSize = itemWidth * 80 / 100;
        if (itemWidth == -1) {
            itemWidth = 160;
        }
        themeManager = ThemeManager.getInstance(context);
        // The empty view stays up until LoadAppsTask hides it after loading.
        initListView();
        // Every row gets these params, so all rows share the fixed itemWidth height.
        itemParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemWidth);
        sortMode = ModeManager.getInstance(context.getApplicationContext()).loadSavedMode();
    }

    void handleAppClick(AppInfo item) {
        showActionDialog(item);
    }

    boolean isSelected(ComponentName c) {
        return selectedComponents != null && selectedComponents.contains(c);
    }

    void removeSelected(ComponentName c) {
        if (selectedComponents != null)
            selectedComponents.remove(c);
        // Rebinds the rows so check icons and sublabels follow the new selection; the order only
        // changes on the next sortApps.
        notifyDataSetChanged();
    }

    /**
     * The single action dialog; AppToggleListener and DialogCancelListener dismiss it through this
     * field, so it must be the dialog they were created for.
     */
    ConfirmDialog dialog;

    private void showActionDialog(final AppInfo info) {
        // A new dialog is built only when none is showing, so repeated taps do not stack dialogs.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ConfirmDialog(context);
            // Message and button text depend on whether the app is already selected; the confirm
            // callback then flips that state.
            if (isSelected(info.component)) {
                dialog.setMessageResource(R.string.applist_confirm_toggle);
                dialog.setButtonResource(R.string.applist_toggle_add_confirm_button);
            } else {
                dialog.setMessageResource(R.string.applist_confirm_add);
                dialog.setButtonResource(R.string.applist_add_confirm_button);
            }
            dialog.setConfirmCallback(new AppToggleListener(this, info));
            dialog.setDismissCallback(new DialogCancelListener(this));
            dialog.showDialog();
        }
    }

    private void initListView() {
        listView.showEmptyView();
    }

    final void addSelected(ComponentName c) {
        if (selectedComponents != null)
            selectedComponents.add(c);
        notifyDataSetChanged();
    }

    private void loadApps() {
        // A new task starts unless the current one reports isLoading(); an AsyncTask can execute
        // only once, so each load needs a fresh instance.
        if (loadTask == null || !loadTask.isLoading()) {
            loadTask = new LoadAppsTask(this);
            loadTask.execute();
        }
    }

    /**
     * Call only after loading, since the list being sorted must be non-null. Uninstall and choose
     * modes sort by label only, and the default mode puts selected apps first.
     */
    final void sortApps() {
        if (uninstallMode) {
            Comparator<AppInfo> comp = new LabelComparator(this);
            Collections.sort(editApps, comp);
        } else if (chooseMode) {
            Comparator<AppInfo> comp = new LabelComparator(this);
            Collections.sort(allApps, comp);
        } else {
            Comparator<AppInfo> comp = new SelectedFirstComparator(this);
            Collections.sort(allApps, comp);
        }
        notifyDataSetChanged();
    }

    public List<AppInfo> getDisplayedApps() {
        return uninstallMode ? editApps : allApps;
    }

    public void setUninstallMode(boolean uninstallMode) {
        this.uninstallMode = uninstallMode;
        notifyDataSetChanged();
    }

    public void reloadApps() {
        loadApps();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (uninstallMode) {
            return (editApps != null) ? editApps.size() : 0;
        } else {
            return (allApps != null) ? allApps.size() : 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the AppInfo; callers that need the app index
        // getDisplayedApps() at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A row is inflated and its child views looked up only for a new view; recycled rows reuse
        // the ViewHolder kept in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.applist_item, null);
            vh = new ViewHolder(this);
            vh.itemLayer = (LinearLayout) convertView.findViewById(R.id.item_layer);
            vh.icon = (ImageView) convertView.findViewById(R.id.icon_image);
            // The icon's layout params are edited in place, which sizes this row's icon to
            // iconSize.
            iconLayoutParams = (LinearLayout.LayoutParams) vh.icon.getLayoutParams();
            vh.label = (TextView) convertView.findViewById(R.id.label_text);
            vh.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
            vh.checkIcon.setLayoutParams(LayoutSizer.getInstance(context).getRightParams());
            vh.pressedLayer = (LinearLayout) convertView.findViewById(R.id.pressed_layer);
            vh.subLabel = (TextView) convertView.findViewById(R.id.sublabel_text);
            iconLayoutParams.width = iconLayoutParams.height = iconSize;
            convertView.setLayoutParams(itemParams);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Only the check icon's visibility lasts from this step; subLabel visibility is set again
        // below for every row.
        if (!uninstallMode && !editMode) {
            vh.checkIcon.setVisibility(View.GONE);
            vh.subLabel.setVisibility(View.GONE);
        } else {
            vh.checkIcon.setVisibility(View.VISIBLE);
        }
        AppInfo item;
        if (uninstallMode) {
            item = editApps.get(position);
        } else {
            item = allApps.get(position);
        }
        ComponentName appname = item.component;
        try {
            ActivityInfo info = context.getPackageManager().getActivityInfo(appname, 0);
            // Every icon type except 2031 takes its picture from the theme, and 2031 loads the
            // activity's own icon; the background always comes from the theme.
            if (item.iconType != 2031) {
                vh.icon.setImageDrawable(themeManager.getCellDrawable(item.iconType));
            } else {
                vh.icon.setImageDrawable(info.loadIcon(context.getPackageManager()));
            }
            vh.icon.setBackgroundDrawable(themeManager.getAltCellDrawable(item.iconType));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        vh.label.setText(item.label);
        // Uninstall rows show the delete picture; otherwise accept marks selected apps and child
        // marks the rest, with the sublabel hidden in choose mode.
        if (uninstallMode) {
            vh.checkIcon.setImageResource(R.drawable.delete);
            vh.subLabel.setVisibility(View.GONE);
        } else {
            if (isSelected(appname)) {
                /* 选择模式下隐藏副标题 */
                if (chooseMode) {
                    vh.subLabel.setVisibility(View.GONE);
                } else {
                    vh.subLabel.setVisibility(View.VISIBLE);
                }
                vh.checkIcon.setImageResource(R.drawable.accept);
            } else {
                /* 选择模式下隐藏副标题 */
                if (chooseMode) {
                    vh.subLabel.setVisibility(View.GONE);
                } else {
                    vh.subLabel.setVisibility(View.VISIBLE);
                }
                vh.checkIcon.setImageResource(R.drawable.child);
            }
        }
        // A new listener per bind carries this row's app, so a recycled view acts on the app it
        // now shows.
        AppTouchListener itemTouchListener = new AppTouchListener(this, vh, appname, item);
        vh.checkIcon.setOnTouchListener(itemTouchListener);
        vh.pressedLayer.setOnTouchListener(itemTouchListener);
        // The text size is reapplied on each bind, in pixels, from FontManager.
        vh.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontManager.getInstance(context).getExtraLargeSize());
        return convertView;
    }
}
