/*
 * Settings row for one sub-mode (0 to 4). Besides the check mark, it switches between a selected
 * and a normal icon and title colour. initViews reads the two colours and caches the saved mode
 * once. setMode compares against a fresh read of the saved mode, while setListener uses the cached
 * value to preselect this row and report it at once. Taps mark the row and send its mode to the
 * listener.
 */
package com.eldevan.glauncher.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.glauncher.ModeManager;
import com.eldevan.glauncher.R;

public class ModeSelectSubItemView extends RelativeLayout implements View.OnClickListener {

    private int mode;
    private LinearLayout container;
    private TextView titleView;
    private ImageView checkView;
    private ImageView iconView;
    private IntValueSink listener;
    private LinearLayout.LayoutParams iconParams;
    private LayoutSizer layoutHelper;
    /**
     * Index 0 uses the same drawable in both icon arrays, so mode 0 looks the same whether
     * selected or not.
     */
    final private int[] selectedIconIds = {2130838108, 2130838111, 2130838113, 2130838118, 2130838116};
    final private int[] normalIconIds = {2130838108, 2130838110, 2130838112, 2130838117, 2130838115};
    final private int[] titleIds = {2131362935, 2131362942, 2131362943, 2131362945, 2131362944};
    private int normalColor;
    private int selectedColor;
    /**
     * Stays -1 when the plain constructor is used, so setListener then matches no case.
     */
    private int currentMode = -1;

    public ModeSelectSubItemView(Context paramContext) {
        super(paramContext);
        this.mode = 0;
        this.normalColor = 0;
        this.selectedColor = 0;
        if (isInEditMode()) {
            // Do nothing
        }
    }

    public ModeSelectSubItemView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.mode = 0;
        this.normalColor = 0;
        this.selectedColor = 0;
        if (!isInEditMode()) {
            LayoutInflater layoutInflater = (LayoutInflater) paramContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutInflater.inflate(2130903146, this);
            layoutHelper = LayoutSizer.getInstance(paramContext);
            initViews();
        }
    }

    private void initViews() {
        container = (LinearLayout) findViewById(R.id.mode_h_layout);
        iconView = (ImageView) findViewById(R.id.mode_h_icon);
        titleView = (TextView) findViewById(R.id.mode_h_txt);
        checkView = (ImageView) findViewById(R.id.mode_h_selected);
        checkView.setOnClickListener(this);
        iconParams = layoutHelper.getRightParams();
        iconParams.topMargin = ((int) getResources().getDimension(2131296346));
        iconParams.gravity = 17;
        checkView.setLayoutParams(iconParams);
        container.setOnClickListener(this);
        normalColor = getContext().getResources().getColor(2131230859);
        selectedColor = getContext().getResources().getColor(2131230740);
        // Read only once, at inflation, so setListener does not see later changes to the saved
        // mode.
        currentMode = ModeManager.getInstance(getContext()).loadSavedMode();
    }

    public void setMode(int paramInt) {
        mode = paramInt;
        // This is an exact match, so saved 2 selects only the mode-2 row. The else branch resets
        // the colour and icon but leaves the check background as it was.
        if (mode == ModeManager.getInstance(getContext()).loadSavedMode()) {
            checkView.setBackgroundResource(2130837795);
            iconView.setImageResource(selectedIconIds[mode]);
            titleView.setTextColor(selectedColor);
        } else {
            titleView.setTextColor(normalColor);
            iconView.setImageResource(normalIconIds[mode]);
        }
        titleView.setText(getResources().getString(titleIds[mode]));
    }

    /**
     * Call setMode first: the switch reads mode, which is 0 until then, and mode 0 never triggers
     * a preselect. For example, cached mode 1 on a mode-4 row applies the selected look and calls
     * onValue(4) right away. Cached mode 0 preselects whichever of the mode-2 and mode-4 rows
     * receives a listener.
     */
    public void setListener(IntValueSink paramSelectSubModeListener) {
        listener = paramSelectSubModeListener;
        switch (currentMode) {
            case 0:
                if (mode != 2 && mode != 4) {
                    break;
                }
                checkView.setBackgroundResource(2130837795);
                iconView.setImageResource(selectedIconIds[mode]);
                titleView.setTextColor(selectedColor);
                listener.onValue(mode);
                break;
            case 1:
            case 2:
                if (mode == 4) {
                    checkView.setBackgroundResource(2130837795);
                    iconView.setImageResource(selectedIconIds[mode]);
                    titleView.setTextColor(selectedColor);
                    listener.onValue(mode);
                }
                break;
            case 3:
            case 4:
                if (mode == 2) {
                    checkView.setBackgroundResource(2130837795);
                    iconView.setImageResource(selectedIconIds[mode]);
                    titleView.setTextColor(selectedColor);
                    listener.onValue(mode);
                }
                break;

        }
    }

    /**
     * Unlike setMode, this also resets the check background when clearing.
     */
    public void setChecked(boolean paramBoolean) {
        if (!paramBoolean) {
            checkView.setBackgroundResource(2130837794);
            iconView.setImageResource(normalIconIds[mode]);
            titleView.setTextColor(normalColor);
            return;
        }
        titleView.setTextColor(selectedColor);
        checkView.setBackgroundResource(2130837795);
        iconView.setImageResource(selectedIconIds[mode]);
    }

    @Override
    public void onClick(View v) {
        checkView.setBackgroundResource(2130837795);
        iconView.setImageResource(selectedIconIds[mode]);
        titleView.setTextColor(selectedColor);
        // The listener is used without a check, so it must be set before any tap.
        listener.onValue(mode);
    }
}
