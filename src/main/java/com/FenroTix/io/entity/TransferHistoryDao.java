/*
 * Maps TransferHistory objects to rows of the SQLite table TRANSFER_HISTORY on top of greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. Both bindValues overloads write an
 * entity's fields into statement slots 1 to 19. readKey and both readEntity methods read cursor
 * columns offset+0 to offset+18 back into an entity. Four orders must stay in step: the Property
 * ordinals, the column order in createTable, the bind index (ordinal plus one) and the cursor
 * offset, so adding or moving a column means editing every one of them. Nullable fields are bound
 * only when non-null and come back as null from NULL columns; primitive fields use NOT NULL
 * columns.
 */
package com.FenroTix.io.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@SuppressWarnings("unchecked")
public class TransferHistoryDao extends AbstractDao<TransferHistory, Long>
{
    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "TRANSFER_HISTORY";

    /**
     * Each Property's first argument is its column ordinal, equal to the cursor offset and one
     * less than the bind index. The boolean marks the primary key, and the last string is the SQL
     * column name.
     */
    public static class Properties
    {
        /**
         * The only property flagged as primary key; it maps to the "_id" column rather than an
         * upper-cased field name.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Time = new Property(1, long.class, "time", false, "TIME");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property Hash = new Property(3, String.class, "hash", false, "HASH");
        public static final Property IsSuccess = new Property(4, boolean.class, "isSuccess", false, "IS_SUCCESS");
        public static final Property OnePrice = new Property(5, String.class, "onePrice", false, "ONE_PRICE");
        public static final Property Count = new Property(6, String.class, "count", false, "COUNT");
        public static final Property Price = new Property(7, String.class, "price", false, "PRICE");
        public static final Property GoldPrice = new Property(8, String.class, "goldPrice", false, "GOLD_PRICE");
        public static final Property IsBuy = new Property(9, boolean.class, "isBuy", false, "IS_BUY");
        /**
         * Boolean.class rather than boolean.class matches the nullable IS_PLAN column.
         */
        public static final Property IsPlan = new Property(10, Boolean.class, "isPlan", false, "IS_PLAN");
        public static final Property IsApprove = new Property(11, boolean.class, "isApprove", false, "IS_APPROVE");
        public static final Property PairAddress = new Property(12, String.class, "pairAddress", false, "PAIR_ADDRESS");
        public static final Property TokenCount = new Property(13, String.class, "tokenCount", false, "TOKEN_COUNT");
        public static final Property GoldCount = new Property(14, String.class, "GoldCount", false, "GOLD_COUNT");
        public static final Property Decimals0 = new Property(15, int.class, "decimals0", false, "DECIMALS0");
        public static final Property Decimals1 = new Property(16, int.class, "decimals1", false, "DECIMALS1");
        public static final Property Type = new Property(17, int.class, "type", false, "TYPE");
        public static final Property Status = new Property(18, int.class, "status", false, "STATUS");
    }

    public TransferHistoryDao(DaoConfig config)
    {
        super(config);
    }

