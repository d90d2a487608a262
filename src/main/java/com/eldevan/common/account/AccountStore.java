/*
 * Reads and writes the current account and its friend relations, either through a content provider
 * or, when no provider URI resolves, through a SharedPreferences fallback. Each operation first
 * resolves a URI by package: the child set when com.eldevan.lele is installed, the standard set
 * otherwise. Account writes are followed by clearMirrorUri, which empties the matching table of
 * the other set so the same account is not kept in both. Many methods are static synchronized and
 * so serialize on the class object; clearMirrorUri, saveUserId and deleteAllBindShips are not.
 */
package com.eldevan.common.account;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.eldevan.common.downloadmgr.remote.ApkUtils;

import java.util.List;

/**
 * 账户信息的本地存储与操作
 * 
 */
public class AccountStore {
	private static final String TAG = AccountStore.class.getSimpleName();
	
	/**
	 * Used both as the SharedPreferences file name and as the key of the comma-joined account
	 * string stored in that file.
	 */
	private static final String ACCOUNT_KEY = "account_key";
	/**
	 * Key of the user id inside the same preferences file, kept apart from the comma-joined
	 * account string.
	 */
	private static final String ACCOUNT_KEY_USER_ID = "account_user_id";

	/**
	 * 根据已安装的应用解析账户的URI
	 * 
	 * @param context
	 * @return 账户URI, 不支持时返回null
	 */
	public static Uri resolveAccountUri(Context context) {
		// The "com.eldevan.lele" check comes first, so when both apps are installed the child URI
		// is always chosen.
		if (ApkUtils.isPackageInstalled(context, "com.eldevan.lele")) {
			return AccountProvider.accountChildUri;
		} else if (ApkUtils.isPackageInstalled(context, context.getPackageName())) {
			return AccountProvider.accountUri;
		}
		return null;
	}

	/**
	 * 根据已安装的应用解析消费记录的URI
	 * 
	 * @param context
	 * @return 消费记录URI, 不支持时返回null
	 */
	public static Uri resolveBindUri(Context context) {
		// Checks packages in the same order as resolveAccountUri, so the consume URI always comes
		// from the same set as the account URI.
		if (ApkUtils.isPackageInstalled(context, "com.eldevan.lele")) {
			return AccountProvider.consumeChildUri;
		} else if (ApkUtils.isPackageInstalled(context, context.getPackageName())) {
			return AccountProvider.consumeUri;
		}
		return null;
	}

	/**
	 * 根据已安装的应用解析好友关系的URI
	 * 
	 * @param context
	 * @return 好友关系URI, 不支持时返回null
	 */
	public static Uri resolveFamilyUri(Context context) {
		// Same package order again, so friend data lands in the same set as the account data.
		if (ApkUtils.isPackageInstalled(context, "com.eldevan.lele")) {
			return AccountProvider.familyChildUri;
		} else if (ApkUtils.isPackageInstalled(context, context.getPackageName())) {
			return AccountProvider.familyUri;
		}
		return null;
	}

	/**
	 * 更新数据或插入, 数据库不支持时保存到SharedPreferences
	 * 
	 * @param context
	 * @param cv
	 * @param jid
	 * @param grade
	 * @return 失败时返回-2, 否则返回-1
	 */
	public static synchronized int upsertAccount(Context context, ContentValues cv, String jid, String grade) {
		// -1 means success; it becomes -2 only when the provider update touches no row or the
		// insert returns no URI, and the preferences path always reports -1.
		int result = -1;
		Uri uri = resolveAccountUri(context);
		if (uri == null) {
			// Only nickname and icon are read from cv here; the icon value becomes the fourth
			// field, which loadAccountFromPrefs parses as an integer accountType.
			String nickname = cv.getAsString(AccountColumns.nicknameKey);
			String iconUrl = cv.getAsString(AccountColumns.iconKey);			
			saveAccountKey(context,jid,grade,nickname,iconUrl);
		} else if (accountExists(context,jid)){
			// The existing row is matched by the user jid column, so only this user's row changes.
			int count = context.getContentResolver().update(uri, cv, AccountColumns.userJidKey + " = ?",
					new String[] { jid });
			if (count <= 0) {
				result = -2;
			}
			// Empties the other set's account table after writing, so the account is not held in
			// two tables at once.
			clearMirrorUri(context,uri);
		} else {
			Uri resultUri = context.getContentResolver().insert(uri, cv);
			if (resultUri == null) {
				result = -2;
			}
			clearMirrorUri(context,uri);
		}
		return result;
	}
	
