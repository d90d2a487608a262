/*
 * Settings row for one of five text size levels (indexes 0 to 4). The AttributeSet constructor
 * inflates a layout and routes taps on the row and its check icon to onClick. setSizeIndex fills
 * the title and a formatted subtitle and scales both texts to the level. onClick marks the row and
 * reports its index to the listener, and setChecked sets or clears the mark from outside.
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

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.glauncher.ConfigHelper;

public class FontSizeItemView extends RelativeLayout implements View.OnClickListener {
    private int selectedIndex = 0;
    private LinearLayout container;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView checkIcon;
    private IntValueListener listener;
    private FontManager sizeHelper;
    private final int[] fontSizeIds = {2131296369, 2131296370, 2131296371, 2131296372, 2131296373};
    private final int[] fontSizeAltIds = {2131296374, 2131296375, 2131296376, 2131296377, 2131296378};
    private final int[] titleResIds = {2131362914, 2131362915, 2131362916, 2131362917, 2131362918};
    /**
     * Number formatted into the subtitle for each index; for example, index 2 shows 40.
     */
    private final int[] textSizeScales = {10, 20, 40, 20, 10};

    /**
     * This constructor inflates nothing and assigns no views or helper. Only rows built through
     * the AttributeSet constructor have the children that setSizeIndex, setChecked and onClick
     * use.
     */
    public FontSizeItemView(Context paramContext) {
        super(paramContext);
        if (isInEditMode()) {
            // Do nothing
        }
    }

    public FontSizeItemView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        // In layout preview (edit mode), inflation and the FontManager lookup are skipped.
        if (!isInEditMode()) {
            LayoutInflater layoutInflater = (LayoutInflater) paramContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutInflater.inflate(2130903112, this);
            sizeHelper = FontManager.getInstance(getContext());
            initViews();
        }
    }

    private void initViews() {
        container = (LinearLayout) findViewById(2131493219);
        titleView = (TextView) findViewById(2131493220);
        subtitleView = (TextView) findViewById(2131493221);
        checkIcon = (ImageView) findViewById(2131493222);
        checkIcon.setOnClickListener(this);
        checkIcon.setLayoutParams(LayoutSizer.getInstance(getContext()).getRelativeParams());
        container.setOnClickListener(this);
    }

    /**
     * paramInt must be 0 to 4 to index the arrays. This method only sets the mark and never clears
     * it, so a row whose index no longer matches the saved level keeps its mark unless
     * setChecked(false) is called.
     */
    public void setSizeIndex(int paramInt) {
        int i = 2;
        this.selectedIndex = paramInt;
        if (this.selectedIndex == ConfigHelper.getSizeLevel(getContext())) {
            this.checkIcon.setBackgroundResource(2130837795);
        }
        this.titleView.setText(getResources().getString(titleResIds[paramInt]));
        this.subtitleView.setText(String.format(getResources().getString(2131362956), new Object[]{Integer.valueOf(textSizeScales[paramInt])}));
        TextView localTextView1 = this.titleView;
        float f1 = sizeHelper.getScaledDimension(FontManager.FONT_DIM_20, this.selectedIndex);
        // Unit 0 is TypedValue pixels, so the scaled dimension is applied as returned.
        localTextView1.setTextSize(0, f1);
        TextView localTextView2 = this.subtitleView;
        // The subtitle level is capped at 2: index 4 scales as 2 and index 1 stays 1, so the three
        // largest rows share one subtitle size.
        if (this.selectedIndex <= i) {
            i = this.selectedIndex;
        }
        float f2 = sizeHelper.getScaledDimension(FontManager.FONT_DIM_17, i);
        localTextView2.setTextSize(0, f2);
    }

    public void setOnSelectListener(IntValueListener paramOnFontSizeSelectListener) {
        this.listener = paramOnFontSizeSelectListener;
    }

    public void setChecked(boolean paramBoolean) {
        if (!paramBoolean) {
            this.checkIcon.setBackgroundResource(2130837794);
            return;
        }
        this.checkIcon.setBackgroundResource(2130837795);
    }

    @Override
    public void onClick(View paramView) {
        // Marks only this row and reports selectedIndex. The listener is called without a null
        // check, so it must be set before any tap.
        this.checkIcon.setBackgroundResource(2130837795);
        this.listener.onValue(this.selectedIndex);
    }
}
