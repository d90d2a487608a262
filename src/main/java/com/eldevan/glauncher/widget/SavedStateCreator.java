package com.eldevan.glauncher.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for PagedView.SavedState. The framework calls createFromParcel and newArray,
 * which delegate to helpers that build a state from the parcel constructor and allocate an empty
 * array of the given size.
 */
class SavedStateCreator implements Parcelable.Creator<PagedView.SavedState>
{
    public PagedView.SavedState createState(Parcel in)
    {
        return new PagedView.SavedState(in);
    }

    public PagedView.SavedState[] newStateArray(int size)
    {
        return new PagedView.SavedState[size];
    }

    @Override
    public PagedView.SavedState createFromParcel(Parcel in)
    {
        return createState(in);
    }

    @Override
    public PagedView.SavedState[] newArray(int size)
    {
        return newStateArray(size);
    }
}