	/**
	 * 更新数据
	 * 
	 * @param context
	 * @param value
	 * @param name
	 * @return 更新的行数, 不支持时返回-1
	 */
	public static synchronized int updateColumn(Context context, String value, String name) {
		ContentValues cv = new ContentValues();
		cv.put(name, value);
		Uri uri = resolveAccountUri(context);
		if (uri != null) {
		// No selection is given, so every row of the account table gets the new value; the result
		// is the provider's count of changed rows.
		return	context.getContentResolver().update(uri, cv, null, null);
		} else {
			Log.e(TAG, "not uri. db not supported");
		}
		return -1;
	}
	
	/**
	 * 更新数据
	 * 
	 * @param context
	 * @param value
	 * @param name
	 */
	public static synchronized void setIntColumn(Context context, int value, String name) {
		ContentValues cv = new ContentValues();
		cv.put(name, value);		
		Uri uri = resolveAccountUri(context);
		if (uri != null) {
			// Like updateColumn with an int value, but the row count is dropped and a missing URI
			// is only logged.
			context.getContentResolver().update(uri, cv, null, null);
		} else {
			Log.e(TAG, "not uri. db not supported");
		}
	}
	
	/**
	 * 删除与给定URI对应的另一个应用的数据
	 * 
	 * @param context
	 * @param uri
	 */
	public static void clearMirrorUri(Context context,Uri uri) {
		
		// Any exception, including the one thrown by equals on a null uri, is caught here, so this
		// cleanup never throws to its caller.
		try {
			ContentResolver cr = context.getContentResolver();
			// Each URI maps to its partner in the other set; a URI outside these six deletes
			// nothing.
			if (uri.equals(AccountProvider.accountChildUri)) {
				cr.delete(AccountProvider.accountUri, null, null);					
			} else if (uri.equals(AccountProvider.accountUri)){
				cr.delete(AccountProvider.accountChildUri, null, null);		
			} else if (uri.equals(AccountProvider.consumeChildUri)){
				cr.delete(AccountProvider.consumeUri, null, null);		
			} else if (uri.equals(AccountProvider.consumeUri)){
				cr.delete(AccountProvider.consumeChildUri, null, null);		
			} else if (uri.equals(AccountProvider.familyChildUri)){
				cr.delete(AccountProvider.familyUri, null, null);		
			} else if (uri.equals(AccountProvider.familyUri)){
				cr.delete(AccountProvider.familyChildUri, null, null);		
			} 
		} catch (Exception e) {
			
		}
	}
	
	////////////////////////////////////////////////////////////////////////////////////////
	///保存在SharedPreferences
	//////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 保存用户id
	 * @param context
	 * @param uid
	 */
	public static void saveUserId(Context context, String uid) {
		SharedPreferences sp = context.getSharedPreferences(ACCOUNT_KEY,
				Context.MODE_PRIVATE);
		// commit writes to disk synchronously before returning.
		sp.edit().putString(ACCOUNT_KEY_USER_ID, uid).commit();
	}
	
	public static String getUserId(Context context){
		SharedPreferences sp = context.getSharedPreferences(ACCOUNT_KEY,
				Context.MODE_PRIVATE);
		// Returns the literal text "userId" when none was saved, not null, so a null check cannot
		// tell that the id is missing.
		String userId = sp.getString(ACCOUNT_KEY_USER_ID, "userId");
		return userId;
	}
	
	public static synchronized void saveAccountKey(Context context, String jid,
			String grade, String nickname, String accountType) {
		SharedPreferences sp = context.getSharedPreferences(ACCOUNT_KEY,
				Context.MODE_PRIVATE);
		// Joins the four values with commas plus a trailing comma, e.g. "a,3,Tom,5,"; a null
		// argument becomes the text "null", and a comma inside a value adds an extra field.
		sp.edit().putString(ACCOUNT_KEY, jid + ","
							+ grade + "," 
							+ nickname + ","
							+ accountType + ",").commit();
	}
	
	public static synchronized AccountInfo loadAccountFromPrefs(Context context) {
		AccountInfo account = null;
		
		SharedPreferences sp = context.getSharedPreferences(ACCOUNT_KEY,
				Context.MODE_PRIVATE);
		// An empty string means nothing has been saved, which leaves account null.
		String key = sp.getString(ACCOUNT_KEY, "");

		if (key.length() != 0) {
			// split drops trailing empty strings, so "a,3,Tom,5," gives four parts and "a,3,,5,"
			// still gives four, keeping the empty nickname.
			String[] splits = key.split(",");
			if (splits != null && splits.length == 4) {
				account = new AccountInfo();
				account.jid = splits[0];
				account.grade = splits[1];
				account.nickname = splits[2];
				
				try {
					// A non-numeric fourth field leaves accountType at its default, and the
					// account is still returned.
					account.accountType = Integer.valueOf(splits[3]);
				} catch (Exception e) {
				}
			} else {// 数据不完整
				// Any other count, e.g. five parts from "a,3,T,om,5,", wipes the stored string,
				// and null is returned.
				sp.edit().putString(ACCOUNT_KEY, "").commit();
			}
		}

		return account;
	}
		
