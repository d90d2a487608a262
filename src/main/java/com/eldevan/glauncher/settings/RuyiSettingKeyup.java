/*
 * Settings screen with five mutually exclusive choices, an off row and four mode rows, all stored
 * as one integer through SettingsPrefs getRetryCount and setRetryCount. onCreate inflates the
 * layout, sizes every row and button through LayoutSizer, and routes taps on each row and its
 * button to onClick. onClick works out the new value from the current one and writes it, then
 * updateSelection repaints all five buttons from the stored value. onResume repaints too, so the
 * stored choice shows on every return.
 */
package com.eldevan.glauncher.settings;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.appmanager.AppManager;

public class RuyiSettingKeyup extends BaseActivity implements View.OnClickListener {
    private LinearLayout offLayout;
    private LinearLayout modeELayout;
    private LinearLayout modeFLayout;
    private LinearLayout modeDLayout;
    private LinearLayout modeHLayout;
    private ImageButton offButton;
    private ImageButton modeEButton;
    private ImageButton modeDButton;
    private ImageButton modeFButton;
    private ImageButton modeHButton;
    private TextView label1;
    private TextView label2;
    private TextView label3;
    private TextView label4;
    private TextView label5;
    private TextView label6;
    /**
     * One instance is shared by all five rows and one by all five buttons, so editing either
     * changes every row or every button.
     */
    private LinearLayout.LayoutParams layoutParams;
    private LayoutSizer layoutHelper;
    private RelativeLayout.LayoutParams buttonParams;
    private TopBarView topBar;
    private FontManager fontHelper;

    /**
     * label1 uses the minor size and the other five labels use the large scaled size, both in
     * pixels (unit 0).
     */
    private void applyFontSizes() {
        int i = fontHelper.getLargeScaledSize();
        this.label1.setTextSize(0, fontHelper.getMinorTextSize());
        this.label2.setTextSize(0, i);
        this.label3.setTextSize(0, i);
        this.label4.setTextSize(0, i);
        this.label5.setTextSize(0, i);
        this.label6.setTextSize(0, i);
    }

    private void initTopBar() {
        this.topBar = ((TopBarView) findViewById(R.id.set_title));
        this.topBar.updateTextSizes();
        this.topBar.setTitle(getString(2131363007));
        this.topBar.setFinishCallback(new KeyupFinishListener(this));
    }

    /**
     * Paints exactly one button with 2130837978 and the other four with 2130837979: MODE_ONE
     * lights E, MODE_TWO lights F, MODE_THREE lights off, and DEFAULT_RETRY_COUNT lights D.
     */
    private void updateSelection() {
        int i = SettingsPrefs.getInstance(this).getRetryCount();
        if (i == SettingsPrefs.MODE_ONE) {
            this.modeEButton.setBackgroundResource(2130837978);
            this.modeDButton.setBackgroundResource(2130837979);
            this.modeFButton.setBackgroundResource(2130837979);
            this.offButton.setBackgroundResource(2130837979);
            this.modeHButton.setBackgroundResource(2130837979);
        } else if (i == SettingsPrefs.MODE_TWO) {
            this.modeEButton.setBackgroundResource(2130837979);
            this.modeDButton.setBackgroundResource(2130837979);
            this.modeFButton.setBackgroundResource(2130837978);
            this.offButton.setBackgroundResource(2130837979);
            this.modeHButton.setBackgroundResource(2130837979);
        } else if (i == SettingsPrefs.MODE_THREE) {
            this.modeEButton.setBackgroundResource(2130837979);
            this.modeDButton.setBackgroundResource(2130837979);
            this.modeFButton.setBackgroundResource(2130837979);
            this.offButton.setBackgroundResource(2130837978);
            this.modeHButton.setBackgroundResource(2130837979);
        } else if (i == SettingsPrefs.DEFAULT_RETRY_COUNT) {
            this.modeEButton.setBackgroundResource(2130837979);
            this.modeDButton.setBackgroundResource(2130837978);
            this.modeFButton.setBackgroundResource(2130837979);
            this.offButton.setBackgroundResource(2130837979);
            this.modeHButton.setBackgroundResource(2130837979);
        } else {
            this.modeEButton.setBackgroundResource(2130837979);
            this.modeDButton.setBackgroundResource(2130837979);
            this.modeFButton.setBackgroundResource(2130837979);
            this.offButton.setBackgroundResource(2130837979);
            this.modeHButton.setBackgroundResource(2130837978);
        }
    }

