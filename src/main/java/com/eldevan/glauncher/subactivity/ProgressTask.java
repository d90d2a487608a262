/*
 * Runs on the SongPlayer's Timer thread once per second. While music plays and the user is not
 * pressing the bar, it posts an empty message so that ProgressHandler updates the bar on its own
 * thread.
 */
package com.eldevan.glauncher.subactivity;

import java.util.TimerTask;

class ProgressTask extends TimerTask {

	final SongPlayer player;

	ProgressTask(SongPlayer songPlayer) {
		this.player = songPlayer;
	}

	@Override
	public void run() {
		// Any exception is caught and printed, because an exception escaping run() would end the
		// Timer thread and stop all later polls.
		try {
			if (player.mediaPlayer != null && player.mediaPlayer.isPlaying()
					&& !player.progressBar.isPressed()) {
				player.progressHandler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
