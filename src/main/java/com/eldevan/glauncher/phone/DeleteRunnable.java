/*
 * Background job that deletes every id held in PhoneMain.selectedItems from the call log, then
 * empties that shared selection.
 */
package com.eldevan.glauncher.phone;

class DeleteRunnable implements Runnable {

  final DeleteConfirmListener owner;

  DeleteRunnable(DeleteConfirmListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    CallLogUtils.deleteCallLogs(owner.activity,
            PhoneMain.selectedItems.values());
    PhoneMain.selectedItems.clear();
    
  }

}
