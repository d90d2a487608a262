/*
 * Applies thumb positions that WiperSwitch posts to this handler. Each message carries a thumb
 * centre x, which is turned into the thumb's left drawing edge before the switch is redrawn.
 */
package com.eldevan.common.widget.setting;

import android.os.Handler;
import android.os.Message;

class PositionHandler extends Handler {
	PositionHandler(WiperSwitch wiperSwitch) {

		switchView = wiperSwitch;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			switchView.thumbX = this.switchView.centerToLeft(((Float) message.obj)
					.floatValue());
			// startX keeps the centre, not the left edge, because animateToTarget and the touch
			// code compare it with centre positions such as targetX.
			switchView.startX = ((Float) message.obj).floatValue();
			switchView.invalidate();
			break;
		default:
			break;
		}

	}

	final WiperSwitch switchView;
}
