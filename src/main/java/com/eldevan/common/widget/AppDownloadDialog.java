/*
 * Runs an in-app APK update around a shared download controller. start() looks for a running
 * thread for appKey: if one exists it shows the progress dialog and reattaches progressListener,
 * otherwise it shows a message dialog whose confirm calls beginUpdate. beginUpdate reuses a
 * running thread, checks for an update on Wi‑Fi, asks first on mobile data, or shows a toast when
 * there is no network. When UpdateCheckObserver hears of an update it calls showProgressDialog and
 * then startDownloadTask, which either queues the download or installs a matching local APK. The
 * small listener classes hold a reference to this object and read its package-private fields, so
 * those fields are shared state.
 */
package com.eldevan.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldevan.common.LayoutIds;
import com.eldevan.common.StringIds;
import com.eldevan.common.ViewIds;
import com.eldevan.common.downloadmgr.ApkUpdateInfo;
import com.eldevan.common.downloadmgr.AppInfo;
import com.eldevan.common.downloadmgr.DownloadController;
import com.eldevan.common.downloadmgr.DownloadThread;
import com.eldevan.common.downloadmgr.remote.ApkUtils;
import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.ui.LayoutSizer;

/**
 * 提供下载新版APK的对话框
 *
 */
public class AppDownloadDialog {
	private static String logTag = "AppDownloadDlg";

	/*
	 * 监听下载任务的UI控件
	 */
	ProgressBar progressBar;
	/**
	 * These views are package-private, like the bar above, so DownloadProgressListener can write
	 * to them; both stay null until showProgressDialog inflates its layout, so progress must not
	 * arrive before that.
	 */
	TextView percentText;

	private Button cancelButton;
	private Button secondaryButton;
	private Button pauseButton;

	// AlertDialog用来显示进度条
	AlertDialog progressDialog = null;

	// 网络消息框，如检测到GPRS数据传送时
	private ConfirmDialog gprsConfirmDialog;

	// 显示预设消息的对话框；
	// 在显示之前，需要先设定其中的消息；
	private ConfirmDialog noNetworkDialog;

	// 如果任务终止，需要运行的代码。
	UpdateCancelListener cancelListener;
	/**
	 * Nothing in this class sets this to false, so startDownloadTask skips the local APK version
	 * check unless other package code changes the field.
	 */
	boolean skipLocalCheck = true;

