// Stand-in for the WeChat OpenSDK's share request class under the name the app's code uses
// (com.tencent.mm.sdk.modelmsg.b), which no registry serves. Fields as the code sets them: a is
// the request's id, c_3 the message, d the mode.
package com.tencent.mm.sdk.modelmsg;

public class b {
	public String a;
	public WXMediaMessage c_3;
	public int d;
}
