/*
 * Keeps the logged-in account in a local content-provider store and syncs it with a server, as a
 * process-wide singleton. Server calls go either through AccountHttp or straight through
 * MessageCodec and NetworkUtils, which post the encoded request as a form field named "data". The
 * parsed Response is checked, and its fields are written through AccountStore into the account and
 * bind tables. The accountModel field caches the stored account; several methods read
 * accountModel.grade with no null check, so getAccountModel, isLogin or a login must have loaded
 * it first. Most int results use -1 for success and -2 for failure, and logout clears the cache
 * and tables before notifying the listener.
 */
package com.eldevan.common.account;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.eldevan.common.DrawableIds2;
import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.protocol.MessageCodec;
import com.eldevan.common.protocol.Response;
import com.eldevan.common.protocol.ResponseHead;

public class AccountController
{
  private static String TAG = "AccountController";
  /**
   * Sixteen entries, indexed by status in toResultCode; the array is public and not final, so a
   * write to it changes that mapping for every caller.
   */
  public static int[] resultCodes = {
    DrawableIds2.i, DrawableIds2.j, DrawableIds2.k, DrawableIds2.l, DrawableIds2.m, DrawableIds2.n, 
    DrawableIds2.o, DrawableIds2.p, DrawableIds2.q, DrawableIds2.r, DrawableIds2.s, DrawableIds2.t, 
    DrawableIds2.u, DrawableIds2.v, DrawableIds2.w, DrawableIds2.x
  };
  private static AccountController instance = null;
  /**
   * A single static slot that logout calls last, after the stored data is gone; a null value is
   * skipped.
   */
  public static LogoutListener logoutListener;
  /**
   * Holds the context from the first getInstance call, since later calls do not replace it; it
   * starts the login screen and does the bind-list bookkeeping after a login.
   */
  private Context appContext;
  /**
   * Set by getAccountModel and cleared by logout; null means nothing is loaded or no account is
   * stored.
   */
  private AccountInfo accountModel = null;

  private AccountController(Context context)
  {
    appContext = context;
  }

  // Out-of-range indexes fall back to the default entry.
  public static int toResultCode(int status)
  {
    // Valid indexes are 0 to 15: status 3 returns resultCodes[3], while 16 or -1 falls through to
    // the default.
    if ((status >= 0) && (status < resultCodes.length)) {
      return resultCodes[status];
    }
    return DrawableIds2.a;
  }

