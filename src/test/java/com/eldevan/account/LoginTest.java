/*
 * Exercises the login screens against AccountServer, where setUp registers member 200001 with an
 * encoded four-digit password and 300 beans. Account login must finish the screen, open
 * MemberCenter and store the member's jid, balance and server session id. A three-character
 * password keeps the button disabled, an unticked agreement stops the attempt before any login
 * command, and a wrong password shows login_fail and stores nothing. One-key login registers a
 * member tied to this device's IMEI. PIN login enters the account and keypad digits. Forgot
 * password rejects one number and sends an SMS for another after confirmation.
 */
package com.eldevan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.eldevan.common.ViewIds;
import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.device.DateFormatter;
import com.eldevan.host.AccountServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Login: account and password, one-key login, PIN login, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AccountTestEnv.setUp();
        AccountServer.addMember("200001", DateFormatter.encode("5678"), 300);
    }

    private AccountLogin openLogin(String account, String password) {
        AccountLogin login = Robolectric.buildActivity(AccountLogin.class).setup().get();
        type(login, R.id.account_number, account);
        type(login, R.id.account_password, password);
        return login;
    }

    /**
     * Each input is a container view, and the EditText that receives the text is looked up inside
     * it.
     */
    private static void type(AccountLogin login, int field, String text) {
        ((EditText) login.findViewById(field).findViewById(ViewIds.ah)).setText(text);
    }

    @Test
    public void accountLoginLogsInThroughServerAndOpensMemberCenter() throws Exception {
        final AccountLogin login = openLogin("200001", "5678");
        ((CheckBox) login.findViewById(R.id.agreecheck)).setChecked(true);
        login.findViewById(R.id.account_login).performClick();

        // The login runs on a worker thread, so waitFor idles the main looper until the screen
        // finishes.
        AccountTestEnv.waitFor(() -> login.isFinishing());
        assertEquals(MemberCenter.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        AccountInfo account = AccountController.getInstance(app).getAccountModel(app, true);
        assertEquals("200001", account.jid);
        assertEquals(300, account.count);
        // The stored grade field holds the session id the server issued, matching the column
        // mapping checked in AccountStoreTest.
        assertEquals(AccountServer.member("200001").sessionId, account.grade);
    }

    @Test
    public void loginIsRefusedForShortPasswordUntickedAgreementAndWrongPassword() throws Exception {
        final AccountLogin login = openLogin("200001", "567");
        // With "567" the login button is disabled; with "9999" below it becomes enabled.
        assertFalse(login.findViewById(R.id.account_login).isEnabled());

        type(login, R.id.account_password, "9999");
        assertTrue(login.findViewById(R.id.account_login).isEnabled());
        login.findViewById(R.id.account_login).performClick();
        // The agreement check happens before any request: the toast shows user_agreement and the
        // server never receives login.
        assertEquals(app.getString(R.string.user_agreement), AccountTestEnv.lastToast());
        assertFalse(AccountServer.commands.contains("login"));

        ((CheckBox) login.findViewById(R.id.agreecheck)).setChecked(true);
        login.findViewById(R.id.account_login).performClick();
        AccountTestEnv.waitFor(() -> app.getString(R.string.login_fail).equals(AccountTestEnv.lastToast()));
        // A failed login keeps the screen open and leaves no stored account.
        assertFalse(login.isFinishing());
        assertNull(AccountController.getInstance(app).getAccountModel(app, true));
    }

    @Test
    public void oneKeyLoginRegistersThisPhoneAndWelcomesTheNewMember() throws Exception {
        final MainSelectLogin select = Robolectric.buildActivity(MainSelectLogin.class).setup().get();
        ((CheckBox) select.findViewById(R.id.agreecheck)).setChecked(true);
        select.findViewById(R.id.onekeyloginLayout).performClick();

        AccountTestEnv.waitFor(() -> select.isFinishing());
        Intent welcome = shadowOf(select).getNextStartedActivity();
        assertEquals(WelcomeMember.class.getName(), welcome.getComponent().getClassName());
        // The welcome screen receives the new member's bean grant in the "dou" extra.
        assertEquals(AccountServer.NEW_MEMBER_DOU, welcome.getIntExtra("dou", 0));
        AccountInfo account = AccountController.getInstance(app).getAccountModel(app, true);
        // The registered member is bound to the device id that AccountTestEnv set up.
        assertEquals(AccountTestEnv.IMEI, AccountServer.member(account.jid).imei);
    }

    @Test
    public void pinLoginChecksAccountAndFourDigitPin() throws Exception {
        final RuyiAccountLogin login = Robolectric.buildActivity(RuyiAccountLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.et_ruyi_id)).setText("200001");
        // The same button is clicked once to move from the account to the PIN, and again after the
        // four digits to submit.
        login.findViewById(14).performClick(); // the next button (its id is set in code)
        // The digits 5, 6, 7, 8 match the password registered for this member in setUp.
        for (int digit : new int[] {5, 6, 7, 8}) {
            login.findViewById(digit).performClick(); // keypad buttons carry their digit as id
        }
        login.findViewById(14).performClick();

        AccountTestEnv.waitFor(() -> login.isFinishing());
        assertEquals(WelcomeMember.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("200001", AccountController.getInstance(app).getAccountModel(app, true).jid);
    }

    @Test
    public void forgotPasswordRefusesBadNumberAndSendsSmsForGoodOne() throws Exception {
        ForgotPassword forgot = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        EditText number = (EditText) forgot.findViewById(R.id.input_namber);
        number.setText("12812345678");
        forgot.findViewById(4).performClick(); // the verify button (its id is set in code)
        // The bad number is rejected at once: the toast is checked right after the click, with no
        // waiting.
        assertEquals(app.getString(R.string.please_input_right_phone_number), AccountTestEnv.lastToast());

        number.setText("13812345678");
        forgot.findViewById(4).performClick();
        // A valid number leads to a confirmation dialog that may appear only after background
        // work, hence the wait.
        AccountTestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(ViewIds.H).performClick();

        AccountTestEnv.waitFor(() -> shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams() != null);
        // The SMS goes to "12114", and its joined parts must contain "forgetpwd2;" followed by the
        // push client id that AccountTestEnv saved.
        assertEquals("12114", shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertTrue(String.join("", shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts())
                .contains("forgetpwd2;client-1"));
        assertNotNull(forgot);
    }
}
