package com.eldevan.glauncher.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener for the scroll indicator's fade animation that makes the indicator INVISIBLE when the
 * animation finishes normally.
 */
class ScrollIndicatorAnimListener extends AnimatorListenerAdapter
{

	final PagedView pagedView;

	/**
	 * onAnimationEnd also runs after a cancel, so this flag stops a cancelled fade from hiding the
	 * indicator.
	 */
	private boolean cancelled = false;

	ScrollIndicatorAnimListener(PagedView pagedView)
	{
		this.pagedView = pagedView;
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{
		cancelled = true;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		if (!cancelled)
		{
			pagedView.mScrollIndicator.setVisibility(View.INVISIBLE);
		}
	}
}
