/*
 * Stand-in for the Alipay mobile payment SDK's AliPay (old MSP API): pay(orderInfo) returns the
 * SDK's result text "resultStatus={..};memo={..};result={..}". No payment service is reachable
 * here, so every order is answered unpaid (status 4000, never "9000"). Only a test may set another
 * answer, through answerNextPayForTest.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {

	private static final String UNPAID = "resultStatus={4000};memo={payment service unavailable};result={}";

	private static String nextAnswer;

	private final Activity activity;
	private final Handler handler;

	public AliPay(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/** Blocks like the SDK call and returns the result text for orderInfo. */
	public String pay(String orderInfo) {
		synchronized (AliPay.class) {
			String answer = nextAnswer;
			nextAnswer = null;
			if (answer != null) {
				return answer;
			}
		}
		return UNPAID;
	}

	/** For tests only: the answer the next pay() call returns, e.g. a "9000" result text. */
	public static synchronized void answerNextPayForTest(String resultText) {
		nextAnswer = resultText;
	}
}
