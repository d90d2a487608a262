package com.eldevan.glauncher.widget;

/**
 * Callback for a query's match count and first match's name and number.
 */
public interface QueryInfoListener
{
	public void onQueryInfo(int count, String firstName, String firstNumber);
}
