/*
 * Robolectric tests of device authorization. The help screen's VIP button leads to a detail screen
 * that shows the device identity, and from there to the code input screen. An empty code sends
 * nothing to the server, while a real code is sent, refused and reported in a toast. An
 * unauthorized device cannot open a contact's location. setUp resets the singletons, installs Host
 * and gives the WifiManager a known connection, so that every test starts from the same device
 * state.
 */
package com.eldevan.glauncher.authorize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ContactDetailActivity;
import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.help.VipHelpMain;
import com.eldevan.glauncher.settings.Singletons;
import com.eldevan.glauncher.settings.TestViews;
import com.eldevan.host.AuthorizeServer;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class AuthorizeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Singletons.reset runs before Host.install so that whatever the singletons held from an
        // earlier test is cleared before this test's setup.
        Singletons.reset();
        Host.install();
        // A shadow WifiInfo with a fixed MAC is set as the WifiManager's connection info, so the
        // detail screen has a known value to show; the first test asserts on that exact string.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("00:11:22:33:44:55");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void detailShowsTheDeviceAndOpensTheCodeInput() {
        VipHelpMain help = Robolectric.buildActivity(VipHelpMain.class).setup().get();
        help.findViewById(R.id.btn_vip).performClick();
        // The intent the VIP click started is passed to AuthorizeDetail, so the detail screen is
        // built exactly as the help screen would open it.
        Intent open = shadowOf(help).getNextStartedActivity();
        AuthorizeDetail detail = Robolectric.buildActivity(AuthorizeDetail.class, open).setup().get();
        assertTrue(((TextView) detail.findViewById(R.id.imei_content)).getText().toString().contains(Host.IMEI));
        assertTrue(((TextView) detail.findViewById(R.id.mac_content)).getText().toString().contains("00:11:22:33:44:55"));

        // A click on the input row must start AuthorizeInput, which is checked by the component's
        // class name.
        detail.findViewById(R.id.authorize_input_view).performClick();
        Intent input = shadowOf(detail).getNextStartedActivity();
        assertEquals(AuthorizeInput.class.getName(), input.getComponent().getClassName());
    }

    @Test
    public void theServerRefusesTheCodeAndTheRefusalIsShown() throws Exception {
        AuthorizeInput input = Robolectric.buildActivity(AuthorizeInput.class).setup().get();
        // The server's request counter is read first, so the test can show that an empty submit
        // adds no request.
        int before = AuthorizeServer.requests;
        input.findViewById(R.id.submit_button).performClick();
        // The short sleep gives any background request time to reach the server before the counter
        // is compared.
        Thread.sleep(200);
        assertEquals(before, AuthorizeServer.requests);

        ((EditText) input.findViewById(R.id.authorize_code_input)).setText("123456");
        input.findViewById(R.id.submit_button).performClick();
        String failed = input.getString(R.string.authorize_failed);
        // Polls up to 100 times at 50 ms each, about 5 s in all, idling the main looper each time
        // so that the refusal toast posted to it can appear.
        for (int i = 0; i < 100 && !failed.equals(TestViews.toastText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(failed, TestViews.toastText());
        // The empty submit added nothing, so the single submit with a code must account for at
        // least two requests.
        assertTrue(AuthorizeServer.requests >= before + 2);
        assertFalse(AuthorizeManager.getInstance(input).isAuthorized());
        assertFalse(input.isFinishing());
        // After a refusal, the saved code reads back as the not_authorized string, and the input
        // screen stays open.
        assertEquals(input.getString(R.string.not_authorized), AuthorizeManager.getInstance(input).loadSavedCode());
    }

    @Test
    public void anUnauthorizedDeviceKeepsTheContactLocationClosed() {
        // The contact screen is opened with only a name and number extra. The location click must
        // then start nothing and show the invalid-device toast.
        Intent intent = new Intent(app, ContactDetailActivity.class)
                .putExtra(ContactManager.COLUMN_NAME, "Alice").putExtra(ContactManager.COLUMN_NUMBER, "5551234");
        ContactDetailActivity contact = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        contact.findViewById(R.id.contact_location).performClick();
        assertNull(shadowOf(contact).getNextStartedActivity());
        assertEquals(contact.getString(R.string.smartcare_imei_invalidate), TestViews.toastText());
    }
}
