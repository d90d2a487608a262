/*
 * Contract the adapter uses to ask whether an id is selected and to change it; ids come from the
 * cursor's _id column or a recent row's groupIndex.
 */
package com.eldevan.glauncher.contact;

public interface SelectionListener {

    public boolean isSelected(int item);

    public void removeSelected(int item);

    public void addSelected(int item, String displayName);
}
