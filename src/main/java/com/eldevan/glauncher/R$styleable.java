/*
 * Groups attribute ids into one array per custom view or element, and gives index constants that
 * each point at one slot of their array. A lookup reads the value at the named index. So each
 * index must stay below its array's length, and the order of ids in an array must match its
 * indexes.
 */
package com.eldevan.glauncher;

public final class R$styleable {
    /**
     * CellLayout_cellWidth is 0, so it selects 0x7f010016, and CellLayout_host is 5, so it selects
     * the last entry, 0x7f01001b.
     */
    public static final int[] CellLayoutAttrs={
        0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b
    };
    public static final int CellLayout_cellHeight=1;
    public static final int CellLayout_cellWidth=0;
    public static final int CellLayout_heightGap=3;
    public static final int CellLayout_host=5;
    public static final int CellLayout_maxGap=4;
    public static final int CellLayout_widthGap=2;
    public static final int[] ClippedImageViewAttrs={
        0x7f010009
    };
    public static final int ClippedImageView_ignoreZone=0;
    /**
     * Thirteen ids, indexed 0 to 12 by the Favorite_ constants; Favorite_themeKey is 12 and picks
     * 0x7f010028.
     */
    public static final int[] FavoriteAttrs={
        0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
        0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028
    };
    public static final int Favorite_className=2;
    public static final int Favorite_container=4;
    public static final int Favorite_icon=0;
    public static final int Favorite_mode=11;
    public static final int Favorite_packageName=3;
    public static final int Favorite_screen=5;
    public static final int Favorite_spanX=8;
    public static final int Favorite_spanY=9;
    public static final int Favorite_themeKey=12;
    public static final int Favorite_title=1;
    public static final int Favorite_uri=10;
    public static final int Favorite_x=6;
    public static final int Favorite_y=7;
    public static final int[] HolographicLinearLayoutAttrs={
        0x7f010012
    };
    public static final int HolographicLinearLayout_sourceImageViewId=0;
    /**
     * Hotseat and Workspace share ids 0x7f010014 and 0x7f010015 at different positions.
     * Hotseat_cellCountX is 0, while Workspace_cellCountX is 1, because WorkspaceAttrs places
     * 0x7f010013 (defaultScreen) first.
     */
    public static final int[] HotseatAttrs={
        0x7f010014, 0x7f010015
    };
    public static final int Hotseat_cellCountX=0;
    public static final int Hotseat_cellCountY=1;
    /**
     * Seven ids, matched by the MultiDirectionSlidingDrawer_ indexes 0 to 6; direction is 0 and
     * selects 0x7f01000b.
     */
    public static final int[] MultiDirectionSlidingDrawerAttrs={
        0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011
    };
    public static final int MultiDirectionSlidingDrawer_allowSingleTap=5;
    public static final int MultiDirectionSlidingDrawer_animateOnClick=6;
    public static final int MultiDirectionSlidingDrawer_bottomOffset=3;
    public static final int MultiDirectionSlidingDrawer_content=2;
    public static final int MultiDirectionSlidingDrawer_direction=0;
    public static final int MultiDirectionSlidingDrawer_handle=1;
    public static final int MultiDirectionSlidingDrawer_topOffset=4;
    /**
     * Nine ids; the PagedView_ indexes do not follow name order, for example pageLayoutWidthGap is
     * 0 and pageLayoutHeightGap is 1.
     */
    public static final int[] PagedViewAttrs={
        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
        0x7f010007, 0x7f010008
    };
    public static final int PagedView_pageLayoutHeightGap=1;
    public static final int PagedView_pageLayoutPaddingBottom=3;
    public static final int PagedView_pageLayoutPaddingLeft=4;
    public static final int PagedView_pageLayoutPaddingRight=5;
    public static final int PagedView_pageLayoutPaddingTop=2;
    public static final int PagedView_pageLayoutWidthGap=0;
    public static final int PagedView_pageSpacing=6;
    public static final int PagedView_scrollIndicatorPaddingLeft=7;
    public static final int PagedView_scrollIndicatorPaddingRight=8;
    public static final int[] WorkspaceAttrs={
        0x7f010013, 0x7f010014, 0x7f010015
    };
    public static final int Workspace_cellCountX=1;
    public static final int Workspace_cellCountY=2;
    public static final int Workspace_defaultScreen=0;
}