  // Stores the account returned by the server; returns -1 on success, -2 on a parse error.
  private int saveAccountFromResponse(Context context, Response response, String password)
  {
    try {
      // The server may wrap the account in an array, and then only its first element is read; any
      // other body type fails the cast and ends in -2.
      JSONObject infoObject = (response.body instanceof JSONArray) ? ((JSONArray)response.body).getJSONObject(0) : (JSONObject)response.body;
      // user_jid, money, memberShipLev and expendamount are required: getString and getInt throw
      // JSONException when a key is missing, and the catch below turns that into -2.
      String userId = infoObject.getString("user_jid");
      ContentValues contentValues = new ContentValues();
      contentValues.put(AccountColumns.userJidKey, userId);
      contentValues.put(AccountColumns.douAmountKey, Integer.valueOf(infoObject.getInt("money")));
      contentValues.put(AccountColumns.memberShipLevKey, Integer.valueOf(infoObject.getInt("memberShipLev")));
      contentValues.put(AccountColumns.expendAmountKey, Integer.valueOf(infoObject.getInt("expendamount")));
      // A password from the server wins over the caller's; registerOrLogin passes an empty string,
      // so the stored password stays empty unless the server sends pwd.
      if (!infoObject.isNull("pwd")) {
        contentValues.put(AccountColumns.passwordKey, infoObject.getString("pwd"));
      } else {
        contentValues.put(AccountColumns.passwordKey, password);
      }
      if (!infoObject.isNull("mobile")) {
        contentValues.put(AccountColumns.mobileKey, infoObject.getString("mobile"));
      } else {
        contentValues.put(AccountColumns.mobileKey, "");
      }
      if (!infoObject.isNull("nickname")) {
        contentValues.put(AccountColumns.nicknameKey, infoObject.getString("nickname"));
      } else {
        contentValues.put(AccountColumns.nicknameKey, "");
      }
      if (!infoObject.isNull("gender")) {
        contentValues.put(AccountColumns.genderKey, infoObject.getString("gender"));
      } else {
        contentValues.put(AccountColumns.genderKey, "");
      }
      if (!infoObject.isNull("birthday")) {
        contentValues.put(AccountColumns.birthdayKey, infoObject.getString("birthday"));
      } else {
        contentValues.put(AccountColumns.birthdayKey, "");
      }
      if (!infoObject.isNull("region")) {
        contentValues.put(AccountColumns.regionKey, infoObject.getString("region"));
      } else {
        contentValues.put(AccountColumns.regionKey, "");
      }
      if (!infoObject.isNull("personalizedSign")) {
        contentValues.put(AccountColumns.signatureKey, infoObject.getString("personalizedSign"));
      } else {
        contentValues.put(AccountColumns.signatureKey, "");
      }
      // A missing icon is stored as "-1", not the empty string used for the other optional text
      // fields.
      if (!infoObject.isNull("icon")) {
        contentValues.put(AccountColumns.iconKey, infoObject.getString("icon"));
      } else {
        contentValues.put(AccountColumns.iconKey, "-1");
      }
      if (!infoObject.isNull("weight")) {
        contentValues.put(AccountColumns.weightKey, infoObject.getString("weight"));
      } else {
        contentValues.put(AccountColumns.weightKey, "");
      }
      if (!infoObject.isNull("age")) {
        contentValues.put(AccountColumns.ageKey, infoObject.getString("age"));
      } else {
        contentValues.put(AccountColumns.ageKey, "");
      }
      // Only a QQ binding is recognized: it sets the third-party id to "QQ" and the key to the
      // value; without it the id is cleared and the key column is left out of this write.
      if (!infoObject.isNull("third_qq")) {
        contentValues.put(AccountColumns.thirdIdKey, "QQ");
        contentValues.put(AccountColumns.thirdKeyKey, infoObject.getString("third_qq"));
      } else {
        contentValues.put(AccountColumns.thirdIdKey, "");
      }

      // When the server omits bindimei, this write does not set the column at all.
      if (!infoObject.isNull("bindimei")) {
        contentValues.put(AccountColumns.imeiKey, infoObject.getString("bindimei"));
      }

      ResponseHead responseHead = response.head;
      contentValues.put(AccountColumns.sessionIdKey, responseHead.sessionId);

      int resultCode = AccountStore.upsertAccount(context, contentValues, userId, responseHead.sessionId);
      if (-1 == resultCode) {
        // The previous user id must be read before saveUserId below overwrites it; swapping these
        // steps would compare the new id with itself.
        String currentId = AccountStore.getUserId(appContext);
        if (!currentId.equals(userId)) {
          // A different user logged in: drop the old bind list and reload it.
          AccountStore.deleteAllBindShips(appContext);
          // refreshBindListAsync reloads accountModel from the store, which now holds the new
          // user, and fetches that user's binds on a background thread.
          refreshBindListAsync(context);
        }
        AccountStore.saveUserId(appContext, userId);
      }
      return resultCode;
    } catch (Exception error) {
      // Any exception, including a failed cast or a store error, is logged and reported as -2.
      Log.e(TAG, "---active--error =" + error);
    }
    return -2;
  }

  public static synchronized AccountController getInstance(Context context)
  {
    // The method is synchronized, so two first calls cannot create two instances; the first
    // caller's context is kept.
    if (instance == null)
      instance = new AccountController(context);
    return instance;
  }

  /**
   * Asks the server for the account tied to a third-party login. A head result of 1 returns jid
   * from user_jid with the server's pwd in the phone field, and -5 returns an AccountInfo with an
   * empty jid. Any other result, a missing body or any exception returns null. The method is
   * static and needs no loaded account.
   */
  public static AccountInfo fetchPwdByThirdParty(Context context, String thirdType, String userId) {
    AccountInfo accountInfo = null;
    String url = new StringBuilder(String.valueOf(AccountUrls.indexUrl)).append("Mobile/Account/getPwdByThirdParty").toString();

    MessageCodec codec = new MessageCodec(context);
    JSONObject payload = new JSONObject();
    try {
      payload.put("type", thirdType);
      payload.put("account", userId);

      String requestBundle = codec.buildRequest("getPwdByThirdparty", "mid", "aid", "sid", "", payload);

      List formParams = new ArrayList();
      formParams.add(new BasicNameValuePair("data", requestBundle));
      NetworkUtils networkUtils = new NetworkUtils(context);
      Response response = codec.parseLegacyResponse(networkUtils.post(formParams, url));

      if ((response != null) && (response.body != null)) {
        if (response.head.result == 1) {
          // The body must be a JSON object here; an array body throws ClassCastException, which
          // the outer handler catches.
          JSONObject infoObject = (JSONObject)response.body;
          try {
            accountInfo = new AccountInfo();
            accountInfo.jid = infoObject.getString("user_jid");
            accountInfo.phone = infoObject.getString("pwd");
            return accountInfo;
          } catch (JSONException e) {
            // A missing key ends here, and the method falls through to return null rather than the
            // partly filled object.
            Log.e(TAG, new StringBuilder("getpwd, json.e=").append(e.toString()).toString());
          }
        } else if (response.head.result == -5) {
          accountInfo = new AccountInfo();
          accountInfo.jid = "";
          return accountInfo;
        }
      }
    }
    catch (JSONException e) {
      Log.e(TAG, e.toString());
    } catch (Exception error) {
      Log.e(TAG, error.toString());
    }
    return null; 
  }

