/*
 * Flips the game's ready flag on each click and swaps the back image and title text; each switch
 * to ready adds 150 to selectedIndex and shows the new total in the subtitle.
 */
package com.eldevan.glauncher.subactivity;

import android.view.View;

class GameToggleClickListener implements View.OnClickListener {

	final MyGame game;
	
	/**
	 * 构造方法中需要传入主类的实例，便于传值
	 * */
	GameToggleClickListener(MyGame game) {
		this.game = game;
	}

	/**
	 * listener事件的执行操作
	 * */
	@Override
	public void onClick(View view) {

		game.ready = !game.ready;
		if (game.ready) {
			game.backImage.setImageResource(2130837838);
			game.titleText.setText("获得150如意豆!");
			// Nothing is taken off on the way back, so ready, then not ready, then ready leaves it
			// 300 higher.
			game.selectedIndex += 150;
			game.subtitleText.setText(new StringBuilder().append(game.selectedIndex).toString());
		} else {
			game.backImage.setImageResource(2130838023);
			game.titleText.setText("继续加油哦!");
		}
	}

}
