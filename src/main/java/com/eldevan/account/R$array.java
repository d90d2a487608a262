/*
 * Nine int identifiers sharing upper half 0x7f07; only each field's numeric value carries meaning.
 */
package com.eldevan.account;

public final class R$array {
    public static final int AmPm = 0x7f070000;
    /**
     * LunarDays is 0x7f070002 but LunarMonths, declared after it, is 0x7f070001, so value order
     * differs from name order.
     */
    public static final int LunarDays = 0x7f070002;
    public static final int LunarMonths = 0x7f070001;
    public static final int add_friend_group = 0x7f070004;
    public static final int chooseicon_thumbIds = 0x7f070007;
    public static final int contactinfo_option = 0x7f070005;
    public static final int contactinfo_option_cancel_star = 0x7f070006;
    public static final int person = 0x7f070008;
    public static final int top_popup = 0x7f070003;
}