    /**
     * Session-aware variant; the session is handed to AbstractDao unchanged.
     */
    public TransferHistoryDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement gains IF NOT EXISTS, so a repeat call on an existing
     * table succeeds instead of raising an SQL error. Booleans are stored as INTEGER 0 or 1.
     * AUTOINCREMENT makes SQLite hand out increasing _id values and not reuse ids of deleted rows.
     */
    public static void createTable(Database db, boolean ifNotExists)
    {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSFER_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"NAME\" TEXT," + // 2: name
                "\"HASH\" TEXT," + // 3: hash
                "\"IS_SUCCESS\" INTEGER NOT NULL ," + // 4: isSuccess
                "\"ONE_PRICE\" TEXT," + // 5: onePrice
                "\"COUNT\" TEXT," + // 6: count
                "\"PRICE\" TEXT," + // 7: price
                "\"GOLD_PRICE\" TEXT," + // 8: goldPrice
                "\"IS_BUY\" INTEGER NOT NULL ," + // 9: isBuy
                "\"IS_PLAN\" INTEGER," + // 10: isPlan
                "\"IS_APPROVE\" INTEGER NOT NULL ," + // 11: isApprove
                "\"PAIR_ADDRESS\" TEXT," + // 12: pairAddress
                "\"TOKEN_COUNT\" TEXT," + // 13: tokenCount
                "\"GOLD_COUNT\" TEXT," + // 14: GoldCount
                "\"DECIMALS0\" INTEGER NOT NULL ," + // 15: decimals0
                "\"DECIMALS1\" INTEGER NOT NULL ," + // 16: decimals1
                "\"TYPE\" INTEGER NOT NULL ," + // 17: type
                "\"STATUS\" INTEGER NOT NULL );"); // 18: status
    }

    /**
     * With ifExists false, dropping a table that is not there fails with an SQL error instead of
     * doing nothing.
     */
    public static void dropTable(Database db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSFER_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TransferHistory entity)
    {
        // Clearing first matters because a statement can be reused across entities. Skipping a
        // bind for a null field only yields NULL because every slot was reset here; otherwise the
        // previous entity's value would remain.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL so SQLite assigns the next _id; a non-null id writes that
        // exact key.
        if (id != null)
        {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());

        String name = entity.getName();
        if (name != null)
        {
            stmt.bindString(3, name);
        }

        String hash = entity.getHash();
        if (hash != null)
        {
            stmt.bindString(4, hash);
        }
        // Booleans are written as 1L for true and 0L for false, which readEntity decodes with "!=
        // 0".
        stmt.bindLong(5, entity.getIsSuccess() ? 1L : 0L);

        String onePrice = entity.getOnePrice();
        if (onePrice != null)
        {
            stmt.bindString(6, onePrice);
        }

        String count = entity.getCount();
        if (count != null)
        {
            stmt.bindString(7, count);
        }

        String price = entity.getPrice();
        if (price != null)
        {
            stmt.bindString(8, price);
        }

        String goldPrice = entity.getGoldPrice();
        if (goldPrice != null)
        {
            stmt.bindString(9, goldPrice);
        }
        stmt.bindLong(10, entity.getIsBuy() ? 1L : 0L);

        // Three states map to three column values: null gives NULL, true gives 1, false gives 0.
        Boolean isPlan = entity.getIsPlan();
        if (isPlan != null)
        {
            stmt.bindLong(11, isPlan ? 1L : 0L);
        }
        stmt.bindLong(12, entity.getIsApprove() ? 1L : 0L);

        String pairAddress = entity.getPairAddress();
        if (pairAddress != null)
        {
            stmt.bindString(13, pairAddress);
        }

        String tokenCount = entity.getTokenCount();
        if (tokenCount != null)
        {
            stmt.bindString(14, tokenCount);
        }

        String GoldCount = entity.getGoldCount();
        if (GoldCount != null)
        {
            stmt.bindString(15, GoldCount);
        }
        // The int fields are widened to long for binding; no range check is needed since any int
        // fits.
        stmt.bindLong(16, entity.getDecimals0());
        stmt.bindLong(17, entity.getDecimals1());
        stmt.bindLong(18, entity.getType());
        stmt.bindLong(19, entity.getStatus());
    }

    /**
     * Same binding sequence for the Android SQLiteStatement type; any change to one overload has
     * to be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TransferHistory entity)
    {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
        {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());

        String name = entity.getName();
        if (name != null)
        {
            stmt.bindString(3, name);
        }

        String hash = entity.getHash();
        if (hash != null)
        {
            stmt.bindString(4, hash);
        }
        stmt.bindLong(5, entity.getIsSuccess() ? 1L : 0L);

        String onePrice = entity.getOnePrice();
        if (onePrice != null)
        {
            stmt.bindString(6, onePrice);
        }

        String count = entity.getCount();
        if (count != null)
        {
            stmt.bindString(7, count);
        }

        String price = entity.getPrice();
        if (price != null)
        {
            stmt.bindString(8, price);
        }

        String goldPrice = entity.getGoldPrice();
        if (goldPrice != null)
        {
            stmt.bindString(9, goldPrice);
        }
        stmt.bindLong(10, entity.getIsBuy() ? 1L : 0L);

        Boolean isPlan = entity.getIsPlan();
        if (isPlan != null)
        {
            stmt.bindLong(11, isPlan ? 1L : 0L);
        }
        stmt.bindLong(12, entity.getIsApprove() ? 1L : 0L);

        String pairAddress = entity.getPairAddress();
        if (pairAddress != null)
        {
            stmt.bindString(13, pairAddress);
        }

        String tokenCount = entity.getTokenCount();
        if (tokenCount != null)
        {
            stmt.bindString(14, tokenCount);
        }

        String GoldCount = entity.getGoldCount();
        if (GoldCount != null)
        {
            stmt.bindString(15, GoldCount);
        }
        stmt.bindLong(16, entity.getDecimals0());
        stmt.bindLong(17, entity.getDecimals1());
        stmt.bindLong(18, entity.getType());
        stmt.bindLong(19, entity.getStatus());
    }

    /**
     * offset is where this entity's columns start in the cursor. For example, offset 0 reads the
     * key from column 0 and offset 7 reads it from column 7; a NULL key gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TransferHistory readEntity(Cursor cursor, int offset)
    {
        // Arguments follow the TransferHistory constructor order. Booleans are decoded as
        // getShort(...) != 0, so any nonzero stored value reads as true. With offset 3, time comes
        // from column 4 and status from column 21.
        TransferHistory entity = new TransferHistory(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // time
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hash
                cursor.getShort(offset + 4) != 0, // isSuccess
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // onePrice
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // count
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // price
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // goldPrice
                cursor.getShort(offset + 9) != 0, // isBuy
                cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isPlan
                cursor.getShort(offset + 11) != 0, // isApprove
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pairAddress
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tokenCount
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // GoldCount
                cursor.getInt(offset + 15), // decimals0
                cursor.getInt(offset + 16), // decimals1
                cursor.getInt(offset + 17), // type
                cursor.getInt(offset + 18) // status
        );
        // A new instance is built for each row; the in-place overload below reuses an existing
        // one.
        return entity;
    }

    /**
     * Overwrites every field of the given entity, including id, so no value from its previous
     * contents survives.
     */
    @Override
    public void readEntity(Cursor cursor, TransferHistory entity, int offset)
    {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHash(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsSuccess(cursor.getShort(offset + 4) != 0);
        entity.setOnePrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGoldPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsBuy(cursor.getShort(offset + 9) != 0);
        // Only this boolean checks for NULL, keeping the null, true and false states of isPlan
        // distinct.
        entity.setIsPlan(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setIsApprove(cursor.getShort(offset + 11) != 0);
        entity.setPairAddress(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTokenCount(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoldCount(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDecimals0(cursor.getInt(offset + 15));
        entity.setDecimals1(cursor.getInt(offset + 16));
        entity.setType(cursor.getInt(offset + 17));
        entity.setStatus(cursor.getInt(offset + 18));
    }

    /**
     * Copies the row id SQLite assigned into the entity, so later updates and deletes find the
     * row. For example, rowId 42 makes getId() return 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(TransferHistory entity, long rowId)
    {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(TransferHistory entity)
    {
        if (entity != null)
        {
            return entity.getId();
        }
        else
        {
            return null;
        }
    }

    @Override
    public boolean hasKey(TransferHistory entity)
    {
        // An entity counts as stored exactly when its id is non-null, which updateKeyAfterInsert
        // ensures after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable()
    {
        // Returning true lets the base class run updates for this entity type.
        return true;
    }
}
