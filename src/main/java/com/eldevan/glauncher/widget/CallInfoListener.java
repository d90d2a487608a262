/*
 * Callback that receives a count plus the first match's name and number.
 */
package com.eldevan.glauncher.widget;

public interface CallInfoListener
{
	public void onDialResult(int count, String firstName, String firstNumber);
}
