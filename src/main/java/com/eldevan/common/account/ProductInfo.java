/*
 * Serializable product record with public fields; timestamp and position start at -1 and tag at an
 * empty string until set.
 */
package com.eldevan.common.account;

import java.io.Serializable;

public class ProductInfo implements Serializable {
	public String name = null;
	public String title;
	public String description;
	public int type;
	public long timestamp = -1;
	public int position = -1;
	public String tag = "";
}
