/*
 * Builds one greenDAO session over a Database. It clones each of seven DAO configurations from the
 * shared map, gives each clone an identity scope of the requested type, creates a DAO bound to
 * this session for each clone, and registers each DAO under its entity class. The clones keep this
 * session's entity caches apart from the template configs and from other sessions built from the
 * same map. Getters hand out the DAOs, and clear() empties every cache while the DAOs stay usable.
 */
package com.FenroTix.io.entity;

import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.entity.init.ChainInfoDao;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.ETHWalletDao;
import com.FenroTix.io.entity.wallet.TokenInfo;
import com.FenroTix.io.entity.wallet.TokenInfoDao;
import com.FenroTix.io.entity.wallet.Transfer;
import com.FenroTix.io.entity.wallet.TransferDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig swapPlanDaoConfig;
    private final DaoConfig transferHistoryDaoConfig;
    private final DaoConfig vIPTransactionDaoConfig;
    private final DaoConfig chainInfoDaoConfig;
    private final DaoConfig eTHWalletDaoConfig;
    private final DaoConfig tokenInfoDaoConfig;
    private final DaoConfig transferDaoConfig;

    private final SwapPlanDao swapPlanDao;
    private final TransferHistoryDao transferHistoryDao;
    private final VIPTransactionDao vIPTransactionDao;
    private final ChainInfoDao chainInfoDao;
    private final ETHWalletDao eTHWalletDao;
    private final TokenInfoDao tokenInfoDao;
    private final TransferDao transferDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the seven DAO classes; a missing one makes get
        // return null, and the clone call then throws NullPointerException, aborting the whole
        // session.
        swapPlanDaoConfig = daoConfigMap.get(SwapPlanDao.class).clone();
        // With IdentityScopeType.Session the config gets a cache that returns the same object for
        // repeated loads of one key; with IdentityScopeType.None it gets no cache.
        swapPlanDaoConfig.initIdentityScope(type);

        transferHistoryDaoConfig = daoConfigMap.get(TransferHistoryDao.class).clone();
        transferHistoryDaoConfig.initIdentityScope(type);

        vIPTransactionDaoConfig = daoConfigMap.get(VIPTransactionDao.class).clone();
        vIPTransactionDaoConfig.initIdentityScope(type);

        chainInfoDaoConfig = daoConfigMap.get(ChainInfoDao.class).clone();
        chainInfoDaoConfig.initIdentityScope(type);

        eTHWalletDaoConfig = daoConfigMap.get(ETHWalletDao.class).clone();
        eTHWalletDaoConfig.initIdentityScope(type);

        tokenInfoDaoConfig = daoConfigMap.get(TokenInfoDao.class).clone();
        tokenInfoDaoConfig.initIdentityScope(type);

        transferDaoConfig = daoConfigMap.get(TransferDao.class).clone();
        transferDaoConfig.initIdentityScope(type);

        // Each DAO is built only after every config is cloned and initialised, and it receives its
        // cloned config, so it uses that clone's identity scope rather than the map's original.
        swapPlanDao = new SwapPlanDao(swapPlanDaoConfig, this);
        transferHistoryDao = new TransferHistoryDao(transferHistoryDaoConfig, this);
        vIPTransactionDao = new VIPTransactionDao(vIPTransactionDaoConfig, this);
        chainInfoDao = new ChainInfoDao(chainInfoDaoConfig, this);
        eTHWalletDao = new ETHWalletDao(eTHWalletDaoConfig, this);
        tokenInfoDao = new TokenInfoDao(tokenInfoDaoConfig, this);
        transferDao = new TransferDao(transferDaoConfig, this);

        // registerDao maps an entity class to its DAO so the session's generic methods, such as
        // insert(entity) or load(Class, key), can find the right DAO from the entity type.
        registerDao(SwapPlan.class, swapPlanDao);
        registerDao(TransferHistory.class, transferHistoryDao);
        registerDao(VIPTransaction.class, vIPTransactionDao);
        registerDao(ChainInfo.class, chainInfoDao);
        registerDao(ETHWallet.class, eTHWalletDao);
        registerDao(TokenInfo.class, tokenInfoDao);
        registerDao(Transfer.class, transferDao);
    }

    public void clear() {
        // Only cached objects are dropped; database rows are untouched, and later loads read fresh
        // instances from the database instead of returning earlier ones.
        swapPlanDaoConfig.clearIdentityScope();
        transferHistoryDaoConfig.clearIdentityScope();
        vIPTransactionDaoConfig.clearIdentityScope();
        chainInfoDaoConfig.clearIdentityScope();
        eTHWalletDaoConfig.clearIdentityScope();
        tokenInfoDaoConfig.clearIdentityScope();
        transferDaoConfig.clearIdentityScope();
    }

    public ChainInfoDao getChainInfoDao() {
        return chainInfoDao;
    }

    public ETHWalletDao getETHWalletDao() {
        return eTHWalletDao;
    }

    public SwapPlanDao getSwapPlanDao() {
        return swapPlanDao;
    }

    public TokenInfoDao getTokenInfoDao() {
        return tokenInfoDao;
    }

    public TransferDao getTransferDao() {
        return transferDao;
    }

    public TransferHistoryDao getTransferHistoryDao() {
        return transferHistoryDao;
    }

    public VIPTransactionDao getVIPTransactionDao() {
        return vIPTransactionDao;
    }

}
