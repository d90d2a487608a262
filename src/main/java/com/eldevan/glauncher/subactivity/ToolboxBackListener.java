/*
 * Finishes the MyToolbox activity it holds when the top bar calls onClose; initViews creates it.
 */
package com.eldevan.glauncher.subactivity;

import com.eldevan.common.widget.FinishCallback;

/**
 * 返回上一级
 */
class ToolboxBackListener implements FinishCallback {

	final MyToolbox toolbox;

	ToolboxBackListener(MyToolbox toolbox) {
		this.toolbox = toolbox;
	}

	@Override
	public void onClose() {
		toolbox.finish();
	}
}
