/*
 * Six animation-named int identifiers, each a literal compile-time constant copied into any
 * reading class at its compilation.
 */
package com.eldevan.account;

public final class R$anim {
    public static final int fade_in_fast = 0x7f040001;
    public static final int fade_out_fast = 0x7f040002;
    public static final int slide_left_in = 0x7f04000c;
    public static final int slide_left_out = 0x7f04000d;
    public static final int slide_right_in = 0x7f04000f;
    public static final int slide_right_out = 0x7f040010;
}
