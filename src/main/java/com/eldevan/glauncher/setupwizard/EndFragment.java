/*
 * Final setup-wizard page. It inflates fragment_end, picks an icon from a five-entry drawable
 * table using the mode ModeManager has saved, and wires the action button to an
 * EndModeClickListener carrying that mode. It then sizes all four texts from FontManager. onAttach
 * must run before onCreateView, because the stored activity is used for both the FontManager and
 * ModeManager lookups.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.glauncher.ModeManager;
import com.eldevan.glauncher.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class EndFragment extends BaseFragment {
    private ImageView iconView;

    /**
     * Indexed directly by the saved mode, so the mode must be 0 to 4 or the lookup throws
     * ArrayIndexOutOfBoundsException; for example, mode 3 shows bg_music_player.
     */
    private final int[] iconResIds = new int[]{
            R.drawable.bg_voice_call,
            R.drawable.bg_video_call,
            R.drawable.bg_photo_album,
            R.drawable.bg_music_player,
            R.drawable.bg_camera
    };
    private TextView titleText;
    private TextView captionText;
    private TextView bodyText;
    private Button actionButton;
    private FontManager sizeConfig;
    Activity activity = null;
    int selection = -1;

    private void initViews(View root) {
        bodyText = (TextView) root.findViewById(R.id.end_description_print);
        titleText = (TextView) root.findViewById(R.id.end_description);
        captionText = (TextView) root.findViewById(R.id.end_thanks);
        iconView = (ImageView) root.findViewById(R.id.end_image);
        int mode = ModeManager.getInstance(activity).loadSavedMode();
        iconView.setImageResource(iconResIds[mode]);
        actionButton = (Button) root.findViewById(R.id.end_bt);
        actionButton.setOnClickListener(new EndModeClickListener(this, mode));
        // Called last because it sets actionButton's text size, and actionButton is only assigned
        // just above.
        applyTextSizes();
    }

    private void applyTextSizes() {
        int titleSize = sizeConfig.getTitleTextSize();
        int bodySize = sizeConfig.getMinorTextSize();
        // FontManager sizes are pixel counts, so COMPLEX_UNIT_PX is passed instead of the default
        // sp. The body gets the minor size and the other three views get the title size.
        bodyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodySize);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    }

    @Override
    public void setSelection(int indexSelection) {
        selection = indexSelection;
    }

    @Override
    public void onAttach(Activity activity0) {
        super.onAttach(activity0);
        activity = activity0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_end, container, false);
        // sizeConfig must be assigned before initViews, whose applyTextSizes dereferences it.
        sizeConfig = FontManager.getInstance(activity);
        initViews(rootView);
        return rootView;
    }
}
