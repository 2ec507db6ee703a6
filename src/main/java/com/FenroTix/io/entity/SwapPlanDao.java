/*
 * Maps SwapPlan objects to rows of the SQLite table SWAP_PLAN for greenDAO's AbstractDao, which
 * calls these hooks when it inserts, updates and loads entities. Each of the 39 fields has one
 * fixed position, and four places share it: the Properties ordinals, the column list in
 * createTable, the 1-based parameter indexes in both bindValues overloads, and the cursor offsets
 * in both readEntity methods. On writes, values flow from the entity through bindValues into a
 * statement. On reads, they flow from a cursor through readEntity, while readKey and
 * updateKeyAfterInsert keep the Long id in step with SQLite's rowid. Adding, removing or
 * reordering a field means changing all of these positions together.
 */
package com.FenroTix.io.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SWAP_PLAN".
*/
public class SwapPlanDao extends AbstractDao<SwapPlan, Long> {

    /**
     * Table name used by the DAO; createTable and dropTable spell the quoted name out themselves
     * instead of reading this constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "SWAP_PLAN";

    /**
     * Properties of entity SwapPlan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes (ordinal, Java type, field name, primary-key flag, column name). The
         * ordinal is the cursor offset used in readEntity and is one less than the bind index in
         * bindValues; for example, Id has ordinal 0, is read at offset + 0 and is bound at index
         * 1. Id is the only property flagged as key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
        public final static Property Router = new Property(2, String.class, "router", false, "ROUTER");
        public final static Property AmountIn = new Property(3, String.class, "amountIn", false, "AMOUNT_IN");
        public final static Property AmountOutMin = new Property(4, String.class, "amountOutMin", false, "AMOUNT_OUT_MIN");
        /**
         * T0 and T1 keep their upper-case field names, so field name and column name are the same
         * string here, unlike the camel-case fields that become UPPER_SNAKE columns.
         */
        public final static Property T0 = new Property(5, String.class, "T0", false, "T0");
        public final static Property T1 = new Property(6, String.class, "T1", false, "T1");
        public final static Property To = new Property(7, String.class, "to", false, "TO");
        public final static Property Deadline = new Property(8, String.class, "deadline", false, "DEADLINE");
        public final static Property GasPrice = new Property(9, String.class, "gasPrice", false, "GAS_PRICE");
        public final static Property GasLimit = new Property(10, String.class, "gasLimit", false, "GAS_LIMIT");
        public final static Property WallsetAddress = new Property(11, String.class, "wallsetAddress", false, "WALLSET_ADDRESS");
        public final static Property ApproveAddress = new Property(12, String.class, "approveAddress", false, "APPROVE_ADDRESS");
        public final static Property Hash = new Property(13, String.class, "hash", false, "HASH");
        public final static Property PairPrice = new Property(14, String.class, "pairPrice", false, "PAIR_PRICE");
        public final static Property PairAddress = new Property(15, String.class, "pairAddress", false, "PAIR_ADDRESS");
        public final static Property ShowCount = new Property(16, String.class, "showCount", false, "SHOW_COUNT");
        /**
         * The three booleans are primitive boolean, so their columns are NOT NULL INTEGER holding
         * 1 or 0, and they are bound without a null check.
         */
        public final static Property IsBuy = new Property(17, boolean.class, "isBuy", false, "IS_BUY");
        public final static Property T0IsApprove = new Property(18, boolean.class, "t0IsApprove", false, "T0_IS_APPROVE");
        public final static Property T1IsApprove = new Property(19, boolean.class, "t1IsApprove", false, "T1_IS_APPROVE");
        public final static Property Decimals0 = new Property(20, int.class, "decimals0", false, "DECIMALS0");
        public final static Property Decimals1 = new Property(21, int.class, "decimals1", false, "DECIMALS1");
        public final static Property Type = new Property(22, int.class, "type", false, "TYPE");
        public final static Property TokenMin = new Property(23, String.class, "tokenMin", false, "TOKEN_MIN");
        public final static Property GoldMin = new Property(24, String.class, "goldMin", false, "GOLD_MIN");
        public final static Property TokenCount = new Property(25, String.class, "tokenCount", false, "TOKEN_COUNT");
        public final static Property GoldCount = new Property(26, String.class, "goldCount", false, "GOLD_COUNT");
        public final static Property Liquidity = new Property(27, String.class, "liquidity", false, "LIQUIDITY");
        public final static Property GoldName = new Property(28, String.class, "goldName", false, "GOLD_NAME");
        public final static Property TokenName = new Property(29, String.class, "tokenName", false, "TOKEN_NAME");
        public final static Property EncodedFunction = new Property(30, String.class, "encodedFunction", false, "ENCODED_FUNCTION");
        public final static Property Price = new Property(31, String.class, "price", false, "PRICE");
        public final static Property PlanStatus = new Property(32, int.class, "planStatus", false, "PLAN_STATUS");
        /**
         * Time is the only long-typed field besides the id; it is read back with getLong, so
         * values beyond the int range come back intact.
         */
        public final static Property Time = new Property(33, long.class, "time", false, "TIME");
        public final static Property GoldPrice = new Property(34, String.class, "goldPrice", false, "GOLD_PRICE");
        public final static Property Msg = new Property(35, String.class, "msg", false, "MSG");
        public final static Property FactoryAddress = new Property(36, String.class, "factoryAddress", false, "FACTORY_ADDRESS");
        public final static Property ChainID = new Property(37, int.class, "chainID", false, "CHAIN_ID");
        /**
         * ChainNet has the last ordinal, 38, so its bind index is 39, the highest parameter in
         * bindValues.
         */
        public final static Property ChainNet = new Property(38, String.class, "chainNet", false, "CHAIN_NET");
    }

    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public SwapPlanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with both its config and the owning DaoSession, passing both up to
     * AbstractDao.
     */
    public SwapPlanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the prefix makes the statement do nothing when the table already
        // exists; with false, creating an existing table fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals noted in the trailing comments.
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, an insert with no id bound gets a new
        // rowid that does not reuse one from a deleted row. Every primitive field is NOT NULL and
        // every String field is nullable TEXT, so amounts, prices and the deadline compare and
        // sort as characters in SQL, e.g. '9' sorts after '10'.
        db.execSQL("CREATE TABLE " + constraint + "\"SWAP_PLAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VALUE\" TEXT," + // 1: value
                "\"ROUTER\" TEXT," + // 2: router
                "\"AMOUNT_IN\" TEXT," + // 3: amountIn
                "\"AMOUNT_OUT_MIN\" TEXT," + // 4: amountOutMin
                "\"T0\" TEXT," + // 5: T0
                "\"T1\" TEXT," + // 6: T1
                "\"TO\" TEXT," + // 7: to
                "\"DEADLINE\" TEXT," + // 8: deadline
                "\"GAS_PRICE\" TEXT," + // 9: gasPrice
                "\"GAS_LIMIT\" TEXT," + // 10: gasLimit
                "\"WALLSET_ADDRESS\" TEXT," + // 11: wallsetAddress
                "\"APPROVE_ADDRESS\" TEXT," + // 12: approveAddress
                "\"HASH\" TEXT," + // 13: hash
                "\"PAIR_PRICE\" TEXT," + // 14: pairPrice
                "\"PAIR_ADDRESS\" TEXT," + // 15: pairAddress
                "\"SHOW_COUNT\" TEXT," + // 16: showCount
                "\"IS_BUY\" INTEGER NOT NULL ," + // 17: isBuy
                "\"T0_IS_APPROVE\" INTEGER NOT NULL ," + // 18: t0IsApprove
                "\"T1_IS_APPROVE\" INTEGER NOT NULL ," + // 19: t1IsApprove
                "\"DECIMALS0\" INTEGER NOT NULL ," + // 20: decimals0
                "\"DECIMALS1\" INTEGER NOT NULL ," + // 21: decimals1
                "\"TYPE\" INTEGER NOT NULL ," + // 22: type
                "\"TOKEN_MIN\" TEXT," + // 23: tokenMin
                "\"GOLD_MIN\" TEXT," + // 24: goldMin
                "\"TOKEN_COUNT\" TEXT," + // 25: tokenCount
                "\"GOLD_COUNT\" TEXT," + // 26: goldCount
                "\"LIQUIDITY\" TEXT," + // 27: liquidity
                "\"GOLD_NAME\" TEXT," + // 28: goldName
                "\"TOKEN_NAME\" TEXT," + // 29: tokenName
                "\"ENCODED_FUNCTION\" TEXT," + // 30: encodedFunction
                "\"PRICE\" TEXT," + // 31: price
                "\"PLAN_STATUS\" INTEGER NOT NULL ," + // 32: planStatus
                "\"TIME\" INTEGER NOT NULL ," + // 33: time
                "\"GOLD_PRICE\" TEXT," + // 34: goldPrice
                "\"MSG\" TEXT," + // 35: msg
                "\"FACTORY_ADDRESS\" TEXT," + // 36: factoryAddress
                "\"CHAIN_ID\" INTEGER NOT NULL ," + // 37: chainID
                "\"CHAIN_NET\" TEXT);"); // 38: chainNet
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds "IF EXISTS " so dropping a missing table does nothing instead of raising
        // an error; dropping the table deletes every stored plan.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SWAP_PLAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's DatabaseStatement
     * wrapper. AbstractDao may call either this overload or the SQLiteStatement one below, so both
     * must bind the same values at the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SwapPlan entity) {
        // Clearing first sets every parameter back to NULL. A field skipped below because it is
        // null is then written as NULL rather than keeping a value bound for an earlier entity on
        // a statement that may be reused.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which makes SQLite choose the next rowid on insert; a
        // set id is written as is, so a plain insert with an id already in the table violates the
        // primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every String field follows this pattern: it is bound only when non-null, at its
        // Properties ordinal + 1 (value has ordinal 1, so index 2).
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
 
        String router = entity.getRouter();
        if (router != null) {
            stmt.bindString(3, router);
        }
 
        String amountIn = entity.getAmountIn();
        if (amountIn != null) {
            stmt.bindString(4, amountIn);
        }
 
        String amountOutMin = entity.getAmountOutMin();
        if (amountOutMin != null) {
            stmt.bindString(5, amountOutMin);
        }
 
        String T0 = entity.getT0();
        if (T0 != null) {
            stmt.bindString(6, T0);
        }
 
        String T1 = entity.getT1();
        if (T1 != null) {
            stmt.bindString(7, T1);
        }
 
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(8, to);
        }
 
        String deadline = entity.getDeadline();
        if (deadline != null) {
            stmt.bindString(9, deadline);
        }
 
        String gasPrice = entity.getGasPrice();
        if (gasPrice != null) {
            stmt.bindString(10, gasPrice);
        }
 
        String gasLimit = entity.getGasLimit();
        if (gasLimit != null) {
            stmt.bindString(11, gasLimit);
        }
 
        String wallsetAddress = entity.getWallsetAddress();
        if (wallsetAddress != null) {
            stmt.bindString(12, wallsetAddress);
        }
 
        String approveAddress = entity.getApproveAddress();
        if (approveAddress != null) {
            stmt.bindString(13, approveAddress);
        }
 
        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(14, hash);
        }
 
        String pairPrice = entity.getPairPrice();
        if (pairPrice != null) {
            stmt.bindString(15, pairPrice);
        }
 
        String pairAddress = entity.getPairAddress();
        if (pairAddress != null) {
            stmt.bindString(16, pairAddress);
        }
 
        String showCount = entity.getShowCount();
        if (showCount != null) {
            stmt.bindString(17, showCount);
        }
        // Booleans become 1L or 0L; primitives have no null case, so these are bound every time,
        // matching the NOT NULL columns.
        stmt.bindLong(18, entity.getIsBuy() ? 1L: 0L);
        stmt.bindLong(19, entity.getT0IsApprove() ? 1L: 0L);
        stmt.bindLong(20, entity.getT1IsApprove() ? 1L: 0L);
        // int values widen to long without loss; decimals0, decimals1 and type take indexes 21, 22
        // and 23.
        stmt.bindLong(21, entity.getDecimals0());
        stmt.bindLong(22, entity.getDecimals1());
        stmt.bindLong(23, entity.getType());
 
        String tokenMin = entity.getTokenMin();
        if (tokenMin != null) {
            stmt.bindString(24, tokenMin);
        }
 
        String goldMin = entity.getGoldMin();
        if (goldMin != null) {
            stmt.bindString(25, goldMin);
        }
 
        String tokenCount = entity.getTokenCount();
        if (tokenCount != null) {
            stmt.bindString(26, tokenCount);
        }
 
        String goldCount = entity.getGoldCount();
        if (goldCount != null) {
            stmt.bindString(27, goldCount);
        }
 
        String liquidity = entity.getLiquidity();
        if (liquidity != null) {
            stmt.bindString(28, liquidity);
        }
 
        String goldName = entity.getGoldName();
        if (goldName != null) {
            stmt.bindString(29, goldName);
        }
 
        String tokenName = entity.getTokenName();
        if (tokenName != null) {
            stmt.bindString(30, tokenName);
        }
 
        String encodedFunction = entity.getEncodedFunction();
        if (encodedFunction != null) {
            stmt.bindString(31, encodedFunction);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(32, price);
        }
        // planStatus and time sit between nullable strings at indexes 33 and 34; time is already a
        // long and is bound unchanged.
        stmt.bindLong(33, entity.getPlanStatus());
        stmt.bindLong(34, entity.getTime());
 
        String goldPrice = entity.getGoldPrice();
        if (goldPrice != null) {
            stmt.bindString(35, goldPrice);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(36, msg);
        }
 
        String factoryAddress = entity.getFactoryAddress();
        if (factoryAddress != null) {
            stmt.bindString(37, factoryAddress);
        }
        // chainID at index 38 is bound unconditionally, even though its ordinal is 37.
        stmt.bindLong(38, entity.getChainID());
 
        // chainNet is the last parameter; a new field would take ordinal 39 in Properties,
        // createTable and both read methods, and index 40 in both bindValues overloads.
        String chainNet = entity.getChainNet();
        if (chainNet != null) {
            stmt.bindString(39, chainNet);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but on Android's native
     * SQLiteStatement; a change to one needs the same change in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SwapPlan entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
 
        String router = entity.getRouter();
        if (router != null) {
            stmt.bindString(3, router);
        }
 
        String amountIn = entity.getAmountIn();
        if (amountIn != null) {
            stmt.bindString(4, amountIn);
        }
 
        String amountOutMin = entity.getAmountOutMin();
        if (amountOutMin != null) {
            stmt.bindString(5, amountOutMin);
        }
 
        String T0 = entity.getT0();
        if (T0 != null) {
            stmt.bindString(6, T0);
        }
 
        String T1 = entity.getT1();
        if (T1 != null) {
            stmt.bindString(7, T1);
        }
 
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(8, to);
        }
 
        String deadline = entity.getDeadline();
        if (deadline != null) {
            stmt.bindString(9, deadline);
        }
 
        String gasPrice = entity.getGasPrice();
        if (gasPrice != null) {
            stmt.bindString(10, gasPrice);
        }
 
        String gasLimit = entity.getGasLimit();
        if (gasLimit != null) {
            stmt.bindString(11, gasLimit);
        }
 
        String wallsetAddress = entity.getWallsetAddress();
        if (wallsetAddress != null) {
            stmt.bindString(12, wallsetAddress);
        }
 
        String approveAddress = entity.getApproveAddress();
        if (approveAddress != null) {
            stmt.bindString(13, approveAddress);
        }
 
        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(14, hash);
        }
 
        String pairPrice = entity.getPairPrice();
        if (pairPrice != null) {
            stmt.bindString(15, pairPrice);
        }
 
        String pairAddress = entity.getPairAddress();
        if (pairAddress != null) {
            stmt.bindString(16, pairAddress);
        }
 
        String showCount = entity.getShowCount();
        if (showCount != null) {
            stmt.bindString(17, showCount);
        }
        stmt.bindLong(18, entity.getIsBuy() ? 1L: 0L);
        stmt.bindLong(19, entity.getT0IsApprove() ? 1L: 0L);
        stmt.bindLong(20, entity.getT1IsApprove() ? 1L: 0L);
        stmt.bindLong(21, entity.getDecimals0());
        stmt.bindLong(22, entity.getDecimals1());
        stmt.bindLong(23, entity.getType());
 
        String tokenMin = entity.getTokenMin();
        if (tokenMin != null) {
            stmt.bindString(24, tokenMin);
        }
 
        String goldMin = entity.getGoldMin();
        if (goldMin != null) {
            stmt.bindString(25, goldMin);
        }
 
        String tokenCount = entity.getTokenCount();
        if (tokenCount != null) {
            stmt.bindString(26, tokenCount);
        }
 
        String goldCount = entity.getGoldCount();
        if (goldCount != null) {
            stmt.bindString(27, goldCount);
        }
 
        String liquidity = entity.getLiquidity();
        if (liquidity != null) {
            stmt.bindString(28, liquidity);
        }
 
        String goldName = entity.getGoldName();
        if (goldName != null) {
            stmt.bindString(29, goldName);
        }
 
        String tokenName = entity.getTokenName();
        if (tokenName != null) {
            stmt.bindString(30, tokenName);
        }
 
        String encodedFunction = entity.getEncodedFunction();
        if (encodedFunction != null) {
            stmt.bindString(31, encodedFunction);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(32, price);
        }
        stmt.bindLong(33, entity.getPlanStatus());
        stmt.bindLong(34, entity.getTime());
 
        String goldPrice = entity.getGoldPrice();
        if (goldPrice != null) {
            stmt.bindString(35, goldPrice);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(36, msg);
        }
 
        String factoryAddress = entity.getFactoryAddress();
        if (factoryAddress != null) {
            stmt.bindString(37, factoryAddress);
        }
        stmt.bindLong(38, entity.getChainID());
 
        String chainNet = entity.getChainNet();
        if (chainNet != null) {
            stmt.bindString(39, chainNet);
        }
    }

    /**
     * Reads only the id column at the given offset and returns null when it is NULL, so a key can
     * be obtained without building the whole entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new SwapPlan from the 39 consecutive columns starting at offset, in the argument
     * order of SwapPlan's all-fields constructor. offset is where this table's _id column sits in
     * the cursor row.
     */
    @Override
    public SwapPlan readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull first so that a NULL stays null in the entity; NOT
        // NULL columns are read directly with getShort, getInt or getLong. Booleans are read as
        // short and compared with 0, so a stored 1 becomes true and 0 becomes false.
        SwapPlan entity = new SwapPlan( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // router
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // amountIn
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // amountOutMin
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // T0
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // T1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // to
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deadline
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gasPrice
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // gasLimit
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // wallsetAddress
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // approveAddress
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // hash
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pairPrice
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pairAddress
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // showCount
            cursor.getShort(offset + 17) != 0, // isBuy
            cursor.getShort(offset + 18) != 0, // t0IsApprove
            cursor.getShort(offset + 19) != 0, // t1IsApprove
            cursor.getInt(offset + 20), // decimals0
            cursor.getInt(offset + 21), // decimals1
            cursor.getInt(offset + 22), // type
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // tokenMin
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // goldMin
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // tokenCount
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // goldCount
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // liquidity
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // goldName
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // tokenName
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // encodedFunction
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // price
            cursor.getInt(offset + 32), // planStatus
            cursor.getLong(offset + 33), // time
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // goldPrice
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // msg
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // factoryAddress
            cursor.getInt(offset + 37), // chainID
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38) // chainNet
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the same column layout, overwriting every field
     * including the id, so the caller keeps the same object reference while taking the row's
     * stored values.
     */
    @Override
    public void readEntity(Cursor cursor, SwapPlan entity, int offset) {
        // The id uses the same null rule as readKey, so a NULL id column clears the entity's key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRouter(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAmountIn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAmountOutMin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setT0(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setT1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeadline(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGasPrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGasLimit(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWallsetAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setApproveAddress(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHash(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPairPrice(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPairAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setShowCount(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Same rule as the constructor path: any non-zero stored value reads back as true.
        entity.setIsBuy(cursor.getShort(offset + 17) != 0);
        entity.setT0IsApprove(cursor.getShort(offset + 18) != 0);
        entity.setT1IsApprove(cursor.getShort(offset + 19) != 0);
        entity.setDecimals0(cursor.getInt(offset + 20));
        entity.setDecimals1(cursor.getInt(offset + 21));
        entity.setType(cursor.getInt(offset + 22));
        entity.setTokenMin(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setGoldMin(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTokenCount(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setGoldCount(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLiquidity(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setGoldName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTokenName(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setEncodedFunction(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setPrice(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setPlanStatus(cursor.getInt(offset + 32));
        entity.setTime(cursor.getLong(offset + 33));
        entity.setGoldPrice(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setMsg(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setFactoryAddress(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setChainID(cursor.getInt(offset + 37));
        entity.setChainNet(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
     }
    
    /**
     * After an insert, copies the rowid SQLite assigned into the entity and returns it as the key,
     * so a plan saved with a null id can later be updated or deleted by that id. Example: the
     * first insert into a new empty table gets rowid 1, and entity.getId() becomes 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(SwapPlan entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing; otherwise it returns the id, which is
     * still null for a plan that has not been inserted.
     */
    @Override
    public Long getKey(SwapPlan entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads the entity directly, so it expects a non-null argument; false
     * means the plan has no id yet.
     */
    @Override 
    public boolean hasKey(SwapPlan entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao run UPDATE statements for this entity type by its key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
