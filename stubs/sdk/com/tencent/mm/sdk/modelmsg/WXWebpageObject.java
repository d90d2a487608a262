// Stand-in for the WeChat OpenSDK's web page share object (com.tencent.mm.sdk.modelmsg), which no
// registry serves. Holds the page address that a share sends.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
	public String webpageUrl;
}
