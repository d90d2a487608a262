/*
 * Runnable that moves the launcher's workspace to the page returned by addRemoteApp, reaching the
 * launcher through the confirming callback.
 */
package com.eldevan.glauncher;

class RemoteAppPageSwitcher implements Runnable {
    final RemoteAppAddCallback callback;
    private final int page;
    RemoteAppPageSwitcher(RemoteAppAddCallback callback, int appPage) {
        this.callback = callback;
        this.page = appPage;
    }
    
    public void run() {
        //跳转到添加的页面
        callback.launcher.mWorkspace.setCurrentPage(page);
    }
}
