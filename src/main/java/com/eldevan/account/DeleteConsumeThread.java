/*
 * Runs the delete request for the given consume id on its own thread through the bill's account
 * controller. It then posts 3 to the bill's handler on success or 4 on failure.
 */
package com.eldevan.account;

/**
 * 删除消费记录线程
 * @category com.eldevan.account.DeleteConsumeThread
 *
 */
class DeleteConsumeThread extends Thread{
	
	DeleteConsumeThread(ConfirmDeleteListener confirmListener, String consumeId) {
		this.confirmListener = confirmListener;
        this.consumeId = consumeId;
    }

    private final String consumeId;
    
	final ConfirmDeleteListener confirmListener;

    @Override
	public void run() {
		int request_result = confirmListener.consumeBill.mAccountCtrl.deleteConsume(
		        confirmListener.consumeBill,confirmListener.consumeBill.mMemberJid, consumeId);

        // Only -1 counts as success here, so any other return value, including 0, is reported as a
        // failure.
        if (request_result == -1) {
            confirmListener.consumeBill.mEventHandler.sendEmptyMessage(3);
		} else {
		    confirmListener.consumeBill.mEventHandler.sendEmptyMessage(4);
		}
	}

}
