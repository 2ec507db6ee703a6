package com.FenroTix.io.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.FenroTix.io.entity.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens wallet.db. An upgrade keeps the rows: each table is created only where it is missing, so
 * a wallet saved by an older version survives.
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
