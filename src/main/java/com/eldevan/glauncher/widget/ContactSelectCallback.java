/*
 * Callback for a chosen contact name, with a flag asking to call it.
 */
package com.eldevan.glauncher.widget;

public interface ContactSelectCallback
{
	public void onContactSelected(String name, boolean callIt);
}
