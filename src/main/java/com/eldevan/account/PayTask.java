/*
 * Background thread that submits the order string to AliPay and posts the returned result string
 * to the Pay screen's mEventHandler as message 2, which PayEventHandler then parses.
 */
package com.eldevan.account;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

class PayTask extends Thread {
	PayTask(final Pay enclosing,final String content){
		super();
		this.pay = enclosing;
		this.orderInfo = content;
	}
	
    @SuppressLint("NewApi")
	@Override
    public void run() {
        boolean isDestroyed = false;
        if (Build.VERSION.SDK_INT >= 17) { // JB MR1
            isDestroyed = this.pay.isDestroyed();
        }

        // Returns before paying when the screen is finishing or, on API 17 and above, destroyed;
        // below 17 only isFinishing is checked.
        if (this.pay.isFinishing() || isDestroyed) {
            return;
        }

        final AliPay alipay = new AliPay(this.pay, this.pay.mEventHandler);
        final String result = alipay.pay(this.orderInfo);

        final Message msg = this.pay.mEventHandler.obtainMessage(2);
        msg.obj = result;
        this.pay.mEventHandler.sendMessage(msg);
    }
    private final String orderInfo;
    final Pay pay;
}
