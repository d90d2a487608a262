/*
 * Stand-in for the Alipay SDK demo's Result parser: reads the resultStatus and memo parts of the
 * "resultStatus={..};memo={..};result={..}" text that AliPay.pay returns.
 */
package com.eldevan.account.alipay;

public class Result {

	private final String resultStatus;
	private final String memo;

	public Result(String raw) {
		resultStatus = part(raw, "resultStatus");
		memo = part(raw, "memo");
	}

	private static String part(String raw, String name) {
		if (raw == null) {
			return "";
		}
		for (String item : raw.split(";")) {
			if (item.startsWith(name + "={") && item.endsWith("}")) {
				return item.substring(name.length() + 2, item.length() - 1);
			}
		}
		return "";
	}

	/** A short text for the user: the status code and the memo the payment service gave. */
	public String getResult() {
		if ("9000".equals(resultStatus)) {
			return "Payment succeeded";
		}
		if ("6001".equals(resultStatus)) {
			return "Payment cancelled";
		}
		return memo.length() > 0 ? "Payment failed (" + resultStatus + "): " + memo
				: "Payment failed (" + resultStatus + ")";
	}
}
