/*
 * Runnable that sets the launcher's workspace to the page returned by addRemoteApp, reaching the
 * launcher through the shared-app callback.
 */
package com.eldevan.glauncher;

class SharedAppPageSwitcher implements Runnable {
    final SharedAppAddCallback callback;
    private final int page;
    SharedAppPageSwitcher(SharedAppAddCallback callback, int appPage) {
        this.callback = callback;
        this.page = appPage;
    }
    
    public void run() {
        //跳转到添加的页面
        callback.launcher.mWorkspace.setCurrentPage(page);
    }
}
