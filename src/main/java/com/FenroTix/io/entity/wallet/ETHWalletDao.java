/*
 * Maps ETHWallet objects to the ETHWALLET SQLite table through greenDAO's AbstractDao, keyed by a
 * Long id. createTable and dropTable manage the schema. bindValues writes an entity into statement
 * slots 1 to 13, and readEntity reads it back from cursor columns offset+0 to offset+12.
 * Properties lists the same thirteen columns by ordinal, so column order, bind index and ordinal
 * must stay aligned whenever a column is added or moved. After an insert, the generated row id is
 * written back to the entity. attachEntity hands each managed entity the DaoSession.
 */
package com.FenroTix.io.entity.wallet;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.FenroTix.io.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ETHWalletDao extends AbstractDao<ETHWallet, Long> {

    /**
     * createTable and dropTable write the table name as a literal instead of using this constant.
     * Renaming the table means changing all three places.
     */
    public static final String TABLENAME = "ETHWALLET";
    private DaoSession daoSession;
    /**
     * Passing true adds "IF NOT EXISTS ", so a repeated call on an existing table does nothing.
     * Passing false makes SQLite reject the statement when the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A NULL _id on insert lets SQLite assign the next rowid, and AUTOINCREMENT keeps ids of
        // deleted rows from being reused. IS_CURRENT, IS_BACKUP and TYPE are NOT NULL and are
        // always bound from primitives. ORDER_ID may be NULL, to match the Integer field.
        db.execSQL("CREATE TABLE " + constraint + "\"ETHWALLET\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHAIN_ID\" TEXT," + // 1: chainId
                "\"ADDRESS\" TEXT," + // 2: address
                "\"NAME\" TEXT," + // 3: name
                "\"PASSWORD\" TEXT," + // 4: password
                "\"MNEMONIC\" TEXT," + // 5: mnemonic
                "\"PRIVATE_KEY\" TEXT," + // 6: privateKey
                "\"PUBLIC_KEY\" TEXT," + // 7: publicKey
                "\"CHAIN_LIST\" TEXT," + // 8: chainList
                "\"IS_CURRENT\" INTEGER NOT NULL ," + // 9: isCurrent
                "\"IS_BACKUP\" INTEGER NOT NULL ," + // 10: isBackup
                "\"ORDER_ID\" INTEGER," + // 11: orderID
                "\"TYPE\" INTEGER NOT NULL );"); // 12: type
    }

    /**
     * Each ordinal is the cursor offset that readEntity uses and is one less than the bind index.
     * For example, Address has ordinal 2, is read at offset+2 and is bound at index 3. Only Id is
     * flagged as primary key, mapped to column "_id".
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChainId = new Property(1, String.class, "chainId", false, "CHAIN_ID");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
        public final static Property Mnemonic = new Property(5, String.class, "mnemonic", false, "MNEMONIC");
        public final static Property PrivateKey = new Property(6, String.class, "privateKey", false, "PRIVATE_KEY");
        public final static Property PublicKey = new Property(7, String.class, "publicKey", false, "PUBLIC_KEY");
        public final static Property ChainList = new Property(8, String.class, "chainList", false, "CHAIN_LIST");
        public final static Property IsCurrent = new Property(9, boolean.class, "isCurrent", false, "IS_CURRENT");
        public final static Property IsBackup = new Property(10, boolean.class, "isBackup", false, "IS_BACKUP");
        public final static Property OrderID = new Property(11, Integer.class, "orderID", false, "ORDER_ID");
        public final static Property Type = new Property(12, int.class, "type", false, "TYPE");
    };

    /**
     * This constructor leaves daoSession null, so attachEntity then passes null to each entity.
     */
    public ETHWalletDao(DaoConfig config) {
        super(config);
    }

    public ETHWalletDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * With ifExists false, SQLite rejects the statement if the table is missing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ETHWALLET\"";
        db.execSQL(sql);
    }

    /**
     * Clearing first matters because null fields are skipped, not bound. A cleared parameter reads
     * as NULL, so without the clear a reused statement would keep the previous row's value in any
     * slot whose field is now null.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ETHWallet entity) {
        stmt.clearBindings();

        // Leaving a null id unbound stores NULL, which makes SQLite pick a new rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String chainId = entity.getChainId();
        if (chainId != null) {
            stmt.bindString(2, chainId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }

        String mnemonic = entity.getMnemonic();
        if (mnemonic != null) {
            stmt.bindString(6, mnemonic);
        }

        String privateKey = entity.getPrivateKey();
        if (privateKey != null) {
            stmt.bindString(7, privateKey);
        }

        String publicKey = entity.getPublicKey();
        if (publicKey != null) {
            stmt.bindString(8, publicKey);
        }

        String chainList = entity.getChainList();
        if (chainList != null) {
            stmt.bindString(9, chainList);
        }
        // Booleans are stored as 1 or 0. readEntity turns them back with != 0, so any nonzero
        // stored value reads as true.
        stmt.bindLong(10, entity.getIsCurrent() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsBackup() ? 1L: 0L);
 
        Integer orderID = entity.getOrderID();
        if (orderID != null) {
            stmt.bindLong(12, orderID);
        }
        stmt.bindLong(13, entity.getType());
    }

    /**
     * This repeats the DatabaseStatement overload slot for slot. greenDAO calls whichever overload
     * matches the statement it holds, so any change to one must be copied into the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ETHWallet entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String chainId = entity.getChainId();
        if (chainId != null) {
            stmt.bindString(2, chainId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }

        String mnemonic = entity.getMnemonic();
        if (mnemonic != null) {
            stmt.bindString(6, mnemonic);
        }

        String privateKey = entity.getPrivateKey();
        if (privateKey != null) {
            stmt.bindString(7, privateKey);
        }

        String publicKey = entity.getPublicKey();
        if (publicKey != null) {
            stmt.bindString(8, publicKey);
        }

        String chainList = entity.getChainList();
        if (chainList != null) {
            stmt.bindString(9, chainList);
        }
        stmt.bindLong(10, entity.getIsCurrent() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsBackup() ? 1L: 0L);
 
        Integer orderID = entity.getOrderID();
        if (orderID != null) {
            stmt.bindLong(12, orderID);
        }
        stmt.bindLong(13, entity.getType());
    }

    /**
     * The base class does its bookkeeping first. Then the entity receives the session stored by
     * the two-argument constructor.
     */
    @Override
    protected final void attachEntity(ETHWallet entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is the _id column at offset+0. A SQL NULL gives a null key instead of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * The offset lets this read a wallet whose columns start partway through a wider row. The
     * arguments must follow the ETHWallet constructor's parameter order. For example, isCurrent is
     * read from offset+9 and is true when the stored short is nonzero.
     */
    @Override
    public ETHWallet readEntity(Cursor cursor, int offset) {
        ETHWallet entity = new ETHWallet(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chainId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // password
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mnemonic
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // privateKey
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // publicKey
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // chainList
            cursor.getShort(offset + 9) != 0, // isCurrent
            cursor.getShort(offset + 10) != 0, // isBackup
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // orderID
            cursor.getInt(offset + 12) // type
        );
        return entity;
    }
     
    /**
     * Fills an existing instance in place, using the same column offsets as the constructor-based
     * read above. greenDAO uses this to reload an entity it already holds.
     */
    @Override
    public void readEntity(Cursor cursor, ETHWallet entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChainId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMnemonic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPrivateKey(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPublicKey(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChainList(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsCurrent(cursor.getShort(offset + 9) != 0);
        entity.setIsBackup(cursor.getShort(offset + 10) != 0);
        entity.setOrderID(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setType(cursor.getInt(offset + 12));
     }
    
    /**
     * The rowId returned by the insert becomes the entity's id and is returned as its key. For
     * example, the first insert into an empty table gives id 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(ETHWallet entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key here instead of an exception.
     */
    @Override
    public Long getKey(ETHWallet entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * This dereferences the entity, so it expects a non-null argument. It returns false for a
     * wallet that has never been inserted and has had no id set.
     */
    @Override
    public boolean hasKey(ETHWallet entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO run update and refresh on wallets, which relies on the in-place
     * readEntity above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
