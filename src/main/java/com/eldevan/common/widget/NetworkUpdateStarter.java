/*
 * Confirm callback for the mobile-data prompt. It builds a fresh update checker on the owner and
 * starts the same check that the Wi‑Fi path runs.
 */
package com.eldevan.common.widget;

class NetworkUpdateStarter implements ConfirmCallback {
	final AppDownloadDialog owner;

	NetworkUpdateStarter(AppDownloadDialog d) {
		owner = d;
	}

	@Override
	public void onConfirm() {
		owner.initUpdateChecker();
		owner.updateChecker.setRequestedVersion(owner.context, 0);
		owner.updateChecker.checkUpdate(owner.appKey);
	}
}
