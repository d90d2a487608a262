/*
 * Reruns the detail activity's call-log query whenever the list adapter reports a changed item.
 */
package com.eldevan.glauncher.phone;

class DetailCallbackAdapter implements OnItemChangedListener
{
	final CalllogDetailMain activity;
	
	DetailCallbackAdapter(CalllogDetailMain activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemChanged(CallLogListAdapter adapter)
	{
		activity.queryCallLog();
	}
}
