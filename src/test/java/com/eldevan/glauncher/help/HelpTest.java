/*
 * Robolectric tests of the help screens. With no network, the manual button opens the web page
 * activity, which loads a page bundled in the app's assets. The location activity turns a fixed
 * position from the location client into an SMS. Depending on the extras, it either hands that SMS
 * to the composer or sends it directly to each number. The position is set on the location client
 * class before each test and cleared after it.
 */
package com.eldevan.glauncher.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.webkit.WebView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.mms.MessageCompose;
import com.eldevan.glauncher.mms.SmsMessageDbHelper;
import com.eldevan.glauncher.settings.Singletons;
import com.eldevan.glauncher.sos.SosLocation;
import com.eldevan.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        Host.install();
    }

    @After
    public void tearDown() {
        // The position is set on the location client class itself, not on an instance. Clearing it
        // here keeps one test's position from reaching tests that run later in the same process.
        LocationClient.setPosition(null);
    }

    @Test
    public void manualPageOpensInTheWebPageFromTheBundledCopyWhenOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        VipHelpMain help = Robolectric.buildActivity(VipHelpMain.class).setup().get();
        help.findViewById(R.id.btn_emergency).performClick();
        // The start is only recorded here. The web page activity is then built from that same
        // intent, so the URL extra reaches it as it would on a device.
        Intent page = shadowOf(help).getNextStartedActivity();
        assertEquals(VipHelpWebSite.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/manuals/emergenCall.html", page.getStringExtra(VipHelpWebSite.EXTRA_URL));

        VipHelpWebSite site = Robolectric.buildActivity(VipHelpWebSite.class, page).setup().get();
        WebView web = site.findViewById(R.id.webview);
        assertEquals("file:///android_asset/manuals/emergenCall.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void locationFromTheLocationServiceIsKeptAndOfferedAsAMessage() {
        LocationClient.setPosition(new BDLocation(39.9042, 116.4074, "Beijing", "Beijing", "Dongcheng",
                "1 Example Road"));
        Intent start = new Intent(app, Location.class)
                .putExtra(SmsMessageDbHelper.EXTRA_NUMBER, "13800000001")
                .putExtra(SmsMessageDbHelper.EXTRA_DISPLAY_NAME, "Daughter");
        Location location = Robolectric.buildActivity(Location.class, start).setup().get();
        // Idling the main looper lets posted work, such as the location callback, run before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent compose = shadowOf(location).getNextStartedActivity();
        assertEquals(MessageCompose.class.getName(), compose.getComponent().getClassName());
        assertEquals("13800000001", compose.getStringExtra(SmsMessageDbHelper.EXTRA_NUMBER));
        String body = compose.getStringExtra(SmsMessageDbHelper.EXTRA_SMS_BODY);
        assertTrue(body, body.contains("1 Example Road"));
        // The map link's markers parameter lists longitude before latitude, which is the reverse
        // of the order given to the location object.
        assertTrue(body, body.contains("markers=116.4074,39.9042"));
        // The position is also kept in SosLocation as strings, in the same decimal form it was
        // given.
        assertEquals("39.9042", SosLocation.getInstance(app).getLatitude());
        assertEquals("116.4074", SosLocation.getInstance(app).getLongitude());
    }

    @Test
    public void anSmsRequestSendsTheLocationStraightToEachNumberOnAOneSimPhone() {
        // The street is empty here. The body check below looks only at the prefix and the map
        // marker.
        LocationClient.setPosition(new BDLocation(39.9042, 116.4074, "Beijing", "Beijing", "Dongcheng", ""));
        Intent start = new Intent(app, Location.class)
                .putExtra("sossms_direct", true)
                .putExtra(SmsMessageDbHelper.EXTRA_NUMBER, "13800000002;13800000003")
                .putExtra(SmsMessageDbHelper.EXTRA_SMS_BODY, "Where are you?");
        Location location = Robolectric.buildActivity(Location.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        // The shadow keeps only the most recent multipart send, so the second number is the one
        // seen.
        assertEquals("13800000003", sent.getDestinationAddress());
        // The parts are joined because a body with a map link may be split into several SMS parts.
        String body = String.join("", sent.getParts());
        assertTrue(body, body.startsWith("Where are you?") && body.contains("markers=116.4074,39.9042"));
        // Nothing is started on the direct path, so the composer is bypassed entirely.
        assertNull(shadowOf(location).getNextStartedActivity());
    }
}
