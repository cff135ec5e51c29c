/*
 * Defines schema version 5 of the greenDAO database and its four entity tables, and builds
 * sessions over an opened database. OpenHelper creates every table when the database file is first
 * made. DevOpenHelper answers a version change by dropping all four tables and creating them
 * again, so stored rows are lost. A DaoMaster registers the four DAO classes once, and each
 * newSession call hands the shared config map to a new DaoSession.
 */
package com.ixvebex.agent.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** 
 * Database Version 不要随意更改此参数
 * Master of DAO (schema version 5): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version; raising it sends an existing database
     * through onUpgrade, which in DevOpenHelper wipes all data.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        VideoUploadInfoDao.createTable(db, ifNotExists);
        SeekBuyDataDao.createTable(db, ifNotExists);
        IndoorPicDao.createTable(db, ifNotExists);
        SeekRentDataDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        VideoUploadInfoDao.dropTable(db, ifExists);
        SeekBuyDataDao.dropTable(db, ifExists);
        IndoorPicDao.dropTable(db, ifExists);
        SeekRentDataDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only for a new database with no tables, so plain CREATE TABLE is used.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so a table missing from the old schema does not stop the drop;
            // onCreate then rebuilds them empty at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Registration stores one DaoConfig per DAO class in daoConfigMap; DaoSession looks up exactly
     * these four classes, so a new DAO must be added in both places.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(VideoUploadInfoDao.class);
        registerDaoClass(SeekBuyDataDao.class);
        registerDaoClass(IndoorPicDao.class);
        registerDaoClass(SeekRentDataDao.class);
    }

    /**
     * Defaults to a session identity scope, so within one session loading the same key twice
     * returns the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
