/*
 * Integer IDs for the app's array resources; all share the high bits 0x7f07, with low 16 bits
 * 0x0000 to 0x000c, each used once.
 */
package com.eldevan.glauncher;

public final class R$array {
    public static final int AmPm = 0x7f070000;
    public static final int LunarDays = 0x7f070002;
    /**
     * Fields are sorted by name, not by ID: LunarMonths ends in 0001, which is below LunarDays'
     * 0002.
     */
    public static final int LunarMonths = 0x7f070001;
    public static final int add_friend_group = 0x7f070004;
    public static final int chooseicon_thumbIds = 0x7f070007;
    public static final int contactinfo_option = 0x7f070005;
    public static final int contactinfo_option_cancel_star = 0x7f070006;
    public static final int feature_name = 0x7f070009;
    public static final int feature_name_game = 0x7f07000a;
    public static final int person = 0x7f070008;
    public static final int stream_entries = 0x7f07000b;
    public static final int stream_values = 0x7f07000c;
    public static final int top_popup = 0x7f070003;
}
