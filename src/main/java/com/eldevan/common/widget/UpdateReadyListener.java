package com.eldevan.common.widget;

/**
 * 确认更新后被调用的接口
 *
 */
public interface UpdateReadyListener {

	/**
	 * 确认更新后需要执行的代码
	 */
	void onReady();
}
