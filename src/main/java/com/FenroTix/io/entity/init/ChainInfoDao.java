/*
 * Maps ChainInfo objects to rows of the CHAIN_INFO SQLite table through greenDAO's AbstractDao,
 * keyed by a Long id. createTable and dropTable manage the schema, the two bindValues methods copy
 * an entity's fields into an insert or update statement, and the readEntity methods rebuild
 * entities from a cursor row. The Properties ordinals, the column order in createTable, the
 * 1-based bind indexes and the 0-based cursor offsets all describe the same 17 columns, so a
 * column added or moved must change all four together. After an insert, the row id SQLite assigns
 * is written back into the entity.
 */
package com.FenroTix.io.entity.init;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.FenroTix.io.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAIN_INFO".
*/
public class ChainInfoDao extends AbstractDao<ChainInfo, Long> {

    /**
     * Table name shared by the schema SQL below and by greenDAO when it builds queries.
     */
    public static final String TABLENAME = "CHAIN_INFO";

    /**
     * Properties of entity ChainInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position: cursor reads use offset plus that
         * number and binds use it plus one, so ChainType at 6 is read at offset + 6 and bound at
         * index 7; the true flag marks Id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Browser = new Property(1, String.class, "browser", false, "BROWSER");
        public final static Property BrowserToken = new Property(2, String.class, "browserToken", false, "BROWSER_TOKEN");
        public final static Property ChainIcon = new Property(3, String.class, "chainIcon", false, "CHAIN_ICON");
        public final static Property ChainId = new Property(4, String.class, "chainId", false, "CHAIN_ID");
        public final static Property ChainName = new Property(5, String.class, "chainName", false, "CHAIN_NAME");
        /**
         * ChainType and MasterCoinDecimals are primitive ints, which is why their columns are NOT
         * NULL and their binds and reads skip the null checks every other field gets.
         */
        public final static Property ChainType = new Property(6, int.class, "chainType", false, "CHAIN_TYPE");
        public final static Property MasterCoinDecimals = new Property(7, int.class, "masterCoinDecimals", false, "MASTER_COIN_DECIMALS");
        public final static Property ColorNumber = new Property(8, String.class, "colorNumber", false, "COLOR_NUMBER");
        public final static Property MasterCoinSymbol = new Property(9, String.class, "masterCoinSymbol", false, "MASTER_COIN_SYMBOL");
        public final static Property DexList = new Property(10, String.class, "dexList", false, "DEX_LIST");
        public final static Property DefaultPair = new Property(11, String.class, "defaultPair", false, "DEFAULT_PAIR");
        public final static Property UsdtAddress = new Property(12, String.class, "usdtAddress", false, "USDT_ADDRESS");
        public final static Property MasterCoinAddress = new Property(13, String.class, "masterCoinAddress", false, "MASTER_COIN_ADDRESS");
        public final static Property MainAddresses = new Property(14, String.class, "mainAddresses", false, "MAIN_ADDRESSES");
        public final static Property MultihopAddresses = new Property(15, String.class, "multihopAddresses", false, "MULTIHOP_ADDRESSES");
        public final static Property PairModel = new Property(16, String.class, "pairModel", false, "PAIR_MODEL");
    }


    /**
     * Builds the DAO from a config alone, with no DaoSession attached.
     */
    public ChainInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with the DaoSession that owns it, passed on to AbstractDao.
     */
    public ChainInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because readEntity reads by
        // position and not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAIN_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BROWSER\" TEXT," + // 1: browser
                "\"BROWSER_TOKEN\" TEXT," + // 2: browserToken
                "\"CHAIN_ICON\" TEXT," + // 3: chainIcon
                "\"CHAIN_ID\" TEXT," + // 4: chainId
                "\"CHAIN_NAME\" TEXT," + // 5: chainName
                "\"CHAIN_TYPE\" INTEGER NOT NULL ," + // 6: chainType
                "\"MASTER_COIN_DECIMALS\" INTEGER NOT NULL ," + // 7: masterCoinDecimals
                "\"COLOR_NUMBER\" TEXT," + // 8: colorNumber
                "\"MASTER_COIN_SYMBOL\" TEXT," + // 9: masterCoinSymbol
                "\"DEX_LIST\" TEXT," + // 10: dexList
                "\"DEFAULT_PAIR\" TEXT," + // 11: defaultPair
                "\"USDT_ADDRESS\" TEXT," + // 12: usdtAddress
                "\"MASTER_COIN_ADDRESS\" TEXT," + // 13: masterCoinAddress
                "\"MAIN_ADDRESSES\" TEXT," + // 14: mainAddresses
                "\"MULTIHOP_ADDRESSES\" TEXT," + // 15: multihopAddresses
                "\"PAIR_MODEL\" TEXT);"); // 16: pairModel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAIN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChainInfo entity) {
        // Clearing first matters because statements are reused: a null field is left unbound and
        // so stored as NULL, and without the clear it would keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id stays unbound and is inserted as NULL, which lets the AUTOINCREMENT primary
        // key choose the next id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String browser = entity.getBrowser();
        if (browser != null) {
            stmt.bindString(2, browser);
        }
 
        String browserToken = entity.getBrowserToken();
        if (browserToken != null) {
            stmt.bindString(3, browserToken);
        }
 
        String chainIcon = entity.getChainIcon();
        if (chainIcon != null) {
            stmt.bindString(4, chainIcon);
        }
 
        String chainId = entity.getChainId();
        if (chainId != null) {
            stmt.bindString(5, chainId);
        }
 
        String chainName = entity.getChainName();
        if (chainName != null) {
            stmt.bindString(6, chainName);
        }
        // Both int fields are always bound, matching their NOT NULL columns, so an unset value is
        // stored as 0.
        stmt.bindLong(7, entity.getChainType());
        stmt.bindLong(8, entity.getMasterCoinDecimals());
 
        String colorNumber = entity.getColorNumber();
        if (colorNumber != null) {
            stmt.bindString(9, colorNumber);
        }
 
        String masterCoinSymbol = entity.getMasterCoinSymbol();
        if (masterCoinSymbol != null) {
            stmt.bindString(10, masterCoinSymbol);
        }
 
        String dexList = entity.getDexList();
        if (dexList != null) {
            stmt.bindString(11, dexList);
        }
 
        String defaultPair = entity.getDefaultPair();
        if (defaultPair != null) {
            stmt.bindString(12, defaultPair);
        }
 
        String usdtAddress = entity.getUsdtAddress();
        if (usdtAddress != null) {
            stmt.bindString(13, usdtAddress);
        }
 
        String masterCoinAddress = entity.getMasterCoinAddress();
        if (masterCoinAddress != null) {
            stmt.bindString(14, masterCoinAddress);
        }
 
        String mainAddresses = entity.getMainAddresses();
        if (mainAddresses != null) {
            stmt.bindString(15, mainAddresses);
        }
 
        String multihopAddresses = entity.getMultihopAddresses();
        if (multihopAddresses != null) {
            stmt.bindString(16, multihopAddresses);
        }
 
        String pairModel = entity.getPairModel();
        if (pairModel != null) {
            stmt.bindString(17, pairModel);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChainInfo entity) {
        // Same binding as the DatabaseStatement overload, but on a raw Android SQLiteStatement;
        // the two must stay in step, field by field and index by index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String browser = entity.getBrowser();
        if (browser != null) {
            stmt.bindString(2, browser);
        }
 
        String browserToken = entity.getBrowserToken();
        if (browserToken != null) {
            stmt.bindString(3, browserToken);
        }
 
        String chainIcon = entity.getChainIcon();
        if (chainIcon != null) {
            stmt.bindString(4, chainIcon);
        }
 
        String chainId = entity.getChainId();
        if (chainId != null) {
            stmt.bindString(5, chainId);
        }
 
        String chainName = entity.getChainName();
        if (chainName != null) {
            stmt.bindString(6, chainName);
        }
        stmt.bindLong(7, entity.getChainType());
        stmt.bindLong(8, entity.getMasterCoinDecimals());
 
        String colorNumber = entity.getColorNumber();
        if (colorNumber != null) {
            stmt.bindString(9, colorNumber);
        }
 
        String masterCoinSymbol = entity.getMasterCoinSymbol();
        if (masterCoinSymbol != null) {
            stmt.bindString(10, masterCoinSymbol);
        }
 
        String dexList = entity.getDexList();
        if (dexList != null) {
            stmt.bindString(11, dexList);
        }
 
        String defaultPair = entity.getDefaultPair();
        if (defaultPair != null) {
            stmt.bindString(12, defaultPair);
        }
 
        String usdtAddress = entity.getUsdtAddress();
        if (usdtAddress != null) {
            stmt.bindString(13, usdtAddress);
        }
 
        String masterCoinAddress = entity.getMasterCoinAddress();
        if (masterCoinAddress != null) {
            stmt.bindString(14, masterCoinAddress);
        }
 
        String mainAddresses = entity.getMainAddresses();
        if (mainAddresses != null) {
            stmt.bindString(15, mainAddresses);
        }
 
        String multihopAddresses = entity.getMultihopAddresses();
        if (multihopAddresses != null) {
            stmt.bindString(16, multihopAddresses);
        }
 
        String pairModel = entity.getPairModel();
        if (pairModel != null) {
            stmt.bindString(17, pairModel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key at the row's offset, giving null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChainInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the ChainInfo constructor's parameter order, and each reads column
        // offset + n; offset is non-zero when this entity's columns start partway through a wider
        // row, for example with offset 5 the chainName column is read at index 10.
        ChainInfo entity = new ChainInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // browser
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // browserToken
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chainIcon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chainId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chainName
            cursor.getInt(offset + 6), // chainType
            cursor.getInt(offset + 7), // masterCoinDecimals
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // colorNumber
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // masterCoinSymbol
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dexList
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // defaultPair
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // usdtAddress
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // masterCoinAddress
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // mainAddresses
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // multihopAddresses
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // pairModel
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChainInfo entity, int offset) {
        // Fills an existing entity in place rather than building a new one, using the same offsets
        // and null handling as the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrowser(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrowserToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChainIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChainId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChainName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Read without an isNull check, since the schema declares this column NOT NULL.
        entity.setChainType(cursor.getInt(offset + 6));
        entity.setMasterCoinDecimals(cursor.getInt(offset + 7));
        entity.setColorNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMasterCoinSymbol(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDexList(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDefaultPair(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUsdtAddress(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMasterCoinAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMainAddresses(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMultihopAddresses(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPairModel(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChainInfo entity, long rowId) {
        // rowId is the id SQLite assigned to the new row; storing it keeps the in-memory entity in
        // line with its row, so a later update or delete finds it by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChainInfo entity) {
        // A null entity gives a null key instead of throwing, unlike hasKey below.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChainInfo entity) {
        // True only when the entity already has an id; an entity that was never inserted has none
        // until updateKeyAfterInsert sets it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update calls on this entity type.
        return true;
    }
    
}
