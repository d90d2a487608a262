/*
 * Holds integer identifiers for XML resources, one per name, numbered consecutively.
 */
package com.eldevan.glauncher;

public final class R$xml {
    public static final int customise_workspace=0x7f050000;
    public static final int default_workspace=0x7f050001;
    public static final int pad_workspace=0x7f050002;
    public static final int tts_setting=0x7f050003;
}
