/*
 * Plays a short list of songs streamed over HTTP and shows a four-item category grid. The parallel
 * arrays songNames, artistNames and songUrls are indexed by currentIndex. loadSong resolves the
 * URL for that index, fills the title and artist views and hands the URL to a SongPlayer, which
 * prepares asynchronously and starts playing by itself once ready. The buttons go through onClick
 * to togglePlay, playNext and playPrevious, and a YuleCompletionListener advances when a song
 * ends. YuleSeekListener and the SongPlayer share the progress SeekBar. onCreate must create the
 * player before the first loadSong, and onDestroy releases it.
 */
package com.eldevan.glauncher.subactivity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;

/**
 * 我的娱乐
 */
public class MyYule extends BaseActivity implements View.OnClickListener {

	/**
	 * Four cover drawables. YuleGridAdapter takes its item count from this length and indexes
	 * songTitles with the same positions, so the song_titles array resource needs at least four
	 * entries.
	 */
	public static int[] coverImages = new int[] { R.drawable.song_img,
			R.drawable.song_img1, R.drawable.song_img2, R.drawable.song_img3 };
	/**
	 * Static and filled in onCreate from resources. The adapter reads it directly, so it is only
	 * usable after an instance has run onCreate.
	 */
	public static String[] songTitles;
	private TopBarView topBar;
	private GridView songGrid;

	/**
	 * Null until the first loadSong. togglePlay only builds a new player when this is set.
	 */
	private String currentUrl = null;
	/**
	 * Shared index into songNames, artistNames and songUrls, which must all have the same length.
	 */
	private int currentIndex = 0;

	/**
	 * 歌曲名(请与http 中的 歌曲名对应)
	 */
	String[] songNames = new String[] { "喜欢你", "我要我们在一起" };
	/**
	 * 演唱者
	 */
	String[] artistNames = new String[] { "邓梓琪", "邓梓琪" };

	/**
	 * 地址
	 */
	String[] songUrls = new String[] {
			"http://203.0.113.10/share.php?method=Share.download&cqid=YOUR_CQID&dt=YOUR_DT&e=1418116288&fhash=YOUR_FHASH&fname=%E5%96%9C%E6%AC%A2%E4%BD%A0_g.e.m.%E9%82%93%E7%B4%AB%E6%A3%8B.mp3&fsize=3094371&nid=YOUR_NID&scid=55&st=YOUR_ST&xqid=YOUR_XQID",
			"http://203.0.113.11/share.php?method=Share.download&cqid=YOUR_CQID&dt=YOUR_DT&e=1418116841&fhash=YOUR_FHASH&fname=%E6%88%91%E8%A6%81%E6%88%91%E4%BB%AC%E5%9C%A8%E4%B8%80%E8%B5%B7_900787.mp3&fsize=2993320&nid=YOUR_NID&scid=51&st=YOUR_ST&xqid=YOUR_XQID"
	};

	private TextView titleText;
	private TextView artistText;
	private ImageButton previousButton;
	private ImageButton playButton;
	private ImageButton nextButton;
	/**
	 * Package-private so YuleSeekListener can reach it. togglePlay replaces it with a new
	 * SongPlayer when it finds the old one released.
	 */
	SongPlayer player;
	/**
	 * Package-private so YuleCompletionListener can reset it to zero.
	 */
	SeekBar progressBar;

	private void initTopBar() {
		topBar = (TopBarView) findViewById(R.id.yule_topbar);
		topBar.updateTextSizes();
		topBar.setRightVisible(false);
		topBar.setTitle("娱乐");
		// Closing from the top bar finishes the activity, and onDestroy then releases the player.
		topBar.setFinishCallback(new YuleBackListener(this));
	}

	/**
	 * 播放下一首
	 * 
	 * @param fromCompletion 是否由播放结束自动触发
	 */
	final void playNext(boolean fromCompletion) {
		// Wraps around: with two songs, index 0 goes to 1 and index 1 goes back to 0.
		if (currentIndex < songUrls.length - 1) {
			currentIndex++;
			loadSong();
		} else {
			currentIndex = 0;
		}
		loadSong();
	}

