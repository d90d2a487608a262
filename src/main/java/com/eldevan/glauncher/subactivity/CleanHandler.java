/*
 * Drives MyClean's screen with three message codes on the given Looper: 0 swaps sizeText for
 * progressLayout, 1 swaps them back and shows the share of memory freed, and 3 finishes the
 * activity. Message 1 schedules message 3 five seconds later, so the result stays visible for that
 * long.
 */
package com.eldevan.glauncher.subactivity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.eldevan.glauncher.R;

class CleanHandler extends Handler {
    final MyClean activity;

    public CleanHandler(MyClean myclean, Looper looper)
    {
        super(looper);
        activity = myclean;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what) {
	    case 0:
	        activity.sizeText.setVisibility(View.GONE);
	        activity.progressLayout.setVisibility(View.VISIBLE);
	        break;
	    case 1:
	        activity.sizeText.setVisibility(View.VISIBLE);
	        activity.progressLayout.setVisibility(View.GONE);
	        Long freed = activity.getAvailableMemory() - activity.availableBeforeClean;
	        // Freed memory is floored at 50 KB; the percentage is capped at 55, and 5 or less reads
	        // as already optimized.
	        freed = (freed > 50 * 1024 ? freed: 50 * 1024);
	        // E.g. 40 KB freed out of 1,000,000 bytes available before is floored to 51200, and
	        // 51200 * 100.0 / 1000000 = 5.12 casts to 5, so memory_optimized is shown. If
	        // availableBeforeClean is 0 the double division gives infinity, which casts to
	        // Integer.MAX_VALUE and is then capped at 55.
	        int percentage = (int) (freed * 100.0 / activity.availableBeforeClean);
	        percentage = percentage > 55 ? 55 : percentage;
	        if (percentage <= 5) {
	            activity.sizeText.setText(R.string.memory_optimized);
	        } else {
	            activity.sizeText.setText(activity.getString(R.string.memory_optimization) + percentage + "%");
	        }
	        activity.handler.sendEmptyMessageDelayed(3, 5000);
	        break;
	    case 3:
	        activity.finish();
	        break;
        }
    }
}
