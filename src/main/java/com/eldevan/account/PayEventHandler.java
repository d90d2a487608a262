/*
 * Turns the payment result that PayTask posts as message 2 into either a toast or a member
 * recharge. The status code is cut out of the first ';'-separated field of the result string. Only
 * "9000" starts MemberRechargeTask on a new thread; every other status shows the text that Result
 * extracts. The Pay screen is held weakly, so a result that arrives after it is collected is
 * dropped.
 */
package com.eldevan.account;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eldevan.account.alipay.Result;
import com.eldevan.common.widget.ToastUtil;

import java.lang.ref.WeakReference;

class PayEventHandler extends Handler {
    WeakReference<Pay> payRef = null;
	public PayEventHandler(final Pay enclosing, final Pay ref){
		super();
		this.activity = enclosing;
		this.payRef = new WeakReference<Pay>(ref);
	}

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 2: {
                final Pay ref = this.payRef.get();
                if (ref != null) {
                    final String result = (String) msg.obj;
                    Log.d("AccountPay", "Pay result:" + result);
                    try {
                        // A null result throws here, and so does a first field lacking "}" when
                        // substring runs. Both end in the catch below with no toast.
                        final String[] nums = result.split(";");
                        if (nums == null || nums.length == 0) {
                            break;
                        }
                        // Takes the text between the first "{" and the first "}", e.g.
                        // "status={9000}" gives "9000".
                        final String resultStatus =
                                nums[0].substring(
                                        nums[0].indexOf("{") + 1,
                                        nums[0].indexOf("}"));
                        if (resultStatus == null) {
                            break;
                        }
                        if (resultStatus.equals("6001")) {
                            final Result resIns =
                                    new Result((String) msg.obj);
                            ToastUtil.showToast(ref, resIns
                                    .getResult());
                            break;
                        }
                        if (!resultStatus.equals("9000")) {
                            final Result resIns =
                                    new Result((String) msg.obj);
                            ToastUtil.showToast(ref, resIns
                                    .getResult());
                            break;
                        }
                        final Thread t =
                                new Thread(new MemberRechargeTask(
                                		this,
                                         ref));
                        t.start();
                        break;
                    } catch (final Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            }
        }
    }
	
	final Pay activity;
}
