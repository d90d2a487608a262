/*
 * Maps taps on the first four positions of the game list to fixed package names and hands each
 * name to AppManager.launchOrDownload, with the game activity as context; any other position does
 * nothing.
 */
package com.eldevan.glauncher.subactivity;

import android.view.View;
import android.widget.AdapterView;

import com.eldevan.glauncher.appmanager.AppManager;

class GameItemClickListener implements AdapterView.OnItemClickListener {

	final MyGame game;
	
	/**
	 * 构造方法中需要传入主类的实例，便于传值
	 * */
	GameItemClickListener(MyGame game) {
		this.game = game;
	}

	/**
	 * listener事件的执行操作
	 * */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long id) {
		// Positions are matched one by one, so the list order must stay in step with these package
		// names.
		if (index == 0)
			AppManager.getInstance(game).launchOrDownload(game,
					"com.lemon.go.prajna");
		else if (index == 3)
			AppManager.getInstance(game).launchOrDownload(game,
					"com.happy.chinesechess");
		else if (index == 1)
			AppManager.getInstance(game).launchOrDownload(game,
					"com.tuyoo.doudizhu.main");
		else if (index == 2)
			AppManager.getInstance(game).launchOrDownload(game,
					"com.mahjong.danji");
	}

}
