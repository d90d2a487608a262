/*
 * Declares color identifiers as public static final int fields, each set to a literal whose upper
 * sixteen bits are 0x7f08 and whose lower bits vary by entry. Only the numeric value carries
 * meaning to code that reads a field, and the fields are declared in name order, capitalized names
 * first, not in value order. Each literal makes its field a compile-time constant, so a class that
 * reads one keeps its own copy of the number and must be recompiled when an entry here changes.
 * Being constants, the fields can also serve as case labels in a switch.
 */
package com.eldevan.account;

/**
 * Final and holding nothing but constants, so it acts only as a namespace for the values below.
 */
public final class R$color {
    /**
     * BgColor here and the lowercase bgColor further down are separate fields, 0x7f0800b1 and
     * 0x7f08003b, because Java names are case-sensitive, and choosing the wrong one still
     * compiles.
     */
    public static final int BgColor = 0x7f0800b1;
    public static final int Noteback = 0x7f0800a5;
    /**
     * Text (0x7f0800a2) and text_color (0x7f0800b0) are distinct entries despite the similar
     * names.
     */
    public static final int Text = 0x7f0800a2;
    /**
     * Declared Black, Gray, White but valued 0x7f080033, 0x7f080035 and 0x7f080034, another case
     * where declaration order is not value order.
     */
    public static final int TextColorBlack = 0x7f080033;
    public static final int TextColorGray = 0x7f080035;
    public static final int TextColorWhite = 0x7f080034;
    public static final int ToDayText = 0x7f0800a3;
    public static final int ToastBgColor = 0x7f080036;
    public static final int apk_gray = 0x7f08005e;
    /**
     * The plain and pressed entries here happen to be adjacent, 0x7f0800bb and 0x7f0800bc, but
     * adjacency does not hold in general, so never derive one identifier by adding to another.
     */
    public static final int applist_item_bg = 0x7f0800bb;
    public static final int applist_item_bg_pressed = 0x7f0800bc;
    public static final int appwidget_error_color = 0x7f080046;
    public static final int article_list_devider = 0x7f08001e;
    public static final int backdownloal = 0x7f080016;
    public static final int backe = 0x7f080007;
    public static final int background_color = 0x7f0800af;
    public static final int background_green = 0x7f0800d2;
    public static final int baijiaxing_blue = 0x7f08007b;
    public static final int bg8_blue = 0x7f08000a;
    public static final int bg8_green = 0x7f08000b;
    public static final int bgColor = 0x7f08003b;
    public static final int bg_black = 0x7f080052;
    public static final int bg_blue = 0x7f080051;
    public static final int bg_brown = 0x7f08004d;
    public static final int bg_common = 0x7f08004c;
    public static final int bg_gray = 0x7f08004e;
    /**
     * bg_green is 0x7f0800c8 while background_green is 0x7f0800d2; the two are not
     * interchangeable.
     */
    public static final int bg_green = 0x7f0800c8;
    public static final int bg_orange = 0x7f080053;
    public static final int bg_purple = 0x7f08004f;
    public static final int bg_red = 0x7f080050;
    /**
     * black holds the smallest value in this class, 0x7f080000, and white the next, 0x7f080001.
     */
    public static final int black = 0x7f080000;
    public static final int black_overlay = 0x7f0800a6;
    public static final int black_transparent = 0x7f080003;
    public static final int blue = 0x7f08005b;
    public static final int blue_00 = 0x7f080079;
    public static final int blue_2C = 0x7f08007a;
    public static final int blue_light = 0x7f080092;
    public static final int blue_text = 0x7f080078;
    public static final int boutique_bg = 0x7f0800d0;
    public static final int br0 = 0x7f0800a1;
    public static final int brown = 0x7f080054;
    public static final int btnColor = 0x7f080037;
    public static final int btnDelNormal = 0x7f080017;
    public static final int btnDelPress = 0x7f080018;
    public static final int btn_black_disable = 0x7f0800b2;
    public static final int btn_hide = 0x7f08000c;
    /**
     * The three btn_textview entries run 0x7f080010, 0x7f080011, 0x7f080012 in the same order as
     * their names.
     */
    public static final int btn_textview = 0x7f080010;
    public static final int btn_textview_pressed = 0x7f080011;
    public static final int btn_textview_selected = 0x7f080012;
    public static final int bubble_dark_background = 0x7f080044;
    public static final int button_text = 0x7f080066;
    public static final int calendar_background = 0x7f080095;
    public static final int calendar_zhe_day = 0x7f080097;
    public static final int calldail_editor_color = 0x7f080089;
    public static final int childend_color_red_title = 0x7f080028;
    /**
     * The value order of these three reverses their name order: color_0 is 0x7f080074, color_6
     * 0x7f080073, color_b 0x7f080072.
     */
    public static final int color_0 = 0x7f080074;
    public static final int color_6 = 0x7f080073;
    public static final int color_b = 0x7f080072;
    /**
     * color_blue is 0x7f080013 but color_blue_pressed is 0x7f0800a7, so a state variant can sit
     * far from its base entry.
     */
    public static final int color_blue = 0x7f080013;
    public static final int color_blue_pressed = 0x7f0800a7;
    public static final int color_brown = 0x7f0800c0;
    public static final int color_calen_orange = 0x7f0800ae;
    public static final int color_divider_line = 0x7f0800b8;
    public static final int color_gray = 0x7f0800bf;
    public static final int color_green = 0x7f080014;
    public static final int color_green_lock = 0x7f0800c5;
    public static final int color_info = 0x7f08008b;
    public static final int color_lock_cover = 0x7f0800c6;
    public static final int color_lock_red_cover = 0x7f0800c7;
    /**
     * color_red (0x7f0800b7), red (0x7f080059) and red_color (0x7f0800c3) are three separate
     * identifiers.
     */
    public static final int color_red = 0x7f0800b7;
    public static final int color_tips_more = 0x7f08008f;
    public static final int color_vip_green = 0x7f0800c1;
    public static final int common_color_black = 0x7f080021;
    public static final int common_color_black_text = 0x7f080025;
    public static final int common_color_divider = 0x7f080030;
    public static final int common_color_gray_background = 0x7f080029;
    public static final int common_color_gray_divider = 0x7f08002b;
    public static final int common_color_graydk1_text = 0x7f08002e;
    public static final int common_color_graydk2_text = 0x7f08002d;
    public static final int common_color_graydk_text = 0x7f08002a;
    public static final int common_color_green = 0x7f08002c;
    public static final int common_color_red = 0x7f08002f;
    public static final int common_color_white = 0x7f080020;
    /**
     * The four member entries hold 0x7f0800d3 to 0x7f0800d6 as common_member d3, platinum_member
     * d4, gold_member d5, diamond_member d6, an order the alphabetical listing hides.
     */
    public static final int common_member = 0x7f0800d3;
    public static final int confirmDlg_contentFontColor = 0x7f080019;
    public static final int contact_color_gray_divider = 0x7f080024;
    public static final int dark = 0x7f0800b3;
    public static final int deep_yellow = 0x7f08001f;
    public static final int delete_color_filter = 0x7f080045;
    public static final int dialog_bg = 0x7f0800cf;
    public static final int dialog_remove_color = 0x7f080088;
    public static final int dialog_replace_color = 0x7f080087;
    public static final int dialog_tiltle_blue = 0x7f080041;
    public static final int dialog_title_color = 0x7f080086;
    public static final int diamond_member = 0x7f0800d6;
    public static final int disable = 0x7f080071;
    public static final int divider = 0x7f080002;
    /**
     * Focus sorts first by name yet sits in the middle by value: Nomal is 0x7f08003e, Focus
     * 0x7f08003f and Pressed 0x7f080040.
     */
    public static final int downLoadBackFocus = 0x7f08003f;
    public static final int downLoadBackNomal = 0x7f08003e;
    public static final int downLoadBackPressed = 0x7f080040;
    public static final int downLoadTextNomal = 0x7f08003c;
    public static final int downLoadTextPressed = 0x7f08003d;
    public static final int duoyun_color = 0x7f080082;
    public static final int event_center = 0x7f080098;
    public static final int forecast_point = 0x7f0800a0;
    public static final int frame = 0x7f08009f;
    public static final int freegetdou = 0x7f0800cb;
    public static final int freegettext = 0x7f0800cc;
    public static final int friends_list_color = 0x7f08006f;
    public static final int gesture_color = 0x7f080048;
    public static final int gold_member = 0x7f0800d5;
    public static final int gray = 0x7f080008;
    public static final int gray_light = 0x7f08001d;
    public static final int gray_time = 0x7f080057;
    public static final int grey_1 = 0x7f0800b9;
    public static final int grey_5 = 0x7f080077;
    public static final int grey_color = 0x7f0800c4;
    public static final int grid_dark_background = 0x7f080043;
    public static final int group_listview_color = 0x7f08006e;
    public static final int hint = 0x7f080070;
    public static final int item_pressed = 0x7f080062;
    public static final int label_background = 0x7f08000f;
    public static final int light_gray = 0x7f080056;
    public static final int light_green = 0x7f080055;
    /**
     * The five entries from list_label_color to textview_title, 0x7f0800f5 through 0x7f0800f9,
     * carry the highest values in this class.
     */
    public static final int list_label_color = 0x7f0800f5;
    public static final int list_textview_normal = 0x7f0800f6;
    public static final int list_textview_title = 0x7f0800f7;
    public static final int list_type_color = 0x7f0800f8;
    public static final int listview_bottom = 0x7f080061;
    public static final int listview_bottom_hint = 0x7f08008a;
    public static final int lock_bg = 0x7f080069;
    public static final int lock_date_bg_color = 0x7f08006b;
    public static final int lock_date_color = 0x7f08006c;
    public static final int lock_day_color = 0x7f08006d;
    public static final int lock_nongli_date_color = 0x7f08006a;
    public static final int lock_time_color = 0x7f080068;
    public static final int magic_flame = 0x7f080065;
    public static final int member_color = 0x7f0800ca;
    public static final int my_wallpaper_bg = 0x7f0800d1;
    public static final int network_error_bg = 0x7f08001a;
    public static final int noMonth = 0x7f080099;
    public static final int normal = 0x7f08004b;
    public static final int notification = 0x7f08004a;
    public static final int num_color = 0x7f0800c9;
    public static final int orange = 0x7f08005d;
    public static final int parent_color_black_title = 0x7f080026;
    public static final int parent_color_black_title_30 = 0x7f080027;
    public static final int phone_list_contact_name_text_color = 0x7f0800bd;
    public static final int phone_list_div_bg = 0x7f0800be;
    public static final int pink_blue = 0x7f08005c;
    public static final int platinum_member = 0x7f0800d4;
    public static final int pressed_orange = 0x7f0800ba;
    public static final int presssed_color = 0x7f080064;
    public static final int privacy_forget_normal = 0x7f0800b5;
    public static final int privacy_forget_pressed = 0x7f0800b6;
    public static final int privacy_step_text_next = 0x7f0800b4;
    public static final int purple = 0x7f080058;
    public static final int query_color = 0x7f080085;
    public static final int recharge_ruyidou = 0x7f0800ce;
    public static final int red = 0x7f080059;
    public static final int red_color = 0x7f0800c3;
    public static final int red_phone = 0x7f08005a;
    public static final int reflash_color = 0x7f08007f;
    public static final int ruyiweather_color = 0x7f08007d;
    public static final int search_text_color = 0x7f080022;
    public static final int search_topbar_line_color = 0x7f080023;
    public static final int secondbtntextColor = 0x7f080039;
    public static final int selection = 0x7f080096;
    public static final int set_network_color = 0x7f08001b;
    public static final int setting_info_color = 0x7f08000d;
    public static final int single_blue = 0x7f08008d;
    public static final int single_green = 0x7f08008e;
    public static final int single_red = 0x7f08008c;
    public static final int snag_callout_color = 0x7f080047;
    /**
     * The handle pair (0x7f0800aa, 0x7f0800ab) comes after the text pair (0x7f0800a8, 0x7f0800a9)
     * in value even though handle sorts first by name.
     */
    public static final int sos_handle_normal = 0x7f0800aa;
    public static final int sos_handle_pressed = 0x7f0800ab;
    public static final int sos_text_normal = 0x7f0800a8;
    public static final int sos_text_pressed = 0x7f0800a9;
    public static final int symbolbutton_text = 0x7f08007c;
    public static final int tc_pause = 0x7f080015;
    /**
     * tempColor is 0x7f08009e and temp_color is 0x7f080083; only the underscore and case tell them
     * apart.
     */
    public static final int tempColor = 0x7f08009e;
    public static final int temp_color = 0x7f080083;
    public static final int textColorforCheckBox = 0x7f08003a;
    public static final int textColorforItemTitle = 0x7f080038;
    public static final int text_6 = 0x7f08009c;
    public static final int text_7 = 0x7f08009d;
    public static final int text_color = 0x7f0800b0;
    public static final int text_color_hint_b = 0x7f08005f;
    public static final int text_color_hint_c = 0x7f080060;
    public static final int textview_title = 0x7f0800f9;
    public static final int theme_blue = 0x7f0800ad;
    public static final int theme_green = 0x7f0800ac;
    public static final int title_text_6 = 0x7f08009a;
    public static final int title_text_7 = 0x7f08009b;
    public static final int today_color = 0x7f080081;
    public static final int topbar_bg = 0x7f080075;
    public static final int topbar_line_bg = 0x7f080076;
    public static final int translucent_background = 0x7f080067;
    public static final int transparent = 0x7f0800a4;
    public static final int tv_blue = 0x7f080005;
    public static final int tv_gray = 0x7f080004;
    public static final int tv_green = 0x7f080006;
    public static final int tv_qq = 0x7f0800cd;
    public static final int tvlightGray = 0x7f080009;
    /**
     * Here the pressed entry has the lower value, 0x7f080031, with the normal one at 0x7f080032,
     * unlike the other normal and pressed pairs in this class.
     */
    public static final int umeng_fb_color_btn_normal = 0x7f080032;
    public static final int umeng_fb_color_btn_pressed = 0x7f080031;
    public static final int uncertain_gesture_color = 0x7f080049;
    public static final int unnetwork_color = 0x7f08001c;
    public static final int unreadMms_number_color = 0x7f080090;
    public static final int weatherAdd_color = 0x7f08007e;
    public static final int weatherDate_color = 0x7f080080;
    public static final int weather_blue = 0x7f0800c2;
    public static final int weather_info = 0x7f080091;
    public static final int weekday = 0x7f080093;
    public static final int weekend = 0x7f080094;
    public static final int white = 0x7f080001;
    public static final int white_b = 0x7f080063;
    public static final int wind_color = 0x7f080084;
    /**
     * window_background (0x7f080042) and windows_background (0x7f08000e) differ by one letter and
     * name different identifiers.
     */
    public static final int window_background = 0x7f080042;
    public static final int windows_background = 0x7f08000e;
}
