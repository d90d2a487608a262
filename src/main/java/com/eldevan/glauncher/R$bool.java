/*
 * Integer IDs for the app's boolean resources, all under the high bits 0x7f0e; the low 16 bits run
 * 0x0000 to 0x0007, one per field, eight in all.
 */
package com.eldevan.glauncher;

public final class R$bool {
    public static final int allow_rotation = 0x7f0e0003;
    public static final int config_largeHeap = 0x7f0e0001;
    public static final int config_public = 0x7f0e0000;
    public static final int config_useCustomClings = 0x7f0e0006;
    public static final int config_useDropTargetDownTransition = 0x7f0e0004;
    public static final int config_workspaceFadeAdjacentScreens = 0x7f0e0005;
    public static final int hotseat_transpose_layout_with_orientation = 0x7f0e0007;
    public static final int is_large_screen = 0x7f0e0002;
}
