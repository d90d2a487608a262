/*
 * Checks the SMS settings screen: a click on the toggle row turns the preference on, a tap on the
 * switch view turns it back off, and the manual-disable row starts the help web page activity.
 */
package com.eldevan.glauncher.mms;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.SettingsManager;
import com.eldevan.glauncher.help.VipHelpWebSite;
import com.eldevan.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmsSettingsActivityTest {

    @Test
    public void switchIsKeptAndHelpLinkOpens() {
        Host.install();
        Application app = RuntimeEnvironment.getApplication();
        // The preference starts from off, so the first click is known to switch it on.
        SettingsManager.getInstance(app).setPreferRuyiSms(false);
        SmsSettingsActivity settings = Robolectric.buildActivity(SmsSettingsActivity.class).setup().get();

        settings.findViewById(R.id.sms_toggle).performClick();
        assertTrue(SettingsManager.getInstance(app).isPreferRuyiSms());
        // A tap on the switch itself animates it back to off.
        View wiper = settings.findViewById(R.id.checkboxSwitch);
        // A down and an up event at the same point, 50 ms apart, form a tap rather than a drag on
        // the switch view.
        wiper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        wiper.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(SettingsManager.getInstance(app).isPreferRuyiSms());

        // getNextStartedActivity consumes the intent it returns, so this check sees the launch
        // made by this click.
        settings.findViewById(R.id.manual_disable).performClick();
        assertEquals(VipHelpWebSite.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
