/*
 * Single-method callback contract that delivers one int value to its implementer.
 */
package com.eldevan.glauncher.settings;

public interface IntValueCallback
{

    public abstract void onValue(int value);
}
