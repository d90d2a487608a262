/*
 * Handles raw touches on a row's check icon and pressed layer: a press shows a cover background, a
 * release acts according to the adapter's mode, and a cancel only restores the backgrounds.
 */
package com.eldevan.glauncher.appmanager;

import android.content.ComponentName;
import android.view.MotionEvent;
import android.view.View;

import com.eldevan.glauncher.R;

class AppTouchListener implements View.OnTouchListener {
    private final ViewHolder holder;
    final AppListAdapter adapter;
    private final ComponentName component;
    private final AppInfo info;

    AppTouchListener(AppListAdapter adapter, ViewHolder holder, ComponentName component, AppInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.component = component;
        this.info = info;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture, such as the list taking over for a scroll, ends without
                // acting on the app.
                holder.itemLayer.setBackgroundResource(R.drawable.listview_item_bg_activated);
                holder.pressedLayer.setBackgroundResource(0);
                break;
            case MotionEvent.ACTION_DOWN:
                holder.pressedLayer.setBackgroundResource(R.drawable.item_cover_bg_pressed);
                break;
            case MotionEvent.ACTION_UP:
                // Uninstall mode uninstalls on release. Edit mode opens the add or toggle dialog
                // instead.
                if (adapter.uninstallMode) {
                    AppManager.getInstance(adapter.context).uninstallPackage(component.getPackageName());
                } else if (adapter.editMode) {
                    adapter.handleAppClick(info);
                }
                // The backgrounds are restored after every release; when neither mode is on, the
                // release does nothing else.
                holder.itemLayer.setBackgroundResource(R.drawable.listview_item_bg_activated);
                holder.pressedLayer.setBackgroundResource(0);
                break;
            default:
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming here, so ACTION_UP arrives.
        return true;
    }
}
