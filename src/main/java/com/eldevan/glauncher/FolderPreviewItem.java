/*
 * Mutable record for one entry in a folder icon's preview: the owning folder, its position, x and
 * y offsets, scale and drawable. Only the folder reference is fixed, and the icon stays null until
 * assigned.
 */
package com.eldevan.glauncher;

import android.graphics.drawable.Drawable;

class FolderPreviewItem {
    int index;
    final FolderIcon folder;
    float offsetY;
    float offsetX;
    float scale;
    Drawable icon;
    
    FolderPreviewItem(FolderIcon folder,float offsetX,float offsetY,float scale,int index){
        this.folder = folder;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
        this.index = index;
    }
}
