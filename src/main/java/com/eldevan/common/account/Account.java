/*
 * Serializable value holder for one account's identity, balance, contact and status fields; most
 * fields are public and written directly, while login type, secret token and state are private and
 * reached through accessors.
 */
package com.eldevan.common.account;

import java.io.Serializable;

public class Account implements Serializable {
	public String userJid;
	public String nickname;
	public int balance;
	public String avatarUrl;   //头像地址
	public String phone;   //手机
	public String email;
	public long accountId;

	public int level = 0;
	public int points = 0;
	public int memberType = 2;
	public int score = 0;

	private int loginType = 0;   //登录类型
	private String secretToken;
	private int state = 1;

	public int kind = 1;
	@Deprecated
	public int icon = -1;
	public int gender = -1;
	public boolean verified = false;
	public int bindStatus = 0;
	public int accountStatus = 0;

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public void setSecretToken(String secretToken) {
		this.secretToken = secretToken;
	}

	public String getSecretToken() {
		// A token never set, or set to null, reads back as an empty string, so callers need no
		// null check.
		return secretToken != null ? secretToken : "";
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}

}
