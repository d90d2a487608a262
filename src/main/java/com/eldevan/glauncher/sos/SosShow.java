/*
 * Shows the SOS screen, which counts down to calling the SOS contact and lets the user call at
 * once, cancel, or open setup. onCreate either redirects to the setup wizard (an external launch
 * with no SOS contact) or builds the views. When an SOS contact exists and SettingsPrefs reports
 * isFireSmsSuccess, it starts two SosCountdownTimer instances. These timers update messageText and
 * countdownText and call back into this activity. Every click that leaves the screen calls finish,
 * and Back is ignored.
 */
package com.eldevan.glauncher.sos;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.widget.ToastUtil;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.ConfigHelper;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.settings.SettingsPrefs;
import com.eldevan.glauncher.setupwizard.SetupWizard;
import com.eldevan.glauncher.setupwizard.SetupWizardExtras;

public class SosShow extends BaseActivity implements OnClickListener {

    /**
     * Package-visible so the countdown timer can reach it; set to this activity in onCreate.
     */
    Context context;
    public static String EXTRA_EXTERNAL = "extra_external";
    private LinearLayout statusLayout;
    private LinearLayout callLayout;
    private Button sosButton;
    TextView messageText;
    TextView countdownText;
    private TextView setupHint;
    private RelativeLayout cancelLayout;

    private SosCountdownTimer callTimer = null;
    private SosCountdownTimer delayTimer = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        boolean openFromKey = getIntent().getBooleanExtra(EXTRA_EXTERNAL, false);
        if (openFromKey) {
            // The same flags serve as value and mask, so only these four are switched on: show
            // over the lock screen, dismiss the keyguard, wake the screen and go fullscreen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // An external launch with no SOS contact opens the setup wizard with start index 4 and
            // end index 7, then returns before any view exists.
            if (!SosManager.getInstance(this).hasSos()) {
                Intent intent = new Intent();
                intent.setClass(this, SetupWizard.class);
                intent.putExtra(SetupWizardExtras.EXTRA_START_INDEX, 4);
                intent.putExtra(SetupWizardExtras.EXTRA_END_INDEX, 7);
                intent.putExtra(SetupWizardExtras.EXTRA_SETUP_WIZARD, false);
                startActivity(intent);
                finish();
                return;
            }
        }

        setContentView(R.layout.sos_call_view);

        initViews();

        updateSosButton();

        if (SosManager.getInstance(this).hasSos()) {
            boolean isFireSmsSuccess = SettingsPrefs.getInstance(this).isFireSmsSuccess();

            // When isFireSmsSuccess is false, only the failure text and a toast appear and no
            // timer starts, so no call is placed automatically.
            if (!isFireSmsSuccess) {
                messageText.setText(getString(R.string.sos_fire_message_fail_prompt_msg));
                ToastUtil.showToast(this, getString(R.string.sos_fire_message_fail_prompt_msg));
            } else {
                // The call timer runs 6000 ms in 1000 ms steps and dials when it finishes. The
                // mode 0 delay timer finishes after 3500 ms (5000 - 1500), so the callback thread
                // starts before the call.
                callTimer = new SosCountdownTimer(this, 6000, 1000, 1);
                callTimer.start();
                delayTimer = new SosCountdownTimer(this, 5000 - 1500, 1000, 0);
                delayTimer.start();

            }
        }
    }

    private void initViews() {

        countdownText = (TextView) findViewById(R.id.sos_call_countdown_text);
        messageText = (TextView) findViewById(R.id.sos_call_message_text);
        // The initial 5 matches the first tick of the 6000 ms call timer, which also shows 5 after
        // truncation.
        messageText.setText(String.format(getString(R.string.sos_prompt_message_in_call), 5));

        callLayout = (LinearLayout) findViewById(R.id.layout_sos_call);
        sosButton = (Button) findViewById(R.id.btn_sos);
        setupHint = (TextView) findViewById(R.id.tv_setup_hint);

        statusLayout = (LinearLayout) findViewById(R.id.layout_call_status);
        statusLayout.setOnClickListener(this);

        setupHint.setOnClickListener(this);
        callLayout.setOnClickListener(this);

        cancelLayout = (RelativeLayout) findViewById(R.id.layout_sos_cancel);
        cancelLayout.setOnClickListener(this);

        adjustTextSize();
    }

    private void adjustTextSize() {
        int resource = ConfigHelper.getDefaultSize(this);
        sosButton.setTextSize(resource);
    }


    private void updateSosButton() {
        if (SosManager.getInstance(this).hasSos()) {
            String displayName = SosManager.getInstance(this).getSosDisplayName();
            if (displayName != null) {
                // Shows at most the last two characters of the name: "ABCD" becomes "CD", and "AB"
                // stays "AB".
                if (displayName.length() <= 2) {
                    sosButton.setText(displayName);
                } else {
                    sosButton.setText(displayName.substring(displayName.length() - 2, displayName.length()));
                }
            }

            setupHint.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
        } else {
            sosButton.setBackgroundResource(R.drawable.shape_round_sos);
            setupHint.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Left empty so Back cannot dismiss the screen during the countdown. The screen is left only
     * through the cancel area, a call or setup.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.layout_call_status:
                // Cancelling the call timer keeps its onFinish from placing a second call; the
                // delay timer keeps running.
                if (callTimer != null) {
                    callTimer.cancel();
                }
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SosManager.getInstance(this).getSosNumber())));
                finish();
                break;
            case R.id.tv_setup_hint:
                intent.setClass(this, SetupWizard.class);
                intent.putExtra(SetupWizardExtras.EXTRA_START_INDEX, 4);
                intent.putExtra(SetupWizardExtras.EXTRA_END_INDEX, 7);
                intent.putExtra(SetupWizardExtras.EXTRA_SETUP_WIZARD, false);
                startActivity(intent);
                finish();
                break;
            case R.id.layout_sos_cancel:
                // Cancel stops both timers before closing, so neither the call nor the callback
                // runs.
                if (callTimer != null) {
                    callTimer.cancel();
                }
                if (delayTimer != null) {
                    delayTimer.cancel();
                }
                finish();
                break;
            case R.id.layout_sos_call:
                // With an SOS contact, this area calls at once like the status area. Without one,
                // it opens the setup wizard with the same indices as the setup hint.
                if (SosManager.getInstance(this).hasSos()) {
                    if (callTimer != null) {
                        callTimer.cancel();
                    }
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SosManager.getInstance(this).getSosNumber())));
                    finish();
                    break;
                }
                intent.setClass(this, SetupWizard.class);
                intent.putExtra(SetupWizardExtras.EXTRA_START_INDEX, 4);
                intent.putExtra(SetupWizardExtras.EXTRA_END_INDEX, 7);
                intent.putExtra(SetupWizardExtras.EXTRA_SETUP_WIZARD, false);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
