/*
 * Paints up to four of the folder's item icons into one square bitmap, each at half size in a
 * two-by-two grid, and shows that bitmap above the folder title. The square's side comes from
 * CellManager's icon size for the current mode. getFolderInfo returns null until
 * applyFromFolderInfo has run, and the folder is also set as the view's tag so click handlers can
 * find it.
 */
package com.eldevan.glauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.eldevan.glauncher.model.FolderInfo;
import com.eldevan.glauncher.model.IconCache;

import java.util.ArrayList;

/**
 * A folder cell: its title under a preview of its first four items, two by two.
 */
public class FolderIcon extends TextView {

    private static final int PREVIEW_COUNT = 4;

    private FolderInfo mInfo;
    private final ArrayList<FolderPreviewItem> mPreviewItems = new ArrayList<FolderPreviewItem>();

    public FolderIcon(Context context) {
        super(context);
    }

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderInfo getFolderInfo() {
        return mInfo;
    }

    void applyFromFolderInfo(FolderInfo info, IconCache iconCache, int textSizePx) {
        mInfo = info;
        // Launcher.onClick opens a folder only when the tag is a FolderInfo and the view is a
        // FolderIcon, so this tag is what makes the cell open.
        setTag(info);
        setText(info.title);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        int size = CellManager.getInstance(getContext()).getIconSize();
        Bitmap preview = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        // Cleared first, so calling this again for the same view does not pile up preview items
        // from the last call.
        mPreviewItems.clear();
        float scale = 0.5f;
        // With size 100 and scale 0.5, items 0 to 3 land at (0,0), (50,0), (0,50) and (50,50),
        // each 50 by 50. A folder with fewer than four items leaves those quarters transparent,
        // and an empty one gives a blank square.
        for (int i = 0; i < Math.min(PREVIEW_COUNT, info.contents.size()); i++) {
            FolderPreviewItem item = new FolderPreviewItem(this, (i % 2) * size * scale,
                    (i / 2) * size * scale, scale, i);
            Bitmap icon = info.contents.get(i).getIcon(iconCache);
            item.icon = new IconDrawable(icon);
            item.icon.setBounds((int) item.offsetX, (int) item.offsetY,
                    (int) (item.offsetX + size * item.scale), (int) (item.offsetY + size * item.scale));
            item.icon.draw(canvas);
            mPreviewItems.add(item);
        }
        // The preview is the top compound drawable, so the title text sits under it. IconDrawable
        // keeps the bitmap's own pixel size as its bounds.
        setCompoundDrawablesWithIntrinsicBounds(null, new IconDrawable(preview), null, null);
    }
}
