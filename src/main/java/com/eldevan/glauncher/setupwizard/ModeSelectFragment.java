/*
 * Mode picker whose three ModeSelectItemView rows act as a radio group. Each row reports its mode
 * through onValue, which unchecks the other rows. onValue then forwards the choice to the
 * inherited modeListener, with a flag saying whether the choice is confirmed directly. Rows are
 * stored under keys 0 to 2 but carry modes 0, 1 and 3, so for the third row the key and the mode
 * differ.
 */
package com.eldevan.glauncher.setupwizard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldevan.common.widget.TopBarView;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.settings.IntValueCallback;
import com.eldevan.glauncher.settings.ModeSelectItemView;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint("ValidFragment")
public class ModeSelectFragment extends BaseFragment implements IntValueCallback {
    private SparseArray<ModeSelectItemView> modeItems = new SparseArray<>();
    private TopBarView topBar;
    Activity activity = null;

    private void bindItems(View parent) {
        ModeSelectItemView mode_0 = (ModeSelectItemView) parent
                .findViewById(R.id.setmode0);
        mode_0.setMode(0);
        mode_0.setListener(this);
        modeItems.put(0, mode_0);
        ModeSelectItemView mode_1 = (ModeSelectItemView) parent
                .findViewById(R.id.setmode1);
        mode_1.setMode(1);
        mode_1.setListener(this);
        modeItems.put(1, mode_1);
        ModeSelectItemView mode_2 = (ModeSelectItemView) parent
                .findViewById(R.id.setmode2);
        // The third row carries mode 3 while stored under key 2; onValue sends any value other
        // than 0, 1 or 2 to the branch that keeps this row checked.
        mode_2.setMode(3);
        mode_2.setListener(this);
        modeItems.put(2, mode_2);
    }

    private void setupTopBar(View parent) {
        topBar = (TopBarView) parent.findViewById(R.id.stander_top_bar);
        topBar.updateTextSizes();
        if (isSettingsMode) {
            topBar.setTitle(getString(R.string.mode_select_setting));
        } else {
            topBar.setTitle(getString(R.string.mode_select_title));
        }

        topBar.setFinishCallback(new ModeSelectTopbarListener(this));

    }

    @Override
    public void onValue(int value) {
        // Mode 0 is the only value reported with isDirectConform false. Example: tapping the third
        // row sends value 3, which reaches the last branch, unchecks keys 0 and 1, and reports (3,
        // true).
        boolean isDirectConform;
        if (value == 0) {
            ModeSelectItemView rod_2 = modeItems.get(1);
            rod_2.setChecked(false);
            rod_2 = modeItems.get(2);
            rod_2.setChecked(false);
            isDirectConform = false;
        } else if (value == 1 || value == 2) {
            ModeSelectItemView rod_0 = modeItems.get(0);
            rod_0.setChecked(false);
            rod_0 = modeItems.get(2);
            rod_0.setChecked(false);
            isDirectConform = true;
        } else {
            ModeSelectItemView rod_0 = modeItems.get(0);
            rod_0.setChecked(false);
            rod_0 = modeItems.get(1);
            rod_0.setChecked(false);
            isDirectConform = true;
        }
        // If no modeListener has been set, only the check states change.
        if (modeListener != null) {
            modeListener.onModeChangedListener(value, isDirectConform);
        }
    }

    @Override
    public void onAttach(Activity activity0) {
        super.onAttach(activity0);
        activity = activity0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_mode_select, container, false);
        setupTopBar(rootView);
        bindItems(rootView);
        return rootView;
    }
}
