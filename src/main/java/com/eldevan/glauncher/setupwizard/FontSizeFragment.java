/*
 * Font-size picker used both in the setup wizard and in settings. Five FontSizeItemView rows
 * report the chosen size index back through onValue. A changed index is saved with ConfigHelper
 * and pushed to FontManager. In settings mode the other four rows are unchecked and the page stays
 * open. In wizard mode the host activity finishes with RESULT_OK if the size changed, or
 * RESULT_CANCELED if it did not.
 */
package com.eldevan.glauncher.setupwizard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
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
import com.eldevan.glauncher.ConfigHelper;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.settings.FontSizeItemView;
import com.eldevan.glauncher.settings.IntValueListener;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FontSizeFragment extends BaseFragment implements IntValueListener {
    private TextView titleText;
    private TopBarView topBar;
    Activity activity = null;
    /**
     * Holds the saved size level. It is loaded in bindItems and updated in onValue, so repeated
     * taps on the same row are not saved again.
     */
    private int currentSize = -1;
    /**
     * Keys 0 to 4 match each item's size index, and onValue loops over exactly these five.
     */
    private SparseArray<FontSizeItemView> sizeItems = new SparseArray<>();

    private void bindItems(View parent) {
        // Loads the saved level before wiring the rows, so onValue can compare any tap against it.
        currentSize = ConfigHelper.getSizeLevel(activity);
        FontSizeItemView item_0 = (FontSizeItemView) parent.findViewById(R.id.fontitem0);
        item_0.setSizeIndex(0);
        item_0.setOnSelectListener(this);
        sizeItems.put(0, item_0);

        FontSizeItemView item_1 = (FontSizeItemView) parent.findViewById(R.id.fontitem1);
        item_1.setSizeIndex(1);
        item_1.setOnSelectListener(this);
        sizeItems.put(1, item_1);


        FontSizeItemView item_2 = (FontSizeItemView) parent.findViewById(R.id.fontitem2);
        item_2.setSizeIndex(2);
        item_2.setOnSelectListener(this);
        sizeItems.put(2, item_2);

        FontSizeItemView item_3 = (FontSizeItemView) parent.findViewById(R.id.fontitem3);
        item_3.setSizeIndex(3);
        item_3.setOnSelectListener(this);
        sizeItems.put(3, item_3);

        FontSizeItemView item_4 = (FontSizeItemView) parent.findViewById(R.id.fontitem4);
        item_4.setSizeIndex(4);
        item_4.setOnSelectListener(this);
        sizeItems.put(4, item_4);

        // getActivity() and the stored activity refer to the same attached host once onAttach has
        // run.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontManager.getInstance(getActivity()).getMinorTextSize());
    }

    private void setupTopBar(View parent) {
        topBar = (TopBarView) parent.findViewById(R.id.stander_top_bar);
        topBar.updateTextSizes();
        // isSettingsMode, inherited from BaseFragment, chooses between the settings title and the
        // wizard title.
        if (isSettingsMode) {
            topBar.setTitle(getString(R.string.fontsize_setting_setting));
        } else {
            topBar.setTitle(getString(R.string.setup_wizzard_font_size));
        }

        topBar.setFinishCallback(new FontSizeTopbarListener(this));

    }

    @Override
    public void onValue(int value) {
        // Example: with saved level 2, tapping row 4 sets loadSpecParam to true, saves and applies
        // level 4, and sets currentSize to 4. Tapping row 4 again leaves the flag false and writes
        // nothing.
        boolean loadSpecParam = false;
        if (currentSize != value) {
            loadSpecParam = true;
        }
        if (loadSpecParam) {
            ConfigHelper.setSizeLevel(activity, value);
            FontManager.getInstance(activity).setFontLevel(value);
            currentSize = value;
        }

        if (isSettingsMode) {

            // Index value is skipped, so the tapped row keeps the checked state it set itself. A
            // value outside 0 to 4 would uncheck all five rows.
            for (int i = 0; i < 5; i++) {
                if (i != value) {
                    FontSizeItemView inactiveItem = sizeItems.get(i);
                    inactiveItem.setChecked(false);
                }
            }
        } else {
            // The empty Intent only carries the result code back to the caller.
            activity.setResult(loadSpecParam ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
            activity.finish();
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
                R.layout.fragment_fontsize, container, false);
        titleText = (TextView) rootView.findViewById(R.id.fonttitle_item);
        // titleText is looked up before this because bindItems calls titleText.setTextSize.
        setupTopBar(rootView);
        bindItems(rootView);
        return rootView;
    }
}
