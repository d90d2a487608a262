/*
 * Settings screen with a switch and two entries. onCreate inflates the layout, sets up the top
 * bar, and loads the stored SettingsManager preference into the switch. It also wires the two
 * entries to open auto-start settings or a help page through PermissionGuide. Changes of the
 * switch go to SmsSwitchChangeListener. Text sizes come from FontManager and are applied last,
 * once every view is set up.
 */
package com.eldevan.glauncher.mms;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.setting.SettingView;
import com.eldevan.common.widget.setting.SettingViewCheckbox;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.SettingsManager;
import com.eldevan.glauncher.permission.PermissionGuide;

public class SmsSettingsActivity extends BaseActivity implements View.OnClickListener {
    SettingsManager settings;
    private SettingView enableSetting, disableSetting;
    private SettingViewCheckbox toggleBox;

    private FontManager screenConfig;
    boolean enabled = true;
    private PermissionGuide permissionHelper;

    /**
     * Titles use the large scaled size and note texts the small size, both in pixels, and
     * updateLayout runs after each title resize. This must follow the findViewById calls in
     * onCreate, or the fields are still null.
     */
    private void applyTextSizes() {
    	int textSize = screenConfig.getLargeScaledSize();
    	int desencTextSize = screenConfig.getSmallTextSize();
    	
        toggleBox.setTitleTextSize(textSize, 0);
    	toggleBox.updateLayout(true);

    	enableSetting.setTitleTextSize(textSize, 0);
    	enableSetting.updateLayout(true);
    	
    	disableSetting.setTitleTextSize(textSize, 0);
    	disableSetting.updateLayout(true);
    	
    	((TextView)findViewById(R.id.enable_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    	((TextView)findViewById(R.id.disable_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    	
    	((TextView)findViewById(R.id.note_title0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, desencTextSize);
    	((TextView)findViewById(R.id.view_note)).setTextSize(TypedValue.COMPLEX_UNIT_PX, desencTextSize);
    	((TextView)findViewById(R.id.view_desc)).setTextSize(TypedValue.COMPLEX_UNIT_PX, desencTextSize);
    }	
    
    private void initTopBar() {
        TopBarView topBar = (TopBarView) findViewById(R.id.contact_topbar);
        topBar.updateTextSizes();
        topBar.setTitle(R.string.title_sms_settings);
        topBar.setRightVisible(false);

        // Only the back callback is set, and the right button is hidden.
        topBar.setFinishCallback(new SmsSettingsFinishListener(this));
    }

    @Override
    public void onClick(View v) {
        // Routes by view id: manual_enable opens auto-start settings and manual_disable opens the
        // help page; other ids do nothing.
        switch (v.getId()) {
            case R.id.manual_enable:
                permissionHelper.openAutoStartSettings();
                break;
            case R.id.manual_disable:
                permissionHelper.openHelpPage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_settings_activity);
        permissionHelper = PermissionGuide.getInstance(this);
        screenConfig = FontManager.getInstance(this);
        initTopBar();
        
        settings = SettingsManager.getInstance(this);
        // The switch's initial state comes from this stored preference.
        enabled = settings.isPreferRuyiSms();


        enableSetting = (SettingView) findViewById(R.id.manual_enable);
        enableSetting.setTitleRes(R.string.manual_enable_title);
        enableSetting.setIconVisibility(0);
        enableSetting.setOnClickListener(this);
        
        disableSetting = (SettingView) findViewById(R.id.manual_disable);
        disableSetting.setTitleRes(R.string.manual_disable_title);
        disableSetting.setIconVisibility(0);
        disableSetting.setOnClickListener(this);
        
        toggleBox = (SettingViewCheckbox) findViewById(R.id.sms_toggle);
        toggleBox.setTitleRes(R.string.sms_toggle);
        toggleBox.setTitleColor(getResources().getColor(R.color.grey_500));
        toggleBox.setSwitchChecked(enabled);
        // The row is enabled whatever the stored value, so the switch can always be toggled.
        toggleBox.setRowEnabled(true);
        toggleBox.setOnSwitchCheckedListener(new SmsSwitchChangeListener(this));


        applyTextSizes();
    }
}
