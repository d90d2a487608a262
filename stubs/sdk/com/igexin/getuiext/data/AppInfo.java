/*
 * Stand-in for the Getui push extension SDK's app record (com.igexin.getuiext.data.AppInfo):
 * the app an update or recommendation message names. Only the members the dialog calls.
 */
package com.igexin.getuiext.data;

public class AppInfo {

	private String packageName;
	private String name;
	private String iconUrl;
	private String downloadUrl;
	private String updateType;
	private String checksum;
	private String fullChecksum;
	private int position;

	public AppInfo(String packageName, String name, String iconUrl, String downloadUrl,
			String checksum, String fullChecksum) {
		this.packageName = packageName;
		this.name = name;
		this.iconUrl = iconUrl;
		this.downloadUrl = downloadUrl;
		this.checksum = checksum;
		this.fullChecksum = fullChecksum;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getName() {
		return name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getUpdateType() {
		return updateType;
	}

	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

	public String getChecksum() {
		return checksum;
	}

	public String getFullChecksum() {
		return fullChecksum;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
