/*
 * Plain data holder for one bind entry, with no behaviour; fields are read and written directly.
 */
package com.eldevan.common.account;

public class BindInfo {
	public String jid;
	public String childName;
	public String avatar;
	public String phone;
	public int relation;
	public String remark;
	public String bindTime;
}
