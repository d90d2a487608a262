/*
 * Setup-wizard page titled quit_setup that shows SOS setting rows. The SOS-call row is bound to
 * MODE_SOS_CALL. Unless ConfigManager's active config is a FlashlightConfig, an SOS-message row
 * bound to MODE_SOS_TEXT is also shown, together with its hint. The title text is sized from
 * FontManager's minor size using the activity stored in onAttach, so the fragment must be attached
 * before onCreateView.
 */
package com.eldevan.glauncher.setupwizard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.FlashlightConfig;
import com.eldevan.glauncher.settings.SettingSubItemView;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SettingFragment extends BaseFragment {
    private TopBarView topBar;
    private Activity activity = null;
    private TextView titleText;
    private TextView hintText;
    /**
     * Key 2 holds the call row and key 3 the message row; key 3 is absent when the message row is
     * hidden.
     */
    private SparseArray<SettingSubItemView> items = new SparseArray<>();

    private void setupTopBar(View parent) {

        topBar = (TopBarView) parent.findViewById(R.id.stander_top_bar);
        topBar.updateTextSizes();
        topBar.setTitle(getString(R.string.quit_setup));
        topBar.setFinishCallback(new SettingTopbarListener(this));
    }

    private void bindItems(View parent) {
        // The minor size is in pixels, which is why COMPLEX_UNIT_PX is passed below.
        int titleSize = FontManager.getInstance(activity).getMinorTextSize();
        titleText = (TextView) parent.findViewById(R.id.setting_title_item);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        hintText = (TextView) parent.findViewById(R.id.contact_hint);
        SettingSubItemView settingItem;
        settingItem = (SettingSubItemView) parent.findViewById(R.id.sos_call_item);
        settingItem.bind(SetupWizardExtras.MODE_SOS_CALL);
        items.put(2, settingItem);

        settingItem = (SettingSubItemView) parent.findViewById(R.id.sos_sendmessage_item);
        // With a FlashlightConfig, the message row and the hint are set to GONE, so they take no
        // layout space and the row is never bound or stored.
        if (ConfigManager.getInstance(getActivity()).getConfig() instanceof FlashlightConfig) {
            settingItem.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
        } else {
            settingItem.bind(SetupWizardExtras.MODE_SOS_TEXT);
            items.put(3, settingItem);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_setting, container, false);
        setupTopBar(rootView);
        bindItems(rootView);
        return rootView;
    }
}
