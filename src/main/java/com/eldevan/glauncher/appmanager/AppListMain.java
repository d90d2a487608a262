/*
 * Hosts the app list screen: it reads how it was opened from intent extras, builds the top bar and
 * the AppListAdapter, and starts the first load. The list reloads whenever a package is added,
 * replaced, changed or removed, or external apps become available or unavailable. Uninstall mode
 * is entered from the "uninstall" extra, and the back key leaves it only when that extra was not
 * set. The menu key and the top bar's right button open a one-item menu dialog, except in choose
 * mode.
 */
package com.eldevan.glauncher.appmanager;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;

import com.eldevan.common.widget.ItemListDialog;
import com.eldevan.common.widget.ListItem;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.widget.ListViewLayout;

import java.util.ArrayList;

public class AppListMain extends BaseActivity {
    boolean choose = false;
    private ListViewLayout listView;
    AppListAdapter adapter;
    boolean replace = false;
    /**
     * Cell coordinates from the "cellxy" extra; null when the extra is absent.
     */
    int[] cellPosition;
    private boolean edit = false;// 标识是否是通过应用编辑而打开
    TopBarView topBar;
    boolean uninstallMode = false;
    /**
     * One receiver serves both filters registered in registerPackageReceivers and is unregistered
     * in onDestroy.
     */
    private BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);
    @SuppressLint("ResourceAsColor")
    ItemListDialog menuDialog = null;

    private void initTopBar() {
        topBar = (TopBarView) findViewById(R.id.top_bar);
        topBar.updateTextSizes();
        topBar.setRightVisible(true);
        topBar.setFinishCallback(new FinishListener(this));
        topBar.setComposeConfirmListener(new MenuListener(this));
        if (choose) {
            topBar.setTitle(getString(R.string.allapplist_label_chooseapp));
        } else {
            topBar.setTitle(getString(R.string.allapplist_label));
        }
        // The right button leads to the menu, so it is hidden in choose mode, where onMenuOpened
        // also skips the menu.
        if (choose) {
            topBar.setRightVisible(false);
        } else {
            topBar.setRightVisible(true);
        }
    }

    private void registerPackageReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
        // The external-apps broadcasts carry no package data URI, so they need their own filter
        // without the "package" scheme to match.
        IntentFilter sdFilter = new IntentFilter();
        sdFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        sdFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        registerReceiver(packageReceiver, sdFilter);
    }

    private void setupAdapter() {
        adapter = new AppListAdapter(this, listView, choose);
        // Edit mode is set before the adapter is attached, so the first bind already shows check
        // icons.
        adapter.setEditMode(edit);
        listView.getListView().setAdapter(adapter);
        /* 根据不同的intent决定是否进入卸载模式 */
        if (getIntent().getBooleanExtra("uninstall", false)) {
            // Hiding the right button here means the top bar cannot open the menu while in
            // uninstall mode.
            uninstallMode = true;
            adapter.setUninstallMode(uninstallMode);
            topBar.setTitle(getString(R.string.applist_menu_delete));
            topBar.setRightVisible(false);
        }
        listView.getListView().setOnItemClickListener(new AppItemClickListener(this));
        /* 加载应用 */
        reloadApps();
    }

    final void reloadApps() {
        adapter.reloadApps();
    }

    /**
     * Builds the menu dialog, which ItemListDialog shows as it is built.
     */
    final void showMenu() {
        // Built only when no menu dialog is showing; it offers a single delete entry, and its
        // close button goes to RefreshClickListener.
        if (menuDialog == null || !menuDialog.isShowing()) {
            menuDialog = new ItemListDialog(this);
            menuDialog.setTitle(R.string.applist_label);
            ArrayList<ListItem> items = new ArrayList<ListItem>();
            items.add(new ListItem(R.string.applist_menu_delete, R.drawable.menu_delete));
            menuDialog.setItems(items);
            menuDialog.setOnItemClickListener(new SelectModeClickListener(this));
            menuDialog.setCloseClickListener(new RefreshClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Uninstall mode switched on without the "uninstall" extra is turned off and the normal
        // title and right button return; otherwise back finishes the screen.
        if (uninstallMode && !getIntent().getBooleanExtra("uninstall", false)) {
            uninstallMode = false;
            adapter.setUninstallMode(uninstallMode);
            topBar.setTitle(getString(R.string.allapplist_label));
            topBar.setRightVisible(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applist_main);
        /* 获取用户是否选择是通过应用编辑还是应用抽屉进入 */
        edit = getIntent().getBooleanExtra("edit", false);
        choose = getIntent().getBooleanExtra("choose", false);
        replace = getIntent().getBooleanExtra("replace", false);
        cellPosition = getIntent().getIntArrayExtra("cellxy");
        listView = (ListViewLayout) findViewById(R.id.list_container);
        // The top bar must exist before setupAdapter, which may change its title and right button
        // for uninstall mode.
        initTopBar();
        // Receivers are registered before the first load so package changes during loading also
        // trigger a reload.
        registerPackageReceivers();
        setupAdapter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A placeholder item gives the options menu something to open, so the menu key reaches
        // onMenuOpened.
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(packageReceiver);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (!choose) {
            showMenu();
        }
        // Returning false keeps the system menu panel closed; the dialog from showMenu shows
        // instead.
        return false;
    }
}
