/*
 * Holds a flat table of named int ids, one literal per name, for other code to use in place of
 * bare numbers. Each field is a public static final int set from a literal, so each is a
 * compile-time constant. Referencing classes get the value copied in when they are compiled, so a
 * change here reaches them only when they are recompiled as well. The class has no methods and no
 * instance state, so there is no call order to keep and nothing to set up at run time.
 */
package com.eldevan.account;

/**
 * The class is final and every member is static, so code reads ids as R$id.name and never needs an
 * instance. Reading a constant field does not trigger initialisation of this class at run time.
 */
public final class R$id {
    /**
     * Every value lies between 2131492868 and 2131494038, a span of 1170. Fields are laid out by
     * name, not by value, so neighbouring lines need not hold neighbouring numbers: AlipayTitle is
     * 2131492889, while Click_input below it is 2131493226.
     */
    public static final int AlipayTitle = 2131492889;
    /**
     * Identifiers are case-sensitive, so Click_input and SelectLayout must be written with exactly
     * these capitals; any other casing names no member and fails to compile.
     */
    public static final int Click_input = 2131493226;
    public static final int SelectLayout = 2131494037;
    /**
     * Name order and value order differ even inside this group: aboutTopLayout is 2131493685,
     * aboutTopbarView 2131493686, about_lele_title 2131493687, aboutAppIcon 2131493688 and
     * aboutAppName 2131493689.
     */
    public static final int aboutAppIcon = 2131493688;
    public static final int aboutAppName = 2131493689;
    public static final int aboutTopLayout = 2131493685;
    public static final int aboutTopbarView = 2131493686;
    public static final int about_lele_title = 2131493687;
    /**
     * account_number, account_password and account_login are 2131493348, 2131493349 and
     * 2131493350, but account_label is far off at 2131493546. Code should not derive one id from
     * another by adding an offset, because the spacing is only what these literals happen to be.
     */
    public static final int account_label = 2131493546;
    public static final int account_login = 2131493350;
    public static final int account_number = 2131493348;
    public static final int account_password = 2131493349;
    public static final int activate_success_text = 2131493562;
    public static final int agreeText = 2131493340;
    public static final int agree_protocol_layout = 2131493352;
    public static final int agreecheck = 2131493339;
    public static final int agreementlayout = 2131493338;
    public static final int already_total_recharge = 2131493630;
    /**
     * Every value is a constant expression, so each can serve directly as a case label in a switch
     * on an int, for example one that branches on apkList, apk_icon or apk_size.
     */
    public static final int apkLayout_apkManager = 2131493188;
    public static final int apkList = 2131493185;
    public static final int apk_icon = 2131493189;
    public static final int apk_name = 2131493106;
    public static final int apk_size = 2131493190;
    /**
     * appIcon (2131493439) and app_icon (2131492984) are separate constants with different values.
     * Using the other spelling still compiles, but it yields a different id.
     */
    public static final int appIcon = 2131493439;
    public static final int appLayout = 2131492983;
    public static final int app_download_state = 2131492987;
    public static final int app_icon = 2131492984;
    public static final int app_name = 2131492985;
    public static final int appsIcon = 2131493316;
    public static final int appsName = 2131493317;
    public static final int arrow = 2131493461;
    /**
     * avatar_layout, avatar_label and avatar run 2131493568, 2131493569 and 2131493570. The
     * birthday, gender, nickname, signature and ruyi_jid groups follow the same layout, label,
     * value rising order.
     */
    public static final int avatar = 2131493570;
    public static final int avatar_label = 2131493569;
    public static final int avatar_layout = 2131493568;
    /**
     * balance (2131493651) is nowhere near balanceLayout (2131493042) or balanceText (2131493043),
     * so a shared prefix says nothing about closeness of value.
     */
    public static final int balance = 2131493651;
    public static final int balanceLayout = 2131493042;
    public static final int balanceText = 2131493043;
    /**
     * billrecordlayout, billrecord and billimagebutton are 2131493656, 2131493657 and 2131493658,
     * consecutive ids listed here in a different order from their values.
     */
    public static final int billimagebutton = 2131493658;
    public static final int billrecord = 2131493657;
    public static final int billrecordlayout = 2131493656;
    /**
     * bindSearchBtn is 2131492912, two above bindTopbarView at 2131492910. The gap at 2131492911
     * is held by ruyi_jid_edittext, which sits far away in name order.
     */
    public static final int bindSearchBtn = 2131492912;
    public static final int bindTopbarView = 2131492910;
    /**
     * birthday_layout 2131493577, birthday_label 2131493578 and birthday 2131493579 keep the
     * layout, label, value rise seen in the avatar group.
     */
    public static final int birthday = 2131493579;
    public static final int birthday_label = 2131493578;
    public static final int birthday_layout = 2131493577;
    public static final int bt_info = 2131492936;
    public static final int btnDelete = 2131493509;
    /**
     * The digit buttons are not in digit order by value: btn_1 is 2131493257 and btn_0 is
     * 2131493280. A digit cannot be turned into an id by adding it to btn_0; each must be looked
     * up by name.
     */
    public static final int btn_0 = 2131493280;
    public static final int btn_1 = 2131493257;
    public static final int btn_2 = 2131493259;
    public static final int btn_3 = 2131493261;
    public static final int btn_4 = 2131493264;
    public static final int btn_5 = 2131493266;
    public static final int btn_6 = 2131493268;
    public static final int btn_7 = 2131493271;
    public static final int btn_8 = 2131493273;
    public static final int btn_9 = 2131493275;
    /**
     * btn_OK (2131493149) sits one above btn_cancel (2131493148), even though btn_cancel is
     * declared first.
     */
    public static final int btn_OK = 2131493149;
    public static final int btn_cancel = 2131493148;
    public static final int btn_del = 2131493282;
    public static final int btn_dialog_set = 2131493186;
    /**
     * Each back variant is one below its partner: btn_hide_install_back 2131493000 against
     * btn_hide_install 2131493001, and btn_stop_download_back 2131492995 against btn_stop_download
     * 2131492996.
     */
    public static final int btn_hide_install = 2131493001;
    public static final int btn_hide_install_back = 2131493000;
    public static final int btn_null = 2131493278;
    public static final int btn_refresh = 2131492890;
    public static final int btn_stop_download = 2131492996;
    public static final int btn_stop_download_back = 2131492995;
    public static final int c_iconImg = 2131493039;
    public static final int cancel = 2131493521;
    public static final int cancelLayout = 2131494034;
    public static final int center_titleView = 2131493567;
    public static final int changePassword_titleView = 2131492973;
    public static final int checkNetwork = 2131493037;
    public static final int choiceIcon_titleView = 2131492979;
    public static final int choice_delete_perform = 2131493052;
    public static final int choice_delete_perform_text = 2131493053;
    public static final int choice_upgrade_cat = 2131493623;
    /**
     * There are two parallel sets that differ only in the final H or V: H runs layout 2131493002,
     * progressbar 2131493003, message 2131493004, and V runs 2131493005 to 2131493007. Code
     * choosing a set must take all three ids from the same one.
     */
    public static final int commonWaitingLayoutH = 2131493002;
    public static final int commonWaitingLayoutV = 2131493005;
    public static final int commonWaitingMessageH = 2131493004;
    public static final int commonWaitingMessageV = 2131493007;
    public static final int commonWaitingProgressbarH = 2131493003;
    public static final int commonWaitingProgressbarV = 2131493006;
    /**
     * The commondialog group runs title 2131493008, cancel 2131493009, message 2131493010 and list
     * 2131493011, so its declaration order is the reverse of its value order only in part.
     */
    public static final int commondialog_cancel = 2131493009;
    public static final int commondialog_list = 2131493011;
    public static final int commondialog_message = 2131493010;
    public static final int commondialog_title = 2131493008;
    /**
     * confirm (2131493452) is unrelated in value to the confirmDlg_ trio of 2131492989, 2131492991
     * and 2131492992. confirmDlg_btn is not derived from confirm.
     */
    public static final int confirm = 2131493452;
    public static final int confirmDlg_btn = 2131492992;
    public static final int confirmDlg_content = 2131492991;
    public static final int confirmDlg_title = 2131492989;
    public static final int confirmLayout = 2131493994;
    /**
     * consuem_item must be spelled exactly as declared. Java resolves field names character by
     * character, and this class declares no consume_item.
     */
    public static final int consuem_item = 2131493038;
    public static final int consumeBillTitleView = 2131493047;
    public static final int consumeList = 2131493049;
    public static final int consume_happy_topbar = 2131493048;
    public static final int consume_image = 2131493044;
    public static final int consume_info = 2131493040;
    public static final int consume_time = 2131493041;
    public static final int consume_waitingView = 2131493051;
    /**
     * container (2131493147) and containerForDateTime (2131493155) are distinct ids. A shared
     * prefix does not make one usable where the other is expected.
     */
    public static final int container = 2131493147;
    public static final int containerForDateTime = 2131493155;
    public static final int content = 2131493231;
    public static final int contentLayout = 2131492981;
    /**
     * Each cover_btn_N is exactly one above btn_N, for example btn_1 2131493257 and cover_btn_1
     * 2131493258, and btn_del 2131493282 and cover_btn_del 2131493283. Callers should still use
     * the names, not btn_N plus one.
     */
    public static final int cover_btn_0 = 2131493281;
    public static final int cover_btn_1 = 2131493258;
    public static final int cover_btn_2 = 2131493260;
    public static final int cover_btn_3 = 2131493262;
    public static final int cover_btn_4 = 2131493265;
    public static final int cover_btn_5 = 2131493267;
    public static final int cover_btn_6 = 2131493269;
    public static final int cover_btn_7 = 2131493272;
    public static final int cover_btn_8 = 2131493274;
    public static final int cover_btn_9 = 2131493276;
    public static final int cover_btn_del = 2131493283;
    public static final int cover_btn_null = 2131493279;
    /**
     * current_member_level and current_total_recharge are consecutive at 2131493563 and
     * 2131493564.
     */
    public static final int current_member_level = 2131493563;
    public static final int current_total_recharge = 2131493564;
    /**
     * dailog_item_icon, daolog_idtem_info and dailog_item_ry must be written exactly as declared.
     * The first two are 2131493012 and 2131493013, while dailog_item_ry is 2131492891.
     */
    public static final int dailog_item_icon = 2131493012;
    public static final int dailog_item_ry = 2131492891;
    public static final int daolog_idtem_info = 2131493013;
    /**
     * The five date and time fields rise in one run: year 2131493872, month 2131493873, day
     * 2131493874, hour 2131493875 and min 2131493876. timePicker1 sits just below, at 2131493871.
     */
    public static final int day = 2131493874;
    public static final int delApkLayout = 2131493182;
    public static final int dialog_body_layout = 2131493310;
    public static final int dialog_body_list = 2131493311;
    public static final int dialog_body_message = 2131493312;
    public static final int dialog_bottom_divide = 2131493315;
    public static final int dialog_bottom_layout = 2131493313;
    public static final int dialog_bottom_title = 2131493314;
    public static final int dialog_button_group = 2131493161;
    public static final int dialog_content_view = 2131493160;
    public static final int dialog_divider = 2131493158;
    /**
     * dialog_root 2131493306 is followed by head layout, title and divide at 2131493307 to
     * 2131493309, then body layout, list and message at 2131493310 to 2131493312, then bottom
     * layout, title and divide at 2131493313 to 2131493315.
     */
    public static final int dialog_head_divide = 2131493309;
    public static final int dialog_head_layout = 2131493307;
    public static final int dialog_head_title = 2131493308;
    public static final int dialog_item_image = 2131493305;
    public static final int dialog_item_title = 2131493304;
    public static final int dialog_layout = 2131493165;
    public static final int dialog_message = 2131493159;
    public static final int dialog_option_linearlayout = 2131492993;
    public static final int dialog_root = 2131493306;
    public static final int dialog_split_v = 2131493163;
    public static final int dialog_title = 2131493157;
    /**
     * Each toggle is one above its upgrade: platinum 2131493624 and 2131493625, gold 2131493626
     * and 2131493627, diamond 2131493628 and 2131493629.
     */
    public static final int diamond_toggle = 2131493629;
    public static final int diamond_upgrade = 2131493628;
    public static final int displaylayout = 2131493183;
    public static final int divcover_item_desc = 2131493178;
    public static final int divcover_item_icon = 2131493175;
    public static final int divcover_item_layout = 2131493176;
    public static final int divcover_item_name = 2131493177;
    public static final int divider = 2131493996;
    /**
     * dou_label (2131493652) and doulabel (2131493989) are different constants, so the underscore
     * matters. doulabel, doucount and douvalue rise as 2131493989, 2131493990 and 2131493991.
     */
    public static final int dou_amount = 2131493230;
    public static final int dou_label = 2131493652;
    public static final int doubtn = 2131493232;
    public static final int doucount = 2131493990;
    public static final int douvalue = 2131493991;
    public static final int doulabel = 2131493989;
    /**
     * The downloadItem_ ids are icon 2131493193, name 2131493194 and size 2131493195, then state
     * at 2131493199. The gap is taken by lLayout_progress, tv_progress and progress_bar at
     * 2131493196 to 2131493198.
     */
    public static final int downloadItem_icon = 2131493193;
    public static final int downloadItem_name = 2131493194;
    public static final int downloadItem_size = 2131493195;
    public static final int downloadItem_state = 2131493199;
    public static final int downloadSpeed = 2131493442;
    public static final int download_manage_list = 2131493181;
    /**
     * ed1 to ed4 are the consecutive values 2131493549 to 2131493552, just after et_ruyi_id
     * (2131493547) and pwd_label (2131493548).
     */
    public static final int ed1 = 2131493549;
    public static final int ed2 = 2131493550;
    public static final int ed3 = 2131493551;
    public static final int ed4 = 2131493552;
    /**
     * edit_search_image, edit_search and edit_cancel_image are 2131493664, 2131493665 and
     * 2131493666, just above search_layout at 2131493663.
     */
    public static final int edit_cancel_image = 2131493666;
    public static final int edit_info = 2131493205;
    public static final int edit_name = 2131493073;
    public static final int edit_number_titleView = 2131493204;
    public static final int edit_pwd = 2131492976;
    public static final int edit_search = 2131493665;
    public static final int edit_search_image = 2131493664;
    public static final int editor = 2131493463;
    public static final int et_ruyi_id = 2131493547;
    public static final int family_title = 2131493595;
    public static final int familylayout = 2131493594;
    public static final int firstlayout = 2131493988;
    public static final int firstlevellayout = 2131493228;
    public static final int forget_psw_titleView = 2131493224;
    public static final int frameconfirmlayout = 2131493993;
    public static final int frame_download = 2131492999;
    public static final int freeGet_titleView = 2131493233;
    public static final int free_happy_topbar = 2131493234;
    public static final int freedouList = 2131493236;
    public static final int freegeimgetbutton = 2131493655;
    public static final int freegetdou = 2131493654;
    public static final int freegetdoulayout = 2131493653;
    /**
     * gender_above_divider 2131493580 comes first in value, then gender_layout 2131493581,
     * gender_label 2131493582 and gender 2131493583.
     */
    public static final int gender = 2131493583;
    public static final int gender_above_divider = 2131493580;
    public static final int gender_label = 2131493582;
    public static final int gender_layout = 2131493581;
    public static final int gold_toggle = 2131493627;
    public static final int gold_upgrade = 2131493626;
    public static final int head_contact_unread = 2131493179;
    public static final int highest_grade = 2131493622;
    public static final int hint_pwd = 2131492978;
    public static final int hour = 2131493875;
    public static final int i_see = 2131493692;
    public static final int icon_adding = 2131493303;
    public static final int icon_searching = 2131493301;
    public static final int imgV_rotateBar = 2131492986;
    public static final int imgV_state = 2131493191;
    public static final int imgView_cancel = 2131492990;
    public static final int img_Layout = 2131492937;
    public static final int img_grid = 2131492980;
    /**
     * The info_ ids run state 2131493532, value 2131493533 and ruyidou 2131493534, then buycuccess
     * 2131493536 through timetext 2131493539. 2131493535 belongs to rechagestatelayout.
     */
    public static final int info_buycuccess = 2131493536;
    public static final int info_icon = 2131493296;
    public static final int info_message = 2131493298;
    public static final int info_numbertext = 2131493538;
    public static final int info_playtext = 2131493537;
    public static final int info_ruyidou = 2131493534;
    public static final int info_state = 2131493532;
    public static final int info_timetext = 2131493539;
    public static final int info_value = 2131493533;
    public static final int input_namber = 2131493225;
    public static final int item_right_arrow = 2131492988;
    public static final int item_self = 2131493174;
    public static final int keyboard_layout = 2131493227;
    public static final int lLayoutNoDownloadTask = 2131493180;
    public static final int lLayout_downloadItem = 2131493192;
    public static final int lLayout_progress = 2131493196;
    public static final int layout_account = 2131493545;
    public static final int layout_delete = 2131493184;
    /**
     * layout_num1 to layout_num4 are 2131493256, 2131493263, 2131493270 and 2131493277, seven
     * apart. Each is one below the first button of its run: btn_1 2131493257, btn_4 2131493264,
     * btn_7 2131493271 and btn_null 2131493278.
     */
    public static final int layout_num1 = 2131493256;
    public static final int layout_num2 = 2131493263;
    public static final int layout_num3 = 2131493270;
    public static final int layout_num4 = 2131493277;
    public static final int layout_pwd = 2131492974;
    public static final int left_button = 2131493162;
    public static final int left_image_rela = 2131493295;
    public static final int lefttitle = 2131493229;
    public static final int lele_common_title = 2131493293;
    /**
     * linear_calendar (2131493144) sits between tv_tipInfo (2131493143) and tv_solar (2131493145),
     * with tv_lunar, container, btn_cancel and btn_OK following at 2131493146 to 2131493149.
     */
    public static final int linear_calendar = 2131493144;
    public static final int linear_title = 2131493150;
    public static final int linear_title_calendar = 2131493152;
    public static final int listView = 2131493541;
    public static final int loadMoreFootView = 2131493223;
    public static final int login_titleView = 2131493333;
    public static final int login_waitingView = 2131493341;
    public static final int loss_pwd = 2131492977;
    public static final int mainView = 2131492887;
    /**
     * man_layout, man and man_checked are 2131493166 to 2131493168, and the woman_ trio continues
     * at 2131493169 to 2131493171.
     */
    public static final int man = 2131493167;
    public static final int man_checked = 2131493168;
    public static final int man_layout = 2131493166;
    public static final int member_activate = 2131493556;
    public static final int member_activate_success = 2131493561;
    public static final int member_close_btn = 2131493565;
    public static final int member_code_btn = 2131493560;
    public static final int member_code_edt = 2131493557;
    public static final int member_code_title = 2131493555;
    public static final int member_details_bg = 2131493605;
    public static final int member_details_title = 2131493606;
    public static final int member_icon = 2131493607;
    public static final int member_level = 2131493586;
    public static final int member_loss_pwd = 2131493351;
    public static final int member_onekey_login = 2131493346;
    public static final int member_other_login_label = 2131493347;
    public static final int member_quick_login_label = 2131493345;
    /**
     * member_recharge is 2131493616, and its money, dou, upgrade and date ids follow at 2131493617
     * to 2131493620, while member_recharge_title is lower, at 2131493612.
     */
    public static final int member_recharge = 2131493616;
    public static final int member_recharge_date = 2131493620;
    public static final int member_recharge_dou = 2131493618;
    public static final int member_recharge_money = 2131493617;
    public static final int member_recharge_title = 2131493612;
    public static final int member_recharge_upgrade = 2131493619;
    public static final int member_topbar = 2131493344;
    public static final int member_upgrade_fram = 2131493610;
    public static final int member_upgrade_line = 2131493611;
    public static final int member_upgrade_title = 2131493621;
    public static final int memberuserInfoLayout = 2131493648;
    /**
     * message (2131493033), dialog_message (2131493159) and commondialog_message (2131493010) are
     * three distinct values, so each lookup must use the name that matches its own group.
     */
    public static final int message = 2131493033;
    public static final int min = 2131493876;
    /**
     * mobile_above_divider is 2131493593, but mobile_layout, mobile_label and mobile are
     * 2131493596 to 2131493598, because familylayout and family_title take 2131493594 and
     * 2131493595.
     */
    public static final int mobile = 2131493598;
    public static final int mobile_above_divider = 2131493593;
    public static final int mobile_label = 2131493597;
    public static final int mobile_layout = 2131493596;
    public static final int month = 2131493873;
    public static final int networkLayout = 2131493542;
    public static final int network_image = 2131493034;
    public static final int newfriend_layout = 2131493432;
    /**
     * nickname_layout, nickname_label and nickname are 2131493571, 2131493572 and 2131493573,
     * directly after the avatar trio ending at 2131493570.
     */
    public static final int nickname = 2131493573;
    public static final int nickname_label = 2131493572;
    public static final int nickname_layout = 2131493571;
    public static final int noApkLayout = 2131493187;
    public static final int noDataText = 2131493050;
    public static final int no_recharge_bill = 2131493614;
    public static final int notice_appName = 2131493440;
    public static final int notice_pBar = 2131493441;
    public static final int oneKeyLoginText = 2131493334;
    public static final int onekeyloginLayout = 2131493335;
    public static final int onlinecharge = 2131493660;
    public static final int onlinechargelayout = 2131493659;
    public static final int onlineimagebutton = 2131493661;
    public static final int optionImgBtn = 2131494036;
    public static final int optionLayout = 2131494035;
    public static final int option_text = 2131494038;
    public static final int outInfo = 2131493604;
    /**
     * password (2131493602), account_password (2131493349) and edit_pwd (2131492976) are unrelated
     * values. password_layout and password_label sit just below at 2131493600 and 2131493601.
     */
    public static final int password = 2131493602;
    public static final int password_label = 2131493601;
    public static final int password_layout = 2131493600;
    public static final int pay_happy_titleView = 2131493454;
    public static final int pay_layout = 2131493459;
    public static final int pay_method = 2131493455;
    public static final int pay_ruyidou = 2131493457;
    public static final int pay_success_titleView = 2131493462;
    public static final int pay_text = 2131493460;
    public static final int pay_titleView = 2131493453;
    /**
     * phone_imei and phone_mac are the consecutive values 2131493558 and 2131493559.
     */
    public static final int phone_imei = 2131493558;
    public static final int phone_mac = 2131493559;
    public static final int platinum_toggle = 2131493625;
    public static final int platinum_upgrade = 2131493624;
    /**
     * popupList (2131493513) is one above popup_item_name. popup_item_ly, popup_item_icon and
     * popup_item_name run 2131493510 to 2131493512.
     */
    public static final int popupList = 2131493513;
    public static final int popup_item_icon = 2131493511;
    public static final int popup_item_ly = 2131493510;
    public static final int popup_item_name = 2131493512;
    public static final int price = 2131493456;
    public static final int primary_line = 2131492869;
    /**
     * progressBar (2131492997), progress_bar (2131493198) and progressBar_loadingData (2131493543)
     * are three separate ids, told apart only by case and underscores.
     */
    public static final int progressBar = 2131492997;
    public static final int progressBar_loadingData = 2131493543;
    public static final int progress_bar = 2131493198;
    /**
     * The promptDlg_ ids rise as title 2131493014, content 2131493015, checkbox 2131493016 and btn
     * 2131493017, an order different from how they are listed.
     */
    public static final int promptDlg_btn = 2131493017;
    public static final int promptDlg_checkbox = 2131493016;
    public static final int promptDlg_content = 2131493015;
    public static final int promptDlg_title = 2131493014;
    public static final int public_bttton = 2131492935;
    public static final int pwd_hint_layout = 2131493553;
    public static final int pwd_label = 2131493548;
    public static final int quit_layout = 2131493603;
    public static final int recent_layout = 2131492913;
    public static final int recent_listview = 2131492914;
    public static final int rechage_info_titleView = 2131493531;
    public static final int rechage_titleView = 2131493527;
    public static final int rechagestatelayout = 2131493535;
    /**
     * rechargeimage, recharge and rechargevalue are 2131493524 to 2131493526. Names mixing
     * rechage, ruchage and recharge must each be written exactly as declared.
     */
    public static final int recharge = 2131493525;
    public static final int recharge_get_dou = 2131493632;
    public static final int recharge_list = 2131493613;
    public static final int recharge_upgrade = 2131493458;
    public static final int rechargeimage = 2131493524;
    public static final int rechargelayout = 2131493529;
    public static final int rechargelistview = 2131493530;
    public static final int rechargevalue = 2131493526;
    public static final int refreshNetwork = 2131493036;
    public static final int right_add_rela = 2131493302;
    public static final int right_button = 2131493164;
    public static final int right_confirm_text = 2131493299;
    public static final int right_layout = 2131493797;
    public static final int right_search_rela = 2131493300;
    public static final int ruchage_happy_titleView = 2131493528;
    public static final int ruyiAccountText = 2131493337;
    public static final int ruyi_jid = 2131493576;
    public static final int ruyi_jid_edittext = 2131492911;
    public static final int ruyi_jid_label = 2131493575;
    /**
     * ruyi_jid_layout, ruyi_jid_label and ruyi_jid are 2131493574 to 2131493576, while
     * ruyi_jid_edittext stands apart at 2131492911.
     */
    public static final int ruyi_jid_layout = 2131493574;
    public static final int ruyi_login_layout = 2131493336;
    public static final int ruyi_login_titleView = 2131493544;
    public static final int ruyi_member = 2131493584;
    public static final int ruyi_member_label = 2131493585;
    public static final int ruyiaccountlogin_waitingView = 2131493554;
    public static final int ruyidou_dividor = 2131493590;
    public static final int ruyidou_happy_topbar = 2131493650;
    public static final int ruyidou_titleView = 2131493649;
    public static final int ruyidoulayout = 2131493591;
    public static final int ruyimember_waitingView = 2131493566;
    public static final int ruyimemberrecharge_waitingView = 2131493615;
    /**
     * safe_label (2131493599) is the value just below password_layout (2131493600), outside the
     * password_ names.
     */
    public static final int safe_label = 2131493599;
    public static final int search_back = 2131493669;
    public static final int search_back_bg = 2131493668;
    public static final int search_edit = 2131493671;
    public static final int search_friend_icon = 2131492875;
    public static final int search_friend_layout = 2131492874;
    public static final int search_friend_phone = 2131492876;
    public static final int search_layout = 2131493663;
    public static final int search_line = 2131493670;
    public static final int search_phont_contact = 2131492877;
    public static final int search_top_layout = 2131493667;
    public static final int searchfriend_topbarView = 2131492873;
    public static final int sendver_layout = 2131493674;
    public static final int sendver_search = 2131493675;
    /**
     * The sendverfication_ and sendver_ names form one run from 2131493672 to 2131493680, starting
     * at topBarView and ending at waitingView, so their value order differs from their name order.
     */
    public static final int sendverfication_groupInfo = 2131493678;
    public static final int sendverfication_groupLayout = 2131493677;
    public static final int sendverfication_groupReal = 2131493679;
    public static final int sendverfication_info1 = 2131493673;
    public static final int sendverfication_info2 = 2131493676;
    public static final int sendverfication_topBarView = 2131493672;
    public static final int sendverfication_waitingView = 2131493680;
    public static final int settinglayout = 2131493796;
    public static final int settingsAboutAppUpdateInfo = 2131493691;
    public static final int settingsAboutAppVersion = 2131493690;
    public static final int settingsAboutCheckBtn = 2131493693;
    public static final int settingsAboutRightInfo = 2131493694;
    /**
     * The settingsview_ ids interleave with other names: settingsview_Ry 2131493794,
     * settingsview_iconImg 2131493795, settinglayout 2131493796 and right_layout 2131493797, then
     * more settingsview_ ids up to summary at 2131493806.
     */
    public static final int settingsview_Ry = 2131493794;
    public static final int settingsview_arrowImg = 2131493801;
    public static final int settingsview_cbx_Ry = 2131493802;
    public static final int settingsview_cbx_switch = 2131493804;
    public static final int settingsview_iconImg = 2131493795;
    public static final int settingsview_stateTv = 2131493800;
    public static final int settingsview_summary = 2131493806;
    public static final int settingsview_title = 2131493805;
    public static final int settingsview_titleTv = 2131493798;
    public static final int settingview_bottom = 2131493799;
    public static final int shareBtn = 2131492871;
    /**
     * The share ids run from shareDialogTitle 2131493018 to shareMoreName 2131493032. share_line1
     * (2131493020) and share_line2 (2131493027) sit inside that run, between the item groups.
     */
    public static final int shareDialogTitle = 2131493018;
    public static final int shareLayout = 2131493433;
    public static final int shareMessage = 2131493026;
    public static final int shareMessageImg = 2131493028;
    public static final int shareMessageName = 2131493029;
    public static final int shareMore = 2131493030;
    public static final int shareMoreImg = 2131493031;
    public static final int shareMoreName = 2131493032;
    public static final int shareWechatFriends = 2131493023;
    public static final int shareWechatFriendsImg = 2131493024;
    public static final int shareWechatFriendsName = 2131493025;
    public static final int shareWechatMoments = 2131493019;
    public static final int shareWechatMomentsImg = 2131493021;
    public static final int shareWechatMomentsName = 2131493022;
    public static final int share_line1 = 2131493020;
    public static final int share_line2 = 2131493027;
    /**
     * signature_layout, signature_label and signature are 2131493587, 2131493588 and 2131493589.
     */
    public static final int signature = 2131493589;
    public static final int signature_label = 2131493588;
    public static final int signature_layout = 2131493587;
    public static final int sinaLayout = 2131493464;
    public static final int stateLayout = 2131493803;
    public static final int textView_progress = 2131492998;
    public static final int thumbnail = 2131492982;
    public static final int timePicker1 = 2131493871;
    /**
     * title (2131492994) and titleView (2131492878) are distinct ids, and so is every name ending
     * in _titleView.
     */
    public static final int title = 2131492994;
    public static final int titleView = 2131492878;
    public static final int title_layout = 2131493520;
    public static final int title_lunar = 2131493154;
    public static final int title_methodofget = 2131493235;
    public static final int title_solar = 2131493153;
    public static final int title_tipInfo = 2131493151;
    public static final int toggleButton = 2131493046;
    public static final int toggleButtonLayout = 2131493045;
    public static final int topBarView = 2131493540;
    public static final int total_rechange = 2131493608;
    public static final int total_rechange_money = 2131493609;
    public static final int tvStateCommon = 2131493318;
    public static final int tv_lunar = 2131493146;
    public static final int tv_name = 2131493206;
    public static final int tv_progress = 2131493197;
    public static final int tv_pwd = 2131492975;
    public static final int tv_solar = 2131493145;
    public static final int tv_state = 2131493207;
    public static final int tv_tipInfo = 2131493143;
    /**
     * The umeng_common_ ids cover 2131493925 to 2131493932. Each name maps to its own value, and
     * nothing else in this class falls inside that range.
     */
    public static final int umeng_common_icon_view = 2131493925;
    public static final int umeng_common_notification = 2131493929;
    public static final int umeng_common_notification_controller = 2131493926;
    public static final int umeng_common_progress_bar = 2131493932;
    public static final int umeng_common_progress_text = 2131493931;
    public static final int umeng_common_rich_notification_cancel = 2131493928;
    public static final int umeng_common_rich_notification_continue = 2131493927;
    public static final int umeng_common_title = 2131493930;
    /**
     * The umeng_fb_ ids cover 2131493933 to 2131493947, starting with contact_header and ending
     * with reply_date.
     */
    public static final int umeng_fb_back = 2131493934;
    public static final int umeng_fb_contact_header = 2131493933;
    public static final int umeng_fb_contact_info = 2131493936;
    public static final int umeng_fb_contact_update_at = 2131493937;
    public static final int umeng_fb_conversation_contact_entry = 2131493939;
    public static final int umeng_fb_conversation_header = 2131493938;
    public static final int umeng_fb_conversation_list_wrapper = 2131493940;
    public static final int umeng_fb_conversation_umeng_logo = 2131493945;
    public static final int umeng_fb_list_reply_header = 2131493946;
    public static final int umeng_fb_reply_content = 2131493944;
    public static final int umeng_fb_reply_content_wrapper = 2131493942;
    public static final int umeng_fb_reply_date = 2131493947;
    public static final int umeng_fb_reply_list = 2131493941;
    public static final int umeng_fb_save = 2131493935;
    public static final int umeng_fb_send = 2131493943;
    /**
     * The umeng_update_ ids cover 2131493948 to 2131493954, with wifi_indicator lowest and
     * id_ignore highest.
     */
    public static final int umeng_update_content = 2131493950;
    public static final int umeng_update_id_cancel = 2131493953;
    public static final int umeng_update_id_check = 2131493951;
    public static final int umeng_update_id_close = 2131493949;
    public static final int umeng_update_id_ignore = 2131493954;
    public static final int umeng_update_id_ok = 2131493952;
    public static final int umeng_update_wifi_indicator = 2131493948;
    public static final int unnetwork = 2131493035;
    public static final int upgrade_recharge_money = 2131493631;
    /**
     * userImage, at 2131492868, is the smallest value declared here. primary_line, userName,
     * shareBtn and userJid follow at 2131492869 to 2131492872.
     */
    public static final int userImage = 2131492868;
    public static final int userJid = 2131492872;
    public static final int userName = 2131492870;
    public static final int user_Loginflag_ly = 2131493294;
    public static final int value = 2131493592;
    public static final int vertical_line = 2131493297;
    public static final int webLayout = 2131493465;
    public static final int webView = 2131492888;
    public static final int welcome_titleView = 2131493987;
    public static final int welcomeword = 2131493992;
    /**
     * wheelView_day, wheelView_month and wheelView_year are declared in that order, but their
     * values rise the other way: year 2131494014, month 2131494015, day 2131494016.
     */
    public static final int wheelView_day = 2131494016;
    public static final int wheelView_month = 2131494015;
    public static final int wheelView_year = 2131494014;
    public static final int whole_layout = 2131492901;
    public static final int woman = 2131493170;
    public static final int woman_checked = 2131493171;
    public static final int woman_layout = 2131493169;
    /**
     * year (2131493872) and wheelView_year (2131494016) are separate constants. A new field needs
     * a name not already declared here, since declaring the same field name twice in one class
     * does not compile.
     */
    public static final int year = 2131493872;
}
