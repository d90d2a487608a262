package com.eldevan.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.common.DrawableIds2;
import com.eldevan.common.LayoutIds;
import com.eldevan.common.PrefsConfig;
import com.eldevan.common.StringIds;
import com.eldevan.common.ViewIds;
import com.eldevan.common.config.WeixinAppIds;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutLevel;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

/**
 * 显示分享内容的对话框，支持微信分享、短信分享和其他方式分享
 *
 *
 */
public class ShareDialog {
	// The displaying context. ShareDialog
	Context context;

	// The controls of this dialog.
	AlertDialog dialog;

	private LinearLayout wechatSessionButton;
	private ImageView wechatSessionIcon;
	private TextView wechatSessionLabel;

	private LinearLayout wechatTimelineButton;
	private ImageView wechatTimelineIcon;
	private TextView wechatTimelineLabel;

	private LinearLayout smsButton;
	private ImageView smsIcon;
	private TextView smsLabel;

	private LinearLayout otherShareButton;
	private ImageView otherShareIcon;
	private TextView otherShareLabel;

	private TextView titleView;

	// Styles
	private int titleTextSize;
	private int bodyTextSize;
	private LayoutLevel audienceType;

	// The Weixin(Wechat) API.
	private com.tencent.mm.sdk.e.a_2 wxApi;

	// The contents of the share message.
	String[] descriptions;
	private Bitmap thumbnail;

	private String[] titles;
	private String[] webpageUrls;

	private String bodyText = null;
	private String footerText = null;

	// 分享模式，为1时记录分享事件
	int shareMode = -1;

	// 微信客户端是否安装
	boolean wechatInstalled;
	// 当前分享内容的标示
	String shareKey = null;

	/**
	 * 构造函数 构造分享对话框
	 *
	 */
	public ShareDialog(Context context, String[] titles, String shareKey,
			String[] descriptions, String[] webpageUrls, Bitmap thumbnail,
			int shareMode) {
		// 应用分享内容
		this.context = context;
		this.titles = titles;
		this.descriptions = descriptions;
		this.webpageUrls = webpageUrls;
		this.thumbnail = thumbnail;
		this.shareMode = shareMode;
		this.shareKey = shareKey;

		// 确定微信是否已经安装
		this.wechatInstalled = isWechatInstalled();

		// 根据当前模式确定界面级别。
		if (PrefsConfig.getMode(context) == PrefsConfig.MODE_NORMAL)
			audienceType = LayoutLevel.Children;
		else
			audienceType = LayoutLevel.Parent;

		// 设置样式文字尺寸。
		titleTextSize = FontManager.getInstance(context)
				.getDimensionForLevel(audienceType);
		bodyTextSize = FontManager.getInstance(context)
				.getSecondaryDimension(audienceType);
		String appId = WeixinAppIds.getWeixinAppId(shareKey);
		// Without an app ID for shareKey, wxApi stays null and the WeChat options silently do
		// nothing.
		if (appId != null) {
			wxApi = com.tencent.mm.sdk.e.d.a(this.context,
					WeixinAppIds.getWeixinAppId(shareKey));
			wxApi.a(appId);
		}

		// Construct the dialog box.
		dialog = new AlertDialog.Builder(context).create();

		// Show the dialog.
		dialog.show();

		// Get the raw window object and set its layout.
		Window window = dialog.getWindow();
		window.setContentView(LayoutIds.shareDialog);

		// Set the layout of the contents of this dialog.
		setupViews(this.context, window);

		// Set the listeners of the clickable layout elements.
		wechatSessionButton.setOnClickListener(clickListener);
		wechatTimelineButton.setOnClickListener(clickListener);
		smsButton.setOnClickListener(clickListener);
		otherShareButton.setOnClickListener(clickListener);
	}

	/**
	 * 分享到微信
	 *
	 * @param shareMode
	 */
	final void shareWebPage(int shareMode) {
		if (wxApi == null) {
			return;
		}

		int descTextInd;

		switch (shareMode) {
		case 1:
			descTextInd = 0;
			break;

		default:
			descTextInd = 1;
			break;
		}

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrls[descTextInd];
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = webpage;
		if (thumbnail != null) {
			msg.setThumbImage(thumbnail);
		}

		msg.title = titles[descTextInd];
		msg.description = descriptions[descTextInd];

		com.tencent.mm.sdk.modelmsg.b req = new com.tencent.mm.sdk.modelmsg.b();
		// The message ID is made unique by adding the current time in milliseconds, for example
		// "webPage1700000000000".
		req.a = buildMessageId("webPage");
		req.c_3 = msg;
		// The same mode value is passed on as the request's d field.
		req.d = shareMode;
		if (wxApi != null) {
			wxApi.a(req);
		}
	}

