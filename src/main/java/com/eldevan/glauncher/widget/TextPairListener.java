package com.eldevan.glauncher.widget;

/**
 * Callback for a chosen text and its number.
 */
public interface TextPairListener
{
	public void onPairChosen(String text, String number);
}
