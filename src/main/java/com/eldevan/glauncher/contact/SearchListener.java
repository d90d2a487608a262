/*
 * Callback that receives a search key and whether it is alpha-numeric.
 */
package com.eldevan.glauncher.contact;

public interface SearchListener {
	public void onSearch(String searchKey,boolean alphaNumeric);
}
