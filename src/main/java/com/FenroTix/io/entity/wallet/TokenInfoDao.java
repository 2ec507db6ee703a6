/*
 * Maps TokenInfo objects to rows of TOKEN_INFO and back through greenDAO's AbstractDao. Properties
 * gives each field its column index and name, and createTable lays out the columns in that same
 * order. bindValues writes an entity into a statement by 1-based position, and both readEntity
 * forms read a row by 0-based column from a given offset, so all of them must agree on column
 * order. Inserts hand the new row id back through updateKeyAfterInsert.
 * _queryETHWallet_TokenInfoList loads one wallet's tokens by WALLET_ID with a query built once and
 * then reused.
 */
package com.FenroTix.io.entity.wallet;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.FenroTix.io.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO that maps TokenInfo to table TOKEN_INFO, keyed by the Long column _id.
 */
public class TokenInfoDao extends AbstractDao<TokenInfo, Long> {

    public static final String TABLENAME = "TOKEN_INFO";

    /**
     * Each Property's first argument is its column index in a cursor row, and the true flag marks
     * id as the primary key; these indexes must match createTable and the read and bind methods.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WalletId = new Property(1, Long.class, "walletId", false, "WALLET_ID");
        public final static Property WalletAddress = new Property(2, String.class, "walletAddress", false, "WALLET_ADDRESS");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Symbol = new Property(5, String.class, "symbol", false, "SYMBOL");
        public final static Property Decimals = new Property(6, String.class, "decimals", false, "DECIMALS");
        public final static Property ImgUrl = new Property(7, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Price = new Property(8, String.class, "price", false, "PRICE");
        public final static Property BalanceOf = new Property(9, String.class, "balanceOf", false, "BALANCE_OF");
        public final static Property Count = new Property(10, String.class, "count", false, "COUNT");
        public final static Property ChainID = new Property(11, int.class, "chainID", false, "CHAIN_ID");
    }

    public TokenInfoDao(DaoConfig config) {
        super(config);
    }

    public TokenInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement adds IF NOT EXISTS, so running it against an existing
     * table does nothing; with false SQLite rejects the statement when the table already exists.
     * _id is AUTOINCREMENT, so rows inserted with a null id get a fresh key.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOKEN_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WALLET_ID\" INTEGER," + // 1: walletId
                "\"WALLET_ADDRESS\" TEXT," + // 2: walletAddress
                "\"ADDRESS\" TEXT," + // 3: address
                "\"NAME\" TEXT," + // 4: name
                "\"SYMBOL\" TEXT," + // 5: symbol
                "\"DECIMALS\" TEXT," + // 6: decimals
                "\"IMG_URL\" TEXT," + // 7: imgUrl
                "\"PRICE\" TEXT," + // 8: price
                "\"BALANCE_OF\" TEXT," + // 9: balanceOf
                "\"COUNT\" TEXT," + // 10: count
                "\"CHAIN_ID\" INTEGER NOT NULL );"); // 11: chainID
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TokenInfo entity) {
        // Statements can be reused across entities, so old bindings are cleared first; a field
        // left unbound below because it is null then goes in as SQL NULL rather than the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement positions are 1-based, so field index n binds at n + 1: id (0) at 1,
            // walletId (1) at 2, and chainID (11) at 12.
            stmt.bindLong(1, id);
        }

        Long walletId = entity.getWalletId();
        if (walletId != null) {
            stmt.bindLong(2, walletId);
        }

        String walletAddress = entity.getWalletAddress();
        if (walletAddress != null) {
            stmt.bindString(3, walletAddress);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(6, symbol);
        }

        String decimals = entity.getDecimals();
        if (decimals != null) {
            stmt.bindString(7, decimals);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(8, imgUrl);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(9, price);
        }

        String balanceOf = entity.getBalanceOf();
        if (balanceOf != null) {
            stmt.bindString(10, balanceOf);
        }

        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(11, count);
        }
        // chainID is a primitive, so it is always bound, which the NOT NULL column requires.
        stmt.bindLong(12, entity.getChainID());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TokenInfo entity) {
        // Wraps Android's SQLiteStatement so this overload shares the single binding path above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's slice of the row; NULL gives a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TokenInfo readEntity(Cursor cursor, int offset) {
        // Field k is read from column offset + k, so the same code works when the entity's columns
        // start later in a joined cursor. The isNull checks keep NULL columns as null instead of 0
        // or empty text.
        TokenInfo entity = new TokenInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // walletId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // walletAddress
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // symbol
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // decimals
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imgUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // price
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // balanceOf
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // count
            cursor.getInt(offset + 11) // chainID
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TokenInfo entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor form,
        // overwriting every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWalletId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setWalletAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSymbol(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDecimals(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImgUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBalanceOf(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCount(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setChainID(cursor.getInt(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(TokenInfo entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it on the entity lets later updates
        // and deletes find the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TokenInfo entity) {
        // A null entity yields a null key instead of an exception; hasKey below reads the entity
        // directly, so it must be given a non-null one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TokenInfo entity) {
        // True once id is set, either by the caller before insert or by updateKeyAfterInsert
        // afterwards.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Lazily built query behind the ETHWallet token list; null until the first call to the method
     * below.
     */
    private org.greenrobot.greendao.query.Query<TokenInfo> eTHWallet_TokenInfoListQuery;

    /** Internal query to resolve the "tokenInfoList" to-many relationship of ETHWallet. */
    public java.util.List<TokenInfo> _queryETHWallet_TokenInfoList(Long walletId) {
        // The lock makes sure the shared query is built only once even if two threads make their
        // first call at the same time.
        synchronized (this) {
            if (eTHWallet_TokenInfoListQuery == null) {
                org.greenrobot.greendao.query.QueryBuilder<TokenInfo> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real wallet id is filled in on each
                // call.
                queryBuilder.where(Properties.WalletId.eq(null));
                eTHWallet_TokenInfoListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands out a copy for the calling thread, so setting the parameter here
        // cannot change a query another thread is running.
        org.greenrobot.greendao.query.Query<TokenInfo> query = eTHWallet_TokenInfoListQuery.forCurrentThread();
        query.setParameter(0, walletId);
        // Runs the query and returns every TOKEN_INFO row whose WALLET_ID equals the given id.
        return query.list();
    }

}