	private void loadSong() {
		currentUrl = songUrls[currentIndex];
		// The song server is a setting: a run points it at its own host.
		String songHost = System.getProperty("glauncher.host");
		// The pattern removes the scheme and host together, so the property value must itself
		// begin with a scheme. The path and query after the host are kept. replaceFirst treats $
		// and \ in the value as replacement syntax.
		if (songHost != null) {
			currentUrl = currentUrl.replaceFirst("^http://[^/]+", songHost);
		}
		titleText.setText(songNames[currentIndex]);
		artistText.setText(artistNames[currentIndex]);
		// When a player exists, the load happens only if the network is up. The current song is
		// stopped, the new URL prepared, the button switched to the pause image and the completion
		// listener attached. Without network nothing loads, though the labels above already show
		// the new song.
		if (currentUrl != null) {
			if (player != null) {
				if (NetworkUtils.isNetworkAvailable(this)) {
					stopSong();
					player.loadUrl(currentUrl);
					playButton.setImageResource(R.drawable.btn_pause);
					player.setCompletionListener(completionListener);
				}
			} else {
				// Reached only when player is null; loadUrl starts playback by itself once
				// preparation finishes.
				player = new SongPlayer(progressBar);
				player.loadUrl(currentUrl);
				playButton.setImageResource(R.drawable.btn_pause);
			}
		}

	}

	/**
	 * 播放上一首
	 */
	private void playPrevious() {
		// Steps back and wraps from the first song to the last: with two songs, index 0 becomes 1.
		// Any index outside 1..length-1 is also reset to the last song.
		if (currentIndex > 0 && currentIndex <= songUrls.length - 1) {
			currentIndex--;
		} else {
			currentIndex = songUrls.length - 1;
		}
		loadSong();
	}

	/**
	 * 播放/暂停
	 */
	private void togglePlay() {

		// Without network only a toast is shown, and the player is left as it is.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(this, getString(R.string.error_no_network));
		} else {
			// The button shows the pause image while playing and the play image while paused.
			if (player != null && player.hasPlayer()) {
				if (player.isPlaying()) {
					player.pause();
					playButton.setImageResource(R.drawable.btn_play);
				} else {
					player.play();
					playButton.setImageResource(R.drawable.btn_pause);
				}
			} else if (currentUrl != null) {
				// The old player was released or never made, so a fresh SongPlayer reloads the URL
				// that loadSong last chose.
				player = new SongPlayer(progressBar);
				player.loadUrl(currentUrl);
				playButton.setImageResource(R.drawable.btn_pause);
			}
		}
	}

	private void stopSong() {
		// Stops only a playing player. A paused or preparing one is left alone, and the reset
		// inside loadUrl still clears it.
		if (player != null && player.isPlaying()) {
			player.stop();
		}

	}

	private void releasePlayer() {
		// Guarded so that a call after release does nothing.
		if (player != null && player.hasPlayer()) {
			player.release();
		}
	}

	@Override
	public void onClick(View v) {
		// One handler serves the three buttons, dispatched on view id.
		switch (v.getId()) {
		case R.id.btn_play:// 播放暂停
			togglePlay();
			break;
		case R.id.btn_next:// 下一首
			// false marks a manual skip; YuleCompletionListener passes true.
			playNext(false);
			break;
		case R.id.btn_previous:// 上一首
			playPrevious();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_yule);
		// Loaded before the grid adapter is set, so getView finds the titles.
		songTitles = getResources().getStringArray(R.array.song_titles);

		titleText = (TextView) findViewById(R.id.titleText);
		artistText = (TextView) findViewById(R.id.artistText);

		// The sizes from FontManager are raw pixels.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontManager.getInstance(this)
				.getCaptionTextSize());
		artistText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontManager.getInstance(this)
				.getTitleTextSize());

		// The seek listener reaches player and progressBar through this activity.
		progressBar = (SeekBar) findViewById(R.id.song_progress);
		progressBar.setOnSeekBarChangeListener(new YuleSeekListener(this));
		// 初始化
		player = new SongPlayer(progressBar);
		previousButton = (ImageButton) findViewById(R.id.btn_previous);
		previousButton.setOnClickListener(this);
		playButton = (ImageButton) findViewById(R.id.btn_play);// 播放/暂停
		playButton.setOnClickListener(this);
		nextButton = (ImageButton) findViewById(R.id.btn_next);// 下一曲
		nextButton.setOnClickListener(this);
		initTopBar();

		songGrid = (GridView) findViewById(R.id.song_categories);
		YuleGridAdapter adapter = new YuleGridAdapter(MyYule.this);

		songGrid.setAdapter(adapter);
		songGrid.setOnItemClickListener(new YuleItemClickListener(this));

		// Loads song 0 at start. Because the player already exists, this takes the network-checked
		// branch in loadSong.
		loadSong();
	}

	/**
	 * 退出时释放播放器
	 */
	@Override
	public void onDestroy() {
		// The player is released after the base teardown, and that release also cancels its
		// progress timer.
		super.onDestroy();
		releasePlayer();
	}

	/**
	 * Initialised with the other fields before onCreate; loadSong attaches it to the player on
	 * each network-checked load.
	 */
	private MediaPlayer.OnCompletionListener completionListener = new YuleCompletionListener(
			this);

}
