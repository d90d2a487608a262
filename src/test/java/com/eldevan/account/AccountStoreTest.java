/*
 * Checks the account content tables and the request and response codec under Robolectric. The
 * first test writes an account through AccountStore.upsertAccount twice and reads it back. It then
 * inserts, queries and deletes a consume row through the provider, and syncs one bound peer into
 * the family table. The second test builds a request and parses replies with an object body, an
 * array body and a refused result. It also checks that a session-expired reply clears the stored
 * account. Each test starts from AccountTestEnv.setUp, which resets the AccountController
 * singleton.
 */
package com.eldevan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.eldevan.common.account.Account;
import com.eldevan.common.account.AccountColumns;
import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.account.AccountProvider;
import com.eldevan.common.account.AccountStore;
import com.eldevan.common.protocol.MessageCodec;
import com.eldevan.common.protocol.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The account store's tables and the server message format. */
@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AccountTestEnv.setUp();
    }

    /**
     * Fills every account column with a fixed value under the given jid, so each field read back
     * can be compared with a known value.
     */
    private ContentValues account(String jid) {
        ContentValues cv = new ContentValues();
        cv.put(AccountColumns.userJidKey, jid);
        cv.put(AccountColumns.passwordKey, "PWD");
        cv.put(AccountColumns.mobileKey, "13812345678");
        cv.put(AccountColumns.signatureKey, "hello");
        cv.put(AccountColumns.douAmountKey, 70);
        cv.put(AccountColumns.sessionIdKey, "s-1");
        return cv;
    }

    @Test
    public void accountConsumeAndFamilyTablesKeepTheirRows() throws Exception {
        // upsertAccount is expected to return -1 both on this first write and on the later update
        // of the same jid.
        assertEquals(-1, AccountStore.upsertAccount(app, account("300001"), "300001", "s-1"));
        AccountInfo info = AccountStore.loadAccount(app);
        // loadAccount maps columns to fields as asserted here: jid from userJid, phone from the
        // password column, idCard from mobile, address from signature, count from douAmount and
        // grade from sessionId.
        assertEquals("300001", info.jid);
        assertEquals("PWD", info.phone);
        assertEquals("13812345678", info.idCard);
        assertEquals("hello", info.address);
        assertEquals(70, info.count);
        assertEquals("s-1", info.grade);
        ContentValues more = account("300001");
        more.put(AccountColumns.douAmountKey, 90);
        // The same jid is updated in place rather than duplicated, so count now reads 90 instead
        // of 70.
        assertEquals(-1, AccountStore.upsertAccount(app, more, "300001", "s-1"));
        assertEquals(90, AccountStore.loadAccount(app).count);

        ContentValues consume = new ContentValues();
        consume.put(AccountColumns.consumeProductIdKey, "3");
        consume.put(AccountColumns.consumeMoneyKey, 20);
        // The returned row URI is queried directly. The id parsed from it is then used to rebuild
        // a URI that deletes exactly that one row.
        Uri row = app.getContentResolver().insert(AccountProvider.consumeUri, consume);
        Cursor c = app.getContentResolver().query(row, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals(20, c.getInt(c.getColumnIndex(AccountColumns.consumeMoneyKey)));
        c.close();
        assertEquals(1, app.getContentResolver().delete(
                ContentUris.withAppendedId(AccountProvider.consumeUri, ContentUris.parseId(row)), null, null));

        Account peer = new Account();
        peer.email = "7";
        peer.icon = 7;
        peer.level = 2;
        peer.nickname = "Son";
        // Syncing stores the peer's nickname in the markName column and its level in the level
        // column.
        AccountStore.syncBindShips(app, Collections.singletonList(peer));
        c = app.getContentResolver().query(AccountProvider.familyUri, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("Son", c.getString(c.getColumnIndex(AccountColumns.markNameKey)));
        assertEquals(2, c.getInt(c.getColumnIndex(AccountColumns.levelKey)));
        c.close();
    }

    @Test
    public void requestCarriesHeadAndBodyAndReplyIsReadByResult() throws Exception {
        MessageCodec codec = new MessageCodec(app);
        // Only head.cmd, head.sessionId, dataMode, the body and the presence of digest are checked
        // in the built request.
        JSONObject request = new JSONObject(codec.buildRequest("login", "mid", "aid", "sid", "",
                new JSONObject().put("userjid", "1")));
        assertEquals("login", request.getJSONObject("head").getString("cmd"));
        assertEquals("sid", request.getJSONObject("head").getString("sessionId"));
        assertEquals("4", request.getString("dataMode"));
        assertEquals("1", request.getJSONObject("body").getString("userjid"));
        assertTrue(request.has("digest"));

        // A result of 1 with an object body yields a JSONObject, and a result of 2 with an array
        // body yields a JSONArray. A result of -1 yields a null body even though the reply carries
        // one.
        Response object = codec.parseResponse(
                "{\"head\":{\"result\":1,\"sessionId\":\"s\",\"resultDesc\":\"ok\"},\"body\":{\"money\":5}}");
        assertEquals(5, ((JSONObject) object.body).getInt("money"));
        Response array = codec.parseResponse(
                "{\"head\":{\"result\":2,\"sessionId\":\"s\",\"resultDesc\":\"ok\"},\"body\":[1,2]}");
        assertEquals(2, ((JSONArray) array.body).length());
        Response refused = codec.parseResponse(
                "{\"head\":{\"result\":-1,\"sessionId\":\"\",\"resultDesc\":\"no\"},\"body\":{\"money\":5}}");
        assertNull(refused.body);

        // An account is stored first so the final assertion shows that parsing the -6 reply both
        // marks the session invalid and removes the stored account.
        AccountStore.upsertAccount(app, account("300002"), "300002", "s-1");
        Response expired = codec.parseResponse(
                "{\"head\":{\"result\":-6,\"sessionId\":\"\",\"resultDesc\":\"session\"}}");
        assertEquals(false, expired.isSessionValid());
        assertNull(AccountController.getInstance(app).getAccountModel(app, true));
    }
}
