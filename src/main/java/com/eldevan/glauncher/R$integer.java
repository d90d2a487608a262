/*
 * Integer IDs for the app's integer resources, through which code looks each value up. Each ID has
 * the high bits 0x7f0d and a distinct low half from 0x0000 to 0x0023, giving 36 entries with no
 * gap. Being compile-time constants, these IDs are copied at build time into every class that
 * reads them.
 */
package com.eldevan.glauncher;

public final class R$integer {
    /**
     * The low half of each ID is its entry index: here 0x0022 is entry 34, the next-to-last of the
     * 36.
     */
    public static final int apps_customize_maxCellCountX = 0x7f0d0022;
    public static final int apps_customize_maxCellCountY = 0x7f0d0023;
    public static final int cell_count_x = 0x7f0d001d;
    public static final int cell_count_y = 0x7f0d001e;
    /**
     * The config_ entries are not numbered in name order: this one is 0x0002, while
     * config_allAppsFadeInTime below it is 0x0000.
     */
    public static final int config_allAppsBatchLoadDelay = 0x7f0d0002;
    public static final int config_allAppsBatchSize = 0x7f0d0003;
    public static final int config_allAppsFadeInTime = 0x7f0d0000;
    public static final int config_allAppsFadeOutTime = 0x7f0d0001;
    public static final int config_allowdrager = 0x7f0d0004;
    public static final int config_appsCustomizeDragSlopeThreshold = 0x7f0d0012;
    public static final int config_appsCustomizeFadeInTime = 0x7f0d000c;
    public static final int config_appsCustomizeFadeOutTime = 0x7f0d000d;
    public static final int config_appsCustomizeSpringLoadedBgAlpha = 0x7f0d0006;
    public static final int config_appsCustomizeWorkspaceAnimationStagger = 0x7f0d000f;
    public static final int config_appsCustomizeWorkspaceShrinkTime = 0x7f0d000e;
    public static final int config_appsCustomizeZoomInTime = 0x7f0d0009;
    public static final int config_appsCustomizeZoomOutTime = 0x7f0d000a;
    public static final int config_appsCustomizeZoomScaleFactor = 0x7f0d000b;
    public static final int config_cameraDistance = 0x7f0d001c;
    public static final int config_dragFadeOutAlpha = 0x7f0d001a;
    public static final int config_dragFadeOutDuration = 0x7f0d001b;
    public static final int config_dragOutlineFadeTime = 0x7f0d0014;
    public static final int config_dragOutlineMaxAlpha = 0x7f0d0015;
    public static final int config_dropAnimMaxDist = 0x7f0d0019;
    public static final int config_dropAnimMaxDuration = 0x7f0d0017;
    public static final int config_dropAnimMinDuration = 0x7f0d0016;
    public static final int config_dropTargetBgTransitionDuration = 0x7f0d0013;
    public static final int config_flingToDeleteMinVelocity = 0x7f0d0005;
    public static final int config_folderAnimDuration = 0x7f0d0018;
    public static final int config_tabTransitionDuration = 0x7f0d0011;
    public static final int config_workspaceAppsCustomizeAnimationStagger = 0x7f0d0010;
    public static final int config_workspaceSpringLoadShrinkPercentage = 0x7f0d0008;
    public static final int config_workspaceUnshrinkTime = 0x7f0d0007;
    /**
     * This ID ends in 0x0020, between hotseat_cell_count at 0x001f and
     * hotseat_item_scale_percentage at 0x0021.
     */
    public static final int hotseat_all_apps_index = 0x7f0d0020;
    public static final int hotseat_cell_count = 0x7f0d001f;
    public static final int hotseat_item_scale_percentage = 0x7f0d0021;
}
