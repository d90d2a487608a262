package com.eldevan.glauncher.widget;

import android.view.animation.Interpolator;

/**
 * Interpolator following a cubic that rises past 1 and then settles back, with tension setting how
 * far it overshoots. It starts at 0 and ends at 1.
 */
public class OvershootInterpolator implements Interpolator {
	private float tension = 1.3f;

	public void resetTension() {
		tension = 0;
	}

	public void setTensionFromDuration(int duration) {
		// Longer durations give gentler overshoot, for example 260 gives 0.005; zero or negative
		// durations keep the default.
		tension = duration > 0 ? 1.3f / duration : 1.3f;
	}

	@Override
	public float getInterpolation(float t) {
		t -= 1.0f;
		return t * t * ((tension + 1) * t + tension) + 1.0f;
	}
}
