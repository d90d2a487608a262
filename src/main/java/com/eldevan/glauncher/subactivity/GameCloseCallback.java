/*
 * Finishes the game activity when the finish callback reports a close.
 */
package com.eldevan.glauncher.subactivity;

import com.eldevan.common.widget.FinishCallback;

class GameCloseCallback implements FinishCallback {

	final MyGame game;
	
	GameCloseCallback(MyGame game) {
		this.game = game;
	}
	
	@Override
	public void onClose() {
		game.finish();
	}

}
