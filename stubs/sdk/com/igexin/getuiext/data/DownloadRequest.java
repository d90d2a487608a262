/*
 * Stand-in for the Getui push extension SDK's download request (com.igexin.getuiext.data).
 */
package com.igexin.getuiext.data;

public class DownloadRequest {

	private final String url;
	private final String name;
	private final String iconUrl;

	public DownloadRequest(String url, String name, String iconUrl) {
		this.url = url;
		this.name = name;
		this.iconUrl = iconUrl;
	}

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public String getIconUrl() {
		return iconUrl;
	}
}
