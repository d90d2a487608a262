/*
 * Loads the consume list on a worker thread. It posts 1 to the bill's handler and stores the
 * fetched list in mList. It then logs the list size, counting null as 0, and posts 2 with arg1 set
 * to 1.
 */
package com.eldevan.account;

import android.os.Message;
import android.util.Log;

class ServerLoadTask implements Runnable {
    ServerLoadTask(final ConsumeBill enclosing) {
        super();
        this.bill = enclosing;
    }

    @Override
    public void run() {
        this.bill.mEventHandler.sendEmptyMessage(1);
        this.bill.mList = this.bill.mAccountCtrl.fetchConsumeList(
                this.bill, this.bill.mMemberJid);
        Log.v("AccountConsumeList",
                "ConsumBill" + "=size=" + (this.bill.mList == null ? 0 : this.bill.mList.size()));
        // mList is assigned before message 2 is sent, so the handler sees the new list when it
        // handles 2.
        final Message msg = this.bill.mEventHandler.obtainMessage(2);
        msg.arg1 = 1;
        this.bill.mEventHandler.sendMessage(msg);
    }

    final ConsumeBill bill;
}
