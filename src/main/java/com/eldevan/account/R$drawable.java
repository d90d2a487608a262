/*
 * Holds one int identifier per drawable resource name, as public static final fields with no
 * methods and no mutable state, so there is no call order to keep. Each value follows the Android
 * packed resource id layout: a package byte of 0x7F, a type byte of 0x02, then a 16-bit entry
 * index in the low half. Every field is a compile-time constant, so javac copies its number into
 * each class that reads it; a class compiled against an older copy of this file keeps the old
 * number until it is recompiled. None of the values exceeds 0x7F02FFFF (2130903039), so all of
 * them share the same top 16 bits.
 */
package com.eldevan.account;

/**
 * Declared final so it cannot be subclassed, and every member is static, so an instance would hold
 * nothing and fields are read as R$drawable.name. Fields are listed in name order, not value
 * order. A field's position, or the value of its neighbour, says nothing reliable about its own
 * number.
 */
public final class R$drawable {
	/**
	 * Worked decode of the first value: 2130837504 minus 0x7F000000 (2130706432) leaves 131072,
	 * which is 0x00020000. That gives a type byte of 0x02 and an entry index of 0. For any other
	 * field here, its entry index is its value minus 2130837504.
	 */
	public static final int account_balance_bg = 2130837504;
	/**
	 * Entry index 1 (2130837505 − 2130837504). The next field is 2 higher, at 2130837507 (entry
	 * 3), so stepping from one field's id to the next by adding 1 is not valid in general.
	 */
	public static final int add_icon_selector = 2130837505;
	/**
	 * Because each field is a constant expression, it can serve as a case label in a switch. Two
	 * fields with equal values used as labels in one switch would be a compile error.
	 */
	public static final int anim_rotate_progress = 2130837507;
	/**
	 * One above anim_rotate_progress (2130837507 versus 2130837508). The trailing digit is only
	 * part of the name; the value does not carry it.
	 */
	public static final int anim_rotate_progress1 = 2130837508;
	public static final int arrow_white_left_26_18 = 2130837518;
	public static final int avatar_pic_cover = 2130837519;
	public static final int avatar_pic_default = 2130837520;
	public static final int avatar_pic_default_pressed = 2130837521;
	public static final int avatar_pic_pressed = 2130837522;
	public static final int background_allmainlist = 2130837523;
	/**
	 * Sorts among the b-names but holds 2130838406, entry 902 (0x386). That is far above
	 * background_allmainlist at 2130837523, a clear case of name order and value order parting
	 * ways.
	 */
	public static final int baijiaxing_divider = 2130838406;
	/**
	 * Holds 2130838373, entry 869 (0x365). That is lower than baijiaxing_divider just above it,
	 * although this name sorts after that one.
	 */
	public static final int bg_activity = 2130838373;
	public static final int bg_activity_downloadMgr = 2130838385;
	public static final int bg_black = 2130838391;
	/**
	 * Holds 2130838390, one below bg_black at 2130838391. A suffixed variant does not always sit
	 * above its base name in value.
	 */
	public static final int bg_black_20 = 2130838390;
	public static final int bg_calldail_editor = 2130838407;
	public static final int bg_calldail_pad = 2130838408;
	public static final int bg_create_blue = 2130838381;
	public static final int bg_create_green = 2130838382;
	public static final int bg_drawable_roomchat = 2130838409;
	public static final int bg_drawable_setting = 2130838410;
	public static final int bg_flashlight = 2130838421;
	public static final int bg_listview = 2130838378;
	public static final int bg_listviewitem_normal = 2130838379;
	public static final int bg_listviewitem_pressed = 2130838380;
	public static final int bg_mms_call = 2130838424;
	public static final int bg_mms_contact = 2130838425;
	public static final int bg_privacy_green = 2130838422;
	public static final int bg_qcontact_pressed = 2130838420;
	/**
	 * The red normal and pressed ids are adjacent, 2130838376 then 2130838377. Other
	 * normal/pressed pairs further down are reversed, so neither id can be derived from the other
	 * by arithmetic.
	 */
	public static final int bg_red_normal = 2130838376;
	public static final int bg_red_pressed = 2130838377;
	public static final int bg_selector_blue = 2130837528;
	public static final int bg_selector_list_item = 2130837529;
	public static final int bg_selector_one = 2130837530;
	public static final int bg_share = 2130837532;
	public static final int bg_tips_50 = 2130838419;
	public static final int bg_topbar = 2130838374;
	public static final int bg_transparent = 2130838375;
	public static final int bg_white = 2130838388;
	public static final int bg_white_20 = 2130838389;
	public static final int black_20 = 2130838384;
	public static final int btn_bottom_black_normal = 2130837534;
	public static final int btn_bottom_black_pressed = 2130837535;
	public static final int btn_bottom_del = 2130837536;
	public static final int btn_cancel = 2130837537;
	public static final int btn_dialog_cancel = 2130837538;
	public static final int butt_orange = 2130837551;
	public static final int button_cir_blue = 2130837558;
	public static final int button_dialing_key_normal = 2130837560;
	public static final int button_dialing_key_pressed = 2130837561;
	public static final int button_green = 2130837566;
	public static final int button_green_corner_selector = 2130837567;
	public static final int button_green_pressed = 2130837568;
	public static final int button_green_selector = 2130837569;
	public static final int button_pressed_cover = 2130837574;
	public static final int button_red = 2130837578;
	public static final int button_red_pressed = 2130837579;
	public static final int button_white = 2130837588;
	public static final int button_white_normal = 2130837589;
	public static final int button_white_pressed = 2130837590;
	public static final int button_white_pressedback = 2130837591;
	public static final int button_white_selector = 2130837592;
	public static final int call_butt_gray = 2130837593;
	public static final int call_butt_pressed = 2130837594;
	public static final int call_butt_red = 2130837595;
	public static final int call_dail_selector = 2130837603;
	public static final int cell_bg_black = 2130838415;
	public static final int cell_bg_gray = 2130838414;
	public static final int check_btn = 2130837670;
	public static final int check_btn_false = 2130837671;
	public static final int check_btn_true = 2130837672;
	public static final int checkbox_selector = 2130837674;
	public static final int checkbox_selector_green = 2130837675;
	public static final int choice_delete = 2130837676;
	public static final int choose_contact_icon_selector = 2130837677;
	public static final int color_blue_selector = 2130837679;
	public static final int common_list_btn_blue = 2130837680;
	public static final int common_list_btn_green = 2130837681;
	public static final int confirm_btn_normal = 2130837682;
	public static final int confirm_btn_pressed = 2130837683;
	public static final int cover_pressed = 2130837727;
	public static final int cover_selector = 2130837729;
	public static final int cover_selector_light_gray = 2130837731;
	public static final int cover_selector_rightangle = 2130837732;
	public static final int ct_selector_cover = 2130837733;
	public static final int delete = 2130837737;
	public static final int dialog_bg_click = 2130837740;
	public static final int dialog_bg_normal = 2130837741;
	public static final int dialog_button_colorlist = 2130837743;
	public static final int dialog_button_submit = 2130837746;
	public static final int dialog_cancel_selector = 2130837747;
	public static final int dialog_cut_line = 2130837748;
	public static final int dialog_default_selector = 2130837749;
	/**
	 * Holds 2130838398, entry 894, while the other dialog_ fields around it hold values near
	 * 2130837740 to 2130837753. Grouping by name prefix does not imply close values.
	 */
	public static final int dialog_select_item_normal = 2130838398;
	public static final int dialog_split_h = 2130837751;
	public static final int dialog_split_v = 2130837752;
	public static final int dialog_warning_selector = 2130837753;
	public static final int divider = 2130838383;
	public static final int divider_settings = 2130838426;
	public static final int download_theme_icon = 2130837757;
	/**
	 * Holds 2130838387, while edittext_cursor below holds 2130838427. The two names differ by a
	 * few letters but are separate constants, and picking the wrong one still compiles.
	 */
	public static final int editor_cursor = 2130838387;
	public static final int editor_selector = 2130837762;
	public static final int edittext_bg = 2130837763;
	public static final int edittext_cursor = 2130838427;
	public static final int edittext_selector = 2130837764;
	public static final int filetype_default = 2130837779;
	public static final int first_give_bean_bg = 2130837781;
	public static final int general_progress_horizontal = 2130837804;
	public static final int h_frame_input = 2130837811;
	public static final int h_frame_only = 2130837812;
	public static final int h_line_on_bg_2px = 2130837813;
	public static final int happy_title_back = 2130837814;
	/**
	 * head_face_01 through head_face_16 run without a gap from 2130837815 to 2130837830. In this
	 * set, head_face_n equals 2130837814 + n; for n = 16 that gives 2130837830. Such arithmetic
	 * holds only for these exact values and breaks if any entry is renumbered.
	 */
	public static final int head_face_01 = 2130837815;
	public static final int head_face_02 = 2130837816;
	public static final int head_face_03 = 2130837817;
	public static final int head_face_04 = 2130837818;
	public static final int head_face_05 = 2130837819;
	public static final int head_face_06 = 2130837820;
	public static final int head_face_07 = 2130837821;
	public static final int head_face_08 = 2130837822;
	public static final int head_face_09 = 2130837823;
	public static final int head_face_10 = 2130837824;
	public static final int head_face_11 = 2130837825;
	public static final int head_face_12 = 2130837826;
	public static final int head_face_13 = 2130837827;
	public static final int head_face_14 = 2130837828;
	public static final int head_face_15 = 2130837829;
	public static final int head_face_16 = 2130837830;
	public static final int ic_launcher_home = 2130837837;
	public static final int icon_add = 2130837843;
	public static final int icon_add_black = 2130837844;
	public static final int icon_add_family = 2130837845;
	public static final int icon_adding = 2130837846;
	public static final int icon_apk_72 = 2130837849;
	public static final int icon_back = 2130837853;
	/**
	 * icon_back_press (2130837854) and icon_back_pressed (2130837855) are distinct constants one
	 * apart. Referencing the other name compiles without complaint but yields a different
	 * drawable.
	 */
	public static final int icon_back_press = 2130837854;
	public static final int icon_back_pressed = 2130837855;
	public static final int icon_buy_wallpaper = 2130837861;
	/**
	 * icon_calculator_0 to icon_calculator_9 are consecutive, 2130837863 to 2130837872, so digit d
	 * corresponds to 2130837863 + d here. For d = 7 that is 2130837870, matching
	 * icon_calculator_7.
	 */
	public static final int icon_calculator_0 = 2130837863;
	public static final int icon_calculator_1 = 2130837864;
	public static final int icon_calculator_2 = 2130837865;
	public static final int icon_calculator_3 = 2130837866;
	public static final int icon_calculator_4 = 2130837867;
	public static final int icon_calculator_5 = 2130837868;
	public static final int icon_calculator_6 = 2130837869;
	public static final int icon_calculator_7 = 2130837870;
	public static final int icon_calculator_8 = 2130837871;
	public static final int icon_calculator_9 = 2130837872;
	/**
	 * Holds 2130837873, one past digit 9 (2130837872). A range check written as value − 2130837863
	 * ≤ 9 would exclude it, while one written as ≤ 10 would take it in as a digit.
	 */
	public static final int icon_calculator_delete = 2130837873;
	public static final int icon_checked = 2130837875;
	public static final int icon_daily_sign = 2130837879;
	public static final int icon_download = 2130837883;
	public static final int icon_green_bean = 2130837893;
	public static final int icon_group = 2130837894;
	public static final int icon_individual_center_bean = 2130837900;
	public static final int icon_menu_option = 2130837932;
	public static final int icon_net_error = 2130837940;
	public static final int icon_new_friendship = 2130837941;
	public static final int icon_option = 2130837944;
	public static final int icon_option_pressed = 2130837945;
	public static final int icon_parents_street_title = 2130837946;
	public static final int icon_popup_invitation = 2130837955;
	public static final int icon_qq = 2130837956;
	public static final int icon_qq_pressed = 2130837957;
	public static final int icon_qq_selector = 2130837958;
	public static final int icon_recharge = 2130837962;
	public static final int icon_reward = 2130837964;
	public static final int icon_ruyi_bean_white = 2130837965;
	public static final int icon_searching = 2130837971;
	public static final int icon_searching_green_bg = 2130837972;
	public static final int icon_select_gray = 2130837977;
	public static final int icon_select_green = 2130837978;
	public static final int icon_select_no = 2130837979;
	public static final int icon_select_ok = 2130837981;
	public static final int icon_select_red = 2130837983;
	public static final int icon_select_white_ok = 2130837984;
	public static final int icon_share_software = 2130837989;
	/**
	 * The spelling in this identifier differs from icon_square_frame on the next line. References
	 * must match each name exactly; they are two constants, 2130837992 and 2130837993.
	 */
	public static final int icon_square_farme_gray = 2130837992;
	public static final int icon_square_frame = 2130837993;
	public static final int icon_star = 2130837994;
	public static final int icon_tips = 2130837998;
	public static final int icon_tital_delete = 2130837999;
	/**
	 * Holds 2130838000, directly after icon_tital_delete at 2130837999, although the decimal form
	 * rolls over several digits between them.
	 */
	public static final int icon_tital_delete_pressed = 2130838000;
	public static final int icon_tital_infor = 2130838001;
	public static final int icon_tital_searching = 2130838002;
	public static final int icon_tital_searching_pressed = 2130838003;
	public static final int icon_trash_normal = 2130838005;
	public static final int icon_warming = 2130838010;
	public static final int icon_wechat = 2130838013;
	public static final int icon_weibo = 2130838014;
	public static final int index_top_divider_line = 2130838026;
	public static final int input_only_normal = 2130838029;
	public static final int item_button_pressed = 2130838031;
	public static final int item_button_selector = 2130838032;
	public static final int item_icon_right_arrow = 2130838038;
	public static final int item_right_arrow = 2130838039;
	public static final int launcher_loading_ico = 2130838041;
	public static final int launcher_loading_ico_light_bg = 2130838042;
	public static final int lele_popup_black_bg = 2130838043;
	public static final int lele_popup_black_bg_pressed = 2130838044;
	public static final int lele_popup_black_bg_selector = 2130838045;
	public static final int lele_popup_red_bg_3 = 2130838046;
	public static final int lele_popup_red_bg_3_pressed = 2130838047;
	public static final int lele_popup_red_bg_selector = 2130838048;
	public static final int line_hor_2px_tra_20 = 2130838049;
	public static final int line_horizontal_h2px = 2130838050;
	public static final int line_vertical_w2px = 2130838051;
	public static final int list_btn_blue = 2130838053;
	public static final int list_btn_green = 2130838054;
	public static final int list_item_btn_bg_blue = 2130838055;
	public static final int list_item_btn_bg_green = 2130838056;
	public static final int listview_item_selector = 2130838059;
	/**
	 * Here the normal id (2130838397) is one above the pressed id on the next line (2130838396).
	 * That is the reverse of the bg_red pair, so no pressed-equals-normal-plus-one rule holds
	 * across this file.
	 */
	public static final int listview_normal = 2130838397;
	public static final int listview_pressed = 2130838396;
	public static final int listview_pressed_color = 2130838403;
	public static final int loading = 2130838060;
	public static final int login_button_normal = 2130838071;
	public static final int login_button_normal_selector = 2130838072;
	public static final int login_button_pressed = 2130838073;
	public static final int lucid_bg = 2130838386;
	public static final int main_button_blue = 2130838074;
	public static final int main_button_blue_1 = 2130838075;
	public static final int main_button_green = 2130838076;
	public static final int main_button_orange_nomargin = 2130838077;
	public static final int main_button_pressed_cover = 2130838078;
	public static final int main_button_selector = 2130838079;
	public static final int marker_dialog_bg = 2130838082;
	public static final int market_bg = 2130838083;
	public static final int market_button_pressed_cover = 2130838084;
	public static final int market_button_selector = 2130838085;
	public static final int member_common = 2130838086;
	/**
	 * The four member_ fields hold 2130838086 to 2130838089, rising in the same order as their
	 * names sort alphabetically.
	 */
	public static final int member_diamond = 2130838087;
	public static final int member_gold = 2130838088;
	public static final int member_platinum = 2130838089;
	public static final int mms_sms_btn_voice_bg = 2130838106;
	public static final int net_error = 2130838119;
	public static final int new_popup_tip_2_second = 2130838120;
	public static final int number_button_normal = 2130838123;
	public static final int number_button_pressed = 2130838124;
	public static final int pad_tab_indictor = 2130838413;
	public static final int parent_street_ad_default = 2130838131;
	public static final int parents_street_button_blue_alpha = 2130838132;
	public static final int parents_street_button_green = 2130838133;
	public static final int parents_street_button_green_pressed = 2130838134;
	public static final int password_check = 2130838135;
	public static final int personal_icon_selector = 2130838136;
	public static final int piclist_bg = 2130838411;
	public static final int piclist_presed = 2130838412;
	public static final int popup_bg = 2130838144;
	public static final int popup_frame_title_user_defined = 2130838146;
	public static final int popup_frame_title_user_defined_focused = 2130838147;
	public static final int popup_star_chatting = 2130838149;
	public static final int prefer_bg = 2130838416;
	public static final int prefer_bg_normal = 2130838417;
	public static final int prefer_bg_pressed = 2130838418;
	public static final int progressbar_color = 2130838162;
	public static final int progressbar_download = 2130838163;
	public static final int reader_popup_bg = 2130838164;
	public static final int recharge_bg = 2130838165;
	public static final int recharge_right_arrow = 2130838166;
	public static final int refresh = 2130838167;
	public static final int refresh_button = 2130838168;
	public static final int refresh_push = 2130838169;
	public static final int roomlist_pressed = 2130838170;
	public static final int roundbutton_gray = 2130838171;
	public static final int roundbutton_red = 2130838172;
	public static final int ruyidou_icon_bean = 2130838175;
	public static final int search_edit_delete_selector = 2130838183;
	public static final int select_button_gray = 2130838404;
	/**
	 * The select_button pair runs normal 2130838394, pressed 2130838395. The gray and white
	 * variants listed around it hold 2130838404 and 2130838405 instead.
	 */
	public static final int select_button_normal = 2130838394;
	public static final int select_button_pressed = 2130838395;
	public static final int select_button_white = 2130838405;
	public static final int selector_btn_bottom_black = 2130838185;
	public static final int selector_confirm_btn = 2130838186;
	public static final int setnetwork_selector = 2130838190;
	public static final int setnetwork_shape = 2130838191;
	public static final int setnetwork_shape_click = 2130838192;
	public static final int setting_icon_download = 2130838201;
	public static final int setting_list_frame_bottom_normal = 2130838228;
	public static final int setting_switch_icon = 2130838229;
	public static final int settings_checkbox_bottom = 2130838231;
	public static final int settings_checkbox_frame = 2130838232;
	public static final int settings_checkbox_mask = 2130838233;
	public static final int settings_checkbox_pressed = 2130838234;
	public static final int settings_checkbox_unpressed = 2130838235;
	public static final int settingsview_selector = 2130838242;
	public static final int settingsview_selector_color = 2130838243;
	public static final int settingsview_tv_selector = 2130838244;
	public static final int share_bg = 2130838255;
	public static final int share_message = 2130838256;
	public static final int share_more = 2130838257;
	public static final int share_wechat_comments = 2130838258;
	public static final int share_wechat_comments_off = 2130838259;
	public static final int share_wechat_friends = 2130838260;
	public static final int share_wechat_friends_off = 2130838261;
	/**
	 * The four sim_background fields hold 2130838399 (blue), 2130838401 (green), 2130838400
	 * (orange) and 2130838402 (purple). Sorted by value, the order is blue, orange, green, purple,
	 * which is not the listed name order. Indexing upward from the blue id would therefore not
	 * follow the names as written.
	 */
	public static final int sim_background_blue = 2130838399;
	public static final int sim_background_green = 2130838401;
	public static final int sim_background_orange = 2130838400;
	public static final int sim_background_purple = 2130838402;
	public static final int text_bg_normal = 2130838270;
	public static final int text_bg_pressed = 2130838271;
	/**
	 * theme_normal (2130838392) and theme_pressed (2130838393) are adjacent with the normal id
	 * first. This matches the bg_red pair but not the listview pair.
	 */
	public static final int theme_normal = 2130838392;
	public static final int theme_pressed = 2130838393;
	public static final int tital_bar_bg = 2130838274;
	public static final int tital_icon_ok = 2130838276;
	public static final int title = 2130838279;
	public static final int title_background = 2130838280;
	public static final int title_btn_back = 2130838281;
	public static final int title_cancel_selector = 2130838282;
	public static final int title_option_selector = 2130838283;
	public static final int title_transparent_bg = 2130838284;
	public static final int titlebar = 2130838285;
	public static final int transparent_background = 2130838423;
	/**
	 * The suffixes 1, 3, 5, 7 step by two while the values step by one, 2130838289 to 2130838292.
	 * A suffix cannot be added to a base to reach its id. The white set that follows behaves the
	 * same way at 2130838293 to 2130838296.
	 */
	public static final int turning_1 = 2130838289;
	public static final int turning_3 = 2130838290;
	public static final int turning_5 = 2130838291;
	public static final int turning_7 = 2130838292;
	public static final int turning_white_1 = 2130838293;
	public static final int turning_white_3 = 2130838294;
	public static final int turning_white_5 = 2130838295;
	public static final int turning_white_7 = 2130838296;
	public static final int tv_qq_select = 2130838297;
	/**
	 * This line and the following fields that share its name prefix form one unbroken block,
	 * 2130838298 through 2130838340 (entries 794 to 836, 43 values for 43 names). Within this
	 * block only, each field is exactly one above the one listed before it.
	 */
	public static final int umeng_common_gradient_green = 2130838298;
	public static final int umeng_common_gradient_orange = 2130838299;
	public static final int umeng_common_gradient_red = 2130838300;
	public static final int umeng_fb_arrow_right = 2130838301;
	public static final int umeng_fb_back_normal = 2130838302;
	public static final int umeng_fb_back_selected = 2130838303;
	public static final int umeng_fb_back_selector = 2130838304;
	public static final int umeng_fb_btn_bg_selector = 2130838305;
	public static final int umeng_fb_conversation_bg = 2130838306;
	public static final int umeng_fb_gradient_green = 2130838307;
	public static final int umeng_fb_gradient_orange = 2130838308;
	public static final int umeng_fb_list_item = 2130838309;
	public static final int umeng_fb_list_item_pressed = 2130838310;
	public static final int umeng_fb_reply_left_bg = 2130838311;
	public static final int umeng_fb_reply_right_bg = 2130838312;
	public static final int umeng_fb_see_list_normal = 2130838313;
	public static final int umeng_fb_see_list_pressed = 2130838314;
	public static final int umeng_fb_tick_normal = 2130838315;
	public static final int umeng_fb_tick_selected = 2130838316;
	public static final int umeng_fb_tick_selector = 2130838317;
	public static final int umeng_fb_write_normal = 2130838318;
	public static final int umeng_fb_write_pressed = 2130838319;
	/**
	 * Holds 2130838320, entry 816. That is 22 past the first field of the block at 2130838298,
	 * matching its position as the 23rd name in the block.
	 */
	public static final int umeng_update_btn_check_off_focused_holo_light = 2130838320;
	public static final int umeng_update_btn_check_off_holo_light = 2130838321;
	public static final int umeng_update_btn_check_off_pressed_holo_light = 2130838322;
	public static final int umeng_update_btn_check_on_focused_holo_light = 2130838323;
	public static final int umeng_update_btn_check_on_holo_light = 2130838324;
	public static final int umeng_update_btn_check_on_pressed_holo_light = 2130838325;
	public static final int umeng_update_button_cancel_bg_focused = 2130838326;
	public static final int umeng_update_button_cancel_bg_normal = 2130838327;
	public static final int umeng_update_button_cancel_bg_selector = 2130838328;
	public static final int umeng_update_button_cancel_bg_tap = 2130838329;
	public static final int umeng_update_button_check_selector = 2130838330;
	public static final int umeng_update_button_close_bg_selector = 2130838331;
	public static final int umeng_update_button_ok_bg_focused = 2130838332;
	public static final int umeng_update_button_ok_bg_normal = 2130838333;
	public static final int umeng_update_button_ok_bg_selector = 2130838334;
	public static final int umeng_update_button_ok_bg_tap = 2130838335;
	public static final int umeng_update_close_bg_normal = 2130838336;
	public static final int umeng_update_close_bg_tap = 2130838337;
	public static final int umeng_update_dialog_bg = 2130838338;
	public static final int umeng_update_title_bg = 2130838339;
	public static final int umeng_update_wifi_disable = 2130838340;
	/**
	 * Holds 2130838342, two above the last field of the prefixed block (2130838340), so the
	 * unbroken run ends just before this line.
	 */
	public static final int wallpaper_icon_select = 2130838342;
	/**
	 * Holds 2130838370, entry 866 (0x362). It is last in name order but not highest in value:
	 * edittext_cursor holds 2130838427, entry 923.
	 */
	public static final int white_border = 2130838370;
}
