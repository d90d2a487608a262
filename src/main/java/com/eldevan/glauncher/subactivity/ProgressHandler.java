/*
 * Runs on the thread that created it and moves the progress SeekBar to match playback whenever
 * ProgressTask posts a message.
 */
package com.eldevan.glauncher.subactivity;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	final SongPlayer player;

	ProgressHandler(SongPlayer songPlayer) {
		this.player = songPlayer;
	}

	@Override
	public void handleMessage(Message msg) {
		// The player may have been released, which leaves this field null.
		if (player.mediaPlayer != null) {
			int position = player.mediaPlayer.getCurrentPosition();
			int duration = player.mediaPlayer.getDuration();

			// Skipped while duration is zero or unknown, to avoid dividing by zero. Example: max
			// 100, position 30000 ms and duration 120000 ms give 25. The product is computed in
			// int before widening.
			if (duration > 0) {
				// 计算进度（进度条最大刻度*当前播放位置 / 歌曲总时长）
				long pos = player.progressBar.getMax() * position / duration;
				player.progressBar.setProgress((int) pos);
			}
		}

	}
}
