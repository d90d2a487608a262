package com.eldevan.glauncher;

/**
 * A simple callback interface that receives a PagedViewIcon.
 */
public interface PagedViewIconConsumer {
	/**
	 * Called with the PagedViewIcon the event applies to.
	 */
	public void onIconEvent(PagedViewIcon pagedViewIcon);

}
