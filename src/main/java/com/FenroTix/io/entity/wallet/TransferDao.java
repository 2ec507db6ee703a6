/*
 * Maps Transfer objects to rows of TRANSFER and back through greenDAO's AbstractDao. Properties
 * gives each field its column index and name, createTable lays out the columns in that order,
 * bindValues writes by 1-based statement position, and both readEntity forms read by 0-based
 * column from an offset, so all must keep the same order. Nullable text and the boxed id are bound
 * or read only when present, while the primitive fields are always written and read directly.
 * Inserts return the new row id through updateKeyAfterInsert.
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
 * greenDAO DAO that maps Transfer to table TRANSFER, keyed by the Long column _id.
 */
public class TransferDao extends AbstractDao<Transfer, Long> {

    public static final String TABLENAME = "TRANSFER";

    /**
     * The first argument of each Property is its column index in a row, and true marks id as the
     * primary key; these must stay in step with createTable and the bind and read methods.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TokenId = new Property(1, long.class, "tokenId", false, "TOKEN_ID");
        public final static Property TokenAddress = new Property(2, String.class, "tokenAddress", false, "TOKEN_ADDRESS");
        public final static Property PayAddress = new Property(3, String.class, "payAddress", false, "PAY_ADDRESS");
        public final static Property GetAddress = new Property(4, String.class, "getAddress", false, "GET_ADDRESS");
        public final static Property Count = new Property(5, String.class, "count", false, "COUNT");
        public final static Property TokenBalance = new Property(6, String.class, "tokenBalance", false, "TOKEN_BALANCE");
        public final static Property TransferHash = new Property(7, String.class, "transferHash", false, "TRANSFER_HASH");
        public final static Property GasPrice = new Property(8, String.class, "gasPrice", false, "GAS_PRICE");
        public final static Property GasLimit = new Property(9, String.class, "gasLimit", false, "GAS_LIMIT");
        public final static Property Miners = new Property(10, String.class, "miners", false, "MINERS");
        public final static Property Time = new Property(11, String.class, "time", false, "TIME");
        public final static Property ImgUrl = new Property(12, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Symbol = new Property(13, String.class, "symbol", false, "SYMBOL");
        public final static Property Name = new Property(14, String.class, "name", false, "NAME");
        public final static Property Decimals = new Property(15, int.class, "decimals", false, "DECIMALS");
        public final static Property PayStatus = new Property(16, int.class, "payStatus", false, "PAY_STATUS");
        public final static Property LogIndex = new Property(17, int.class, "logIndex", false, "LOG_INDEX");
        public final static Property Status = new Property(18, boolean.class, "status", false, "STATUS");
    }

    public TransferDao(DaoConfig config) {
        super(config);
    }

    public TransferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * IF NOT EXISTS is added only when ifNotExists is true; otherwise creating an existing table
     * fails. The columns for primitive fields (tokenId, decimals, payStatus, logIndex, status) are
     * NOT NULL, and the boolean status is stored in an INTEGER column.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSFER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TOKEN_ID\" INTEGER NOT NULL," + // 1: tokenId
                "\"TOKEN_ADDRESS\" TEXT," + // 2: tokenAddress
                "\"PAY_ADDRESS\" TEXT," + // 3: payAddress
                "\"GET_ADDRESS\" TEXT," + // 4: getAddress
                "\"COUNT\" TEXT," + // 5: count
                "\"TOKEN_BALANCE\" TEXT," + // 6: tokenBalance
                "\"TRANSFER_HASH\" TEXT," + // 7: transferHash
                "\"GAS_PRICE\" TEXT," + // 8: gasPrice
                "\"GAS_LIMIT\" TEXT," + // 9: gasLimit
                "\"MINERS\" TEXT," + // 10: miners
                "\"TIME\" TEXT," + // 11: time
                "\"IMG_URL\" TEXT," + // 12: imgUrl
                "\"SYMBOL\" TEXT," + // 13: symbol
                "\"NAME\" TEXT," + // 14: name
                "\"DECIMALS\" INTEGER NOT NULL," + // 15: decimals
                "\"PAY_STATUS\" INTEGER NOT NULL," + // 16: payStatus
                "\"LOG_INDEX\" INTEGER NOT NULL," + // 17: logIndex
                "\"STATUS\" INTEGER NOT NULL );"); // 18: status
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Transfer entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's values; a
        // null field left unbound is written as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Positions are 1-based, so field index n binds at n + 1: id (0) at 1 and status (18)
            // at 19.
            stmt.bindLong(1, id);
        }
        // tokenId is a primitive and is bound every time, as its NOT NULL column requires.
        stmt.bindLong(2, entity.getTokenId());

        String tokenAddress = entity.getTokenAddress();
        if (tokenAddress != null) {
            stmt.bindString(3, tokenAddress);
        }

        String payAddress = entity.getPayAddress();
        if (payAddress != null) {
            stmt.bindString(4, payAddress);
        }

        String getAddress = entity.getGetAddress();
        if (getAddress != null) {
            stmt.bindString(5, getAddress);
        }

        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(6, count);
        }

        String tokenBalance = entity.getTokenBalance();
        if (tokenBalance != null) {
            stmt.bindString(7, tokenBalance);
        }

        String transferHash = entity.getTransferHash();
        if (transferHash != null) {
            stmt.bindString(8, transferHash);
        }

        String gasPrice = entity.getGasPrice();
        if (gasPrice != null) {
            stmt.bindString(9, gasPrice);
        }

        String gasLimit = entity.getGasLimit();
        if (gasLimit != null) {
            stmt.bindString(10, gasLimit);
        }

        String miners = entity.getMiners();
        if (miners != null) {
            stmt.bindString(11, miners);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(12, time);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(13, imgUrl);
        }

        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(14, symbol);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(15, name);
        }
        // The primitive int fields are bound unconditionally, so a Transfer never made through the
        // setters stores 0 in each of them.
        stmt.bindLong(16, entity.getDecimals());
        stmt.bindLong(17, entity.getPayStatus());
        stmt.bindLong(18, entity.getLogIndex());
        // The boolean goes in as 1 for true and 0 for false.
        stmt.bindLong(19, entity.getStatus() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Transfer entity) {
        // Wraps Android's SQLiteStatement so this overload uses the same binding code above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the entity's slice, keeping NULL as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Transfer readEntity(Cursor cursor, int offset) {
        // Column offset + k feeds field k. Nullable columns are checked with isNull, while the
        // primitive columns are read directly. status is read as a short compared with 0, so any
        // non-zero value reads as true: 1 gives true and 0 gives false.
        Transfer entity = new Transfer(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // tokenId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tokenAddress
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // payAddress
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // getAddress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // count
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tokenBalance
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // transferHash
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // gasPrice
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gasLimit
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // miners
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // time
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // imgUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // symbol
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // name
            cursor.getInt(offset + 15), // decimals
            cursor.getInt(offset + 16), // payStatus
            cursor.getInt(offset + 17), // logIndex
            cursor.getShort(offset + 18) != 0 // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Transfer entity, int offset) {
        // Refills an existing entity in place with the same column order, replacing every field
        // including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTokenId(cursor.getLong(offset + 1));
        entity.setTokenAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPayAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGetAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTokenBalance(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTransferHash(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGasPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGasLimit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMiners(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImgUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSymbol(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDecimals(cursor.getInt(offset + 15));
        entity.setPayStatus(cursor.getInt(offset + 16));
        entity.setLogIndex(cursor.getInt(offset + 17));
        // Any non-zero stored value reads back as true, matching the 1 that bindValues writes.
        entity.setStatus(cursor.getShort(offset + 18) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Transfer entity, long rowId) {
        // rowId is the id SQLite gave the new row; putting it on the entity lets later updates and
        // deletes address that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Transfer entity) {
        // Returns null for a null entity; hasKey below reads the entity directly and so needs a
        // non-null argument.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Transfer entity) {
        // True once id is set, by the caller or after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows of this table may be updated as well as inserted and deleted.
        return true;
    }


}
