/*
 * Runs on its own thread only to start one more thread that runs DeleteTask for the same id.
 */
package com.eldevan.glauncher.phone;

/** 拨号记录删除线程启动器. */
class DeleteTaskStarter implements Runnable {
  final DeleteDialogListener owner;

  private final long id;

  DeleteTaskStarter(DeleteDialogListener owner, long id) {
    this.owner = owner;
    this.id = id;
  }

  @Override
  public void run() {
    new Thread(new DeleteTask(this, id)).start();
  }
}