	/**
	 * 设置取消监听器
	 * 
	 * @param cancelListener
	 */
	public void setCancelListener(UpdateCancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	// 检查到的版本信息，用于判断是否需要更新
	com.eldevan.common.network.UpdateChecker updateChecker;
	/**
	 * One listener instance is handed both to reattached threads and to new tasks, so every path
	 * drives the same progress views.
	 */
	private com.eldevan.common.downloadmgr.ProgressListener progressListener = new DownloadProgressListener(
			this);

	/**
	 * The cancel button pauses the task through the download manager and then closes the dialog.
	 */
	private View.OnClickListener cancelClickListener = new CancelDownloadClickListener(
			this);

	/**
	 * The pause button only detaches progress updates from the running thread and closes the
	 * dialog.
	 */
	private View.OnClickListener pauseClickListener = new PauseDownloadClickListener(
			this);

	// 确认更新后需要运行的代码
	UpdateReadyListener readyListener = null;

	// 执行任务的上下文
	Context context;

	// 下载管理器
	com.eldevan.common.downloadmgr.DownloadController downloadManager;

	// 要更新的应用程序标识符
	String appKey;

	// 进度条区域的布局参数
	private LinearLayout.LayoutParams layoutParams;

	// 界面大小帮助器。
	private com.eldevan.common.ui.FontManager sizeHelper;

	/**
	 * The constructor only caches the font helper and the download controller from getInstance;
	 * nothing is shown until start() or beginUpdate().
	 */
	public AppDownloadDialog(Context context, String appKey) {
		this.context = context;
		this.appKey = appKey;

		sizeHelper = com.eldevan.common.ui.FontManager.getInstance(context);

		// 取得下载管理器
		this.downloadManager = com.eldevan.common.downloadmgr.DownloadController
				.getInstance(context);

	}

	/**
	 * On confirm, NetworkUpdateStarter runs the same update check as the Wi‑Fi branch of
	 * beginUpdate, so mobile data is used only after the user agrees.
	 */
	private void showGprsDialog(Context context) {
		gprsConfirmDialog = new ConfirmDialog(context);
		gprsConfirmDialog.setTitleResource(StringIds.downloadDialogTitle);
		gprsConfirmDialog.setMessageResource(StringIds.mobileNetworkPrompt);
		gprsConfirmDialog.setButtonResource(StringIds.confirmButtonText);
		gprsConfirmDialog.setConfirmCallback(new NetworkUpdateStarter(this));

		gprsConfirmDialog.showDialog();
	}

	/**
	 * This does the same thread lookup as beginUpdate, but when no thread is running it shows the
	 * message dialog instead of testing the network.
	 */
	private void checkDownloadTask() {
		DownloadThread downloadThread = this.downloadManager
				.findThread(this.appKey);

		if (downloadThread != null) {
			// 如果后台中存在下载任务这可以显示下载进度提示
			this.showProgressDialog();
			// 确定下载对话框恢复前需要恢复跟新进度
			downloadThread.setProgressListener(this.progressListener);
		} else {
			// 如果后台没有下载任务则显示消息对话框
			showNoNetworkDialog();
		}
	}

	/**
	 * 开始下载新版本的APK文件，并更新进度条。 如果硬盘上有需要下载的APK文件了，就不再进行下载。
	 */
	final void startDownloadTask() {
		// 设定要下载的应用程序信息。
		AppInfo appInfo = new AppInfo();
		// 取得服务器上的下载任务信息
		ApkUpdateInfo updateInfo = updateChecker.getUpdateInfo();
		// Without update info nothing is queued, and a progress dialog that is already shown is
		// closed so it does not stay at 0%.
		if (updateInfo == null) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			return;
		}

		appInfo.packageName = appKey;
		appInfo.name = updateInfo.displayName;
		appInfo.size = updateInfo.size;
		appInfo.iconUrl = updateInfo.iconUrl;
		appInfo.downloadUrl = updateInfo.downloadUrl;

		// 不跳过本地检测时，
		// 检测本地是否已经有了相同版本的APK
		if (!skipLocalCheck) {
			// The local file path is derived from the display name, not from appKey.
			String path = ApkUtils.getApkFilePath(context, appInfo.name);
			// 取得本地已经下载apk文件信息
			int version = ApkUtils.getArchiveVersionCode(context, path);

			// 确定本地存在的APK已经是最新版本了，就不用执行下载了。
			if (version == updateInfo.versionCode) {
				if (progressDialog != null)
					progressDialog.dismiss();
				// A local APK whose version code equals the server's is installed directly, and no
				// download task is added.
				DownloadController.installApk(context, path);
				return;
			}
		}

		// 添加新的下载信息到后台下载列表中
		this.downloadManager.addTask(appInfo, this.progressListener);
	}

	/**
	 * 设定更新信息监听器，在监听器中取得相关信息；
	 */
	final void initUpdateChecker() {
		// A new checker is created on every call, with UpdateCheckObserver reporting the result
		// back to this object.
		updateChecker = new com.eldevan.common.network.UpdateChecker(context);
		updateChecker.setListener(new UpdateCheckObserver(this));
	}

	private void showNoNetworkDialog() {
		// 显示消息。
		noNetworkDialog = new ConfirmDialog(context);
		noNetworkDialog.setTitleResource(StringIds.downloadDialogTitle);
		// Confirm runs beginUpdate through RetryUpdateListener, and dismissal reaches
		// cancelListener through UpdateCancelObserver.
		noNetworkDialog.setMessage(dialogMessage);
		noNetworkDialog.setButtonResource(StringIds.confirmButtonText);
		noNetworkDialog.setConfirmCallback(new RetryUpdateListener(this));
		noNetworkDialog.setDismissCallback(new UpdateCancelObserver(this));

		noNetworkDialog.showDialog();
	}

	private String dialogMessage;
	private String dialogTitle;

	/**
	 * 开始更新软件版本。
	 */
	final void beginUpdate() {
		// A running thread is checked first so this method never starts a second download for the
		// same appKey; the network type is tested only when no thread exists.
		DownloadThread downloadThread = this.downloadManager
				.findThread(this.appKey);

		if (downloadThread != null) {
			// 如果后台中存在下载任务这可以显示下载进度提示
			this.showProgressDialog();
			// 确定下载对话框恢复前需要恢复跟新进度
			downloadThread.setProgressListener(this.progressListener);
		} else if (NetworkUtils.isWifiConnected(context)) {
			// On Wi‑Fi the update check starts at once without asking the user.
			Log.d(logTag, "init update mgr->");
			// 通过检测服务器获取本地需要下载的应用信息 ，例如apk包文件
			initUpdateChecker();
			updateChecker.setRequestedVersion(context, 0);
			// 启动更新检测线程。
			updateChecker.checkUpdate(appKey);
		} else if (NetworkUtils.isMobileConnected(context)) {
			Log.d(logTag, "gprs->");
			showGprsDialog(context);
		} else {
			Log.d(logTag, "no_network");
			// 显示网络连接出错消息。
			ToastUtil.showToast(context,  StringIds.networkUnavailable);

		}

	}

