/*
 * Keeps one process-wide helper that routes the user to a device vendor's permission or security
 * app, plus a static tip dialog shared by all callers. The first getInstance call fixes the
 * context, Build.MANUFACTURER, the lower-cased Build.MODEL and the AppManager; later calls reuse
 * them. showTipDialog and dismissDialog manage the static dialog, whose confirm and cancel
 * listeners call back into dismissDialog. openAutoStartSettings picks a package by manufacturer
 * and falls back to a toast, while openHelpPage opens the help web screen with an online or
 * offline URL.
 */
package com.eldevan.glauncher.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.eldevan.common.config.ServerUrls;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.appmanager.AppManager;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.FlashlightConfig;
import com.eldevan.glauncher.device.DeviceStateChecker;
import com.eldevan.glauncher.help.VipHelpMain;
import com.eldevan.glauncher.help.VipHelpWebSite;
import com.eldevan.glauncher.settings.SettingsPrefs;

/**
 * 按手机厂商引导用户打开对应的权限管理应用
 */
public class PermissionGuide {

	/**
	 * Created lazily on the first getInstance call; the context passed to later calls is ignored.
	 */
	private static PermissionGuide instance = null;
	
	private AppManager appManager;
	private String manufacturer;
	private String model;
	private Context context = null;

	/**
	 * 构造器
	 * @param context
	 */
	private PermissionGuide(Context context) {
		//获取上下文
		if (this.context == null) {
			// The application context is preferred so the long-lived singleton does not hold on to
			// an Activity; the given context is used only when there is no application context.
			Context appContext = context.getApplicationContext();
			if (appContext != null) {
				this.context = appContext;
			} else {
				this.context = context;
			}
		}
		
		//获取系统相关信息
		if (appManager == null || manufacturer == null || model == null) {
			manufacturer = Build.MANUFACTURER;
			// The model is lower-cased for the "datang" check, but the manufacturer keeps its
			// case, so every manufacturer match below is case-sensitive.
			model = Build.MODEL.toLowerCase();
			appManager = AppManager.getInstance(context);
		}
	}
	
	//获取实例
	public static PermissionGuide getInstance(Context context) {
		
		if (instance == null) {
			instance = new PermissionGuide(context);
		}
		return instance;
	}
	/**
	 * 显示提示对话框
	 */
	private static ConfirmDialog dialog;
	/**
	 * Shown only when the contact setting is enabled; any dialog already open is dismissed first,
	 * so at most one is tracked. tipContent 0, 1 and 2 select the SMS, location and overlay
	 * messages, and any other value leaves the message unset.
	 */
	public static void showTipDialog(int tipContent, Context context) {
		if(SettingsPrefs.getInstance(context).isContactEnabled()) {
			if(dialog != null){
				dialog.dismiss();
				dialog = null;
			}
			
			// Built with the caller's context, which AuthorizeDialogListener later casts to
			// Activity.
			dialog = new ConfirmDialog(context);
			dialog.setTitleText(context.getString(R.string.permission_guide));
			
			switch (tipContent) {
			case 0:
				dialog.setMessage(context.getString(R.string.sms_permission_tip));
				break;
			case 1:
				dialog.setMessage(context.getString(R.string.lbs_permission_tip));
				break;
			case 2:
				dialog.setMessage(context.getString(R.string.overlay_permission_tip));
				break;
			default:
				break;
			}
			
			dialog.setButtonText(context.getString(R.string.blue_ok));
			dialog.setConfirmCallback(new AuthorizeDialogListener(context));
			dialog.setDismissCallback(new DismissDialogListener(context));
			dialog.showDialog();
		}
	}
	
