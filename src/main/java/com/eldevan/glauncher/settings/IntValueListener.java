/*
 * Listener contract whose one method is handed a single int value.
 */
package com.eldevan.glauncher.settings;

public interface IntValueListener
{

    public abstract void onValue(int value);
}
