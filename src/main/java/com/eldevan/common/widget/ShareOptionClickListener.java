/*
 * One click handler serves all four share options of ShareDialog and picks the action by view id.
 * The two WeChat options show a toast and return early when WeChat is missing, so nothing is
 * logged and the dialog stays open. The SMS option and the fallback both share descriptions[2].
 * shareType, numbered 0 to 3, becomes part of the analytics key when shareMode is 1, and after
 * that the dialog is dismissed.
 */
package com.eldevan.common.widget;

import android.view.View;

import com.eldevan.common.ShareKeyBuilder;
import com.eldevan.common.StringIds;
import com.eldevan.common.ViewIds;

class ShareOptionClickListener implements View.OnClickListener {
	final ShareDialog owner;

	ShareOptionClickListener(ShareDialog d) {
		owner = d;
	}

	@Override
	public void onClick(View view) {
		int shareType;
		// Check the view
		if (view.getId() == ViewIds.shareWechatSession
				|| view.getId() == ViewIds.shareWechatTimeline) {
			// For Accessing the wechat content
			// If wechat is not installed, show the prompt.
			if (!owner.wechatInstalled) {
				ToastUtil.showToast(owner.context,
						 StringIds.wechatNotInstalled);
				return;
			}

			// 分享网页到微信
			if (view.getId() == ViewIds.shareWechatSession)
			{
				shareType = 0;
				// shareWebPage(1) reads index 0 of the titles, descriptions and URLs, while
				// shareWebPage(0) reads index 1; the argument also becomes req.d.
				owner.shareWebPage(1);
			} else {
				shareType = 1;
				owner.shareWebPage(0);
			}
		} else if (view.getId() == ViewIds.shareSms) {
			shareType = 2;
			owner.shareBySms(owner.descriptions[2]);
		} else {
			// 通过其他方式分享
			shareType = 3;
			owner.shareByIntent(owner.descriptions[2]);
		}

		// 分享模式为1时记录分享事件
		if (owner.shareMode == 1) {
			owner.logEvent(ShareKeyBuilder.buildShareKey(
					owner.shareKey, shareType));
		}
		owner.dialog.dismiss();
	}
}