	/**
	 * 加载账户信息
	 * @param context
	 * @return 账户信息, 不存在或出错时返回null
	 */
	public static synchronized AccountInfo loadAccount(Context context) {
		AccountInfo account = null;
		Cursor c = null;
		try {
			Uri uri = resolveAccountUri(context);
			if (uri == null) {//如果账户数据库不存在
				account = loadAccountFromPrefs(context);
				return account;
			} else {
				c = context.getContentResolver().query(uri, null, null, null, null);
			}
			// Only the first row is read; a null or empty cursor leaves the result null.
			if (c != null && c.moveToFirst()) {
				account = new AccountInfo();
				account.jid = c.getString(c.getColumnIndex(AccountColumns.userJidKey));
				account.nickname = c.getString(c.getColumnIndex(AccountColumns.nicknameKey));
				String icon = c.getString(c.getColumnIndex(AccountColumns.iconKey));
				// Column values go into AccountInfo fields with different names, e.g. icon fills
				// accountType and age fills icon; null or empty text is skipped, so those fields
				// keep their defaults.
				if (icon != null && icon.length() > 0) account.accountType = Integer.valueOf(icon);
				String gender = c.getString(c.getColumnIndex(AccountColumns.genderKey));
				if (gender != null && gender.length() > 0) account.gender = Integer.valueOf(gender);
				// A non-numeric text in any column parsed by Integer.valueOf throws
				// NumberFormatException, which the catch below turns into a null result.
				account.count = c.getInt(c.getColumnIndex(AccountColumns.douAmountKey));
				String age = c.getString(c.getColumnIndex(AccountColumns.ageKey));
				if (age != null && age.length() > 0) account.icon = Integer.valueOf(age);
				String height = c.getString(c.getColumnIndex(AccountColumns.heightKey));
				if (height != null && height.length() > 0)  account.money = Integer.valueOf(height);
				String weight = c.getString(c.getColumnIndex(AccountColumns.weightKey));
				if (weight != null && weight.length() > 0) account.balance = Integer.valueOf(weight);
				String secretKey = c.getString(c.getColumnIndex(AccountColumns.imeiKey));
				if (secretKey != null && secretKey.length() > 0) account.setSecretToken(secretKey);
				String birthDay =  c.getString(c.getColumnIndex(AccountColumns.birthdayKey));
				if (birthDay != null && birthDay.length() > 0) account.createTime = Integer.valueOf(birthDay);
				String region = c.getString(c.getColumnIndex(AccountColumns.regionKey));
				if (region != null && region.length() > 0) account.realName = region;
				String address = c.getString(c.getColumnIndex(AccountColumns.addressKey));
				if (address != null && address.length() > 0) account.school = address;
				String signature = c.getString(c.getColumnIndex(AccountColumns.signatureKey));
				if (signature != null && signature.length() > 0) account.address = signature;
				account.birthday = c.getString(c.getColumnIndex(AccountColumns.idcardKey));
				account.idCard = c.getString(c.getColumnIndex(AccountColumns.mobileKey));
				account.personalizedSign = c.getString(c.getColumnIndex(AccountColumns.emailKey));
				String memberTime = c.getString(c.getColumnIndex(AccountColumns.createdKey));
				if (memberTime != null && memberTime.length() > 0) account.startTime = Integer.valueOf(memberTime);
				String modified = c.getString(c.getColumnIndex(AccountColumns.updatedKey));
				if (modified != null && modified.length() > 0) account.endTime = Integer.valueOf(modified);
				account.phone = c.getString(c.getColumnIndex(AccountColumns.passwordKey));
				account.status = c.getInt(c.getColumnIndex(AccountColumns.userTypeKey));
				account.avatarUrl = c.getString(c.getColumnIndex(AccountColumns.thirdIdKey));
				account.remark = c.getString(c.getColumnIndex(AccountColumns.thirdKeyKey));
				account.grade = c.getString(c.getColumnIndex(AccountColumns.sessionIdKey));
				account.level = c.getInt(c.getColumnIndex(AccountColumns.memberShipLevKey));
				account.points = c.getInt(c.getColumnIndex(AccountColumns.expendAmountKey));				
			}

		} catch (Exception e) {
			e.printStackTrace();
			account = null;
		} finally {
			// Runs on every exit, including the early return above, where c is still null.
			if (c != null) {
				c.close();
			}
		}		
		return account;
	}
		
