/*
 * Constants that alias entries of R.layout, so other code can name the shared layouts through one
 * class. Most fields repeat the resource name as it stands. A few give a camelCase name to a
 * snake_case resource, so a field name is not always the resource name.
 */
package com.eldevan.common;

/** Resource ids of type layout for the shared widgets; each field holds the resource of its own name. */
public final class LayoutIds {
    /**
     * Single-letter and capital names such as C, b, d and l are the resource names as they stand.
     * The right-hand side must name an existing R.layout entry or this class does not compile.
     */
    public static final int C = R.layout.C;
    public static final int apk_mgr_item = R.layout.apk_mgr_item;
    public static final int app_list = R.layout.app_list;
    public static final int b = R.layout.b;
    /**
     * camelCase fields such as this one point at a snake_case resource, so search res/layout by
     * the right-hand name, not the field name.
     */
    public static final int checkConfirmDialog = R.layout.check_confirm_dialog;
    public static final int connect_network = R.layout.connect_network;
    public static final int d = R.layout.d;
    public static final int date_time_picker = R.layout.date_time_picker;
    public static final int downloadAppItem = R.layout.download_app_item;
    public static final int downloadItem = R.layout.download_item;
    public static final int downloadNotification = R.layout.download_notification;
    public static final int downloadProgressDialog = R.layout.download_progress_dialog;
    public static final int download_mgr = R.layout.download_mgr;
    public static final int download_mgr_delete = R.layout.download_mgr_delete;
    public static final int imageListItem = R.layout.image_list_item;
    public static final int itemListDialog = R.layout.item_list_dialog;
    public static final int l = R.layout.l;
    public static final int listDialog = R.layout.list_dialog;
    public static final int listDialogItem = R.layout.list_dialog_item;
    public static final int list_item = R.layout.list_item;
    public static final int popup_list = R.layout.popup_list;
    public static final int q = R.layout.q;
    public static final int settingView = R.layout.setting_view;
    public static final int settingViewCheckbox = R.layout.setting_view_checkbox;
    public static final int shareDialog = R.layout.share_dialog;
    public static final int toastLayout = R.layout.toast_layout;
    public static final int x = R.layout.x;
    public static final int y = R.layout.y;
}
