/*
 * Drives the member screens of a logged-in account against AccountServer: MemberCenter with its
 * avatar chooser and nickname editor, MemberUpgrade, MemberActivate and PasswordChange. setUp
 * registers member 200002 with an encoded password and a balance of 450, then logs it in through
 * AccountController, so each test starts with a local account model to show and update. Each child
 * screen is built from the intent its parent started for a result, and its result is handed back
 * to the parent by hand. Server writes finish after the click returns, so the tests poll with
 * AccountTestEnv.waitFor instead of asserting at once.
 */
package com.eldevan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.eldevan.common.ViewIds;
import com.eldevan.common.account.AccountController;
import com.eldevan.common.device.DateFormatter;
import com.eldevan.host.AccountServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Member centre (avatar, nickname, logout), member upgrade and activation code. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AccountTestEnv.setUp();
        // The third argument is the balance; it reappears as the "450" on the member centre and as
        // the account model's count.
        AccountServer.Member member = AccountServer.addMember("200002", DateFormatter.encode("1234"), 450);
        member.nickname = "Ann";
        member.mobile = "13812345678";
        // setUp fails unless activateAccount returns -1, the value these suites expect from a
        // login with the member's own encoded password.
        assertEquals(-1, AccountController.getInstance(app).activateAccount(app, "200002",
                DateFormatter.encode("1234"), "client-1"));
    }

    @Test
    public void memberCenterShowsAccountSavesAvatarAndNicknameAndLogsOut() throws Exception {
        // setup() runs the activity through create, start and resume, so the nickname and balance
        // are already bound when the views are read.
        final MemberCenter center = Robolectric.buildActivity(MemberCenter.class).setup().get();
        assertEquals("Ann", ((TextView) center.findViewById(R.id.nickname)).getText().toString());
        assertEquals("450", ((TextView) center.findViewById(R.id.value)).getText().toString());

        center.findViewById(R.id.avatar_layout).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(center).getNextStartedActivityForResult();
        ContactChooseIcon chooser = Robolectric.buildActivity(ContactChooseIcon.class, choose.intent).setup().get();
        GridView grid = (GridView) chooser.findViewById(R.id.img_grid);
        // Grid position 3 should become icon 3 on the server once the chooser's result reaches the
        // centre.
        grid.performItemClick(null, 3, 3);
        assertTrue(chooser.isFinishing());
        // Activities built separately do not pass results to each other here, so the chooser's
        // result code and intent are delivered to the centre explicitly.
        shadowOf(center).receiveResult(choose.intent, shadowOf(chooser).getResultCode(),
                shadowOf(chooser).getResultIntent());
        AccountTestEnv.waitFor(() -> AccountServer.member("200002").icon == 3);

        center.findViewById(R.id.nickname_layout).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(center).getNextStartedActivityForResult();
        EditMember editor = Robolectric.buildActivity(EditMember.class, edit.intent).setup().get();
        ((EditText) editor.findViewById(R.id.edit_name)).setText("Grandma");
        editor.findViewById(ViewIds.aX).performClick(); // the top bar's action (save) button
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(center).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        AccountTestEnv.waitFor(() -> "Grandma".equals(AccountServer.member("200002").nickname));

        center.findViewById(R.id.quit_layout).performClick();
        // The dialog footer confirms the logout; afterwards the login screen is started, the
        // centre finishes and the local account model reads as null.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow()
                .findViewById(ViewIds.listDialogFooter).performClick();
        assertEquals(AccountLogin.class.getName(),
                shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        assertTrue(center.isFinishing());
        assertNull(AccountController.getInstance(app).getAccountModel(app, true));
    }

    @Test
    public void upgradeTierGoesToPayAndActivationCodeIsRefused() throws Exception {
        MemberUpgrade upgrade = Robolectric.buildActivity(MemberUpgrade.class).setup().get();
        upgrade.findViewById(1).performClick(); // gold tier (its id is set in code)
        upgrade.findViewById(3).performClick(); // the recharge line
        Intent pay = shadowOf(upgrade).getNextStartedActivityForResult().intent;
        assertEquals(Pay.class.getName(), pay.getComponent().getClassName());
        // The gold tier is priced at 999, and ISMEMBER is set to true for a tier purchase.
        assertEquals(999, pay.getIntExtra(Pay.EXTRA_PRICE, 0));
        assertTrue(pay.getBooleanExtra(Pay.ISMEMBER, false));

        MemberActivate activate = Robolectric.buildActivity(MemberActivate.class).setup().get();
        ((EditText) activate.findViewById(R.id.member_code_edt)).setText("CODE-1");
        activate.findViewById(0).performClick(); // the activate button (its id is set in code)
        AccountTestEnv.waitFor(() -> app.getString(R.string.activate_refuse).equals(AccountTestEnv.lastToast()));
        // A refused code leaves the balance unchanged at 450.
        assertEquals(450, AccountController.getInstance(app).getAccountModel(app, true).count);
    }

    @Test
    public void passwordChangeChecksOldPasswordThenSetsNewOnServer() throws Exception {
        final PasswordChange change = Robolectric.buildActivity(PasswordChange.class).setup().get();
        EditText field = (EditText) change.findViewById(R.id.edit_pwd);
        // PasswordChange reuses this one field for each step: first the old password, then the new
        // one.
        field.setText("9999");
        change.findViewById(1).performClick(); // next/save (its id is set in code)
        // A wrong old password only shows this toast and keeps the first step, so the next entry
        // is checked as the old password again.
        assertEquals("旧密码不正确", AccountTestEnv.lastToast());

        field.setText("1234");
        // The correct old password advances the screen; the following click submits 4321 as the
        // new password, and the screen finishes once the server has stored it.
        change.findViewById(1).performClick();
        field.setText("4321");
        change.findViewById(1).performClick();
        AccountTestEnv.waitFor(() -> change.isFinishing());
        assertEquals(DateFormatter.encode("4321"), AccountServer.member("200002").password);
        // The local account model is expected to hold the same encoded value in its phone field.
        assertEquals(DateFormatter.encode("4321"), AccountController.getInstance(app).getAccountModel(app, true).phone);
    }
}
