/*
 * Inflates a no-connection panel with an icon, a title and two text actions into this
 * RelativeLayout, sizing the icon and the text from the screen width and FontManager. Clicks on
 * the retry and settings texts go through RetryClickListener and SettingsClickListener. Both read
 * this view's listener field, so setNetworkActionListener must be called before the user can tap
 * either.
 */
package com.eldevan.common.network;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.LayoutIds;
import com.eldevan.common.ViewIds;
import com.eldevan.common.ui.FontManager;

/**
 * View shown when there is no network connection, with a retry and a
 * network settings action.
 */
public class ConnectNetwork extends RelativeLayout {
    /**
     * Package-private so the click listener classes can reach it; it stays null until
     * setNetworkActionListener is called.
     */
    NetworkActionListener listener;

    private TextView retryView;
    private TextView settingsView;
    private TextView titleView;
    private ImageView iconView;

    public ConnectNetwork(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In a layout editor preview the children are not inflated, so the view fields stay null
        // there.
        if (isInEditMode())
            return;

        initViews(context);
    }

    public ConnectNetwork(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode())
            return;

        initViews(context);

    }

    public void setNetworkActionListener(NetworkActionListener listener) {
        this.listener = listener;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.connect_network, this);

        iconView = (ImageView) findViewById(ViewIds.connect_network_icon);

        titleView = (TextView) findViewById(ViewIds.connect_network_title);
        retryView = (TextView) findViewById(ViewIds.connect_network_retry);
        settingsView = (TextView) findViewById(ViewIds.connect_network_settings);

        // init iconView...
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int halfScreen = screenWidth / 2;
        int titleTextSize = FontManager.getInstance(context).getTitleTextSize();
        int minorTextSize = FontManager.getInstance(context).getMinorTextSize();
        // The cast requires the icon's parent in the inflated layout to be a LinearLayout. Width
        // is half the screen and height is that divided by 1.25, e.g. 1080 px wide gives 540 by
        // 432.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        params.width = halfScreen;
        params.height = (int) (halfScreen / 1.25);

        // FontManager sizes are used as pixels, so COMPLEX_UNIT_PX keeps them from being scaled
        // again.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        retryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minorTextSize);
        settingsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minorTextSize);

        retryView.setOnClickListener(new RetryClickListener(this));
        settingsView.setOnClickListener(new SettingsClickListener(this));
    }
}
