/*
 * Offers two skin rows, each opening SetupWizard on a fixed page range with the setup-wizard flag
 * false after reporting an event. Text sizes are reapplied from FontManager on every resume.
 */
package com.eldevan.glauncher.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.setting.SettingView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.EventReporter;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.setupwizard.SetupWizard;
import com.eldevan.glauncher.setupwizard.SetupWizardExtras;

/**
 *皮肤
 */
public class SettingSkin extends BaseActivity implements View.OnClickListener{
	
	/**
	 * 顶上面的条
	 */
	private TopBarView topBar;
	
	/**
	 * 皮肤1
	 */
	private SettingView skinOneItem;
	
	/**
	 *皮肤2 
	 */
	private SettingView skinTwoItem;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_skin);
		topBar = (TopBarView) findViewById(R.id.title_bar);
		topBar.setTitle(getString(R.string.setting_skin));
		topBar.setFinishCallback(new SkinCallback(this));
		skinOneItem = (SettingView) findViewById(R.id.setting_skin_item_one);
		skinOneItem.setTitleRes(R.string.setting_skin_one);
		skinOneItem.setIconVisibility(View.VISIBLE);
		skinOneItem.setOnClickListener(this);
		skinTwoItem = (SettingView) findViewById(R.id.setting_skin_item_two);
		skinTwoItem.setTitleRes(R.string.setting_skin_two);
		skinTwoItem.setIconVisibility(View.VISIBLE);
		skinTwoItem.setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Read fresh on each resume instead of being cached, so a size changed in another screen
		// is applied on return.
		int defTextSize = FontManager.getInstance(this).getLargeScaledSize();
		topBar.updateTextSizes();
		skinOneItem.setTitleTextSize(defTextSize, 0);
		skinOneItem.updateLayout(true);
		skinTwoItem.setTitleTextSize(defTextSize, 0);
		skinTwoItem.updateLayout(true);
	}

	@Override
	public void onClick(View view) {
		Class<?> cls = null;
		Intent intent = new Intent();
		int event = -1;
		// Row one opens pages 1 to 1 with event 6002; row two opens pages 2 to 3 with event 6003;
		// any other id leaves cls null and event at -1, so nothing happens.
		switch(view.getId()){
		case R.id.setting_skin_item_one:
			event = 6002;
			cls = SetupWizard.class;
			intent.putExtra(SetupWizardExtras.EXTRA_START_INDEX, 1);
			intent.putExtra(SetupWizardExtras.EXTRA_END_INDEX, 1);
			intent.putExtra(SetupWizardExtras.EXTRA_SETUP_WIZARD, false);
			break;
		case R.id.setting_skin_item_two:
			event = 6003;
			cls = SetupWizard.class;
			intent.putExtra(SetupWizardExtras.EXTRA_START_INDEX, 2);
			intent.putExtra(SetupWizardExtras.EXTRA_END_INDEX, 3);
			intent.putExtra(SetupWizardExtras.EXTRA_SETUP_WIZARD, false);
			break;
		}
		
		if (event>0){
			// Category 3 with the code as a string, e.g. 6002 becomes "6002".
			EventReporter.report(this, 3, event+"");
		}
		
		if (cls!=null){
			// setClass keeps the start, end and flag extras already put on intent.
			intent.setClass(this, cls);
			startActivity(intent);
		}
	}

}
