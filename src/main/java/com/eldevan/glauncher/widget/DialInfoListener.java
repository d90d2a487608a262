package com.eldevan.glauncher.widget;

/**
 * Callback for dial lookup results: count, first name and first number.
 */
public interface DialInfoListener
{
	public void onDialInfo(int count, String firstName, String firstNumber);
}
