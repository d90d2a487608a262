/*
 * Mutable profile and billing record for one account, with a points-to-level rule and presence
 * checks on phone and id card.
 */
package com.eldevan.common.account;

public class AccountInfo {
	public String jid;
	public int icon = -1;
	public String phone;
	public int gender;
	public String nickname;
	public String personalizedSign;
	public String birthday;
	public long createTime;
	public String idCard;
	public float balance;
	public float money;
	public long startTime;
	public long endTime;
	public int count;
	public String address;
	public String grade;
	public String school;
	public String realName;
	public String remark;

	public int points;
	public int level = 0;

	public String avatarUrl;

	private String secretToken;
	
	public int accountType = -1;
	public int status;

	/**
	 * Stores both points and level: below 160, negatives included, gives 0; 160 to 998 gives 1;
	 * 999 to 1998 gives 2; 1999 and up gives 3. For example 1500 stores level 2.
	 */
	public int updateLevel(int points) {
		int level = 0;
		if (points >= 160 && points < 999) {
			level = 1;
		} else if (points >= 999 && points < 1999) {
			level = 2;
		} else if (points >= 1999) {
			level = 3;
		}
		this.points = points;
		this.level = level;
		return level;
	}
	
	public void setSecretToken(String token)
	{
		secretToken = token;
	}

	/**
	 * Phone and id card count as present only when longer than three characters.
	 */
	public boolean hasPhone() {
		return phone != null && phone.length() > 3;
	}

	public boolean hasIdCard() {
		return idCard != null && idCard.length() > 3;
	}

	public String getSecretToken() {
		return secretToken;
	}
}
