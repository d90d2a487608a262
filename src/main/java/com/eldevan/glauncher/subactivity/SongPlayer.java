/*
 * Wraps one MediaPlayer for streaming a URL and drives a progress SeekBar. The constructor sets up
 * the player and starts a Timer whose ProgressTask polls every second and posts to
 * ProgressHandler. Both of those read mediaPlayer and progressBar from this object. loadUrl
 * resets, sets the source and prepares asynchronously, and onPrepared then starts playback, so a
 * load plays without any call to play. After release, mediaPlayer is null and the timer is
 * cancelled.
 */
package com.eldevan.glauncher.subactivity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.SeekBar;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class SongPlayer implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnPreparedListener {

	SeekBar progressBar;
	public MediaPlayer mediaPlayer;
	/**
	 * A Timer runs its tasks on its own background thread, which is why progress updates go
	 * through the handler.
	 */
	private Timer timer = new Timer();
	TimerTask progressTask = new ProgressTask(this);

	/**
	 * Created on the constructing thread, so its messages run there. MyYule builds players on the
	 * main thread, where the SeekBar may be changed.
	 */
	Handler progressHandler = new ProgressHandler(this);

	public SongPlayer(SeekBar progressBar) {

		this.progressBar = progressBar;
		// A failure here is only logged, and the timer below is scheduled anyway.
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnPreparedListener(this);

		} catch (Exception e) {
			Log.e("mediaPlayer", "error", e);
		}

		// The first poll fires at once, then every 1000 ms. The timer is cancelled in release().
		timer.schedule(progressTask, 0, 1000);

	}

	public void play() {

		// No null check here: callers test hasPlayer first, as togglePlay does.
		mediaPlayer.start();
	}

	public void seekTo(int msec) {
		if (mediaPlayer != null)
			mediaPlayer.seekTo(msec);
	}

	public void setCompletionListener(
			android.media.MediaPlayer.OnCompletionListener listener) {
		if (mediaPlayer != null)
			mediaPlayer.setOnCompletionListener(listener);
	}

	public void loadUrl(String url) {
		// Errors from a bad URL or a wrong player state are printed, and the player stays
		// unprepared.
		try {

			if (mediaPlayer != null) {
				// reset, setDataSource and prepareAsync must run in this order to move the player
				// from any state back to Idle and then into Preparing; onPrepared starts playback
				// when it is ready.
				mediaPlayer.reset();
				mediaPlayer.setDataSource(url);
				mediaPlayer.prepareAsync();
			}

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void pause() {

		mediaPlayer.pause();

	}

	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			// The bar is zeroed so it stops showing the old position.
			progressBar.setProgress(0);
		}
	}

	public void release() {
		// Cancelled first so ProgressTask stops polling. A cancelled Timer cannot accept new
		// tasks, so a released instance cannot restart its progress updates.
		timer.cancel();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			// Cleared so that hasPlayer, isPlaying and getDuration report no player from now on.
			mediaPlayer = null;
			progressBar.setProgress(0);
		}
	}

	public boolean hasPlayer() {
		return mediaPlayer != null;
	}

	public boolean isPlaying() {
		if (mediaPlayer == null) {
			return false;
		}
		return mediaPlayer.isPlaying();
	}

	public int getDuration() {
		if (mediaPlayer == null) {
			return 0;
		}
		return mediaPlayer.getDuration();
	}

	// 缓冲更新
	@Override
	public void onBufferingUpdate(MediaPlayer arg0, int percent) {

		// The buffered percentage is applied unchanged as the secondary progress.
		progressBar.setSecondaryProgress(percent);
		int duration = mediaPlayer.getDuration();
		// Computed only for the log line below, and zero while the duration is not yet known.
		int currentProgress = duration > 0 ? progressBar.getMax()
				* mediaPlayer.getCurrentPosition() / duration : 0;
		Log.e(currentProgress + "% play", percent + "% buffer");
	}

	// 准备完成后开始播放
	@Override
	public void onPrepared(MediaPlayer arg0) {
		// Playback starts as soon as preparation completes.
		arg0.start();

		Log.e("mediaPlayer", "onPrepared");
	}

}
