/*
 * Second-level mode picker with two rows, for modes selectedMode and selectedMode + 1.
 * selectedMode comes from setSelection and must be set before onCreateView binds the rows. A tap
 * arrives in onValue, which unchecks the other row and forwards the value to the inherited
 * modeListener. The top bar title depends on the inherited isSettingsMode flag.
 */
package com.eldevan.glauncher.setupwizard;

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
import com.eldevan.glauncher.settings.IntValueSink;
import com.eldevan.glauncher.settings.ModeSelectSubItemView;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ModeSelectSubFragment extends BaseFragment implements IntValueSink {
    private String TAG = "ModeSelectSubFragment";
    private TopBarView topBar;
    private Activity activity = null;
    private SparseArray<ModeSelectSubItemView> modeItems = new SparseArray<>();
    /**
     * Base mode for the pair of rows; it stays 0 if setSelection is never called, giving rows 0
     * and 1.
     */
    private int selectedMode;

    private void bindItems(View parent) {

        ModeSelectSubItemView mode_0 = (ModeSelectSubItemView) parent
                .findViewById(R.id.setmode_sub0);
        // Example: after setSelection(1), the two rows carry modes 1 and 2.
        mode_0.setMode(selectedMode);
        mode_0.setListener(this);
        modeItems.put(0, mode_0);

        ModeSelectSubItemView mode_1 = (ModeSelectSubItemView) parent
                .findViewById(R.id.setmode_sub1);
        mode_1.setMode(selectedMode + 1);
        mode_1.setListener(this);
        modeItems.put(1, mode_1);


    }

    @Override
    public void setSelection(int selectindex) {
        selectedMode = selectindex;

    }

    private void setupTopBar(View parent) {

        topBar = (TopBarView) parent.findViewById(R.id.stander_top_bar);
        topBar.updateTextSizes();
        if (isSettingsMode) {
            topBar.setTitle(getString(R.string.mode_select_setting));
        } else {
            topBar.setTitle(getString(R.string.mode_select_title));
        }

        topBar.setFinishCallback(new ModeSelectSubTopbarListener(this));

    }

    @Override
    public void onValue(int value) {
        // A value equal to selectedMode means the first row was tapped, so key 1 is cleared; any
        // other value is treated as the second row and clears key 0.
        if (selectedMode == value) {
            ModeSelectSubItemView rod_1 = modeItems.get(1);
            rod_1.setChecked(false);

        } else {
            ModeSelectSubItemView rod_0 = modeItems.get(0);
            rod_0.setChecked(false);

        }
        if (modeListener != null) {
            // Always passes false as the second argument, whereas ModeSelectFragment passes true
            // for every value except 0.
            modeListener.onModeChangedListener(value, false);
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
                R.layout.fragment_mode_sub_select, container, false);
        setupTopBar(rootView);
        bindItems(rootView);
        return rootView;
    }
}
