package com.eldevan.glauncher.mms;

import android.content.Context;

/**
 * Plain holder for one SIM's data; carrierId holds the slot on the Gemini path.
 */
public class SimInfo{
	public int simId;
	int carrierId;
	int simState;
	public String subscriberId;
	public String phoneNumber;
	public String carrierName;

	/**
	 * The SIM with this id among MmsSender.getSimInfos, or null when none has it.
	 */
	public static SimInfo getSIMInfoById(Context context, long id) {
		for (SimInfo info : MmsSender.getSimInfos(context)) {
			if (info.simId == id) {
				return info;
			}
		}
		return null;
	}
}
