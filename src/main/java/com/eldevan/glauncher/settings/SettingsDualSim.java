/*
 * Screen where the user picks which installed app handles calls, SMS and contacts. Clicking one of
 * the three rows builds an intent for that role, collects every activity that resolves it, and
 * opens an AppChooserDialog over that list. Picking an entry stores its "package/class" string
 * through SettingsPrefs and shows its label on the row. selectedType carries the role from the
 * click to the pick, and the dialog's positions index straight into resolvedApps. On create, each
 * row shows the saved app's label, or a default string when none is saved or it cannot be
 * resolved.
 */
package com.eldevan.glauncher.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.setting.SettingView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsDualSim extends BaseActivity implements OnClickListener {
	private TopBarView topBar;
	private FontManager displayHelper;
	private SettingView callSetting;
	private SettingView contactsSetting;
	private SettingView smsSetting;

	private TextView callLabel;
	private TextView contactsLabel;
	private TextView smsLabel;
	private TextView defaultLabel;

	private PackageManager packageManager;

	private SettingsPrefs settingsManager;

	/**
	 * Cleared and refilled on each row click. Chooser positions index straight into it, so it must
	 * match the list the dialog was given.
	 */
	ArrayList<SimItem> resolvedApps = new ArrayList<SimItem>();
	AppChooserDialog chooserDialog;

	/**
	 * Set in onClick to one of the TYPE_ values and read when an entry is picked. A click on any
	 * other view leaves the previous value in place.
	 */
	int selectedType;

	/**
	 * Role codes for selectedType. They are only compared within this class and are never
	 * persisted.
	 */
	private static int TYPE_SMS = 0;
	private static int TYPE_CALL = 1;
	private static int TYPE_CONTACTS = 2;

	/**
	 * Resolves a "package/class" string to the activity label; returns null
	 * for this launcher's own activities or unknown components.
	 */
	private String getLabelFromComponent(String componentPath) {
		String label = null;
		// Example: "com.a/com.a.Main" splits at index 5 into "com.a" and "com.a.Main". The string
		// must contain a slash, since indexOf gives -1 otherwise and substring(0, -1) throws
		// StringIndexOutOfBoundsException, which is not caught here.
		int indexofDot = componentPath.indexOf("/");
		String packageName = componentPath.substring(0, indexofDot);
		String className = componentPath.substring(indexofDot + 1,
				componentPath.length());
		try {
			if (!getPackageName().equalsIgnoreCase(packageName)) {
				ComponentName componentName = new ComponentName(packageName,
						className);
				ActivityInfo actInfo = null;
				actInfo = packageManager.getActivityInfo(componentName,
						PackageManager.GET_ACTIVITIES);
				label = (String) actInfo.loadLabel(packageManager);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return label;
	}

	private void initTopBar() {
		topBar = (TopBarView) findViewById(R.id.setting_header);
		topBar.updateTextSizes();
		topBar.setTitle(getString(R.string.more_setting_title_simcard_manager));
		topBar.setFinishCallback(new DualSimCallback(this));
	}

	/**
	 * Close button of the chooser: it only dismisses the dialog and leaves the saved choice
	 * unchanged.
	 */
	class DualSimClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			chooserDialog.dismiss();
		}
	}

	/**
	 * Takes the entry at the clicked position in resolvedApps, then saves it and shows its label
	 * for the role held in selectedType.
	 */
	class DualSimItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int position,
				long arg3) {
			chooserDialog.dismiss();
			SimItem item = resolvedApps.get(position);
			saveSelectedApp(position, item);
			setSummaryFor(position, item.label);
		}
	}

	/**
	 * Stores the component as "package/class", the format getLabelFromComponent splits back apart.
	 * The role decides between the phone, SMS and contact keys, and any other selectedType stores
	 * nothing.
	 */
	void saveSelectedApp(int position, SimItem item) {
		if (selectedType == TYPE_CALL) {
			String temp = item.component.getPackageName() + "/"
					+ item.component.getClassName();
			settingsManager.setPhoneKey(temp);
		} else if (selectedType == TYPE_SMS) {
			String temp = item.component.getPackageName() + "/"
					+ item.component.getClassName();
			settingsManager.setSmsKey(temp);
		} else if (selectedType == TYPE_CONTACTS) {
			String temp = item.component.getPackageName() + "/"
					+ item.component.getClassName();
			settingsManager.setContactKey(temp);
		}
	}

	/**
	 * Puts the picked label in the row's title, the same field refreshSummaries fills on create.
	 */
	void setSummaryFor(int position, String label) {
		if (selectedType == TYPE_CALL) {
			callSetting.setTitle(label);
		} else if (selectedType == TYPE_SMS) {
			smsSetting.setTitle(label);
		} else if (selectedType == TYPE_CONTACTS) {
			contactsSetting.setTitle(label);
		}
	}

	/**
	 * For each role it sets the title size and reads the saved key. An empty key, or a component
	 * that cannot be resolved, falls back to the role's label1 string. The key getters must not
	 * return null, since length() is called on their results.
	 */
	private void refreshSummaries() {

		int titleFontSize = displayHelper.getLargeScaledSize();
		callSetting.setTitleTextSize(titleFontSize, 0);
		callSetting.updateLayout(true);
		String defaultPackage = settingsManager.getPhoneKey();
		String label = null;
		if (defaultPackage.length() != 0) {
			label = getLabelFromComponent(defaultPackage);
		}
		callSetting.setTitle(label == null ? getString(R.string.simcard_manage_item_phone_label1)
				: label);
		smsSetting.setTitleTextSize(titleFontSize, 0);
		smsSetting.updateLayout(true);
		defaultPackage = settingsManager.getSmsKey();
		label = null;
		if (defaultPackage.length() != 0) {
			label = getLabelFromComponent(defaultPackage);
		}
		smsSetting.setTitle(label == null ? getString(R.string.simcard_manage_item_sms_label1)
				: label);

		contactsSetting.setTitleTextSize(titleFontSize, 0);
		contactsSetting.updateLayout(true);
		defaultPackage = settingsManager.getContactKey();
		label = null;
		if (defaultPackage.length() != 0) {
			label = getLabelFromComponent(defaultPackage);
		}
		contactsSetting.setTitle(label == null ? getString(R.string.simcard_manage_item_contact_label1)
				: label);

		int descriptionFontSize = displayHelper.getSmallTextSize();
		callLabel.setTextSize(0, descriptionFontSize);
		contactsLabel.setTextSize(0, descriptionFontSize);
		smsLabel.setTextSize(0, descriptionFontSize);
		defaultLabel.setTextSize(0, descriptionFontSize);
	}

	/**
	 * A click on a view other than the three rows leaves the intent empty and keeps the previous
	 * selectedType, and the query below still runs on that empty intent.
	 */
	@Override
	public void onClick(View v) {
		Intent cellIntent = new Intent();
		if (callSetting == v) {
			cellIntent.setData(Uri.parse("tel://"));
			cellIntent.setAction(Intent.ACTION_DIAL);
			cellIntent.addCategory(Intent.CATEGORY_DEFAULT);
			selectedType = TYPE_CALL;
		} else if (smsSetting == v) {
			cellIntent.setType("vnd.android-dir/mms-sms");
			cellIntent.setAction(Intent.ACTION_MAIN);
			cellIntent.addCategory(Intent.CATEGORY_DEFAULT);
			selectedType = TYPE_SMS;
		} else if (contactsSetting == v) {
			cellIntent.setAction(Intent.ACTION_MAIN);
			cellIntent.addCategory(Intent.CATEGORY_APP_CONTACTS);
			cellIntent.addCategory(Intent.CATEGORY_DEFAULT);
			selectedType = TYPE_CONTACTS;
		} 

		List<ResolveInfo> resolves = packageManager.queryIntentActivities(
				cellIntent, 0);

		// Cleared before refilling so the dialog positions line up with this query's results only.
		resolvedApps.clear();
		for (ResolveInfo info : resolves) {
			SimItem item = new SimItem(this);
			// An entry whose icon or label fails to load is logged and left out, so it does not
			// appear in the dialog.
			try {

				item.icon = info.activityInfo.loadIcon(packageManager);
				item.component = new ComponentName(
						info.activityInfo.packageName, info.activityInfo.name);
				// This launcher's own activities get the launcher title string in front of their
				// label.
				if (getPackageName().equalsIgnoreCase(
						info.activityInfo.packageName)) {
					item.label = getString(R.string.more_setting_title_launcher)
							+ (String) info.loadLabel(packageManager);
				} else {
					item.label = (String) info.loadLabel(packageManager);
				}
				resolvedApps.add(item);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// With no resolving app no dialog appears and the click has no visible effect. Otherwise a
		// new dialog is built on each click, and its constructor shows it.
		if (resolvedApps.size() > 0) {
			chooserDialog = new AppChooserDialog(this);
			chooserDialog.setTitle(R.string.simcard_manage_chooser_title);
			chooserDialog.setItems(resolvedApps);
			chooserDialog.setCloseListener(new DualSimClickListener());
			chooserDialog.setItemClickListener(new DualSimItemClickListener());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_dual_sim);

		// The services are looked up first because refreshSummaries, called last, uses
		// packageManager, displayHelper and settingsManager.
		packageManager = getPackageManager();
		displayHelper = FontManager.getInstance(this);
		settingsManager = SettingsPrefs.getInstance(getApplicationContext());

		initTopBar();
		callSetting = (SettingView) findViewById(R.id.settings_call);
		callSetting.setOnClickListener(this);
		// refreshSummaries replaces this title with the saved app's label or the role's label1
		// default.
		callSetting.setTitleRes(R.string.simcard_manage_item_phone_label);
		callSetting.setIconBackground(R.drawable.sim_phone);

		smsSetting = (SettingView) findViewById(R.id.settings_sms);
		smsSetting.setOnClickListener(this);
		smsSetting.setTitleRes(R.string.simcard_manage_item_sms_label);
		smsSetting.setIconBackground(R.drawable.sim_phone);

		contactsSetting = (SettingView) findViewById(R.id.settings_contacts);
		contactsSetting.setOnClickListener(this);
		contactsSetting.setTitleRes(R.string.simcard_manage_item_contact_label);
		contactsSetting.setIconBackground(R.drawable.sim_phone);

		callLabel = (TextView) findViewById(R.id.textView2);
		smsLabel = (TextView) findViewById(R.id.textView4);
		contactsLabel = (TextView) findViewById(R.id.textView6);
		defaultLabel = (TextView) findViewById(R.id.textView8);

		refreshSummaries();
	}
}
