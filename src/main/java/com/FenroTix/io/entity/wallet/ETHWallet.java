/*
 * Wallet entity for greenDAO, holding its key, chain, address, secrets, flags, order and type,
 * plus a lazily loaded token list. A DaoSession set through __setDaoSession lets getTokenInfoList
 * query the TokenInfo DAO with this wallet's id. The first result is cached in the field, so later
 * calls return that same list. If no session is attached before the first read, getTokenInfoList
 * throws.
 */
package com.FenroTix.io.entity.wallet;

import com.FenroTix.io.entity.DaoSession;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * A wallet: HD (mnemonic), imported by key, watch-only (type 3) or the default wallet made at first start (type 4).
 */
public class ETHWallet {

    /**
     * id is a boxed Long, so null means no row yet; getTokenInfoList passes it to the token query.
     */
    private Long id;
    private String chainId;
    private String address;
    private String name;
    private String password;
    private String mnemonic;
    private String privateKey;
    private String publicKey;
    /**
     * chainList is a single String, and this class does not parse any list held inside it.
     */
    private String chainList;
    /**
     * The accessors are getIsCurrent and setIsCurrent, and likewise getIsBackup and setIsBackup,
     * not isCurrent().
     */
    private boolean isCurrent;
    private boolean isBackup;
    /**
     * orderID is an Integer and can be null, unlike the int type.
     */
    private Integer orderID;
    private int type;

    /**
     * Full constructor taking the fields in declaration order; it sets neither daoSession nor
     * tokenInfoList.
     */
    public ETHWallet(Long id, String chainId, String address, String name, String password, String mnemonic, String privateKey, String publicKey, String chainList, boolean isCurrent, boolean isBackup, Integer orderID, int type) {
        this.id = id;
        this.chainId = chainId;
        this.address = address;
        this.name = name;
        this.password = password;
        this.mnemonic = mnemonic;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.chainList = chainList;
        this.isCurrent = isCurrent;
        this.isBackup = isBackup;
        this.orderID = orderID;
        this.type = type;
    }

    /**
     * The no-argument constructor leaves every field at its default: null objects, false flags and
     * type 0.
     */
    public ETHWallet() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChainId() {
        return this.chainId;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMnemonic() {
        return this.mnemonic;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    public String getPrivateKey() {
        return this.privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getPublicKey() {
        return this.publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getChainList() {
        return this.chainList;
    }

    public void setChainList(String chainList) {
        this.chainList = chainList;
    }

    public boolean getIsCurrent() {
        return this.isCurrent;
    }

    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public boolean getIsBackup() {
        return this.isBackup;
    }

    public void setIsBackup(boolean isBackup) {
        this.isBackup = isBackup;
    }

    public Integer getOrderID() {
        return this.orderID;
    }

    public void setOrderID(Integer orderID) {
        this.orderID = orderID;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Null until first read, then holds the cached query result.
     */
    private List<TokenInfo> tokenInfoList;

    /**
     * To-many relationship to the tokens whose walletId is this wallet's id, resolved on first
     * access; throws if the wallet was never loaded or inserted through its DAO.
     */
    public List<TokenInfo> getTokenInfoList() {
        // The first check is made without a lock, so once the list is cached, later calls skip
        // both the query and the synchronization.
        if (tokenInfoList == null) {
            final DaoSession daoSession = this.daoSession;
            // A wallet built with new has no session, so reading the list throws DaoException.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TokenInfoDao targetDao = daoSession.getTokenInfoDao();
            // The query runs outside the lock, so two threads can both run it, but only the first
            // result is kept.
            List<TokenInfo> tokenInfoListNew = targetDao._queryETHWallet_TokenInfoList(id);
            synchronized (this) {
                // Checking again under the lock keeps a list already set by another thread from
                // being replaced, so every caller gets the same list.
                if (tokenInfoList == null) {
                    tokenInfoList = tokenInfoListNew;
                }
            }
        }
        return tokenInfoList;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Setting the session does not clear a list already cached in tokenInfoList.
        this.daoSession = daoSession;
    }


}