	/**
	 * 显示分享选择界面
	 */
	private void setupViews(Context context, Window w) {
		// Find the title
		titleView = (TextView) w.findViewById(ViewIds.shareTitle);

		// Find the controls of the Wechat session button and its
		// overriding icons.
		wechatSessionButton = (LinearLayout) w
				.findViewById(ViewIds.shareWechatSession);
		wechatSessionIcon = (ImageView) w
				.findViewById(ViewIds.shareWechatSessionIcon);
		wechatSessionLabel = (TextView) w
				.findViewById(ViewIds.shareWechatSessionLabel);

		// Find the controls of the Wechat Timeline button and its
		// overriding icons.
		wechatTimelineButton = (LinearLayout) w
				.findViewById(ViewIds.shareWechatTimeline);
		wechatTimelineIcon = (ImageView) w
				.findViewById(ViewIds.shareWechatTimelineIcon);
		wechatTimelineLabel = (TextView) w
				.findViewById(ViewIds.shareWechatTimelineLabel);

		// Find the controls of the SMS button and its overriding icons.
		smsButton = (LinearLayout) w.findViewById(ViewIds.shareSms);
		smsIcon = (ImageView) w.findViewById(ViewIds.shareSmsIcon);
		smsLabel = (TextView) w.findViewById(ViewIds.shareSmsLabel);

		// Find the controls of the other share button and its overriding icons.
		otherShareButton = (LinearLayout) w
				.findViewById(ViewIds.shareOther);
		otherShareIcon = (ImageView) w
				.findViewById(ViewIds.shareOtherIcon);
		otherShareLabel = (TextView) w
				.findViewById(ViewIds.shareOtherLabel);

		// Set the icon of the Wechat Timeline button based on
		// whether or not the Wechat App is installed.
		if (wechatInstalled) {
			wechatSessionIcon.setImageResource(DrawableIds2.wechatSessionEnabled);
			wechatTimelineIcon.setImageResource(DrawableIds2.wechatTimelineEnabled);
		} else {
			wechatSessionIcon.setImageResource(DrawableIds2.wechatSessionDisabled);
			wechatTimelineIcon.setImageResource(DrawableIds2.wechatTimelineDisabled);
		}

		// Set the styles of the controls, such as text sizes.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		wechatSessionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				bodyTextSize);
		wechatTimelineLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				bodyTextSize);
		smsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize);
		otherShareLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize);

		// 获取显示界面的大小并动态调整自己所占的大小
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		// 获取对话框引用。
		WindowManager.LayoutParams lp = w.getAttributes();
		// Make the window a square whose side is 400/540 of the screen width
		int dialogWidth = dm.widthPixels * 400 / 540;
		lp.width = dialogWidth;
		lp.height = dialogWidth;

		w.setAttributes(lp);

		w.setGravity(Gravity.CENTER);

		// Set the dimensions for the controls by fitting to the window
		int imageHeight = dialogWidth / 2 / 2;
		LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) wechatSessionIcon
				.getLayoutParams();
		iconParams.width = imageHeight;
		iconParams.height = imageHeight;
		// All four icons share the session icon's params object, so changing one changes them all.
		wechatTimelineIcon.setLayoutParams(iconParams);
		smsIcon.setLayoutParams(iconParams);
		otherShareIcon.setLayoutParams(iconParams);
	}

	/**
	 * 记录分享统计事件
	 */
	void logEvent(String key) {
		if (key != null) {
			// 触发关键自定义事件统计
			MobclickAgent.onEvent(context, key);
		}
	}


	/**
	 * 分享到短信 Attemp to launch the sms apps. Share the message via
	 * text Message.
	 */
	final void shareBySms(String text) {
		// 设置数据
		Uri uri = Uri.parse("smsto:");
		// SENDTO with an empty smsto: leaves the recipient for the user to fill in.
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", text);
		// Start the activity for the user to select messaging app
		context.startActivity(it);
	}

	/**
	 * 通过系统分享选择器分享文本。
	 */
	final void shareByIntent(String text) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		// Start the target in a new task
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Add the text to the intent
		sendIntent.putExtra(Intent.EXTRA_TEXT, text);
		// Start the activity for the user to select the sharing app
		context.startActivity(Intent.createChooser(sendIntent,
				context.getString(StringIds.shareChooserTitle)));
	}

	// 生成带时间戳的Id
	private String buildMessageId(String prefix) {
		return prefix == null ? String.valueOf(System.currentTimeMillis())
				: prefix + System.currentTimeMillis();

	}

	// 分享界面是否正在显示
	public boolean isShowing() {
		return dialog == null ? false : dialog.isShowing();
	}

	// 检测微信是否安装
	public boolean isWechatInstalled() {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					"com.tencent.mm", PackageManager.GET_ACTIVITIES);
			return pi != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	View.OnClickListener clickListener = new ShareOptionClickListener(this);

}