    @Override
    public void onClick(View paramView) {
        // The current value is read before the switch so that each mode row can act as a toggle.
        int i = SettingsPrefs.getInstance(this).getRetryCount();
        switch (paramView.getId()) {
            // Off row or its button: always stores MODE_THREE, whatever the current value.
            case 2131493723:
            case 2131493725:
                SettingsPrefs.getInstance(this).setRetryCount(SettingsPrefs.MODE_THREE);
                break;
            // E row: a tap while MODE_ONE is set reverts to MODE_THREE, and otherwise selects
            // MODE_ONE. For example, from MODE_THREE one tap gives MODE_ONE and a second tap gives
            // MODE_THREE again.
            case 2131493726:
            case 2131493728:
                if (i == SettingsPrefs.MODE_ONE) {
                    SettingsPrefs.getInstance(this).setRetryCount(SettingsPrefs.MODE_THREE);
                } else {
                    SettingsPrefs.getInstance(this).setRetryCount(SettingsPrefs.MODE_ONE);
                }
                break;
            // F row: toggles MODE_TWO the same way, but selecting it needs the calculator package.
            // If that package is missing, launchOrDownload is called and nothing is stored, so the
            // repaint below shows the old choice.
            case 2131493729:
            case 2131493731:
                if (i == SettingsPrefs.MODE_TWO) {
                    SettingsPrefs.getInstance(this).setRetryCount(SettingsPrefs.MODE_THREE);
                } else {
                    if (!AppManager.getInstance(this).isPackageInstalled(AppManager.calculatorPackage)) {
                        AppManager.getInstance(this).launchOrDownload(this, AppManager.calculatorPackage);
                    } else {
                        SettingsPrefs.getInstance(this).setRetryCount(SettingsPrefs.MODE_TWO);
                    }
                }
                break;
            // D row: the same pattern for DEFAULT_RETRY_COUNT, gated on the speech package.
            case 2131493732:
            case 2131493734:
                if (i == SettingsPrefs.DEFAULT_RETRY_COUNT) {
                    SettingsPrefs.getInstance(this).setRetryCount(SettingsPrefs.MODE_THREE);
                } else {
                    if (!AppManager.getInstance(this).isPackageInstalled(AppManager.speechPackage)) {
                        AppManager.getInstance(this).launchOrDownload(this, AppManager.speechPackage);
                    } else {
                        SettingsPrefs.getInstance(this).setRetryCount(SettingsPrefs.DEFAULT_RETRY_COUNT);
                    }
                }
                break;
            // H row: a plain toggle between MODE_FOUR and MODE_THREE, with no package check.
            case 2131493735:
            case 2131493737:
                if (i == SettingsPrefs.MODE_FOUR) {
                    SettingsPrefs.getInstance(this).setRetryCount(SettingsPrefs.MODE_THREE);
                } else {
                    SettingsPrefs.getInstance(this).setRetryCount(SettingsPrefs.MODE_FOUR);
                }
                break;
        }
        // Repaints from the stored value after every click, whether or not anything was written.
        updateSelection();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request precedes setContentView, and the top bar and all views below are
        // looked up only after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2130903192);
        this.fontHelper = FontManager.getInstance(this);
        this.layoutHelper = LayoutSizer.getInstance(this);
        initTopBar();
        label1 = (TextView) findViewById(2131493722);
        label2 = (TextView) findViewById(2131493727);
        label3 = (TextView) findViewById(2131493733);
        label4 = (TextView) findViewById(2131493730);
        label5 = (TextView) findViewById(2131493724);
        label6 = (TextView) findViewById(2131493736);
        // -1 is MATCH_PARENT width, and the height comes from LayoutSizer's row height.
        layoutParams = new LinearLayout.LayoutParams(-1, layoutHelper.getRowHeight(true));
        buttonParams = layoutHelper.getRelativeParams();
        // Rule 15 centres each button vertically in its row.
        buttonParams.addRule(15);
        modeELayout = (LinearLayout) findViewById(2131493726);
        modeELayout.setLayoutParams(layoutParams);
        modeEButton = (ImageButton) findViewById(2131493728);
        modeEButton.setLayoutParams(buttonParams);
        // Each row and its button both get this activity as listener, which is why every case in
        // onClick lists two ids, the row's and the button's.
        modeELayout.setOnClickListener(this);
        modeEButton.setOnClickListener(this);
        modeFLayout = (LinearLayout) findViewById(2131493729);
        modeFLayout.setLayoutParams(layoutParams);
        modeFButton = (ImageButton) findViewById(2131493731);
        modeFButton.setLayoutParams(buttonParams);
        modeFLayout.setOnClickListener(this);
        modeFButton.setOnClickListener(this);
        offLayout = (LinearLayout) findViewById(2131493723);
        offLayout.setLayoutParams(layoutParams);
        offButton = (ImageButton) findViewById(2131493725);
        offButton.setLayoutParams(buttonParams);
        offLayout.setOnClickListener(this);
        offButton.setOnClickListener(this);
        modeDLayout = (LinearLayout) findViewById(2131493732);
        modeDLayout.setLayoutParams(layoutParams);
        modeDButton = (ImageButton) findViewById(2131493734);
        modeDButton.setLayoutParams(buttonParams);
        modeDLayout.setOnClickListener(this);
        modeDButton.setOnClickListener(this);
        modeHLayout = (LinearLayout) findViewById(2131493735);
        modeHLayout.setLayoutParams(layoutParams);
        modeHButton = (ImageButton) findViewById(2131493737);
        modeHButton.setLayoutParams(buttonParams);
        modeHLayout.setOnClickListener(this);
        modeHButton.setOnClickListener(this);
        // Runs after all six labels are found, since it sets a size on each one.
        applyFontSizes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The selection is painted here rather than in onCreate, so it is refreshed each time the
        // screen returns to the foreground.
        updateSelection();
    }
}
