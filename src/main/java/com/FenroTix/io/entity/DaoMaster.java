/*
 * Ties greenDAO's schema to the app's seven DAOs. The constructor registers each DAO class, so
 * every session built from this master knows every table. createAllTables issues their CREATE
 * TABLE statements in one pass. OpenHelper opens the database at SCHEMA_VERSION and creates all
 * tables on first open. A DaoMaster wraps that database and hands out DaoSessions that share its
 * registered DAO configurations.
 */
package com.FenroTix.io.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import com.FenroTix.io.entity.init.ChainInfoDao;
import com.FenroTix.io.entity.wallet.ETHWalletDao;
import com.FenroTix.io.entity.wallet.TokenInfoDao;
import com.FenroTix.io.entity.wallet.TransferDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs of DaoSession and creates their tables
 * together.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the helper and the master. Raising it makes Android's open helper run its
     * upgrade path on databases that already exist.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // This list and the registrations in the constructor must name the same DAOs. A DAO that
        // is registered but has no table created here fails on its first query against a fresh
        // database.
        SwapPlanDao.createTable(db, ifNotExists);
        TransferHistoryDao.createTable(db, ifNotExists);
        VIPTransactionDao.createTable(db, ifNotExists);
        ChainInfoDao.createTable(db, ifNotExists);
        ETHWalletDao.createTable(db, ifNotExists);
        TokenInfoDao.createTable(db, ifNotExists);
        TransferDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SwapPlanDao.class);
        registerDaoClass(TransferHistoryDao.class);
        registerDaoClass(VIPTransactionDao.class);
        registerDaoClass(ChainInfoDao.class);
        registerDaoClass(ETHWalletDao.class);
        registerDaoClass(TokenInfoDao.class);
        registerDaoClass(TransferDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so loading the same row twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * The class is abstract, so it is used through a subclass.
         */
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false issues a plain CREATE TABLE. That works because onCreate runs only for a
            // database that has no schema yet.
            createAllTables(db, false);
        }
    }
}
