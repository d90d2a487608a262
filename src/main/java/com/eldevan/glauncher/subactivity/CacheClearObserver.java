/*
 * Receives the package manager's callback after cached data is removed and, only while sizeText is
 * hidden, asks MyClean's handler for message 1 one second later, which shows the result.
 */
package com.eldevan.glauncher.subactivity;

import android.content.pm.IPackageDataObserver;

class CacheClearObserver extends IPackageDataObserver.Stub {
    final MyClean activity;

    CacheClearObserver(MyClean myclean)
    {
        super();
        activity = myclean;
    }

    @Override
    public void onRemoveCompleted(String s, boolean flag)
    {
        if(activity.sizeText.getVisibility() == android.view.View.GONE)
            activity.handler.sendEmptyMessageDelayed(1, 1000L);
    }
}
