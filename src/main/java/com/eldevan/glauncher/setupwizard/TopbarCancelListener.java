package com.eldevan.glauncher.setupwizard;

/**
 * topbar里的返回按钮的监听器。
 * 
 */
public interface TopbarCancelListener {
    /**
     * 当topbar的返回按钮被点时回调。
     */
    void onTopbarCancelListener();
}
