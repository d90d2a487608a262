/*
 * Sink contract whose single method accepts one int value pushed to it.
 */
package com.eldevan.glauncher.settings;

public interface IntValueSink
{

    public abstract void onValue(int value);
}
