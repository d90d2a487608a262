package com.eldevan.common.widget;

/**
 * 下载APK监听器类定义。 
 *
 */
public interface UpdateCancelListener {
	/**
	 * 更新下载任务取消是调用的方法
	 */
	void onCancelled();
}