	/**
	 * 本地是否存在指定账户数据
	 * @param context
	 * @param email  账户jid
	 * @return
	 */
	private static boolean accountExists(Context context, String email) {
		String[] projection = null;
		// The jid is passed as a bound argument, not joined into the SQL text.
		String selection =  AccountColumns.userJidKey + "=? ";
		String[] selectionArgs = { email };
		Uri uri = resolveAccountUri(context);
		if (uri == null){
			return false;
		}
		Cursor c = null;
		try {
			c = context.getContentResolver().query(uri, projection, selection,
					selectionArgs, null);
			// True when at least one row has this jid.
			return c != null && c.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		// Reached only when the query throws; the error counts as "not present".
		return false;
	}

	/**
	 * 根据给定的好友关系列表同步数据库
	 * @param context context
	 * @param list  好友关系列表数据
	 */
	public static synchronized void syncBindShips(Context context, List<Account> list) {

		// A null list changes nothing, not even the delete.
		if (list == null)
			return;

		Uri uri = resolveFamilyUri(context);
		if (uri == null) {
			Log.d(TAG, "FAMILY uri not exist");
			return;
		}

		// An empty list skips both the delete and the upserts and leaves existing rows in place;
		// deleteAllBindShips is the way to clear them.
		ContentResolver cr = context.getContentResolver();
		// delete first
		if (list.size() > 0) {
			// Builds one placeholder per entry: three accounts give "?,?,?" with their emails in
			// jids, so the delete removes every row whose compat jid is not one of them.
			StringBuffer strbuf = new StringBuffer();
			String[] jids = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				if (i > 0) {
					strbuf.append(",");
				}
				strbuf.append("?");
				// String.valueOf turns a null email into the text "null", which then takes part in
				// the match.
				jids[i] = String.valueOf(list.get(i).email);
			}
			// 删除去好友关系中不存在jid对应的数据库数据
			cr.delete(uri, AccountColumns.userJidCompatKey + " not in ("
					+ strbuf.toString() + ")", jids);

			ContentValues[] values = new ContentValues[list.size()];
			Account account;
			// update or insert
			for (int i = 0; i < list.size(); i++) {
				account = list.get(i);
				ContentValues cv = new ContentValues();
				cv.put(AccountColumns.dateKey, account.phone);
				cv.put(AccountColumns.bindStatusKey, account.gender);
				cv.put(AccountColumns.bindTypeKey, account.memberType);
				cv.put(AccountColumns.serverIdKey, account.accountId);
				cv.put(AccountColumns.levelKey, account.level);					
				cv.put(AccountColumns.peerNicknameKey, account.userJid);
				cv.put(AccountColumns.positiveKey, account.score);
				// The compat jid column is written from icon, while the delete above and the
				// update below match it against email.
				cv.put(AccountColumns.userJidCompatKey, String.valueOf(account.icon));
				cv.put(AccountColumns.weixinIdKey, account.icon);
				cv.put(AccountColumns.mobileColumnKey, account.avatarUrl);
				cv.put(AccountColumns.markNameKey, account.nickname);					
				cv.put(AccountColumns.imeiColumnKey, account.getSecretToken());
				cv.put(AccountColumns.starGroupKey, account.getLoginType());
				cv.put(AccountColumns.relationKey, account.getState());
				cv.put(AccountColumns.isFriendKey, account.accountStatus);
				try {
					// Updates first and inserts only when no row matched; an exception skips the
					// insert for this entry, and the loop goes on with the next one.
					int count = cr.update(uri, cv, AccountColumns.userJidCompatKey + " = ?",
							new String[] { String.valueOf(account.email) });
					if (count <= 0) {
						Log.w(TAG, "update failed(" + account.email + ")");
						values[i] = cv;
						Uri resultUri = cr.insert(uri, cv);
						if (resultUri == null) {
							Log.e(TAG, "insert fail.");
						}

					}
				} catch (Exception e) {
					Log.e(TAG, "update error(" + i + ") of e=" + e.toString());
					values[i] = cv;
				}
			}
			Log.d(TAG, "do bindship insert/update");
		}
	}

	/**
	 * 删除所有好友关系数据
	 * @param context context
	 */
	public static void deleteAllBindShips(Context context) 
	{
		Uri uri = resolveFamilyUri(context);
		if (uri == null)
		{
			Log.d(TAG, "FAMILY uri not exist");
			return;
		}

		// Deletes every row of the resolved friend table; a zero count is only logged.
		int result = context.getContentResolver().delete(uri, null, null);
		if (result <= 0) {
			Log.d(TAG, "deleteAllBindShip result=" + result);
		}
	}
}
