/*
 * Background job that deletes one call-log record by id, using the owning list item's context.
 */
package com.eldevan.glauncher.phone;

/** 长按删除一条通话记录的任务线程. */
class DeleteTask implements Runnable {
  final DeleteTaskStarter owner;

  private final long id;

  DeleteTask(DeleteTaskStarter owner, long id) {
    this.owner = owner;
    this.id = id;
  }

  @Override
  public void run() {
    CallLogUtils.deleteCallLog(owner.owner.item.context, id + "");
  }
}
