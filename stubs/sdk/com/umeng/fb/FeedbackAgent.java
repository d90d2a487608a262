// Stand-in for the Umeng feedback SDK's FeedbackAgent (com.umeng.fb), which no registry serves.
// sync() has no server to talk to; startFeedbackActivity() opens the device's mail composer
// (ACTION_SENDTO mailto:) so the user can still write feedback.
package com.umeng.fb;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void sync() {
	}

	public void startFeedbackActivity() {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// no mail app on the device
		}
	}
}
