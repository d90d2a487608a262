/*
 * Turns connectivity broadcasts into one of three custom broadcasts sent through the owning
 * service: cellular when network type 0 is connected, wireless when only type 1 is connected, and
 * no network otherwise. Broadcasts carrying the service's speech-start action, and any action
 * other than the three listed, are ignored.
 */
package com.eldevan.glauncher.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkChangeReceiver extends BroadcastReceiver {
    final InitializeService service;

    NetworkChangeReceiver(InitializeService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String str = intent.getAction();
        if (!InitializeService.speakStartAction.equals(str)) {
            NetworkInfo.State networkInfoState1 = null;
            NetworkInfo.State networkInfoState2 = null;
            if (("android.net.conn.CONNECTIVITY_CHANGE".equalsIgnoreCase(str))
                    || ("android.net.wifi.STATE_CHANGE".equalsIgnoreCase(str))
                    || ("android.net.conn.INET_CONDITION_ACTION".equalsIgnoreCase(str))) {
                ConnectivityManager connectivityManager = ((ConnectivityManager) context
                        .getSystemService("connectivity"));
                // Type 1 is queried first. If that lookup throws, for example because
                // getNetworkInfo returned null, both states stay null and no network is reported.
                // If only the type 0 lookup throws, the type 1 state survives and can still
                // produce the wireless result.
                try {
                    networkInfoState2 = connectivityManager.getNetworkInfo(1).getState();
                    networkInfoState1 = connectivityManager.getNetworkInfo(0).getState();
                } catch (Exception e) {
                    e.printStackTrace();
                    networkInfoState1 = null;
                }
                // Type 0 wins: when both networks are connected, only the cellular broadcast is
                // sent.
                if ((networkInfoState1 == null)
                        || (NetworkInfo.State.CONNECTED != networkInfoState1)) {
                    if ((networkInfoState2 == null)
                            || (NetworkInfo.State.CONNECTED != networkInfoState2))
                        service.broadcastAction(context, "no.network.connected");
                    else
                        service.broadcastAction(context, "wireless.network.connected");
                } else
                    service.broadcastAction(context,
                            "cellular.network.connected");
            }
        }
    }
}
