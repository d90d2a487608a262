package com.eldevan.glauncher.widget;

/**
 * Adapts DialInfoListener to the head view: each onDialInfo is passed on unchanged as
 * onDialResult.
 */
class DialHeadCallback implements DialInfoListener {
	final DialHeadView headView;

	DialHeadCallback(DialHeadView headView) {
		this.headView = headView;
	}

	@Override
	public void onDialInfo(int count, String firstName, String firstNumber) {
		headView.listener.onDialResult(count, firstName, firstNumber);
	}

}
