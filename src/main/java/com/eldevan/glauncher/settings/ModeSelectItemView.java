/*
 * Settings row for one top-level mode, inflated in the AttributeSet constructor. setMode stores a
 * mode from 0 to 4 and shows its icon, title, subtitle and formatted description from parallel
 * arrays. It marks the check view when the mode saved in ModeManager falls in the row's group.
 * Tapping the row or the check marks it and passes the mode to an optional listener, and
 * setChecked sets or clears the mark from outside.
 */
package com.eldevan.glauncher.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.glauncher.ModeManager;
import com.eldevan.glauncher.R;

public class ModeSelectItemView extends RelativeLayout implements View.OnClickListener {
    private int mode = 0;
    private LinearLayout container;
    private TextView titleView;
    private TextView subtitleView;
    private TextView descriptionView;
    private ImageView iconView;
    private ImageView checkView;
    private IntValueCallback listener;
    private LayoutParams checkParams;
    /**
     * Entries 1 and 2, and entries 3 and 4, are identical in this array and the next two, so modes
     * 1 and 2 render alike, as do modes 3 and 4.
     */
    private final int[] iconResIds = {
            2130838108,
            2130838109,
            2130838109,
            2130838114,
            2130838114
    };
    private final int[] titleResIds = {
            2131362935,
            2131362936,
            2131362936,
            2131362937,
            2131362937
    };
    private final int[] subtitleResIds = {
            2131362938,
            2131362939,
            2131362939,
            2131362940,
            2131362940
    };
    private final int[] descriptionValues = {20, 60, 60, 20, 20};

    /**
     * Inflates nothing, so every view field stays null; setMode and setChecked need the
     * AttributeSet constructor.
     */
    public ModeSelectItemView(Context paramContext) {
        super(paramContext);
        if (isInEditMode()) {
            // Do nothing
        }
    }

    public ModeSelectItemView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        if (!isInEditMode()) {
            LayoutInflater layoutInflater = ((LayoutInflater) paramContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            layoutInflater.inflate(2130903144, this);
            initViews();
        }
    }

    private void initViews() {
        container = (LinearLayout) findViewById(R.id.mode_normal_layout);
        iconView = (ImageView) findViewById(R.id.mode_normal_icon);
        titleView = (TextView) findViewById(R.id.mode_normal_txt1);
        subtitleView = (TextView) findViewById(R.id.mode_normal_txt2);
        descriptionView = (TextView) findViewById(R.id.mode_normal_desc);
        checkView = (ImageView) findViewById(R.id.mode_normal_selected);
        checkView.setOnClickListener(this);
        checkParams = LayoutSizer.getInstance(getContext()).getRelativeParams();
        // RelativeLayout rules 11 and 15 pin the check to the parent's right edge and centre it
        // vertically.
        checkParams.addRule(11);
        checkParams.addRule(15);
        checkParams.rightMargin = (int) getResources().getDimension(2131296346);
        checkView.setLayoutParams(checkParams);
        container.setOnClickListener(this);
    }

    public void setMode(int value) {
        mode = value;
        int savedMode = ModeManager.getInstance(getContext()).loadSavedMode();
        Log.e("kaiwen", "{***modeSettings=" + savedMode);
        // Rows stand for groups: saved 0 marks the mode-0 row, saved 1 or 2 marks the mode-1 row,
        // and saved 3 or 4 marks the mode-3 row. For example, saved 4 with setMode(3) marks it. A
        // row given mode 2 or 4 is never marked here, and no branch clears an existing mark.
        if (mode == 0 && savedMode == 0) {
            checkView.setBackgroundResource(2130837795);
        } else if (mode == 1 && (savedMode == 1 || savedMode == 2)) {
            checkView.setBackgroundResource(2130837795);
        } else if (mode == 3 && (savedMode == 3 || savedMode == 4)) {
            checkView.setBackgroundResource(2130837795);
        }
        // value must be 0 to 4 to index the arrays.
        iconView.setImageResource(iconResIds[mode]);
        titleView.setText(getResources().getString(titleResIds[mode]));
        subtitleView.setText(getResources().getString(subtitleResIds[mode]));
        descriptionView.setText(String.format(getResources().getString(2131362956),
                Integer.valueOf(descriptionValues[mode])));
    }

    public void setListener(IntValueCallback paramModeSelectedListener) {
        listener = paramModeSelectedListener;
    }

    public void setChecked(boolean paramBoolean) {
        if (!paramBoolean) {
            checkView.setBackgroundResource(2130837794);
            return;
        }
        checkView.setBackgroundResource(2130837795);
    }

    @Override
    public void onClick(View paramView) {
        checkView.setBackgroundResource(2130837795);
        // The listener is optional here; with none set, a tap only changes the check image.
        if (listener != null) {
            listener.onValue(mode);
        }
    }
}
