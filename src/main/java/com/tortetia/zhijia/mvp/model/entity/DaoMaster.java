/*
 * Sets up the greenDAO message database: it registers the two message DAOs, creates or drops their
 * tables, and hands out DaoSession objects built from the registered DAO configs. OpenHelper
 * creates the tables on a fresh database, while DevOpenHelper rebuilds them from scratch on any
 * version change.
 */
package com.tortetia.zhijia.mvp.model.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
	/**
	 * Given to both the master and the open helpers; raising it makes DevOpenHelper drop and
	 * recreate every table, losing stored messages.
	 */
	public static final int SCHEMA_VERSION = 1;

	/**
	 * Creates underlying database table using DAOs.
	 */
	public static void createAllTables(Database db, boolean ifNotExists) {
		MsgBeanDao.createTable(db, ifNotExists);
		MsgSenderBeanDao.createTable(db, ifNotExists);
	}

	/**
	 * Drops underlying database table using DAOs.
	 */
	public static void dropAllTables(Database db, boolean ifExists) {
		MsgBeanDao.dropTable(db, ifExists);
		MsgSenderBeanDao.dropTable(db, ifExists);
	}

	/**
	 * Opens a session through a {@link DevOpenHelper}, which drops all tables on upgrade.
	 */
	public static DaoSession newDevSession(Context context, String name) {
		// Each call builds a new helper and master over a writable database.
		Database db = new DevOpenHelper(context, name).getWritableDb();
		DaoMaster daoMaster = new DaoMaster(db);
		return daoMaster.newSession();
	}

	public DaoMaster(SQLiteDatabase db) {
		this(new StandardDatabase(db));
	}

	public DaoMaster(Database db) {
		super(db, SCHEMA_VERSION);
		// Registration fills daoConfigMap, which DaoSession reads per DAO class; a DAO left out
		// here has no config there.
		registerDaoClass(MsgBeanDao.class);
		registerDaoClass(MsgSenderBeanDao.class);
	}

	@Override
	public DaoSession newSession() {
		// Sessions default to a session-wide identity scope, so one row loaded twice yields the
		// same object.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

	/**
	 * Creates all tables in {@link #onCreate(Database)}.
	 */
	public static abstract class OpenHelper extends DatabaseOpenHelper {
		public OpenHelper(Context context, String name) {
			super(context, name, SCHEMA_VERSION);
		}

		public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(Database db) {
			Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
			createAllTables(db, false);
		}
	}

	/**
	 * Drops all tables on upgrade.
	 */
	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name) {
			super(context, name);
		}

		public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(Database db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			// ifExists is true so a missing table does not abort the upgrade before onCreate
			// rebuilds them.
			dropAllTables(db, true);
			onCreate(db);
		}
	}

}
