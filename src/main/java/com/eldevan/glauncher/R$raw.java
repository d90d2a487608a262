/*
 * Holds integer identifiers for raw resources, one constant per name, which other code passes
 * wherever a raw resource is expected.
 */
package com.eldevan.glauncher;

public final class R$raw {
    /**
     * The dail_ ids for digits 0 to 9 end in 0 to 9, so digit d maps to dail_0 + d; for example,
     * dail_0 + 3 gives 0x7f060003, which is dail_3.
     */
    public static final int dail_0=0x7f060000;
    public static final int dail_1=0x7f060001;
    public static final int dail_2=0x7f060002;
    public static final int dail_3=0x7f060003;
    public static final int dail_4=0x7f060004;
    public static final int dail_5=0x7f060005;
    public static final int dail_6=0x7f060006;
    public static final int dail_7=0x7f060007;
    public static final int dail_8=0x7f060008;
    public static final int dail_9=0x7f060009;
    public static final int jinghao=0x7f06000a;
    public static final int unlock=0x7f06000b;
    public static final int warningtone_buzz=0x7f06000c;
    public static final int xinghao=0x7f06000d;
}
