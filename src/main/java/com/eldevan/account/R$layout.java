/*
 * Holds the integer ids of the layout resources that the activities in this package pass to
 * setContentView and LayoutInflater.inflate. Code refers to each layout through its constant
 * rather than the number: RechargeActivity loads recharge_main as its screen and inflates
 * recharge_item for each list row, and RuyiAccountLogin loads ruyi_account_login. Each number must
 * equal the id in the app's packaged resource table, because inflation looks a layout up by value.
 * An id that matches no entry makes the lookup fail at run time.
 */
package com.eldevan.account;

/**
 * Only static final int constants and no instance state, so nothing needs an instance. Java
 * inlines such compile-time constants at each use, so a changed number takes effect only after the
 * callers are rebuilt.
 */
public final class R$layout {
    /**
     * Screen set by RuyiAccountLogin.onCreate, which then expects it to contain the keypad, the
     * four PIN boxes and the account field that initview looks up by id.
     */
    public static final int ruyi_account_login = 2130903169;
    public static final int ruyi_member_activate = 2130903170;
    public static final int ruyi_member_center = 2130903171;
    public static final int ruyi_member_detalis = 2130903172;
    public static final int ruyi_member_recharge = 2130903173;
    public static final int ruyi_member_recharge_item = 2130903174;
    public static final int ruyi_member_upgrade = 2130903175;
    /**
     * Declaration order follows no numeric order; this value sits above change_password's smaller
     * one. Lookups go by value only, so entries can be reordered without effect.
     */
    public static final int welcomemember = 2130903233;
    public static final int change_password = 2130903062;
    public static final int editmember = 2130903107;
    public static final int login_main = 2130903134;
    public static final int member_select_login_mode_activity = 2130903136;
    /**
     * Screen of RechargeActivity; it must contain the rechargelistview list and the title bar
     * views that the activity finds by id.
     */
    public static final int recharge_main = 2130903166;
    public static final int rechargeinfo_main = 2130903167;
    public static final int forgot_password = 2130903114;
    public static final int date_picker_dialog = 2130903092;
    public static final int choose_contact_icon = 2130903063;
    public static final int choose_contact_icon_item = 2130903064;
    public static final int settings_about = 2130903186;
    public static final int common_layout_ing = 2130903068;
    public static final int common_applist_item = 2130903065;
    public static final int notification_progress = 2130903152;
    public static final int list_item = 2130903130;
    public static final int common_confirm_dialog = 2130903066;
    public static final int common_download_dialog = 2130903067;
    public static final int common_menu_dialog = 2130903069;
    public static final int common_menu_dialog_listitem = 2130903070;
    public static final int common_prompt_dialog = 2130903071;
    public static final int common_share_dialog = 2130903072;
    public static final int common_toast = 2130903073;
    public static final int settingsview = 2130903201;
    public static final int settingsviewcheckbox = 2130903202;
    public static final int account_list_item = 2130903040;
    public static final int family_list_item = 2130903108;
    public static final int newfriend_item = 2130903150;
    public static final int search_topbar = 2130903181;
    public static final int connectnetwork = 2130903074;
    public static final int download_manage = 2130903100;
    public static final int download_manage_delete = 2130903101;
    public static final int download_manage_delete_item = 2130903102;
    public static final int download_manage_item = 2130903103;
    public static final int recommend_applist = 2130903168;
    public static final int popup_layout = 2130903162;
    public static final int keyboard = 2130903120;
    public static final int freegetdouui = 2130903116;
    public static final int freegetdou_item = 2130903115;
    public static final int ruyidou_activity = 2130903177;
    public static final int timepicker = 2130903213;
    public static final int pay_sucess = 2130903155;
    public static final int alipay_title = 2130903044;
    public static final int alipay = 2130903043;
    public static final int pay = 2130903154;
    public static final int sendverification_main = 2130903183;
    public static final int bind_main = 2130903051;
    /**
     * Row layout inflated by the recharge list adapter; it must provide the recharge_list_text and
     * recharge_list_values text views, or each row's findViewById returns null before setText is
     * called.
     */
    public static final int recharge_item = 2130903165;
    public static final int consume_main = 2130903076;
    public static final int consuem_list_item = 2130903075;
    public static final int activity_searchfriend = 2130903041;
    public static final int button_layout = 2130903056;
    public static final int datetime_picker_general = 2130903093;
    public static final int dialog_alert = 2130903095;
    public static final int dialog_select_gender = 2130903096;
    public static final int discover_item_layout = 2130903099;
    public static final int foot_view = 2130903113;
    public static final int layout_cover = 2130903123;
    public static final int lele_common_topbar = 2130903127;
    public static final int lele_dialog_item_layout = 2130903128;
    public static final int lele_dialog_layout = 2130903129;
    public static final int popu_window_delete = 2130903160;
    public static final int popup_item = 2130903161;
    public static final int search_edit_text = 2130903180;
    public static final int searchfriend_result_list_item = 2130903182;
    public static final int umeng_common_download_notification = 2130903219;
    public static final int umeng_fb_activity_contact = 2130903220;
    public static final int umeng_fb_activity_conversation = 2130903221;
    public static final int umeng_fb_list_header = 2130903222;
    public static final int umeng_fb_list_item = 2130903223;
    public static final int umeng_fb_new_reply_alert_dialog = 2130903224;
    public static final int umeng_update_dialog = 2130903225;
    public static final int widget_date_picker = 2130903241;
    public static final int widget_topbarlayout = 2130903246;
}