  /**
   * Writes an AccountInfo into the account table without touching accountModel, so a caller that
   * needs the cache current must call getAccountModel with forceRefresh. Fields map by position:
   * idCard goes to the mobile column, avatarUrl and remark to the third-party id and key, phone to
   * the password and grade to the session id.
   */
  public int writeAccountModel(Context context, AccountInfo newAccount)
  {
    ContentValues contentValues = new ContentValues();
    contentValues.put(AccountColumns.userJidKey, newAccount.jid);
    // A count of -1 leaves the stored money column as it is; empty idCard, nickname and avatarUrl
    // are skipped the same way, while password, level, points and session id are always written.
    if (newAccount.count != -1) {
      contentValues.put(AccountColumns.douAmountKey, Integer.valueOf(newAccount.count));
    }
    if ((newAccount.idCard != null) && (newAccount.idCard.length() > 0)) {
      contentValues.put(AccountColumns.mobileKey, newAccount.idCard);
    }
    if ((newAccount.nickname != null) && (newAccount.nickname.length() > 0)) {
      contentValues.put(AccountColumns.nicknameKey, newAccount.nickname);
    }
    if ((newAccount.avatarUrl != null) && (newAccount.avatarUrl.length() > 0)) {
      contentValues.put(AccountColumns.thirdIdKey, newAccount.avatarUrl);
      contentValues.put(AccountColumns.thirdKeyKey, newAccount.remark);
    }
    contentValues.put(AccountColumns.passwordKey, newAccount.phone);

    contentValues.put(AccountColumns.memberShipLevKey, Integer.valueOf(newAccount.level));
    contentValues.put(AccountColumns.expendAmountKey, Integer.valueOf(newAccount.points));
    contentValues.put(AccountColumns.sessionIdKey, newAccount.grade);

    return AccountStore.upsertAccount(context, contentValues, newAccount.jid, newAccount.grade);
  }

  /**
   * Changes the user's money on the server in two round trips: it fetches a secure token, then
   * runs changeMoney with it. It uses the cached account without a reload, so accountModel must
   * already be loaded. On success the returned balance goes into the money column and the cache is
   * reloaded; the result is -1, or -2 for a missing token, no result or a parse error.
   */
  public int spendDou(Context context, String userId, int operation, int serviceType, double amount)
  {
    accountModel = getAccountModel(context, false);
    Log.d(TAG, "s_accountModel.sessionId");
    JSONObject tokenResponse = AccountHttp.getSecretToken(context, userId, accountModel.grade);
    String secureToken = "";
    if (tokenResponse != null) {
      try {
        secureToken = tokenResponse.getString("token");
      } catch (JSONException e) {
        Log.e(TAG, "secure token error. e");
        return -2;
      }
    }
    Log.d(TAG, "douOperation:setoken");
    // A null token response leaves secureToken empty, so that case also returns -2 here.
    if (secureToken.length() == 0) {
      return -2;
    }

    // The amount is narrowed from double to float before it is sent.
    JSONObject result = AccountHttp.changeMoney(context, userId, operation, serviceType, (float)amount, secureToken, accountModel.grade);
    Log.d(TAG, "douOperation:result");
    int balance;
    if (result != null) {
      try {
        balance = result.getInt("money");
        AccountStore.setIntColumn(context, balance, AccountColumns.douAmountKey);
        getAccountModel(context, true);

        return -1;
      } catch (Exception e) {
        Log.e(TAG, new StringBuilder("ruyid.e=").append(e.toString()).toString());
      }
    }
    return -2;
  }

