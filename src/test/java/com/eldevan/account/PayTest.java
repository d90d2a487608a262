/*
 * Covers the recharge path from RechargeActivity's amount list to Pay and, when payment succeeds,
 * on to PayResultActivity and the member's recharge history. Each test logs in member 200004 with
 * a balance of 50. payTenYuan picks the first row, 10 yuan, and presses pay; the outcome depends
 * on whether AliPay.answerNextPayForTest was given an answer beforehand. Only the answered case
 * reaches the server's recharge, which adds 1000 beans.
 */
package com.eldevan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.eldevan.common.account.AccountController;
import com.eldevan.common.device.DateFormatter;
import com.eldevan.host.AccountServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Recharge and pay: the order goes to the payment stand-in; only a paid answer credits beans. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AccountTestEnv.setUp();
        AccountServer.addMember("200004", DateFormatter.encode("1234"), 50);
        assertEquals(-1, AccountController.getInstance(app).activateAccount(app, "200004",
                DateFormatter.encode("1234"), "client-1"));
    }

    /** Picks the first amount on the recharge screen and presses pay on the Pay screen. */
    private Pay payTenYuan() {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ListView amounts = (ListView) recharge.findViewById(R.id.rechargelistview);
        // A real row built by the adapter is passed as the clicked view; position 0 is the first
        // amount, whose price of 10 is checked below.
        amounts.performItemClick(amounts.getAdapter().getView(0, null, amounts), 0, 0);
        Intent order = shadowOf(recharge).getNextStartedActivity();
        assertEquals(Pay.class.getName(), order.getComponent().getClassName());
        assertEquals(10, order.getIntExtra(Pay.EXTRA_PRICE, 0));
        Pay pay = Robolectric.buildActivity(Pay.class, order).setup().get();
        pay.findViewById(R.id.pay_layout).performClick();
        return pay;
    }

    @Test
    public void unpaidAnswerShowsFailureAndCreditsNothing() throws Exception {
        final Pay pay = payTenYuan();
        // The pay outcome arrives after the click returns, so the test waits for whichever toast
        // appears first.
        AccountTestEnv.waitFor(() -> AccountTestEnv.lastToast() != null);
        assertTrue(AccountTestEnv.lastToast().startsWith("Payment failed"));
        // The pause gives a late recharge call time to reach the server before its absence from
        // the command log is checked.
        Thread.sleep(200);
        assertFalse(AccountServer.commands.contains("memberRecharge"));
        assertEquals(50, AccountController.getInstance(app).getAccountModel(app, true).count);
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void paidAnswerSetByTestRechargesAndShowsResult() throws Exception {
        // Set before the pay press so that press receives this answer; without it, as in the
        // previous test, payment fails.
        AliPay.answerNextPayForTest("resultStatus={9000};memo={};result={}");
        final Pay pay = payTenYuan();
        AccountTestEnv.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // 10 yuan is credited as 1000 beans: 50 + 1000 = 1050, both in the local account model and
        // on the server.
        assertEquals(1000, result.getIntExtra("money", 0));
        assertEquals(1050, AccountController.getInstance(app).getAccountModel(app, true).count);
        assertEquals(1050, AccountServer.member("200004").money);

        final MemberRecharge history = Robolectric.buildActivity(MemberRecharge.class).setup().get();
        // The history is filled after a load, so mList is checked for null before its size.
        AccountTestEnv.waitFor(() -> history.mList != null && history.mList.size() == 1);
        ListView rows = (ListView) history.findViewById(R.id.recharge_list);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("10 yuan", ((TextView) row.findViewById(R.id.member_recharge_money)).getText().toString());
        assertEquals("1000 beans", ((TextView) row.findViewById(R.id.member_recharge_dou)).getText().toString());
    }

    @Test
    public void aRecycledAmountRowShowsItsOwnAmount() {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ListView amounts = (ListView) recharge.findViewById(R.id.rechargelistview);
        // Rows 0 and 1 are built fresh, then row 2 is built into row 0's view the way a list
        // recycles rows; it must show 3000, its own amount, not row 0's text.
        View first = amounts.getAdapter().getView(0, null, amounts);
        amounts.getAdapter().getView(1, null, amounts);
        View third = amounts.getAdapter().getView(2, first, amounts);
        assertEquals("3000", ((TextView) third.findViewById(R.id.recharge_list_values)).getText().toString());
    }
}
