/*
 * Called by ContactsCursorAdapter when its open cursor's content changes, unless notifications are
 * suppressed.
 */
package com.eldevan.glauncher.contact;

public interface AdapterChangeListener {
    public void onAdapterChanged(ContactsCursorAdapter adapter);
}
