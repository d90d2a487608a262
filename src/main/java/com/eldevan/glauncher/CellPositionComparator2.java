/*
 * Sorts items by container, then screen, then row, then column, by folding each position into a
 * single linear number.
 */
package com.eldevan.glauncher;

import com.eldevan.glauncher.model.ItemInfo;

import java.util.Comparator;

class CellPositionComparator2 implements Comparator<ItemInfo> {

        final Loader loader;


        CellPositionComparator2(Loader loader) {
            this.loader = loader;
        }

        @Override
        public final int compare(ItemInfo a, ItemInfo b) {
            int cellCountX = LauncherModel.getCellCountX();
            int cellCountY = LauncherModel.getCellCountY();
            int screenOffset = cellCountX * cellCountY;
            // Each container gets room for 13 screens
            int containerOffset = screenOffset * 13;
            // With a 4 by 4 grid, screenOffset is 16 and containerOffset is 208; an item in
            // container -100 on screen 1 at cellY 2, cellX 3 gives -20800 + 16 + 8 + 3 = -20773.
            long r0 = (a.container * containerOffset + a.screen * screenOffset +
                    a.cellY * cellCountX + a.cellX);
            long r1 = (b.container * containerOffset + b.screen * screenOffset +
                    b.cellY * cellCountX + b.cellX);
            return (int) (r0 - r1);
        }
    }
