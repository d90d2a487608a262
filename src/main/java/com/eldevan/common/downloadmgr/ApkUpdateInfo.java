/*
 * Plain holder for one update candidate's version, package, names, URLs and size; toString prints
 * a subset of these fields for logging.
 */
package com.eldevan.common.downloadmgr;


public class ApkUpdateInfo {
	public int versionCode;
	public String packageName;
    public String apkName;
    public String displayName;
    public String downloadUrl;
    public String iconUrl;
    public long size;
    
	@Override
	public String toString() {
		return "ApkUpdateInfo [apkName=" + apkName + ", displayName="
				+ displayName + ", size=" + size + ", versionCode="
				+ versionCode + ", packageName=" + packageName + "]";
	}

}
