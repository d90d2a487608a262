/*
 * Holds the integer ids of style and theme resources, for layouts or code that apply a style by
 * id. As with the layout ids, each value must equal the id in the packaged resource table, since a
 * style is resolved by number and the name alone carries no link. Entries are looked up one at a
 * time, so they share no state and need no order of use.
 */
package com.eldevan.account;

/**
 * Only static final int constants and no instance state; values are inlined where used.
 * Declaration order is not numeric order, which is harmless because resolution goes by value.
 */
public final class R$style {
    public static final int contactcreate_info_sytle = 2131427346;
    public static final int pw_info = 2131427348;
    public static final int AppBaseTheme = 2131427340;
    public static final int ruyisetting_arrow_sytle = 2131427336;
    public static final int common_divider_with_margin = 2131427328;
    public static final int ruyiui_tobbar_layout = 2131427330;
    public static final int common_divider_without_margin = 2131427329;
    public static final int MyDialog = 2131427333;
    public static final int shadow_white = 2131427331;
    public static final int shadow_black = 2131427332;
    public static final int settings_divider = 2131427334;
    public static final int settings_main_arrow = 2131427352;
    public static final int settings_divider_vertical = 2131427335;
    public static final int activityAnimation = 2131427337;
    public static final int pw_point_to = 2131427358;
    public static final int ContentOverlay = 2131427338;
    public static final int divider_horizontal = 2131427339;
    public static final int AppTheme = 2131427341;
    public static final int AlertDialog = 2131427342;
    public static final int cell_layout_second_level_conver = 2131427345;
    public static final int tv_pwd = 2131427343;
    public static final int edt_pwd = 2131427344;
    public static final int contactcreate_editor_sytle = 2131427347;
    public static final int layout_num = 2131427349;
    public static final int btn_num = 2131427350;
    public static final int num_layout = 2131427351;
    public static final int ruyisetting_info_sytle = 2131427353;
    public static final int ruyisetting_content_sytle = 2131427354;
    public static final int nickname_text = 2131427355;
    public static final int tv_phone = 2131427356;
    public static final int ruyidou_num = 2131427357;
}
