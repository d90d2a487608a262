package com.eldevan.glauncher.widget;

/**
 * Callback for a match count and the first match's name and number.
 */
public interface CountInfoListener
{
	public void onCountInfo(int count, String firstName, String firstNumber);
}