  /**
   * Updates profile fields on the server. Only when the server answers with result 1 and a valid
   * session are the same fields written into the local row for userId. It reads accountModel.grade
   * directly, so the cache must be loaded.
   */
  public int setAccountInfo(Context context, String userId, String nickname, int iconId, String phone, int gender, String signature, String birthday)
  {
    Response response = AccountHttp.setAccountInfo(context, userId, nickname, iconId, phone, gender, signature, birthday, accountModel.grade);
    Log.d(TAG, "setAccinfo");
    if ((response != null) && (response.head.result == 1) && (response.isSessionValid()))
    {
      ContentValues contentValues = new ContentValues();
      // Null or empty strings, and -1 for gender or icon, mean "leave unchanged": nickname "Ann",
      // iconId -1 and the rest empty update only the nickname column.
      if ((phone != null) && (phone.length() > 0)) {
        contentValues.put(AccountColumns.mobileKey, phone);
      }
      if ((nickname != null) && (nickname.length() > 0)) {
        contentValues.put(AccountColumns.nicknameKey, nickname);
      }
      if (gender != -1) {
        contentValues.put(AccountColumns.genderKey, Integer.valueOf(gender));
      }
      if (iconId != -1) {
        contentValues.put(AccountColumns.iconKey, Integer.valueOf(iconId));
      }
      if ((signature != null) && (signature.length() > 0)) {
        contentValues.put(AccountColumns.signatureKey, signature);
      }
      if ((birthday != null) && (birthday.length() > 0)) {
        contentValues.put(AccountColumns.birthdayKey, birthday);
      }
      // This update does not refresh accountModel; a later getAccountModel with forceRefresh picks
      // up the new values.
      context.getContentResolver().update(AccountStore.resolveAccountUri(context), contentValues, new StringBuilder(String.valueOf(AccountColumns.userJidKey)).append(" = ?").toString(), new String[] { userId });

      return -1;
    }
    // -8: the server rejected the session.
    return (response != null) && !response.isSessionValid() ? -8 : -2;
  }

  /**
   * Logs in on the server and passes any response to saveAccountFromResponse, with the given
   * password as fallback; no response gives -2.
   */
  public int activateAccount(Context context, String userId, String password, String grade)
  {
    Response response = AccountHttp.login(context, userId, password, grade);
    Log.d(TAG, "---active--result");

    return response != null ? saveAccountFromResponse(context, response, password) : -2;
  }

  /**
   * Registers the device by imei, mac, clientId and appId and returns the server's type, dou,
   * userjid and password, the last in the phone field; nothing is written locally. It returns null
   * when the head result is not 1, the body is not a JSON array, type or dou is missing, or any
   * other exception occurs.
   */
  public AccountInfo registerAccount(Context context, String imei, String mac, String clientId, String appId) {
    AccountInfo accountInfo = null;
    String url = new StringBuilder(String.valueOf(AccountUrls.indexUrl)).append("Mobile/Account/registerAccount").toString();

    MessageCodec codec = new MessageCodec(context);
    JSONObject payload = new JSONObject();
    try {
      payload.put("imei", imei);
      payload.put("mac", mac);
      payload.put("clientId", clientId);
      payload.put("appId", appId);

      String requestBundle = codec.buildRequest("regImei2ServerWithNoMobile", "mid", "aid", "sid", "", payload);

      List formParams = new ArrayList();
      formParams.add(new BasicNameValuePair("data", requestBundle));
      NetworkUtils networkUtils = new NetworkUtils(context);
      // This endpoint's reply is read with parseLegacyResponseAlt.
      Response response = codec.parseLegacyResponseAlt(networkUtils.post(formParams, url));

      if ((response != null) && (response.head.result == 1))
      {
        accountInfo = new AccountInfo();
        JSONArray bodyArray = (JSONArray)response.body;

        JSONObject infoObject = bodyArray.getJSONObject(0);
        accountInfo.status = infoObject.getInt("type");
        accountInfo.count = infoObject.getInt("dou");
        // A missing userjid or password becomes an empty string instead of failing.
        if (!infoObject.isNull("userjid"))
          accountInfo.jid = infoObject.getString("userjid");
        else {
          accountInfo.jid = "";
        }
        if (!infoObject.isNull("password"))
          accountInfo.phone = infoObject.getString("password");
        else
          accountInfo.phone = "";
        return accountInfo;
      }
    }
    catch (JSONException e) {
      Log.e(TAG, e.toString());
    } catch (Exception error) {
      Log.e(TAG, error.toString());
    }

    return null;
  }

