/*
 * Shows the SOS preview step: a checkbox seeded from the saved tip setting, and, only inside the
 * full setup wizard, a button handled by SosPreviewSkipListener. onCreateView reads the font
 * manager and the saved flag before building the top bar and views, and text sizes are reapplied
 * on every resume.
 */
package com.eldevan.glauncher.setupwizard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.setting.SettingViewCheckbox;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.settings.SettingsPrefs;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SosPreviewFragment extends BaseFragment implements View.OnClickListener {
    private TopBarView topBar;
    private FontManager textSizeConfig;
    
    Activity activity = null;
    private TextView titleText = null;
    private TextView descText  = null;
    private Button   nextButton = null;
    
    private SettingViewCheckbox enableCheckbox;
    
    /**
     * Read in onCreateView before initViews, so the checkbox starts at the saved value; later
     * changes go to SosPreviewCheckListener.
     */
    boolean checked = false;
    
    private void initViews (View view) {
        titleText = (TextView) view.findViewById(R.id.sos_preview_title);
        descText = (TextView) view.findViewById(R.id.sos_preview_description);
        nextButton = (Button) view.findViewById(R.id.sos_preview_next);
        // The button appears only during the full setup wizard.
        if (setupWizard) {
            nextButton.setVisibility(Button.VISIBLE);
            nextButton.setOnClickListener(new SosPreviewSkipListener(this));
        } else {
            nextButton.setVisibility(Button.GONE);
        }
        
        enableCheckbox = (SettingViewCheckbox) view.findViewById(R.id.sos_preview_enabled);
        enableCheckbox.setTitleRes(R.string.tip_list_always);
        enableCheckbox.setRowEnabled(true);
        enableCheckbox.setSwitchChecked(checked);
        enableCheckbox.setOnSwitchCheckedListener(new SosPreviewCheckListener(this));
    }
    
    private void updateTextSizes() {
        int checkboxTextSize = textSizeConfig.getTitleTextSize();
        // The title, the button and the checkbox title share the title size.
        int titleSize = checkboxTextSize;
        int minorSize = textSizeConfig.getMinorTextSize();

        enableCheckbox.setTitleTextSize(checkboxTextSize, 0);
        enableCheckbox.updateLayout(true);
        
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, minorSize);
    }
    
    private void initTopBar(View view) {
        topBar = (TopBarView) view.findViewById(R.id.top_bar);
        topBar.updateTextSizes();
        if (setupWizard) {
            topBar.setTitle(getString(R.string.mode_setup));
        } else {
            topBar.setTitle(getString(R.string.topbar_setup_sos));
        }
        topBar.setFinishCallback(new SosPreviewTopbarListener(this));
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sos_preview_fragment, container, false);
        
        textSizeConfig = FontManager.getInstance(activity);
        checked =  SettingsPrefs.getInstance(activity).isTipEnabled();
        
        initTopBar(view);
        initViews(view);
        
        return view;
    }
    
    @Override
    public void onResume () {
        // Sizes are reapplied on each resume, so a font size changed on another step shows when
        // this step returns.
        super.onResume();
        updateTextSizes();
    }
}
