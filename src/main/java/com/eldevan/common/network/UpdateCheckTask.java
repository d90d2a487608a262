/*
 * Runs one update check on a worker thread: stores the server's info on the owner, then posts 10
 * when none came back, 12 when its versionCode is at most the local one, else 11.
 */
package com.eldevan.common.network;

class UpdateCheckTask implements Runnable {

    final UpdateChecker owner;
    private final String packageName;
    private final int versionCode;
    
    UpdateCheckTask(UpdateChecker owner, String pname, int verCode) {
        this.owner = owner;
        this.packageName = pname;
        this.versionCode = verCode;
    }

    @Override
    public void run() {
        owner.updateInfo = owner.requestUpdateInfo(packageName);
        if (owner.updateInfo == null) {
            owner.handler.sendEmptyMessage(10);
        } else if(owner.updateInfo.versionCode <= versionCode){
            owner.handler.sendEmptyMessage(12);
            owner.upToDate = true;
        }else{
            owner.handler.sendEmptyMessage(11);
        }
    }

}
