package com.eldevan.glauncher.widget;

/**
 * Runnable that tells the paged view to hide its scrolling indicator, passing false.
 */
class HideIndicatorTask implements Runnable
{
	final PagedView pagedView;
	HideIndicatorTask(PagedView pagedView){
		this.pagedView = pagedView;
	}
	  @Override
	  public void run()
	  {
	    pagedView.hideScrollingIndicator(false);
	  }
	}
