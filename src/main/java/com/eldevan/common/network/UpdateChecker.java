/*
 * Checks a server for a newer build of a package. checkUpdate picks the package and the local
 * version code, then starts an UpdateCheckTask thread. That task calls requestUpdateInfo, stores
 * the result in updateInfo and posts a result code to the main-looper UpdateHandler. The handler
 * turns the codes into UpdateListener callbacks, and for download messages drives the progress
 * bar, text and dialog from downloadProgress. The package-private fields are the state shared
 * between these classes.
 */
package com.eldevan.common.network;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldevan.common.config.ServerUrls;
import com.eldevan.common.downloadmgr.ApkUpdateInfo;
import com.eldevan.common.downloadmgr.remote.HttpFetcher;
import com.eldevan.common.protocol.JsonUtil;

import java.util.Map;

import org.json.JSONObject;

public class UpdateChecker {

	private boolean isChecking = false;
	private Context context;

	public static String SAVE_DIR = "/ruyiui/";
	public static String EXTRA_URL = "extra_url";
	public static String EXTRA_PATH = "extra_path";
	int downloadProgress = 0;

	/**
	 * Bound to the main looper, so listener callbacks and progress widget updates run on the UI
	 * thread whichever thread posts.
	 */
	Handler handler = new UpdateHandler(this, Looper.getMainLooper());

	UpdateListener listener;

	DownloadListener downloadListener;

	ApkUpdateInfo updateInfo;

	/**
	 * Read by UpdateHandler for codes 100 and 101, so they must be set before those messages are
	 * posted.
	 */
	ProgressBar progressBar;
	TextView progressText;
	Dialog progressDialog;

	/**
	 * -1 means no override, and checkUpdate then compares against the installed versionCode.
	 */
	private int requestedVersion = -1;

	boolean upToDate = false;

	private boolean needsUpdate = false;
	private boolean downloading = false;

	public UpdateChecker(Context context) {
		this.context = context;
	}
	
	/**
	 * Returns 0 when the package is not found, so any server version above 0 counts as an update.
	 */
	private int getVersionCode(Context context) {
        int versionCode = 0;
        try
        {
            PackageInfo pkg = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0);
            versionCode = pkg.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        
        return versionCode;
    }
	
	/**
	 * Get the update info get from server.
	 */
	public ApkUpdateInfo getUpdateInfo(){
		return updateInfo;
	}
	
	public void setRequestedVersion(Context context, int version){
		requestedVersion = version;
	}
	
	public void setListener(UpdateListener listener){
		this.listener = listener;
	}
	
	public void checkUpdate(String packageName){
		// A null or empty name falls back to this app's own package.
		if(packageName == null || packageName.length() == 0){
			packageName = context.getPackageName();
		}
		
		int verCode;
		if(requestedVersion == -1){
			verCode = getVersionCode(context);
		}else{
		    verCode = requestedVersion;
		}
		
		// Each call starts a new thread; results arrive through the handler, not a return value.
		Thread thread = new Thread(new UpdateCheckTask(this, packageName, verCode));
		thread.start();
	}
	
	
	
	public ApkUpdateInfo requestUpdateInfo(String packageName){
	 	 HttpFetcher fetcher = new HttpFetcher();
	     String url = ServerUrls.buildApkJsonUrl(packageName);
	     String resp = fetcher.fetchText(context, url);
	     ApkUpdateInfo info = null;
	     // A null or empty response returns null, which UpdateCheckTask reports as code 10.
	     if (resp == null || resp.length() == 0) {
	         //failed when fetch url
	    } else {
	         try {
	             JSONObject o = new JSONObject(resp);
	             // Only the body object is mapped. A missing key among name, packageName, size,
	             // icon, url or version makes toString throw, which the outer catch turns into a
	             // null result.
	             Map map = JsonUtil.parseMap(o.getJSONObject("body").toString());
	             info = new ApkUpdateInfo();
	             info.displayName = map.get("name").toString();

	             info.packageName = map.get("packageName").toString();

	             info.size = Integer.parseInt(map.get("size").toString());
	             info.iconUrl = ServerUrls.getPublicUploadsUrl()
	                     + map.get("icon").toString();
	             // If building the download URL fails, e.g. id is not an integer, the uploads URL
	             // plus url is used instead.
	             try {
	                 info.downloadUrl = ServerUrls.buildDownloadUrl(2,
	                         map.get("url").toString(), Integer.valueOf(map.get("id").toString()));
	            } catch (final Exception e) {
	                info.downloadUrl = ServerUrls.getUploadsUrl()
	                         + map.get("url").toString();
	            }
	            
	            info.versionCode = Integer.parseInt(map.get("version").toString());
	         } catch (Exception e) {
	             Log.e("UpdateManager", "recommdn app list.e="+e.toString());
	             info = null;
	         }
	     }

	    return info;
	}
}
