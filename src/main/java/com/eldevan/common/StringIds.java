/*
 * Constants that alias entries of R.string, letting the shared widgets name their texts through
 * one class. Every field here has exactly the name of the resource it holds, in whichever style
 * that resource uses, camelCase or snake_case.
 */
package com.eldevan.common;

/** Resource ids of type string for the shared widgets; each field holds the resource of its own name. */
public final class StringIds {
    public static final int appCountSuffix = R.string.appCountSuffix;
    public static final int be = R.string.be;
    public static final int confirmButtonText = R.string.confirmButtonText;
    /**
     * delete_count and delete_count_format are two separate resources, each with its own id;
     * choosing one does not bring in the other.
     */
    public static final int delete_count = R.string.delete_count;
    public static final int delete_count_format = R.string.delete_count_format;
    public static final int delete_done = R.string.delete_done;
    public static final int delete_ui_title = R.string.delete_ui_title;
    /**
     * Short labels such as download, install, open and update are distinct resources from their
     * button variants further down (downloadingButton, installButton, openButton, updateButton),
     * so changing one text leaves the other as it is.
     */
    public static final int download = R.string.download;
    public static final int downloadDialogConfirm = R.string.downloadDialogConfirm;
    public static final int downloadDialogMessage = R.string.downloadDialogMessage;
    public static final int downloadDialogTitle = R.string.downloadDialogTitle;
    public static final int downloadFailed = R.string.downloadFailed;
    public static final int downloadPaused = R.string.downloadPaused;
    public static final int downloadStarting = R.string.downloadStarting;
    public static final int download_mgr_title = R.string.download_mgr_title;
    public static final int downloadingButton = R.string.downloadingButton;
    public static final int install = R.string.install;
    public static final int installButton = R.string.installButton;
    public static final int invalidApkFile = R.string.invalidApkFile;
    public static final int menu_delete = R.string.menu_delete;
    public static final int menu_title = R.string.menu_title;
    public static final int mobileNetworkPrompt = R.string.mobileNetworkPrompt;
    public static final int mobile_data_switch_notice = R.string.mobile_data_switch_notice;
    /**
     * networkUnavailable and noNetwork, like noStorage and storageUnavailable, are separate ids; a
     * caller picks one, so editing the wording of one does not change the other.
     */
    public static final int networkUnavailable = R.string.networkUnavailable;
    public static final int noNetwork = R.string.noNetwork;
    public static final int noStorage = R.string.noStorage;
    public static final int nothing_selected = R.string.nothing_selected;
    public static final int open = R.string.open;
    public static final int openButton = R.string.openButton;
    public static final int pausedButton = R.string.pausedButton;
    public static final int recommend_list_title = R.string.recommend_list_title;
    public static final int sectionOneTitle = R.string.sectionOneTitle;
    public static final int sectionTwoTitle = R.string.sectionTwoTitle;
    public static final int shareChooserTitle = R.string.shareChooserTitle;
    public static final int storageUnavailable = R.string.storageUnavailable;
    /**
     * t is kept as the resource name stands; the right-hand side must name an existing R.string
     * entry or the class does not compile.
     */
    public static final int t = R.string.t;
    public static final int update = R.string.update;
    public static final int updateButton = R.string.updateButton;
    public static final int updateCheckFailed = R.string.updateCheckFailed;
    public static final int wechatNotInstalled = R.string.wechatNotInstalled;
}