  /**
   * Reloads from the store when nothing is cached or forceRefresh is set; if the store has no
   * account the cache stays null and the next call tries again. It shares the instance lock with
   * logout, isLogin and saveLoginCredentials.
   */
  public synchronized AccountInfo getAccountModel(Context context, boolean forceRefresh)
  {
    if ((accountModel == null) || (forceRefresh)) {
      accountModel = AccountStore.loadAccount(context);
      Log.e(TAG, "accountModel is null, init it from db..result");
    }
    return accountModel;
  }

  /**
   * Reads one column from the first row of the account table. It returns "" when there is no row
   * or the query throws, and it also maps the literal text "null" or "NULL" to "". A null from
   * getString passes the check unchanged.
   */
  public String getColumnValue(Context context, String columnName)
  {
    Cursor cursor = null;
    String result = "";
    try {
      Uri queryUri = AccountStore.resolveAccountUri(context);
      String[] projection = new String[1];
      projection[0] = columnName;
      cursor = context.getContentResolver().query(queryUri, projection, null, null, null);
      if ((cursor != null) && (cursor.moveToFirst()))
        result = cursor.getString(0);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    Log.e(TAG, "**getDataFromC columName + result");
    if ((result != null) && ((result.equals("null")) || (result.equals("NULL")))) {
      return "";
    }
    return result;
  }

  /**
   * Reads stored consume records from the table behind resolveBindUri, newest _id first. A
   * filterType of -1 means every product; any other value keeps only rows whose product id equals
   * it. A limit of -1 means 200 rows.
   */
  public ArrayList<ProductInfo> queryConsumeRecords(Context context, int filterType, int limit)
  {
    Uri queryUri = AccountStore.resolveBindUri(context);
    String selection = null;
    String[] selectionArgs = null;
    if (filterType != -1) {
      selection = new StringBuilder(String.valueOf(AccountColumns.consumeProductIdKey)).append("=?").toString();
      selectionArgs = new String[1];
      selectionArgs[0] = String.valueOf(filterType);
    }
    // The row limit rides inside the sort-order string, so limit 20 gives "_id desc limit 20"; it
    // relies on the provider placing the sort order at the end of its SQL.
    String sortOrder = new StringBuilder("_id desc limit ").append(limit == -1 ? 200 : limit).toString();
    Cursor cursor = context.getContentResolver().query(queryUri, null, selection, selectionArgs, sortOrder);
    ArrayList<ProductInfo> records = new ArrayList();
    if (cursor != null) {
      while (cursor.moveToNext()) {
        ProductInfo consumeInfo = new ProductInfo();
        // Columns map onto ProductInfo by position, not name: record id into timestamp, product id
        // as text into tag, type into position, money into type and time into description; a null
        // cursor gives an empty list.
        consumeInfo.timestamp = cursor.getInt(cursor.getColumnIndex(AccountColumns.consumeIdKey));
        consumeInfo.tag = String.valueOf(cursor.getInt(cursor.getColumnIndex(AccountColumns.consumeProductIdKey)));
        consumeInfo.position = cursor.getInt(cursor.getColumnIndex(AccountColumns.consumeTypeKey));
        consumeInfo.type = cursor.getInt(cursor.getColumnIndex(AccountColumns.consumeMoneyKey));
        consumeInfo.description = cursor.getString(cursor.getColumnIndex(AccountColumns.consumeTimeKey));
        records.add(consumeInfo);
      }
      cursor.close();
      return records;
    }
    return records;
  }

  /**
   * Starts a fixed login activity by explicit class name from appContext; if it cannot be started,
   * the error is only logged.
   */
  public void launchLoginActivity() {
    Intent loginIntent = new Intent();
    loginIntent.setClassName("com.eldevan.lele", "com.eldevan.account.AccountLogin");
    loginIntent.setFlags(268435456);
    try {
      appContext.startActivity(loginIntent);
    } catch (Exception e) {
      Log.e(TAG, new StringBuilder("Account launcher Login. e=").append(e.toString()).toString());
    }
  }

  public synchronized void saveLoginCredentials(Context context, String userId, String password)
  {
    // The cache is reloaded only when at least one row changed, so a userId with no stored row
    // leaves accountModel as it was.
    int affectedRows = AccountStore.updateColumn(context, userId, password);
    if (affectedRows > 0)
      accountModel = getAccountModel(context, true);
  }

  /**
   * Sends the password through AccountHttp.cancelBind with the cached session value. It returns -1
   * only when the head result is 1; a missing head or response gives -2.
   */
  public int checkLoginPwd(Context context, String userId, String password)
  {
    Response response = AccountHttp.cancelBind(context, userId, password, accountModel.grade);
    return (response != null) && (response.head != null) && (response.head.result == 1) ? -1 : -2;
  }

  /**
   * Two grade values are sent to AccountHttp.setPassword, the caller's and the cached account's;
   * the result is -1 when the head result is 1, otherwise -2.
   */
  public int validateSecureOperation(Context context, String userName, String phone, String grade)
  {
    Response response = AccountHttp.setPassword(context, userName, phone, grade, accountModel.grade);
    return (response != null) && (response.head.result == 1) ? -1 : -2;
  }

  /**
   * Registers the device, or logs it back in when the server already knows it, and returns an
   * AccountInfo whose status is the server's type. The result is null when the head result is not
   * 1, on some exceptions, or when a type-11 login fails to save locally.
   */
  public AccountInfo registerOrLogin(Context context, String imei, String mac, String clientId, String appId) {
    AccountInfo accountInfo = null;
    String url = new StringBuilder(String.valueOf(AccountUrls.indexUrl)).append("Mobile/Account/registerAccount2").toString();

    MessageCodec codec = new MessageCodec(context);
    JSONObject payload = new JSONObject();
    try {
      payload.put("imei", imei);
      payload.put("mac", mac);
      payload.put("clientId", clientId);
      payload.put("appId", appId);

      String requestBundle = codec.buildRequest("regOrLogin2ServerWithoutMobile", "mid", "aid", "sid", "", payload);

      List formParams = new ArrayList();
      formParams.add(new BasicNameValuePair("data", requestBundle));
      NetworkUtils networkUtils = new NetworkUtils(context);
      // This endpoint is read with parseResponse, and its body may be an object or an array.
      Response response = codec.parseResponse(networkUtils.post(formParams, url));

      if ((response != null) && (response.head.result == 1))
      {
        accountInfo = new AccountInfo();
        JSONObject infoObject = null;
        if ((response.body instanceof JSONArray))
          infoObject = ((JSONArray)response.body).getJSONObject(0);
        else {
          infoObject = (JSONObject)response.body;
        }

        accountInfo.status = (infoObject.getInt("type"));
        // Type 11: the device already has an account, which is logged in directly.
        if (accountInfo.status == 11) {
          accountInfo.jid = infoObject.getString("user_jid");
          // Only this branch writes the account to the store, and it also rebuilds the bind list
          // when the user changed.
          int resultCode = saveAccountFromResponse(context, response, "");
          if (resultCode != -1)
            accountInfo = null;
        }
        else {
          // For other types only dou and userjid are read, and nothing is saved locally.
          accountInfo.count = infoObject.getInt("dou");
          accountInfo.jid = (infoObject.getString("userjid"));
        }
      }
    }
    catch (JSONException e) {
      Log.e(TAG, e.toString());
    } catch (Exception error) {
      Log.e(TAG, error.toString());
    }

    return accountInfo;
  }

  /**
   * Returns the oldest stored consume row whose product id equals filterType and whose type equals
   * the argument named limit, which here is a match value, not a row count. It returns null when
   * no row matches or the query throws; the user jid ends up in name and the money in type.
   */
  public ProductInfo queryConsumeRecord(Context context, int filterType, int limit)
  {
    Cursor cursor = null;
    ProductInfo consumeInfo = null;
    try {
      String selection = new StringBuilder(String.valueOf(AccountColumns.consumeProductIdKey)).append("=? and ").append(AccountColumns.consumeTypeKey).append("=?").toString();

      String[] selectionArgs = new String[2];
      selectionArgs[0] = String.valueOf(filterType);
      selectionArgs[1] = String.valueOf(limit);

      Uri queryUri = AccountStore.resolveBindUri(context);

      cursor = context.getContentResolver().query(queryUri, null, selection, selectionArgs, "_id asc limit 1");
      if ((cursor != null) && (cursor.moveToFirst())) {
        String title = cursor.getString(cursor.getColumnIndex(AccountColumns.consumeProductNameKey));
        String tag = cursor.getString(cursor.getColumnIndex(AccountColumns.consumeProductIdKey));
        int price = cursor.getInt(cursor.getColumnIndex(AccountColumns.consumeMoneyKey));
        String description = cursor.getString(cursor.getColumnIndex(AccountColumns.consumeTimeKey));
        int position = cursor.getInt(cursor.getColumnIndex(AccountColumns.consumeTypeKey));
        String userJid = cursor.getString(cursor.getColumnIndex(AccountColumns.consumeUjidKey));
        consumeInfo = new ProductInfo();
        consumeInfo.title = title;
        consumeInfo.tag = tag;
        consumeInfo.type = price;
        consumeInfo.description = description;
        consumeInfo.position = position;
        consumeInfo.name = userJid;
      }
      return consumeInfo;
    }
    catch (Exception error)
    {
      error.printStackTrace();
    } finally {
      if (cursor != null)
        cursor.close();
    }
    return consumeInfo;
  }

  /**
   * Returns null, not an empty list, when no account is cached. Otherwise it reads the recharge
   * list from the server without storing it. A parse error stops the loop but keeps the items read
   * before it, and a non-array body gives an empty list.
   */
  public List<ProductInfo> fetchRechargeList(Context context, String userId)
  {
    List<ProductInfo> productList = new ArrayList();
    if (accountModel == null)
      productList = null;
    else {
      Response response = AccountHttp.getRechargeList(context, userId, accountModel.grade);
      if ((response != null) && (response.body != null)) {
        try {
          JSONArray bodyArray = (JSONArray)response.body;
          int length = bodyArray.length();
          for (int i = 0; i < length; i++) {
            ProductInfo productInfo = new ProductInfo();
            JSONObject productObject = bodyArray.getJSONObject(i);
            productInfo.name = userId;
            productInfo.timestamp = productObject.getLong("id");
            productInfo.tag = productObject.getString("productId");
            productInfo.type = productObject.getInt("productPrice");
            productInfo.position = productObject.getInt("productType");
            productInfo.description = productObject.getString("consumpTime");
            productList.add(productInfo);
          }
        } catch (Exception e) {
          e.printStackTrace();
          Log.d(TAG, new StringBuilder("getRechargeListFromServer:e=").append(e.toString()).toString());
        }
      }
      Log.v("TAG", new StringBuilder("getRechargeListFromServer=size=").append(productList.size()).toString());
    }
    return productList;
  }

  public synchronized void logout(Context context)
  {
    // The cache is cleared first, so a reader never gets the old account after its rows are gone.
    // The account and bind tables are deleted, all three URIs including the family one go to
    // clearMirrorUri, and the listener runs last.
    accountModel = null;
    Log.d(TAG, "logout");
    Uri bindUri = AccountStore.resolveBindUri(context);
    Uri accountUri = AccountStore.resolveAccountUri(context);
    Uri favoriteUri = AccountStore.resolveFamilyUri(context);
    ContentResolver resolver = context.getContentResolver();
    resolver.delete(accountUri, null, null);
    resolver.delete(bindUri, null, null);
    AccountStore.clearMirrorUri(context, accountUri);
    AccountStore.clearMirrorUri(context, bindUri);
    AccountStore.clearMirrorUri(context, favoriteUri);
    if (logoutListener != null)
      logoutListener.onLogout();
  }

  public int deleteConsume(Context context, String userId, String imei)
  {
    Response response = AccountHttp.removeConsumeRecord(context, userId, imei, accountModel.grade);
    // Success is judged by the head's resultDesc being "success", not by its numeric result as in
    // the other calls.
    return (response != null) && (response.head != null) && ("success".equals(response.head.resultDesc)) ? -1 : -2;
  }

  /**
   * Replaces the local consume table with the server's list and returns the records; the result is
   * null when no account is cached.
   */
  public List<ProductInfo> fetchConsumeList(Context context, String userId)
  {
    List<ProductInfo> productList = new ArrayList();
    if (accountModel != null) {
      Response response = AccountHttp.getConsumeRecord(context, userId, accountModel.grade);
      if ((response != null) && (response.body != null)) {
        try {
          Uri consumeUri = AccountStore.resolveBindUri(context);
          JSONArray bodyArray = (JSONArray)response.body;
          int length = bodyArray.length();
          // The local copy is replaced by the server's list.
          context.getContentResolver().delete(consumeUri, null, null);

          // The delete above runs only after the body cast and length read succeed, so a bad body
          // leaves the old rows, and a parse error partway through leaves just the rows inserted
          // before it.
          for (int i = 0; i < length; i++) {
            ProductInfo productInfo = new ProductInfo();
            JSONObject recordObject = bodyArray.getJSONObject(i);
            productInfo.name = userId;
            productInfo.timestamp = recordObject.getLong("id");
            productInfo.tag = recordObject.getString("productId");
            productInfo.type = recordObject.getInt("productPrice");
            productInfo.position = recordObject.getInt("productType");
            productInfo.description = recordObject.getString("consumpTime");
            productList.add(productInfo);
            ContentValues contentValues = new ContentValues();
            contentValues.put(AccountColumns.consumeIdKey, Long.valueOf(productInfo.timestamp));
            contentValues.put(AccountColumns.consumeProductIdKey, productInfo.tag);
            // title is never set in this loop, so the stored name column gets whatever ProductInfo
            // holds by default.
            contentValues.put(AccountColumns.consumeProductNameKey, productInfo.title);
            contentValues.put(AccountColumns.consumeMoneyKey, Integer.valueOf(productInfo.type));
            contentValues.put(AccountColumns.consumeTimeKey, productInfo.description);
            contentValues.put(AccountColumns.consumeTypeKey, Integer.valueOf(productInfo.position));
            contentValues.put(AccountColumns.consumeUjidKey, productInfo.name);
            try {
              // A failed insert is logged and skipped, and that record still stays in the returned
              // list.
              context.getContentResolver().insert(consumeUri, contentValues);
            } catch (Exception error) {
              Log.e(TAG, "insert consume failed");
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          Log.d(TAG, new StringBuilder("getConsumelist:e=").append(e.toString()).toString());
        }
      }
      Log.v("TAG", new StringBuilder("accountUtil=size=").append(productList.size()).toString());
    } else {
      productList = null;
    }
    return productList;
  }

  /**
   * Always reloads from the store, so it reflects a logout or a login done elsewhere; logged in
   * means AccountStore.loadAccount returned an account. It also refreshes accountModel for the
   * other methods.
   */
  public synchronized boolean isLogin(Context context)
  {
    boolean isLoggedIn = true;
    accountModel = getAccountModel(context, true);
    if (accountModel == null) {
      isLoggedIn = false;
    }
    Log.d(TAG, new StringBuilder("isLogin:").append(isLoggedIn).toString());
    return isLoggedIn;
  }

  /**
   * Downloads the user's binds, maps each to an Account and passes the list to
   * AccountStore.syncBindShips. The sync runs even when the response is null or parsing stopped,
   * with whatever was parsed, possibly an empty list.
   */
  public List<Account> fetchBindList(Context context, String userId) {
    List binds = new ArrayList();
    Response response = AccountHttp.getChildBindInfo(context, userId, accountModel.grade);
    if ((response != null) && (response.body != null))
      try {
        JSONArray bodyArray = (JSONArray)response.body;
        int length = bodyArray.length();
        for (int i = 0; i < length; i++) {
          JSONObject bindObject = bodyArray.getJSONObject(i);
          Account account = new Account();

          // Server keys land in differently named fields: nickname into userJid, id into both icon
          // and email, status into gender, mobile into avatarUrl, remark into nickname and icon
          // into level.
          if (bindObject.isNull("nickname"))
            account.userJid = "";
          else {
            account.userJid = bindObject.getString("nickname");
          }
          account.memberType = bindObject.getInt("type");
          account.icon = bindObject.getInt("id");
          account.email = bindObject.getString("id");
          account.gender = bindObject.getInt("status");
          // action defaults to 0 and a missing icon gives level -1; a missing remark, relationship
          // or startag leaves that field unset, and the secret token is the id as text.
          account.score = (bindObject.has("action") ? bindObject.getInt("action") : 0);
          account.avatarUrl = bindObject.getString("mobile");
          if (!bindObject.isNull("remark"))
            account.nickname = bindObject.getString("remark");
          account.setSecretToken(account.email);
          if (!bindObject.isNull("relationship"))
            account.setState(bindObject.getInt("relationship"));
          if (!bindObject.isNull("startag"))
            account.setLoginType(bindObject.getInt("startag"));
          if (!bindObject.isNull("icon")) {
            account.level = (bindObject.getInt("icon"));
          }
          else
            account.level = -1;
          binds.add(account);
        }
      }
      catch (JSONException e) {
        Log.d(TAG, new StringBuilder("getBindListFromServer JSONException:").append(e.toString()).toString());
      } catch (Exception error) {
        Log.d(TAG, new StringBuilder("getBindListFromServer Exception:").append(error.toString()).toString());
      }
    AccountStore.syncBindShips(context, binds);
    return binds;
  }

  public void refreshBindListAsync(Context context)
  {
    // The forced reload supplies the jid, and also the grade that fetchBindList reads on the new
    // thread; when no account is stored, no thread starts.
    accountModel = getAccountModel(context, true);
    if (accountModel != null)
      new Thread(new RefreshBindListTask(this, context, accountModel.jid)).start();
  }
}
