// Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location), which no registry
// serves: the callback that receives a position from LocationClient.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
