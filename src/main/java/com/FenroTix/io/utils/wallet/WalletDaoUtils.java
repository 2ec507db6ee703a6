/*
 * Persists and queries the wallet app's local records through greenDAO DAOs: wallets, their
 * tokens, transfers, transfer history, swap plans, VIP transactions and chain settings. Each DAO
 * is fetched lazily from the application's DaoSession by a private getter and cached in a static
 * field, so every public method goes through that getter instead of the field. Most finders load a
 * whole table and filter in memory, and several reverse the loaded list first so rows loaded last
 * come first. Wallet selection relies on an isCurrent flag stored on each wallet row, which
 * insertNewWallet, updateCurrent and deleteWallet keep up to date.
 */
package com.FenroTix.io.utils.wallet;

import android.text.TextUtils;

import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.entity.DaoSession;
import com.FenroTix.io.entity.SwapPlan;
import com.FenroTix.io.entity.SwapPlanDao;
import com.FenroTix.io.entity.TransferHistory;
import com.FenroTix.io.entity.TransferHistoryDao;
import com.FenroTix.io.entity.VIPTransaction;
import com.FenroTix.io.entity.VIPTransactionDao;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.entity.init.ChainInfoCallback;
import com.FenroTix.io.entity.init.ChainInfoDao;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.ETHWalletDao;
import com.FenroTix.io.entity.wallet.TokenInfo;
import com.FenroTix.io.entity.wallet.TokenInfoDao;
import com.FenroTix.io.entity.wallet.Transfer;
import com.FenroTix.io.entity.wallet.TransferDao;
import com.FenroTix.io.utils.SpUtil;
import com.youth.banner.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WalletDaoUtils {
    /**
     * Static DAO caches shared by every caller; volatile so the double-checked getters below never
     * hand another thread a half-published reference.
     */
    private static volatile ChainInfoDao chainInfoDao;
    private static volatile ETHWalletDao ethWalletDao;
    private static volatile TransferDao transferDao;
    private static volatile TokenInfoDao tokenInfoDao;
    private static volatile TransferHistoryDao transferHistoryDao;
    private static volatile SwapPlanDao swapPlanDao;
    private static volatile VIPTransactionDao vipTransaction;
    private StringBuilder sb;

    /**
     * Every lazy DAO getter funnels through here, so a call made before the application has built
     * its DaoSession fails fast with IllegalStateException and leaves the cache null, letting a
     * later call retry.
     */
    private static DaoSession requireDaoSession() {
        AppApplication app = AppApplication.getInstance();
        if (app == null || app.getDaoSession() == null) {
            throw new IllegalStateException("DaoSession is not initialized");
        }
        return app.getDaoSession();
    }

    /**
     * Double-checked lazy init: the unsynchronized null test skips locking once the DAO is cached,
     * and the second test inside the class lock stops two racing threads from both assigning. Once
     * cached, the DAO comes from whichever session existed at that first call. The other DAO
     * getters below follow the same pattern.
     */
    private static ETHWalletDao ethWalletDao() {
        if (ethWalletDao == null) {
            synchronized (WalletDaoUtils.class) {
                if (ethWalletDao == null) {
                    ethWalletDao = requireDaoSession().getETHWalletDao();
                }
            }
        }
        return ethWalletDao;
    }

    private static TransferDao transferDao() {
        if (transferDao == null) {
            synchronized (WalletDaoUtils.class) {
                if (transferDao == null) {
                    transferDao = requireDaoSession().getTransferDao();
                }
            }
        }
        return transferDao;
    }

    private static TokenInfoDao tokenInfoDao() {
        if (tokenInfoDao == null) {
            synchronized (WalletDaoUtils.class) {
                if (tokenInfoDao == null) {
                    tokenInfoDao = requireDaoSession().getTokenInfoDao();
                }
            }
        }
        return tokenInfoDao;
    }

    private static TransferHistoryDao transferHistoryDao() {
        if (transferHistoryDao == null) {
            synchronized (WalletDaoUtils.class) {
                if (transferHistoryDao == null) {
                    transferHistoryDao = requireDaoSession().getTransferHistoryDao();
                }
            }
        }
        return transferHistoryDao;
    }

    private static SwapPlanDao swapPlanDao() {
        if (swapPlanDao == null) {
            synchronized (WalletDaoUtils.class) {
                if (swapPlanDao == null) {
                    swapPlanDao = requireDaoSession().getSwapPlanDao();
                }
            }
        }
        return swapPlanDao;
    }

    private static VIPTransactionDao vipTransaction() {
        if (vipTransaction == null) {
            synchronized (WalletDaoUtils.class) {
                if (vipTransaction == null) {
                    vipTransaction = requireDaoSession().getVIPTransactionDao();
                }
            }
        }
        return vipTransaction;
    }

    private static ChainInfoDao chainInfoDao() {
        if (chainInfoDao == null) {
            synchronized (WalletDaoUtils.class) {
                if (chainInfoDao == null) {
                    chainInfoDao = requireDaoSession().getChainInfoDao();
                }
            }
        }
        return chainInfoDao;
    }




    /**
     * Makes the new wallet the only current one. updateCurrent(-1) must run before the insert; if
     * it ran after, it would clear the flag on the wallet just inserted too.
     */
    public static void  insertNewWallet(ETHWallet wallet){
        updateCurrent(-1);
        wallet.setIsCurrent(true);
        ethWalletDao().insert(wallet);
    }

    /**
     * Inserts without touching other wallets' flags, so passing true can leave more than one row
     * flagged current.
     */
    public static void insertNewWallet(ETHWallet wallet, boolean isBoolean){
        wallet.setIsCurrent(isBoolean);
        ethWalletDao().insert(wallet);
    }

    /**
     * Rewrites the isCurrent flag on every stored wallet and writes each row back. Passing -1
     * clears all flags and returns null. Otherwise only the wallet whose id matches is set current
     * and returned, e.g. ids 1, 2, 3 with walletId 2 gives 1=false, 2=true, 3=false and returns
     * wallet 2. An id that matches nothing clears every flag and returns null.
     */
    public static ETHWallet updateCurrent(long walletId){
        ETHWallet newCurrentWallet = null;
        List<ETHWallet> list = ethWalletDao().loadAll();
        for (ETHWallet ethWallet : list){
            if(walletId == -1){
                ethWallet.setIsCurrent(false);
            }else {
                if (ethWallet.getId() == walletId) {
                    newCurrentWallet = ethWallet;
                    newCurrentWallet.setIsCurrent(true);
                }else{
                    ethWallet.setIsCurrent(false);
                }
            }
            ethWalletDao().update(ethWallet);
        }
        return newCurrentWallet;
    }

    /**
     * Returns the first flagged wallet in loadAll order, or null when none is flagged. The
     * setIsCurrent call only touches the in-memory object; nothing is written back.
     */
    public static ETHWallet getCurrent(){
        List<ETHWallet> ethWalletsList  = ethWalletDao().loadAll();
        for (ETHWallet ethWallet : ethWalletsList){
            if(ethWallet.getIsCurrent()){
                ethWallet.setIsCurrent(true);
                return ethWallet;
            }
        }
        return null;
    }

    /**
     * Same scan as getCurrent, but answers whether that wallet is watch-only; with no current
     * wallet the answer is false.
     */
    public static boolean getCurrentIsObserve(){
        List<ETHWallet> ethWalletsList  = ethWalletDao().loadAll();
        for (ETHWallet ethWallet : ethWalletsList){
            if(ethWallet.getIsCurrent()){
                ethWallet.setIsCurrent(true);
                // type 3 marks a watch-only (observe) wallet
                if(ethWallet.getType() == 3){
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Case-insensitive match on the stored address, returning the first hit or null. A wallet with
     * a null address would throw here.
     */
    public static ETHWallet getWalletWithAddress(String address){
        List<ETHWallet> ethWalletsList  = ethWalletDao().loadAll();
        for (ETHWallet ethWallet : ethWalletsList){
            if(ethWallet.getAddress().equalsIgnoreCase(address)){
                return ethWallet;
            }
        }
        return null;
    }

    /**
     * Sorted by OrderID ascending, so updateWalletOrder decides the order of this list and of the
     * two filtered lists below.
     */
    public static List<ETHWallet> loadAll(){
        return ethWalletDao().queryBuilder().orderAsc(ETHWalletDao.Properties.OrderID).list();
    }

    /**
     * Filters on the Type column equal to 3 (watch-only); loadAllUserWallet takes every other
     * type, so together the two lists cover all wallets.
     */
    public static List<ETHWallet> loadAllWatch(){
        return ethWalletDao().queryBuilder().where(ETHWalletDao.Properties.Type.eq("3")).orderAsc(ETHWalletDao.Properties.OrderID).list();
    }

    public static List<ETHWallet> loadAllUserWallet(){
        return ethWalletDao().queryBuilder().where(ETHWalletDao.Properties.Type.notEq("3")).orderAsc(ETHWalletDao.Properties.OrderID).list();
    }

    /**
     * Returns true when any wallet already carries exactly this name. TextUtils.equals is
     * case-sensitive and treats two nulls as equal.
     */
    public static boolean walletNameChecking(String newName){
        List<ETHWallet> list = loadAll();
        boolean isRepeat = false;
        for (ETHWallet wallet : list){
            if(TextUtils.equals(wallet.getName(),newName)){
                isRepeat = true;
                break;
            }
        }
        return isRepeat;
    }

    public static ETHWallet getWalletById(long id){
        return ethWalletDao().load(id);
    }

    public static void setIsBackup(long id){
        ETHWallet wallet = ethWalletDao().load(id);
        wallet.setIsBackup(true);
        ethWalletDao().update(wallet);
    }

    /**
     * Duplicate check for imports: wallets without a mnemonic are skipped, and the rest compare
     * after trimming both sides, so " a b c " matches "a b c". The match is case-sensitive, and
     * the argument itself must be non-null because it is trimmed.
     */
    public static boolean checkRepeatByMnemonic(String mnemonic) {
        boolean isRepeat = false;
        List<ETHWallet> list = loadAll();
        for (ETHWallet wallet:list) {
            if (TextUtils.isEmpty(wallet.getMnemonic())){
                LogUtils.d("wallet mnemonic empty");
            }else if(TextUtils.equals(wallet.getMnemonic().trim(), mnemonic.trim())){
                isRepeat = true;
                LogUtils.d("aleady");
                break;
            }
        }
        return isRepeat;
    }

    /**
     * Same rule as the mnemonic check, applied to the stored private key.
     */
    public static boolean checkRepeatByPrivateKey(String privateKey) {
        boolean isRepeat = false;
        List<ETHWallet> list = loadAll();
        for (ETHWallet wallet:list) {
            if (TextUtils.isEmpty(wallet.getPrivateKey())){
                LogUtils.d("wallet getPrivateKey empty");
            }else if(TextUtils.equals(wallet.getPrivateKey().trim(), privateKey.trim())){
                isRepeat = true;
                LogUtils.d("aleady");
                break;
            }
        }
        return isRepeat;
    }

    public static boolean checkRepeatByKeystore(String keystore){
        return false;
    }

    /**
     * Compares trimmed addresses case-sensitively, so "0xAbC" and "0xabc" count as different here,
     * unlike removeObserve and getWalletWithAddress.
     */
    public static boolean checkRepeatByAddress(String address) {
        boolean isRepeat = false;
        List<ETHWallet> list = loadAll();
        for (ETHWallet wallet:list) {
            if (TextUtils.isEmpty(wallet.getAddress())){
                LogUtils.d("wallet getPrivateKey empty");
            }else if(TextUtils.equals(wallet.getAddress().trim(), address.trim())){
                isRepeat = true;
                LogUtils.d("aleady");
                break;
            }
        }
        return isRepeat;
    }

    /**
     * Deletes the first wallet whose trimmed address matches case-insensitively, but only if it is
     * watch-only (type 3). A non-watch wallet at the same address is left in place and the scan
     * continues. Deletion goes through deleteWallet, so that wallet's tokens are removed and a
     * current wallet is re-chosen.
     */
    public static boolean removeObserve(String address) {
        boolean isRepeat = false;
        List<ETHWallet> list = loadAll();
        for (ETHWallet wallet:list) {
            if (TextUtils.isEmpty(wallet.getAddress())){
                LogUtils.d("wallet getPrivateKey empty");
            }else if(wallet.getAddress().trim().equalsIgnoreCase(address.trim())){
                if(wallet.getType() == 3){
                    deleteWallet(wallet.getId());
                    isRepeat = true;
                    break;
                }
            }
        }
        return isRepeat;
    }


    /**
     * Only counts the pieces between single spaces; the words themselves are not checked. "a b c"
     * gives 3 and fails. Doubled spaces add empty pieces, so "a  b" already counts as 3.
     */
    public static boolean isValid(String mnemonic){
        String[] words = mnemonic.split(" ");
        if (words.length < 12) {
            return false;
        }
        return true;
    }


    public static void updateWalletName(long id,String name){
        ETHWallet wallet = ethWalletDao().load(id);
        wallet.setName(name);
        ethWalletDao().update(wallet);
    }

    public static void updateWallet(ETHWallet wallet){
        ethWalletDao().update(wallet);
    }

    /**
     * OrderID is the sort key used by loadAll, loadAllWatch and loadAllUserWallet.
     */
    public static void updateWalletOrder(long id,int order){
        ETHWallet wallet = ethWalletDao().load(id);
        wallet.setOrderID(order);
        ethWalletDao().update(wallet);
    }

    /**
     * Flags the first wallet returned by loadAll as current and writes it back. Nothing happens
     * when no wallets remain.
     */
    public static void setCurrentAfterDelete(){
        List<ETHWallet> wallets = ethWalletDao().loadAll();
        ETHWallet currentWallet = null;
        if (wallets != null && wallets.size() > 0) {
            currentWallet = wallets.get(0);
        }
        if (null != currentWallet) {
            ETHWallet newCurrentWallet = currentWallet;
            newCurrentWallet.setIsCurrent(true);
            ethWalletDao().update(newCurrentWallet);
        }
    }

    /**
     * The wallet is loaded first so its id is known while its tokens are removed. Then the wallet
     * row is deleted, and setCurrentAfterDelete picks a new current wallet. Always returns true.
     */
    public static boolean deleteWallet(long walletId) {
        ETHWallet currentWallet = ethWalletDao().load(walletId);

        // The walletId comparison uses Long.equals, which matches by value and not by object
        // identity.
        List<TokenInfo> tokenInfoList = tokenInfoDao().loadAll();
        for (TokenInfo info : tokenInfoList){
            if(info.getWalletId().equals(currentWallet.getId())){
                tokenInfoDao().deleteByKey(info.getId());
            }
        }

        ethWalletDao().deleteByKey(walletId);

        setCurrentAfterDelete();
        return true;
    }


    //  Token Info
    public static void insertNewToken(TokenInfo info) {
        tokenInfoDao().insert(info);
    }

    /**
     * Returns a new list of the tokens stored for this wallet on this chain. Both int arguments
     * are compared against the stored values after unboxing, e.g. walletId 4 and chainId 1 keep
     * only rows whose wallet is 4 and chain is 1.
     */
    public static ArrayList<TokenInfo> getCurrentTokenInfoList(int chainId, int walletId) {
        List<TokenInfo> list;
        list = tokenInfoDao().loadAll();
        boolean isForUNI = false;
        boolean isForKUAN = false;
        for (TokenInfo info:list){
            if (!TextUtils.isEmpty(info.getAddress()) && info.getAddress().equalsIgnoreCase("0x43f10fb99dbb8a80d1394cf452f255d4814e6495")){
                isForUNI = true;
            }
            if (!TextUtils.isEmpty(info.getAddress()) && info.getAddress().equalsIgnoreCase("0x43f10fb99dbb8a80d1394cf452f255d4814e6495")){
                isForKUAN = true;
            }
        }
        ArrayList<TokenInfo> tokenArrayList = new ArrayList<>();
        for (TokenInfo info : list) {
            if (info.getWalletId()==walletId && info.getChainID()==chainId) {
                if(isForUNI && !isForKUAN){
                    info.setAddress("0x43f10fb99dbb8a80d1394cf452f255d4814e6495");
                }
                tokenArrayList.add(info);
            }
        }
        return tokenArrayList;
    }

    /**
     * Expects a current wallet to exist. It returns the first token of that wallet whose address
     * is empty. If there is none, it returns a blank TokenInfo that is not stored.
     */
    public static TokenInfo getToken(){

        List<TokenInfo> list;

        list = tokenInfoDao().loadAll();
        ArrayList<TokenInfo> tokenArrayList = new ArrayList<>();
        ETHWallet currentWallet = getCurrent();
        Long currentID = currentWallet.getId();

        for (TokenInfo info : list){
            if (info.getWalletId().equals(currentID)){
                if (TextUtils.isEmpty(info.getAddress())){
                    tokenArrayList.add(info);
                    return info;
                }
            }
        }

        TokenInfo tempInfo = new TokenInfo();

        return tempInfo;
    }

    public static void updateToken(TokenInfo info){
        tokenInfoDao().update(info);
    }

    public static void deleteToken(long id){
        tokenInfoDao().deleteByKey(id);
    }

    /**
     * Duplicate check scoped to the chain selected in SpUtil and to the current wallet. The wallet
     * id is narrowed from long to int to match getCurrentTokenInfoList. The address compare is
     * exact and case-sensitive.
     */
    public static boolean tokenAddressChecking(String address){
        int chainId = SpUtil.getChainNet().getChainID();
        int walletId = (int)getCurrent().getId().longValue();
        List<TokenInfo> list = getCurrentTokenInfoList(chainId, walletId);
        boolean isRepeat = false;
        for (TokenInfo info : list){
            if(TextUtils.equals(info.getAddress(),address)){
                isRepeat = true;
                break;
            }
        }
        return isRepeat;
    }

    /**
     * Only acts when the transfer DAO was already created by an earlier call, the table holds more
     * than 10000 rows and chainId is 1. For example, 10001 rows on chain 1 clears the whole table,
     * while the same count on chain 56 keeps it.
     */
    public static void removeAllTransfer(int chainId){
        if(transferDao != null){
            if(transferDao().count()>10000){
                if(chainId==1) {
                    transferDao().deleteAll();
                }
            }
        }
    }

    public static void insertNewTransfer(Transfer transfer) {
        transferDao().insert(transfer);
    }

    public static void deleteTransfer() {
        transferDao().deleteAll();
    }

    /**
     * Loads every row just to count them.
     */
    public static int getTransferCount(){
        List<Transfer> list = transferDao().loadAll();
        return list.size();
    }

    /**
     * Sorts all transfers newest first by parsing the time string as a long, so any non-numeric
     * time throws NumberFormatException. The sorted list is then narrowed to the given token id,
     * e.g. times "300", "100", "200" come back as 300, 200, 100.
     */
    public static ArrayList<Transfer> getCurrentTransferList(long transferCode) {
        List<Transfer> list;
        list = transferDao().loadAll();
        Collections.sort(list, new Comparator<Transfer>() {
            @Override
            public int compare(Transfer o1, Transfer o2) {
                return Long.compare(Long.parseLong(o2.getTime()), Long.parseLong(o1.getTime()));
            }
        });

        ArrayList<Transfer> transferArrayList = new ArrayList<>();
        for (Transfer transfer : list) {
            if (transfer.getTokenId() == transferCode) {
                transferArrayList.add(transfer);
            }
        }
        return transferArrayList;
    }

    /**
     * Same newest-first order and token filter as getCurrentTransferList, keeping only payStatus
     * 0.
     */
    public static ArrayList<Transfer> getCurrentTransferPendingList(long transferCode) {
        List<Transfer> list;
        list = transferDao().loadAll();
        Collections.sort(list, new Comparator<Transfer>() {
            @Override
            public int compare(Transfer o1, Transfer o2) {
                return Long.compare(Long.parseLong(o2.getTime()), Long.parseLong(o1.getTime()));
            }
        });
        ArrayList<Transfer> transferArrayList = new ArrayList<>();
        for (Transfer transfer : list) {
            if (transfer.getTokenId() == transferCode) {
                if (transfer.getPayStatus()==0) {
                    transferArrayList.add(transfer);
                }
            }
        }
        return transferArrayList;
    }


    /**
     * Filters the caller's list without touching the database: payStatus 1 here, 2 in
     * getOutTransfer, and a false status flag in getFailTransfer.
     */
    public static ArrayList<Transfer> getInTransfer(ArrayList<Transfer> transferList) {
        ArrayList<Transfer> inTransferArrayList = new ArrayList<Transfer>();
        for (Transfer transfer : transferList) {
            if (transfer.getPayStatus() == 1) {
                inTransferArrayList.add(transfer);
            }
        }
        return inTransferArrayList;
    }

    public static void updataInTransfer(Transfer inTransfer) {
        transferDao().update(inTransfer);
    }

    public static void removeInTransfer(Transfer inTransfer) {
        transferDao().delete(inTransfer);
    }

    public static ArrayList<Transfer> getOutTransfer(ArrayList<Transfer> transferList) {
        ArrayList<Transfer> outTransferArrayList = new ArrayList<Transfer>();
        for (Transfer transfer : transferList) {
            if (transfer.getPayStatus() == 2) {
                outTransferArrayList.add(transfer);
            }
        }
        return outTransferArrayList;
    }

    public static ArrayList<Transfer> getFailTransfer(ArrayList<Transfer> transferList) {
        ArrayList<Transfer> failTransferArrayList = new ArrayList<Transfer>();
        for (Transfer transfer : transferList) {
            if (!transfer.getStatus()) {
                failTransferArrayList.add(transfer);
            }
        }
        return failTransferArrayList;
    }

    /**
     * Loads the history row by id, sets the new status and writes it back.
     */
    public static void updateStatus(long id, int status){
        TransferHistory transfer =  transferHistoryDao().load(id);
        transfer.setStatus(status);
        transferHistoryDao().update(transfer);
    }

    public static void addNewTransfer(TransferHistory transfer) {
        transferHistoryDao().insert(transfer);
    }

    public static void updataPairTransfer(TransferHistory pairTransfer) {
        transferHistoryDao().update(pairTransfer);
    }

    /**
     * Builds a pair's history, with rows loaded last coming first. An empty or null pair address
     * returns an empty list before any load. A row with no pair address is treated as "" so the
     * case-insensitive match cannot throw. Only types below 5 that carry a hash are kept.
     */
    public static ArrayList<TransferHistory> getPairTransfer(String pairAddress) {

        if(TextUtils.isEmpty(pairAddress)){
            return new ArrayList<TransferHistory>();
        }

        List<TransferHistory> list;
        list = transferHistoryDao().loadAll();

        Collections.reverse(list);

        if(list==null){
            return new ArrayList<TransferHistory>();
        }

        ArrayList<TransferHistory> transferArrayList = new ArrayList<>();
        for (TransferHistory transfer : list) {
            String address = "";
            if(transfer.getPairAddress()!=null){
                address = transfer.getPairAddress();
            }
            if (pairAddress.equalsIgnoreCase(address)) {
                // Type 4 passes both this test and getPairLiquidity's type >= 4 test, so such rows
                // show up in both lists.
                if(transfer.getType() < 5){
                    if(!TextUtils.isEmpty(transfer.getHash())){
                        transferArrayList.add(transfer);
                    }
                }
            }
        }
        return transferArrayList;
    }

    /**
     * Unlike getPairTransfer, there is no empty-address guard and no hash requirement. The
     * argument must be non-null because equalsIgnoreCase is called on it.
     */
    public static ArrayList<TransferHistory> getPairLiquidity(String pairAddress) {

        List<TransferHistory> list;
        list = transferHistoryDao().loadAll();

        Collections.reverse(list);

        if(list==null){
            return new ArrayList<TransferHistory>();
        }

        ArrayList<TransferHistory> transferArrayList = new ArrayList<>();

        for (TransferHistory transfer : list) {
            if (pairAddress.equalsIgnoreCase(transfer.getPairAddress())) {
                if(transfer.getType() >= 4){
                    transferArrayList.add(transfer);

                }
            }
        }

        return transferArrayList;
    }

    /**
     * Uses the same pair and type filter, but the hash must start with "0x". In reversed load
     * order it returns the first row whose status is still 0, or null when all are settled.
     */
    public static TransferHistory getPairPendingTransfer(String pairAddress) {

        List<TransferHistory> list;
        list = transferHistoryDao().loadAll();
        Collections.reverse(list);
        ArrayList<TransferHistory> transferArrayList = new ArrayList<TransferHistory>();
        for (TransferHistory transfer : list) {
            if (pairAddress.equalsIgnoreCase(transfer.getPairAddress())) {
                if(transfer.getType() < 5){
                    if(!TextUtils.isEmpty(transfer.getHash()) && transfer.getHash().startsWith("0x")){
                        transferArrayList.add(transfer);
                    }
                }
            }
        }

        for (TransferHistory transfer : transferArrayList) {
            if (transfer.getStatus() == 0) {
                return transfer;
            }
        }
        return null;
    }

    /**
     * Same filter as getPairPendingTransfer, but returns every status-0 row in load order without
     * reversing.
     */
    public static ArrayList<TransferHistory> getPairPendingTransferAll(String pairAddress) {

        List<TransferHistory> list;
        list = transferHistoryDao().loadAll();

        ArrayList<TransferHistory> transferArrayList = new ArrayList<TransferHistory>();
        for (TransferHistory transfer : list) {
            if (pairAddress.equalsIgnoreCase(transfer.getPairAddress())) {
                if(transfer.getType() < 5){
                    if(!TextUtils.isEmpty(transfer.getHash()) && transfer.getHash().startsWith("0x")){
                        if(transfer.getStatus() == 0){
                            transferArrayList.add(transfer);
                        }
                    }
                }
            }
        }

        return transferArrayList;
    }

    /**
     * Copies into an ArrayList so the caller gets the concrete type; an empty table gives an empty
     * list.
     */
    public static ArrayList<TransferHistory> getAllTransfer() {
        List<TransferHistory> list = transferHistoryDao().loadAll();
        if(list==null){
            return new ArrayList<TransferHistory>();
        }
        ArrayList<TransferHistory> transferArrayList = new ArrayList<>();
        for (TransferHistory transfer : list) {
            transferArrayList.add(transfer);
        }
        return transferArrayList;
    }


    /**
     * Scans every history row and deletes each one whose id matches; the Long id unboxes for the
     * == test. Always returns true, even when nothing matched.
     */
    public static boolean deleteTransfer(long id) {
        List<TransferHistory> list;
        list = transferHistoryDao().loadAll();
        for (TransferHistory transfer : list){
            if(transfer.getId()==id){
                transferHistoryDao().deleteByKey(transfer.getId());
            }
        }
        return true;
    }

    public static void addNewPlan(SwapPlan plan) {
        swapPlanDao().insert(plan);
    }

    public static void updataPlan(SwapPlan plan) {
        swapPlanDao().update(plan);
    }

    public static boolean deletePlan(long id) {
        swapPlanDao().deleteByKey(id);
        return true;
    }

    /**
     * All swap plans, with rows loaded last coming first, whatever their status.
     */
    public static ArrayList<SwapPlan> getAllPlan() {

        List<SwapPlan> list;
        list = swapPlanDao().loadAll();
        Collections.reverse(list);
        if(list==null){
            return new ArrayList<SwapPlan>();
        }
        ArrayList<SwapPlan> planArrayList = new ArrayList<>();
        for (SwapPlan plan : list) {
            planArrayList.add(plan);
        }

        return planArrayList;
    }

    /**
     * A pair's plans with status 0, with rows loaded last coming first. A plan with a null pair
     * address would throw here.
     */
    public static ArrayList<SwapPlan> getPairPlan(String pairAddress) {

        List<SwapPlan> list;
        list = swapPlanDao().loadAll();
        if(list==null){
            return new ArrayList<SwapPlan>();
        }
        Collections.reverse(list);
        ArrayList<SwapPlan> transferArrayList = new ArrayList<>();
        for (SwapPlan plan : list) {
            if (plan.getPairAddress().equalsIgnoreCase(pairAddress)) {
                if(plan.getPlanStatus() == 0){
                    transferArrayList.add(plan);
                }
            }
        }
        return transferArrayList;
    }

    /**
     * Keeps one status-0 plan per pair address. Because a pair is only recorded once a plan for it
     * is added, the kept plan is the first status-0 one in reversed order. For example, reversed
     * [A status 1, A status 0, B status 0, A status 0] gives the second A and the B.
     */
    public static ArrayList<SwapPlan> getPlanPairAddress() {

        List<SwapPlan> list;
        list = swapPlanDao().loadAll();
        if(list==null){
            return new ArrayList<SwapPlan>();
        }
        Collections.reverse(list);
        ArrayList<SwapPlan> theList = new ArrayList<>();

        for (SwapPlan plan : list) {
            boolean isIn = false;
            for (SwapPlan strPlan : theList){
                if (strPlan.getPairAddress().equalsIgnoreCase(plan.getPairAddress())) {
                    isIn = true;
                    break;
                }
            }
            if(!isIn){
                if(plan.getPlanStatus()==0){
                    theList.add(plan);
                }
            }
        }
        return theList;
    }

    /**
     * Plans with status -1.
     */
    public static ArrayList<SwapPlan> getPlanCancel() {

        List<SwapPlan> list;
        list = swapPlanDao().loadAll();
        if(list==null){
            return new ArrayList<SwapPlan>();
        }
        Collections.reverse(list);
        ArrayList<SwapPlan> outTransferArrayList = new ArrayList<SwapPlan>();
        for (SwapPlan plan : list) {
            if(plan.getPlanStatus() == -1){
                outTransferArrayList.add(plan);
            }
        }

        return outTransferArrayList;
    }

    /**
     * Plans with status 0, the same status getPairPlan and getPlanPairAddress look for.
     */
    public static ArrayList<SwapPlan> getPlan() {

        List<SwapPlan> list;
        list = swapPlanDao().loadAll();
        if(list==null){
            return new ArrayList<SwapPlan>();
        }
        Collections.reverse(list);
        ArrayList<SwapPlan> outTransferArrayList = new ArrayList<SwapPlan>();
        for (SwapPlan plan : list) {
            if(plan.getPlanStatus() == 0){
                outTransferArrayList.add(plan);
            }
        }

        return outTransferArrayList;
    }

    /**
     * Plans with status 1.
     */
    public static ArrayList<SwapPlan> getPendingPlan() {
        List<SwapPlan> list;
        list = swapPlanDao().loadAll();
        Collections.reverse(list);
        if(list==null){
            return new ArrayList<SwapPlan>();
        }
        ArrayList<SwapPlan> outTransferArrayList = new ArrayList<SwapPlan>();
        for (SwapPlan plan : list) {
            if(plan.getPlanStatus() == 1){
                outTransferArrayList.add(plan);
            }
        }

        return outTransferArrayList;
    }

    /**
     * Everything whose status is not 0, so this holds both the -1 and the 1 plans from the two
     * lists above.
     */
    public static ArrayList<SwapPlan> getPlanRecord() {

        List<SwapPlan> list;
        list = swapPlanDao().loadAll();
        Collections.reverse(list);
        if(list==null){
            return new ArrayList<SwapPlan>();
        }
        ArrayList<SwapPlan> outTransferArrayList = new ArrayList<SwapPlan>();
        for (SwapPlan plan : list) {
            if(plan.getPlanStatus()!=0){
                outTransferArrayList.add(plan);
            }
        }

        return outTransferArrayList;
    }

    public static void insertVipTransaction(VIPTransaction transaction) {
        vipTransaction().insert(transaction);
    }

    /**
     * Keeps overwriting the match, so it returns the last VIP transaction in load order whose
     * address matches case-insensitively, or null when none matches.
     */
    public static VIPTransaction getCurrentVipTransaction(String address) {

        List<VIPTransaction> list;
        list = vipTransaction().loadAll();

        VIPTransaction currentTransaction = null;
        for (VIPTransaction transaction : list) {
            if (transaction.getAddress().equalsIgnoreCase(address)) {
                currentTransaction = transaction;
            }
        }
        return currentTransaction;
    }

    public static void updateVipTransaction(VIPTransaction transaction){
        vipTransaction().update(transaction);
    }


    //Chain Info
    public static void insertChainInfo(ChainInfo chainInfo) {
        chainInfoDao().insert(chainInfo);
    }

    public static void updataChian(ChainInfo chianInfo){
        chainInfoDao().update(chianInfo);
    }

    public static boolean deleteChain(long id) {
        chainInfoDao().deleteByKey(id);
        return true;
    }

    /**
     * Deletes chains one key at a time, taking each id from a list loaded beforehand. Always
     * returns true.
     */
    public static boolean deleteAllChain() {
        List<ChainInfo> chainInfoArrayList = chainInfoDao().loadAll();
        for (int i = 0; i < chainInfoArrayList.size(); i++) {
            ChainInfo chainInfo = chainInfoArrayList.get(i);
            chainInfoDao().deleteByKey(chainInfo.getId());
        }
        return true;
    }

    public static boolean deleteChain(ArrayList<ChainInfoCallback> sp) {
        ArrayList<ChainInfo> chainInfoArrayList = (ArrayList<ChainInfo>) chainInfoDao().loadAll();
        for (int i = 0; i < chainInfoArrayList.size(); i++) {
            ChainInfo chainInfo = chainInfoArrayList.get(i);
            for (ChainInfoCallback chianInfoCallback: sp){
                if(chainInfo.getChainId()==chianInfoCallback.getChainId()){
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Hands back the loaded list itself, cast to ArrayList, or a new empty list when the load
     * gives null.
     */
    public static ArrayList<ChainInfo> getChainList() {
        ArrayList<ChainInfo> chainInfoArrayList = (ArrayList<ChainInfo>) chainInfoDao().loadAll();
        if(chainInfoArrayList != null){
            return chainInfoArrayList;
        }
        return new ArrayList<ChainInfo>();
    }

    /**
     * Returns the first chain whose type matches, or null.
     */
    public static ChainInfo getChainByType(int type){
        ArrayList<ChainInfo> chainInfoArrayList = getChainList();
        for (ChainInfo info : chainInfoArrayList){
            if(info.getChainType()==type){
                return info;
            }
        }
        return null;
    }

}