	/**
	 * 开始下载任务
	 */
	public void start() {
		// This goes through checkDownloadTask, not beginUpdate, so the network is not tested until
		// the user confirms the message dialog.
		checkDownloadTask();
	}

	/**
	 * 设定更新准备执行动作监听器。
	 */
	public void setReadyListener(UpdateReadyListener readyListener) {
		this.readyListener = readyListener;
	}

	/**
	 * 设置显示的消息
	 */
	public void setDialogMessage(String message) {
		this.dialogMessage = message;
	}

	/**
	 * 取消弹出的对话框。
	 */
	public void dismissAll() {
		// Each dialog is tested for null and isShowing, so this may be called at any point, even
		// before any dialog was built.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		if (noNetworkDialog != null && noNetworkDialog.isShowing())
			noNetworkDialog.dismiss();
		if (gprsConfirmDialog != null && gprsConfirmDialog.isShowing())
			gprsConfirmDialog.dismiss();
	}

	/**
	 * 设定显示消息标题
	 */
	public void setDialogTitle(String message) {
		this.dialogTitle = message;
	}

	/**
	 * 显示下载到的程度，在后台安静的下载，在前台显示最新的状态更新下载进度
	 */
	public void showProgressDialog() {
		// Each call builds a new dialog, so closing a showing one first keeps progressDialog
		// pointing at the only visible progress dialog.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// 构造下载进度显示对话框
		progressDialog = new AlertDialog.Builder(context).create();

		// 构造进度条布局对象
		View vw = LayoutInflater.from(context).inflate(
				LayoutIds.downloadProgressDialog, null);
		// 设定标题字体
		TextView title = ((TextView) vw.findViewById(ViewIds.progressTitle));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				sizeHelper.getHeadingSize());
		// 设定取消按钮字体大小
		Button cancleBtn = (Button) vw.findViewById(ViewIds.progressCloseButton);
		cancleBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				sizeHelper.getNoteTextSize());
		// 设定进度百分比显示字体
		((TextView) vw.findViewById(ViewIds.progressPercent))
				.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						sizeHelper.getMinorTextSize());
		// 设定进度条布局参数
		layoutParams = (LinearLayout.LayoutParams) ((FrameLayout) vw
				.findViewById(ViewIds.progressFrame)).getLayoutParams();
		// The progress frame is as tall as the top bar and spans the dialog width.
		layoutParams.height = LayoutSizer.getInstance(context)
				.getTopBarHeight();
		layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

		// show() runs before setContentView so the custom view replaces the AlertDialog's default
		// content in its created window.
		progressDialog.show();
		progressDialog.setContentView(vw);
		// Outside touches are ignored, but a back press still cancels; CancelDialogListener then
		// dismisses the dialog without touching the download task.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new CancelDialogListener(this));

		progressBar = ((ProgressBar) vw.findViewById(ViewIds.progressBar));
		// Each new dialog starts at 0% even when it reattaches to a running thread; the next
		// progress callback brings it up to date.
		progressBar.setProgress(0);
		percentText = ((TextView) vw.findViewById(ViewIds.progressPercent));
		percentText.setText("0%");

		cancelButton = (Button) vw.findViewById(ViewIds.progressCancelButton);
		secondaryButton = (Button) vw.findViewById(ViewIds.progressSecondaryButton);
		pauseButton = (Button) vw.findViewById(ViewIds.progressPauseButton);
		// This refreshes the static bar height kept on DisplayUtil, which CheckConfirmDialog also
		// writes and reads.
		DisplayUtil.barHeight = DisplayUtil.getBarHeight(context);
		pauseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				sizeHelper.getNoteTextSize());
		secondaryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				sizeHelper.getNoteTextSize());

		cancelButton.setOnClickListener(cancelClickListener);
		pauseButton.setOnClickListener(pauseClickListener);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		WindowManager.LayoutParams lp = progressDialog.getWindow()
				.getAttributes();

		// The window spans the full screen width, for example 1080 px on a 1080×1920 display, and
		// wraps its content height.
		lp.width = dm.widthPixels;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		lp.y = dm.heightPixels - lp.height;
		progressDialog.getWindow().setAttributes(lp);
	}
}
