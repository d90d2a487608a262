/*
 * Creates and versions the local SQLite store for account data: three tables, consume records,
 * family entries and the account profile, whose column names all come from AccountColumns
 * constants. SQLiteOpenHelper calls onCreate on a fresh database and onUpgrade when the stored
 * version is below VERSION. Both paths build the same three tables through the shared create
 * methods, so a column added to one create method reaches fresh installs and rebuilt databases
 * alike.
 */
package com.eldevan.common.account;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AccountDbHelper extends SQLiteOpenHelper {
	private final Context context;

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs; onUpgrade
	 * only rebuilds when the old version is 10 or lower, so a further bump needs its own branch
	 * there.
	 */
	private static final int VERSION = 11;
	private static final String NAME = "account.db";

	public AccountDbHelper(Context context) {
		super(context, NAME, null, VERSION);
		this.context = context;
	}

	private void createConsumeTable(SQLiteDatabase db) {
		String sql = "CREATE TABLE consume(_id INTEGER PRIMARY KEY,"
				+ AccountColumns.consumeIdKey + " TEXT,"
				+ AccountColumns.consumeUjidKey + " TEXT,"
				+ AccountColumns.consumeTypeKey + " INTEGER,"
				+ AccountColumns.consumeProductIdKey + " TEXT,"
				+ AccountColumns.consumeProductNameKey + " TEXT, "
				+ AccountColumns.consumeTimeKey + " TEXT,"
				+ AccountColumns.consumeMoneyKey + " INTEGER" + ");";

		db.execSQL(sql);
	}

	private void createFamilyTable(SQLiteDatabase db) {
		String sql = "CREATE TABLE family(_id INTEGER PRIMARY KEY,"
				+ AccountColumns.serverIdKey + " INTEGER,"
				+ AccountColumns.userJidCompatKey + " TEXT,"
				+ AccountColumns.weixinIdKey + " INTEGER,"
				+ AccountColumns.dateKey + " TEXT,"
				+ AccountColumns.bindStatusKey + " INTEGER, "
				+ AccountColumns.bindTypeKey +" INTEGER default 2,"
				+ AccountColumns.familyExtraKey + " TEXT,"
				+ AccountColumns.peerNicknameKey + " TEXT,"
				+ AccountColumns.positiveKey + " INTEGER,"
				+ AccountColumns.relationKey + " INTEGER,"
				+ AccountColumns.markNameKey + " TEXT,"
				+ AccountColumns.mobileColumnKey + " TEXT,"
				+ AccountColumns.starGroupKey +" INTEGER,"
				+ AccountColumns.imeiColumnKey + " TEXT,"
				+ AccountColumns.isFriendKey + " INTEGER,"
				+ AccountColumns.lastMsgTimeKey + " TEXT,"
				+ AccountColumns.isNewFriendKey + " INTEGER default 1);";

		db.execSQL(sql);
	}

	private void createAccountTable(SQLiteDatabase db) {
		// The user jid column is unique with FAIL on conflict, so inserting a second row with the
		// same jid raises an error instead of replacing the first; writing that jid again needs an
		// update, not an insert.
		String sql = "CREATE TABLE account (_id INTEGER PRIMARY KEY,"
				+ AccountColumns.userJidKey
				+ " TEXT UNIQUE ON CONFLICT FAIL,"
				+ AccountColumns.nicknameKey + " TEXT,"
				+ AccountColumns.douAmountKey +" INTEGER default 0,"
				+ AccountColumns.iconKey + " TEXT,"
				+ AccountColumns.careJidKey + " TEXT,"
				+ AccountColumns.genderKey + " TEXT,"
				+ AccountColumns.signatureKey + " TEXT,"
				+ AccountColumns.addressKey + " TEXT,"
				+ AccountColumns.scanCodeKey + " TEXT,"
				+ AccountColumns.regionKey + " TEXT,"
				+ AccountColumns.ageKey + " TEXT,"
				+ AccountColumns.heightKey + " TEXT,"
				+ AccountColumns.weightKey + " TEXT,"
				+ AccountColumns.birthdayKey + " TEXT,"
				+ AccountColumns.idcardKey + " TEXT,"
				+ AccountColumns.mobileKey + " TEXT,"
				+ AccountColumns.emailKey + " TEXT,"
				+ AccountColumns.createdKey + " TEXT,"
				+ AccountColumns.updatedKey + " TEXT,"
				+ AccountColumns.passwordKey + " TEXT,"
				+ AccountColumns.userTypeKey + " INTEGER,"
				+ AccountColumns.thirdKeyKey + " TEXT,"
				+ AccountColumns.thirdIdKey + " TEXT,"
				+ AccountColumns.imeiKey + " TEXT,"
				+ AccountColumns.sessionIdKey + " TEXT,"
				+ AccountColumns.memberShipLevKey + " TEXT,"
				+ AccountColumns.expendAmountKey + " TEXT" + ");";
		db.execSQL(sql);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createConsumeTable(db);
		createFamilyTable(db);
		createAccountTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// An install at version 10 or earlier, for example one at 9 moving to 11, loses every row
		// in the three tables and gets them recreated empty with the current columns; no rows are
		// carried over.
		if (oldVersion <= 10) {
			db.execSQL("DROP TABLE IF EXISTS account");
			db.execSQL("DROP TABLE IF EXISTS consume");
			db.execSQL("DROP TABLE IF EXISTS family");

			createAccountTable(db);
			createConsumeTable(db);
			createFamilyTable(db);
		}

	}
	


}
