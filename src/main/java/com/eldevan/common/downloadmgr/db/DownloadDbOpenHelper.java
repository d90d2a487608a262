/*
 * Creates the download table in downloadmanage.db and seeds it with two fixed label rows. Any
 * upgrade drops the table and rebuilds it from scratch.
 */
package com.eldevan.common.downloadmgr.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*
 * 数据库初始化的助手类
 * */
public class DownloadDbOpenHelper extends SQLiteOpenHelper {

	private final Context context;

	public DownloadDbOpenHelper(final Context context) {
		// Raising the version 3 runs onUpgrade on existing installs, which discards every stored
		// download record.
		super(context, "downloadmanage.db", null, 3);
		this.context = context;
	}

	/**
	 * The seed rows use clsorder 0 and 10, just below the 1 and 11 that DownloadRecords writes for
	 * in-progress and finished states, so ordering by clsorder would put each label ahead of its
	 * group.
	 */
	@Override
	public void onCreate(final SQLiteDatabase db) {
		// _id 流水号 ，state 状态，size,文件大小 path 文件路径，url 下载地址,clsorder 第一部分与id相同
		// 第二部分(值+10)，name 名字
		db.execSQL("CREATE TABLE IF NOT EXISTS table_filedown (_id integer primary key autoincrement, serverid integer,"
				+ "icon varchar(100), url varchar(100), progress integer, path varchar(100),"
				+ " size integer, state int, name varchar(20), packagename varchar(50), clsorder int, date integer);");
		// 塞入三个栏位的资料
		db.execSQL(
				"insert into table_filedown(_id , clsorder,name) values(?,?,?)",
				new Object[] { 0,0, "正在下载" });
		db.execSQL(
				"insert into table_filedown(_id , clsorder,name) values(?,?,?)",
				new Object[] { 100,10, "已完成" });
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
		// Dropping first means upgrades keep no rows; onCreate then recreates the table and
		// reseeds both label rows.
		db.execSQL("DROP TABLE IF EXISTS table_filedown");
		onCreate(db);
	}

}
