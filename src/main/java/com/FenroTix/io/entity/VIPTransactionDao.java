/*
 * Stores and loads VIPTransaction rows through greenDAO. createTable builds the fourteen-column
 * table, bindValues writes an entity's fields into an insert or update statement, and the two
 * readEntity methods read a cursor row back. Properties, the CREATE TABLE text, the bind slots and
 * the cursor offsets must all list columns in the same order. Bind slots are the column ordinal
 * plus one because SQLite bindings start at 1, while cursor offsets start at 0. After an insert,
 * the new row id comes back through updateKeyAfterInsert and is stored in the entity, so later
 * updates and deletes can find the row.
 */
package com.FenroTix.io.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO that maps VIPTransaction to table VIP_TRANSACTION, keyed by the Long column _id.
 */
public class VIPTransactionDao extends AbstractDao<VIPTransaction, Long> {

    /**
     * Must match the quoted table name in createTable; the two change together.
     */
    public static final String TABLENAME = "VIP_TRANSACTION";

    /**
     * Column metadata for building queries. Each Property holds its ordinal, Java type, field
     * name, primary-key flag and column name, and the ordinal is the cursor offset readEntity
     * uses.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key, and it maps to _id, the column readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property TransactionHash = new Property(2, String.class, "transactionHash", false, "TRANSACTION_HASH");
        public final static Property BlockHash = new Property(3, String.class, "blockHash", false, "BLOCK_HASH");
        public final static Property BlockNumber = new Property(4, String.class, "blockNumber", false, "BLOCK_NUMBER");
        public final static Property From = new Property(5, String.class, "from", false, "FROM");
        public final static Property To = new Property(6, String.class, "to", false, "TO");
        public final static Property Input = new Property(7, String.class, "input", false, "INPUT");
        public final static Property PaymentAmount = new Property(8, String.class, "paymentAmount", false, "PAYMENT_AMOUNT");
        public final static Property Duration = new Property(9, String.class, "duration", false, "DURATION");
        public final static Property StartTime = new Property(10, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(11, String.class, "endTime", false, "END_TIME");
        /**
         * Type and Status are primitive ints and NOT NULL in the table, so they are always bound
         * and read without a null check.
         */
        public final static Property Type = new Property(12, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(13, int.class, "status", false, "STATUS");
    }

    public VIPTransactionDao(DaoConfig config) {
        super(config);
    }

    public VIPTransactionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement adds IF NOT EXISTS and does nothing on an existing
     * table; with false it fails if the table is already there. Every column name is quoted, which
     * lets FROM and TO work as names. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with
     * no id bound gets a new row id.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIP_TRANSACTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADDRESS\" TEXT," + // 1: address
                "\"TRANSACTION_HASH\" TEXT," + // 2: transactionHash
                "\"BLOCK_HASH\" TEXT," + // 3: blockHash
                "\"BLOCK_NUMBER\" TEXT," + // 4: blockNumber
                "\"FROM\" TEXT," + // 5: from
                "\"TO\" TEXT," + // 6: to
                "\"INPUT\" TEXT," + // 7: input
                "\"PAYMENT_AMOUNT\" TEXT," + // 8: paymentAmount
                "\"DURATION\" TEXT," + // 9: duration
                "\"START_TIME\" TEXT," + // 10: startTime
                "\"END_TIME\" TEXT," + // 11: endTime
                "\"TYPE\" INTEGER NOT NULL," + // 12: type
                "\"STATUS\" INTEGER NOT NULL );"); // 13: status
    }

    /**
     * Binds each field to the slot at its ordinal plus one; for example, address (ordinal 1) goes
     * to slot 2. A null object field is skipped, and that slot stays NULL because clearBindings
     * ran first. For id, this is what lets SQLite assign the key on insert.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VIPTransaction entity) {
        // The statement may be reused for many entities, so clearing it keeps an earlier entity's
        // value out of a slot this entity leaves null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }

        String transactionHash = entity.getTransactionHash();
        if (transactionHash != null) {
            stmt.bindString(3, transactionHash);
        }

        String blockHash = entity.getBlockHash();
        if (blockHash != null) {
            stmt.bindString(4, blockHash);
        }

        String blockNumber = entity.getBlockNumber();
        if (blockNumber != null) {
            stmt.bindString(5, blockNumber);
        }

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(6, from);
        }

        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(7, to);
        }

        String input = entity.getInput();
        if (input != null) {
            stmt.bindString(8, input);
        }

        String paymentAmount = entity.getPaymentAmount();
        if (paymentAmount != null) {
            stmt.bindString(9, paymentAmount);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(10, duration);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(11, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(12, endTime);
        }
        // type and status are ints bound as longs at slots 13 and 14.
        stmt.bindLong(13, entity.getType());
        stmt.bindLong(14, entity.getStatus());
    }

    /**
     * Wraps the raw Android statement so both overloads share one binding path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VIPTransaction entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * The key is the column at offset; a NULL _id gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is the cursor index of this table's first column, and column n is read at offset + n;
     * for example, startTime is read at offset + 10. Constructor arguments follow column order.
     * Text columns turn NULL into null, while type and status use getInt with no null case.
     */
    @Override
    public VIPTransaction readEntity(Cursor cursor, int offset) {
        VIPTransaction entity = new VIPTransaction(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // transactionHash
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // blockHash
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // blockNumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // from
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // to
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // input
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // paymentAmount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // duration
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // startTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // endTime
            cursor.getInt(offset + 12), // type
            cursor.getInt(offset + 13) // status
        );
        return entity;
    }

    /**
     * Fills an existing entity from the row instead of making a new one. Every field is
     * overwritten, set to null wherever the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, VIPTransaction entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTransactionHash(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBlockHash(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBlockNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFrom(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInput(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPaymentAmount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDuration(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStartTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEndTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setType(cursor.getInt(offset + 12));
        entity.setStatus(cursor.getInt(offset + 13));
    }

    /**
     * Writes the SQLite row id into the entity and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(VIPTransaction entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(VIPTransaction entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so a null entity throws NullPointerException. A
     * null id means the entity has no key.
     */
    @Override
    public boolean hasKey(VIPTransaction entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows update calls on these entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
