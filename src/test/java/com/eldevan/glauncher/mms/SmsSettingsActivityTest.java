package com.eldevan.glauncher.mms;

import android.app.Application;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmsSettingsActivityTest {

    @Test
    public void switchIsKeptAndHelpLinkOpens() {
        Host.install();
        Application app = RuntimeEnvironment.getApplication();
        SettingsManager.getInstance(app).setPreferRuyiSms(false);
        SmsSettingsActivity settings = Robolectric.buildActivity(SmsSettingsActivity.class).setup().get();

        settings.findViewById(R.id.sms_toggle).performClick();
        assertTrue(SettingsManager.getInstance(app).isPreferRuyiSms());

        settings.findViewById(R.id.manual_disable).performClick();
        assertEquals(VipHelpWebSite.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
