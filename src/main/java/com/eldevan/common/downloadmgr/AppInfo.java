/*
 * Mutable record for one listed app, filled field by field from server JSON and handed to the list
 * adapters.
 */
package com.eldevan.common.downloadmgr;

public class AppInfo {
	public int status = 2;

	public int id = 0;

	public int category;

	public String iconUrl;

	public String downloadUrl = "";

	public String description = null;

	public String name = "";

	public String packageName = "";

	public long size = 0;

	public long downloadedBytes = 0;

	public long updatedTime = 0;

	public  int priority =1;
}
