/*
 * Caches the icon and layout views of one ImageAdapter row for reuse.
 */
package com.eldevan.account;

import android.widget.ImageView;
import android.widget.RelativeLayout;

final class ImageViewHolder
{
    final ImageAdapter adapter;

    ImageView icon;
    RelativeLayout layout;

    ImageViewHolder(ImageAdapter imageadapter)
    {
        adapter = imageadapter;
    }
}