	/**
	 * Does nothing when no dialog is tracked; the context argument is not used.
	 */
	public static void dismissDialog(Context context){
		if(dialog != null){
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * 无法打开权限管理应用时给出提示
	 */
	private void showFallback() {
		
		// Shown whenever no matching vendor app or settings package can be opened.
		ToastUtil.showToast(context, context.getString(R.string.no_performence));
	}

	//打开对应厂商的权限管理应用
	public void openAutoStartSettings() {

		// The manufacturer is tested with case-sensitive contains checks in the order written, so
		// the first match wins; each branch tries its packages in order, using launchOrDownload
		// for some and launchPackage for others, and any manufacturer that matches no branch ends
		// in the fallback toast.
		if (manufacturer == null) {
            showFallback();
        }
        else if (manufacturer.contains("Nokia")) {
			if (appManager.isPackageInstalled(AppManager.nokiaSafePackage)) {
				appManager.launchOrDownload(context, AppManager.nokiaSafePackage);
			}
			else if (appManager.isPackageInstalled(AppManager.bydSafePackage)) {
				AppManager.getInstance(context).launchPackage(AppManager.bydSafePackage);
			}
			else if (appManager.isPackageInstalled(AppManager.settingsPackage)) {
				AppManager.getInstance(context).launchPackage(AppManager.settingsPackage);
			} else {
				showFallback();
			}
		}

		else if (manufacturer.contains("LENOVO")) {
			if (appManager.isPackageInstalled(AppManager.lenovoSafePackage)) {
				appManager.launchOrDownload(context, AppManager.lenovoSafePackage);
			}else if (appManager.isPackageInstalled(AppManager.settingsPackage)) {
				AppManager.getInstance(context).launchPackage(AppManager.settingsPackage);
			}else {
				showFallback();
			}
		}
		else if (manufacturer.contains("DATANG") || model.contains("datang")) {
			if (appManager.isPackageInstalled(AppManager.settingsPackage)) {
				appManager.launchOrDownload(context, AppManager.settingsPackage);
			}else {
				showFallback();
			}
		}

		else if (manufacturer.contains("xiaomi")) {
			if (appManager.isPackageInstalled(AppManager.dianxinSuperuserPackage)) {
				AppManager.getInstance(context).launchPackage(AppManager.dianxinSuperuserPackage);
			} else {
				showFallback();
			}
		}

		else if (manufacturer.contains("Meizu")) {
			if (appManager.isPackageInstalled(AppManager.meizuSafePackage)) {
				appManager.launchOrDownload(context, AppManager.meizuSafePackage);
			}else if (appManager.isPackageInstalled("com.android.settings")) {
				appManager.launchOrDownload(context, "com.android.settings");
			}else {
				showFallback();
			}
		}

		else if (manufacturer.contains("HUAWEI")) {
			if (appManager.isPackageInstalled(AppManager.huaweiManagerPackage)) {
				appManager.launchOrDownload(context, AppManager.huaweiManagerPackage);
			} else if (appManager.isPackageInstalled(AppManager.settingsPackage)) {
				AppManager.getInstance(context).launchPackage(AppManager.settingsPackage);
			} else {
				showFallback();
			}
		}

		else if (manufacturer.contains("bird")) {
			if (appManager.isPackageInstalled(AppManager.qqPimSecurePackage)) {
				appManager.launchOrDownload(context, AppManager.qqPimSecurePackage);
			} else {
				showFallback();
			}
		}

		else if (manufacturer.contains("ZTE")) {
			if (appManager.isPackageInstalled(AppManager.zteHeartyPackage)) {
				appManager.launchOrDownload(context,AppManager.zteHeartyPackage);
			}else if(appManager.isPackageInstalled(AppManager.settingsPackage)) {
				AppManager.getInstance(context).launchPackage(AppManager.settingsPackage);
			}else {
				showFallback();
			}
		}

		else if (manufacturer.contains("GiONEE")) {
			if (appManager.isPackageInstalled(AppManager.gioneeCleanPackage)) {
				appManager.launchOrDownload(context,	AppManager.gioneeCleanPackage);
			}else {
				showFallback();
			}
		}

		else if (manufacturer.contains("DMI")) {
			if (appManager.isPackageInstalled(AppManager.aliyunSecurityPackage)) {
				appManager.launchOrDownload(context,AppManager.aliyunSecurityPackage);
			} else {
				showFallback();
			}
		}

		else if(manufacturer.contains("lordor")){
			if (appManager.isPackageInstalled(AppManager.settingsPackage)) {
				appManager.launchOrDownload(context, AppManager.settingsPackage);
			}else {
				showFallback();
			}
		}
		else if(manufacturer.contains("alps")){
			if (appManager.isPackageInstalled(AppManager.settingsPackage)) {
				appManager.launchOrDownload(context, AppManager.settingsPackage);
			}else {
				showFallback();
			}
		}
		else if (manufacturer.contains("Hisense")) {
			if (appManager.isPackageInstalled(AppManager.hmctSafePackage)) {
				appManager.launchOrDownload(context,AppManager.hmctSafePackage);
			} else {
				showFallback();
			}
		}

		else if (manufacturer.contains("Philips")) {
			if (appManager.isPackageInstalled(AppManager.settingsPackage)) {
				AppManager.getInstance(context).launchPackage(AppManager.settingsPackage);
			} else {
				showFallback();
			}
		}

		else if (manufacturer.contains("Coolpad")) {
			if (appManager.isPackageInstalled(AppManager.yulongSecurityPackage)) {
				appManager.launchOrDownload(context,AppManager.yulongSecurityPackage);
			} else {
				showFallback();
			}
		}

		else if (manufacturer.contains("GMI") || manufacturer.contains("android")) {
			if (appManager.isPackageInstalled(AppManager.miuiSecurityPackage)) {
				AppManager.getInstance(context).launchPackage(AppManager.miuiSecurityPackage);
			} else if (appManager.isPackageInstalled(AppManager.settingsPackage)) {
				AppManager.getInstance(context).launchPackage(AppManager.settingsPackage);
			} else {
				showFallback();
			}
		}
		
		else if (manufacturer.contains("KANGJIA")) {
			if (appManager.isPackageInstalled(AppManager.settingsPackage)) {
				AppManager.getInstance(context).launchPackage(AppManager.settingsPackage);
			} else {
				showFallback();
			}
		}
		else {
			showFallback();
		}
			

	}
	
	/**
	 * 打开帮助界面
	 */
	public void openHelpPage() {

		// FLAG_ACTIVITY_NEW_TASK is needed because the stored context is normally the application
		// context, and Android requires this flag to start an activity from a non-Activity
		// context.
		Intent intent = new Intent();
		intent.setClass(context, VipHelpWebSite.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The title and page name both come from index 5 of VipHelpMain's arrays, so the two must
		// stay aligned.
		intent.putExtra(VipHelpWebSite.EXTRA_TITLE,
		context.getString(VipHelpMain.titleIds[5]));

		// When online, the URL is the server manuals address plus "lewa.html" for a
		// FlashlightConfig or pageNames[5] otherwise; when offline, it is
		// VipHelpMain.manualBaseUrl plus pageNames[5].
		if (DeviceStateChecker.isNetworkConnected(context)) {
		if (ConfigManager.getInstance(
		context.getApplicationContext())
		.getConfig() instanceof FlashlightConfig) {
		intent.putExtra(VipHelpWebSite.EXTRA_URL, ServerUrls
		.getManualsUrl()
		+ "lewa.html");
		} else {
		intent.putExtra(VipHelpWebSite.EXTRA_URL, ServerUrls
		.getManualsUrl()
		+ VipHelpMain.pageNames[5]);
		}
		} else {
		intent.putExtra(VipHelpWebSite.EXTRA_URL, VipHelpMain.manualBaseUrl
		+ VipHelpMain.pageNames[5]);
		}
		context.startActivity(intent);

	}
	

}
