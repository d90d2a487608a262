/*
 * When a song ends, zeroes the progress bar and asks MyYule to play the next song, wrapping to the
 * first after the last.
 */
package com.eldevan.glauncher.subactivity;

import android.media.MediaPlayer;

class YuleCompletionListener implements MediaPlayer.OnCompletionListener {

	final MyYule yule;

	YuleCompletionListener(MyYule yule) {
		this.yule = yule;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		yule.progressBar.setProgress(0);
		yule.playNext(true);
	}
}
