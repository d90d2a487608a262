package com.eldevan.common.widget;

/**
 * 列表项：字符串资源或文字，以及相关的代码。
 *
 */
public class ListItem {

	// 字符串资源ID。
	private int resId;

	// Java 字符串。
	private String label;

	// 与资源字符串或者Java 字符串相关的代码。
	private int code;

	// 显示列表时分配的索引。
	private int index;

	/**
	 * 构造函数 使用字符串资源和代码构造列表项
	 * @param resourceId
	 * @param code
	 */
	public ListItem(int resourceId, int code) {
		// Only one of resId or label is set. The other stays 0 or null.
		this.resId = resourceId;
		this.code = code;
	}

	/**
	 * 构造函数 使用文字和代码构造列表项
	 *
	 * @param label
	 * @param code
	 */
	public ListItem(String label, int code) {
		this.label = label;
		this.code = code;
	}

	/**
	 * Getter function for Index
	 *
	 * @return
	 */
	public int getIndex() {
		// This is 0 until setIndex is called when the list is displayed.
		return index;
	}

	/**
	 * Setter function for Index.
	 *
	 * @param value
	 */
	public void setIndex(int value) {
		this.index = value;
	}

	/**
	 * Getter function for the string resource id.
	 *
	 * @return
	 */
	public int getResId() {
			return this.resId;

	}

	/**
	 * Getter function for Label.
	 *
	 * @return
	 */
	public String getLabel() {
		return this.label;
	}

	/**
	 * Getter function for Code.
	 *
	 * @return
	 */
	public int getCode() {
		return this.code;
	}

}
