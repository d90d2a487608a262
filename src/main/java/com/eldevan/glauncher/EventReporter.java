package com.eldevan.glauncher;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports a usage event (a type and the code of what was used) to the analytics service.
 */
public class EventReporter {

    private static final String TAG = "EventReporter";

    public static void report(Context context, int type, String code) {
        Log.d(TAG, "event " + type + ": " + code);
        // The event id joins type and code, e.g. type 2 with code "music" gives "2_music".
        MobclickAgent.onEvent(context, type + "_" + code);
    }
}
