package com.eldevan.glauncher.mms;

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
}
