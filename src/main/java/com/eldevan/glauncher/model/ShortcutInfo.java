/*
 * Carries one home-screen cell that launches something, together with its placement fields from
 * ItemInfo. It is passed between components as a Parcel: writeToParcel and
 * CREATOR.createFromParcel read and write the same fields in the same order, so a field added to
 * one must be added at the same position in the other. Icons come from the shared IconCache.
 */
package com.eldevan.glauncher.model;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A cell that starts something: an app (type 0) or a shortcut (type 1) such as one of this app's
 * screens or a contact's call. themeKey picks the theme's cell icon, backgroundKey its background.
 */
public class ShortcutInfo extends ItemInfo implements Parcelable {

    public Intent intent;
    public int themeKey;
    public int backgroundKey;
    /** The raw contact behind a contact shortcut, -1 for none. */
    public long contactId = -1;

    public ShortcutInfo() {
        // A parcel read overwrites this default with the stored type.
        itemType = 1;
    }

    public Bitmap getIcon(IconCache iconCache) {
        return iconCache.getIcon(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeInt(itemType);
        out.writeLong(container);
        out.writeLong(screen);
        out.writeInt(cellX);
        out.writeInt(cellY);
        out.writeInt(spanX);
        out.writeInt(spanY);
        // The title goes across as a plain String, so any styling of the CharSequence is dropped.
        out.writeString(title == null ? null : title.toString());
        // The intent is sent as its URI form; a null intent is written as a null string and read
        // back as null.
        out.writeString(intent == null ? null : intent.toUri(0));
        out.writeInt(themeKey);
        out.writeInt(backgroundKey);
        out.writeLong(contactId);
    }

    public static final Parcelable.Creator<ShortcutInfo> CREATOR = new Parcelable.Creator<ShortcutInfo>() {
        @Override
        public ShortcutInfo createFromParcel(Parcel in) {
            ShortcutInfo info = new ShortcutInfo();
            // Reads must follow the write order exactly; a single field out of place shifts every
            // later value.
            info.id = in.readLong();
            info.itemType = in.readInt();
            info.container = in.readLong();
            info.screen = in.readLong();
            info.cellX = in.readInt();
            info.cellY = in.readInt();
            info.spanX = in.readInt();
            info.spanY = in.readInt();
            info.title = in.readString();
            String uri = in.readString();
            if (uri != null) {
                try {
                    // A URI that no longer parses leaves the intent null rather than failing the
                    // whole read.
                    info.intent = Intent.parseUri(uri, 0);
                } catch (java.net.URISyntaxException e) {
                    info.intent = null;
                }
            }
            info.themeKey = in.readInt();
            info.backgroundKey = in.readInt();
            info.contactId = in.readLong();
            return info;
        }

        @Override
        public ShortcutInfo[] newArray(int size) {
            return new ShortcutInfo[size];
        }
    };
}
