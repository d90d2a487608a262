// Stand-in for the WeChat OpenSDK's API handle under the name the app's code uses
// (com.tencent.mm.sdk.e.a_2), which no registry serves.
package com.tencent.mm.sdk.e;

import com.tencent.mm.sdk.modelmsg.b;

public interface a_2 {
	/** Registers the app id; true when it is taken. */
	boolean a(String appId);

	/** Sends a share request; true when WeChat took it. */
	boolean a(b request);
}
