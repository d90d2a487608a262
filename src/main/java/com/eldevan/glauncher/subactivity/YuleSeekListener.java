/*
 * Turns the SeekBar value into a playback position in milliseconds and seeks there when the user
 * lets go.
 */
package com.eldevan.glauncher.subactivity;

import android.widget.SeekBar;

class YuleSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final MyYule yule;
	int progress;

	YuleSeekListener(MyYule yule) {
		this.yule = yule;
	}

	 @Override
     public void onProgressChanged(SeekBar seekBar, int progressValue,
             boolean fromUser) {
		 if (!yule.player.hasPlayer()) {
		     progress = 0;
		 } else {
		     // Runs on every change, including those set by ProgressHandler, so progress always
		     // holds the last converted value. Example: value 50 on a bar with max 100 and a
		     // 200000 ms song gives 100000 ms.
		     progress = progressValue
		             * yule.player.getDuration()
		             / seekBar.getMax();
		 }
     }

     @Override
     public void onStartTrackingTouch(SeekBar seekBar) {

     }

     @Override
     public void onStopTrackingTouch(SeekBar seekBar) {
       
         // Seeks to the value from the last onProgressChanged. With no player this is 0, and
         // seekTo skips a null mediaPlayer.
         yule.player.seekTo(progress);

     }
}
