/*
 * Runs the SOS screen's countdowns, and the mode value picks the behaviour. In mode 1, each tick
 * writes the remaining whole seconds to SosShow's countdown and message views. When it finishes,
 * it calls the SOS number, optionally on a saved SIM slot, and closes the screen. In mode 0, ticks
 * do nothing, and finishing starts SosCallbackRunnable on a new thread.
 */
package com.eldevan.glauncher.sos;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.FlashlightConfig;
import com.eldevan.glauncher.mms.MmsSender;

class SosCountdownTimer extends CountDownTimer {

    final SosShow show;
    int mode;

    public SosCountdownTimer(SosShow show, long millisInFuture,
                             long countDownInterval, int mode) {
        super(millisInFuture, countDownInterval);
        this.show = show;
        this.mode = mode;
    }

    @Override
    public void onFinish() {
        if (mode == 1) {
            // Call:
            int slot = -1;
            Object config = ConfigManager.getInstance(show.context)
                    .getConfig();
            // A slot extra is added only with a FlashlightConfig and exactly two SIMs. Otherwise
            // slot stays -1 and the call carries no slot extra.
            if (config instanceof FlashlightConfig
                    && MmsSender.getSimInfos(show).size() == 2) {
                // Use the saved SIM slot when two SIMs are present
                slot = SosManager.getInstance(show).getSavedContactId();
            } else {
                slot = -1;
            }
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                    + SosManager.getInstance(show).getSosNumber()));

            if (slot != -1) {
                intent.putExtra("com.android.phone.extra.slot", slot);
            }
            show.startActivity(intent);
            show.finish();

        } else if (mode == 0) {
            // Callback:
            new Thread(new SosCallbackRunnable(this)).start();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mode == 1) {
            show.countdownText.setVisibility(View.VISIBLE);
            // Integer division truncates: 5999 ms remaining shows 5, and anything below 1000 ms
            // shows 0 and switches to the waiting text.
            int num = (int) (millisUntilFinished / 1000);
            show.countdownText.setText(String.valueOf(num));
            if (num != 0) {
                show.messageText.setText(String.format(
                        show.getString(R.string.sos_prompt_message_in_call), num));
            } else {
                show.messageText.setText(R.string.safe_waiting_aboutcall);
            }
        }
    }

}
