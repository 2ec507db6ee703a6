/*
 * Runs a foreground service that executes saved limit swap plans once their price condition holds.
 * A timer fires every 2.5 seconds. Each tick hands receipt polling for pending plans to the app
 * thread pool, then prices each plan pair's token from its reserves on the timer thread, in t1
 * units or in USD through a t1/USDT pair. When a plan's target is crossed, send() broadcasts the
 * plan's stored encoded call, records a transfer history entry and saves the plan status.
 * getHashStatus later settles that status from the transaction receipt.
 */
package com.FenroTix.io.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.SwapPlan;
import com.FenroTix.io.entity.TransferHistory;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.SwapEntity;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.web3j.abi.datatypes.Type;
import org.web3j.protocol.core.methods.response.TransactionReceipt;

public class SwapService extends Service {
    /**
     * Static flag raised in onCreate and cleared in onDestroy, so other code can check whether the
     * service is running without binding to it.
     */
    public static boolean isStarted = false;
    private ArrayList<String> collectionAddressList;
    private Timer timer;
    private String TAG = "SwapService";
    private NotificationChannel notificationChannel;
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Set just before send() and cleared in its finally block; while it is set, the matching loops
     * stop before checking further plans.
     */
    private boolean isLoading = false;
    /**
     * Shared across ticks and overwritten by each getPairPrice call: isGold0 records whether t1 is
     * token0 of the pair, division holds the token price in t1 units, and tokenPrice holds the USD
     * price derived from it.
     */
    private boolean isGold0;
    private String division;
    private String tokenPrice;

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        collectionAddressList = new ArrayList<>();
        setNotificationAndForeground();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request schedules a new timer; returning 0 selects
        // START_STICKY_COMPATIBILITY.
        initThread();
        return 0;
    }

    private void initThread() {
        timer = new Timer();
        // The first run is immediate, then every 2500 ms on the Timer's single background thread
        // with fixed delay, so a slow tick pushes the next one back.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkPrice();
            }
        }, 0, 2500);
    }

    private void checkPrice() {
        // Receipt polling runs on the application thread pool, independently of the price checks
        // below, which run on the timer thread itself.
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<SwapPlan> plan = WalletDaoUtils.getPendingPlan();
                if (plan != null && plan.size() != 0) {
                    for (SwapPlan swapPlan : plan) {
                        // Each plan gets its own Web3jUtils built from its chain id and network.
                        getHashStatus(swapPlan, new Web3jUtils(swapPlan.getChainID(), swapPlan.getChainNet()));
                    }
                }
            }
        });
        // Each plan returned here drives one pair lookup; the orders actually matched are fetched
        // per pair inside getPairPrice.
        ArrayList<SwapPlan> planGoldContract = WalletDaoUtils.getPlanPairAddress();
        if (planGoldContract == null || planGoldContract.size() == 0) return;
        for (SwapPlan plan : planGoldContract) {
            getPairPrice(plan);
        }
    }

    /**
     * Reads the pair's reserves and scales each side by its decimals into the token's price in t1,
     * then matches the plans on that pair. If no t1/USDT pair exists, it matches only when t1 is
     * USDT; otherwise it converts to USD through that pair. It returns early without matching when
     * the reserves or token0 are missing.
     */
    private void getPairPrice(SwapPlan plan) {
        Log.e(TAG, "------------------------start------------------------------------");
        Log.e("network","getChainNet: " + plan.getChainNet());
        Web3jUtils web3jUtils = new Web3jUtils(plan.getChainNet());
        String token0 = web3jUtils.token0(plan.getPairAddress());
        List value = web3jUtils.getReserves(plan.getPairAddress());
        //获取交易对合约的流通币数量
        if (value == null || value.size() == 0) return;
        // The first two entries of getReserves are the raw reserves of token0 and token1 in base
        // units.
        String getReserves = "" + ((Type) value.get(0)).getValue();
        String getReserves1 = "" + ((Type) value.get(1)).getValue();
        Log.e(TAG, "value :" + getReserves);
        Log.e(TAG, "value1:" + getReserves1);
        String t1Format = plan.getT1();
        //避免空指针异常
        if (TextUtils.isEmpty(token0))
            return;
        // When t1 is token0, reserve1 belongs to the traded token, so it is scaled by decimals0
        // and reserve0 by decimals1. Either branch leaves division as t1 per token. Example: 2000
        // tokens and 4 t1 in the pool, both with 18 decimals, give 4 / 2000 = 0.002.
        if (token0.equalsIgnoreCase(ChainUtils.getSingleton().getIsETHAddress(plan.getChainID(), t1Format))) {//根据坐标为0合约的地址是否是t1地址判断谁流通币谁是bnb
            isGold0 = true;
            String a = BigDecimalUtils.weiToEthWithDecimal(getReserves1, plan.getDecimals0());
            String b = BigDecimalUtils.weiToEthWithDecimal(getReserves, plan.getDecimals1());
            division = BigDecimalUtils.divide(b, a);
        } else {//当前返回的是币的价格单位换算后的真实数量
            isGold0 = false;
            String formatt0 = BigDecimalUtils.weiToEthWithDecimal(getReserves, plan.getDecimals0());
            String formatt1 = BigDecimalUtils.weiToEthWithDecimal(getReserves1, plan.getDecimals1());
            division = BigDecimalUtils.divide(formatt1, formatt0);
        }
        // Looks up the factory's t1/USDT pair so the t1 price can be converted into USD.
        String usdtPair = web3jUtils.getPair(plan.getFactoryAddress(), t1Format, ChainUtils.getSingleton().getUSDTAddress(plan.getChainID()));
        String token0Usdt = web3jUtils.token0(usdtPair);
        Log.e(TAG, "bnb价格 :" + division);
        Log.e(TAG, "usdt交易对的token0:" + token0Usdt);
        Log.e(TAG, "和usdt凑成的交易对 :" + usdtPair);
        // An empty or all-zero address means the factory returned no t1/USDT pair.
        if (TextUtils.isEmpty(usdtPair) || usdtPair.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
            // Without that pair, only plans whose t1 is USDT itself can be matched, since division
            // is then already a USD price; it is compared against getPairPrice, not getGoldPrice.
            if (plan.getT1().equalsIgnoreCase(ChainUtils.getSingleton().getUSDTAddress(plan.getChainID()))) {
                // A zero or negative price means the pool gave no usable price, so nothing is
                // matched.
                if (new BigDecimal(division).compareTo(BigDecimal.ZERO) <= 0) return;
                //交易对 有匹配好的挂单 执行
                ArrayList<SwapPlan> planPair = WalletDaoUtils.getPairPlan(plan.getPairAddress());
                for (SwapPlan planQuery : planPair) {
                    if (isLoading) {
                        break;
                    }
                    Log.e(TAG, "\n" +
                            "\t挂单价格 :" + planQuery.getPairPrice());
                    Log.e(TAG, "\n" +
                            "\t实际价格 :" + division);
                    // Buy and sell plans pass the two prices to BigDecimalUtils.compare in
                    // opposite order, so each side triggers in the opposite price direction. The
                    // first matching plan is sent and the method returns, leaving other plans on
                    // this pair for later ticks.
                    if (!BigDecimalUtils.compare(division, planQuery.getPairPrice()) && planQuery.getIsBuy()) {
                        Log.e(TAG, "买单成交 +++++++++++++++++++++++++");
                        isLoading = true;
                        send(planQuery,web3jUtils);
                        return;
                    } else if (!BigDecimalUtils.compare(planQuery.getPairPrice(), division) && !planQuery.getIsBuy()) {
                        Log.e(TAG, "卖单成交 ------------" + planQuery.getPairPrice() + "----------------");
                        isLoading = true;
                        send(planQuery, web3jUtils);
                        return;
                    }
                }
            } else {
                Log.e(TAG, "这次失败了 但是不执行");
                //交易对没有非bnb/usdt 交易对 先不做处理
            }
        } else {
            //交易对有bnb/usdt交易对 执行
            try {
                // Any exception in this branch, such as a failed RPC call or a price string
                // BigDecimal cannot parse, is logged by the catch below and ends this pair's check
                // for the tick.
                List value2 = web3jUtils.getReserves(usdtPair);
                String reserve0 = "" + ((Type) value2.get(0)).getValue();
                String reserve1 = "" + ((Type) value2.get(1)).getValue();
                Log.e(TAG, "\n" + "	USDTValue :" + reserve0);
                Log.e(TAG, "\n" + "	USDTValue1 :" + reserve1);
                // Picks which reserve holds USDT. USDT is scaled with 18 decimals and t1 with
                // decimals1, giving USD per t1; multiplying by division gives USD per token.
                // Example: 600 USDT against 2 t1 is 300 USD per t1, and with division 0.002 the
                // token is worth 0.6.
                if(token0Usdt.equalsIgnoreCase(ChainUtils.getSingleton().getUSDTAddress(plan.getChainID()))){
                    Log.e(TAG, "s/s1");
                    String v1 = BigDecimalUtils.weiToEthWithDecimal(reserve1,plan.getDecimals1());
                    String v2 = BigDecimalUtils.weiToEthWithDecimal(reserve0,18);
                    String usdPerToken = BigDecimalUtils.divide(v2,v1);
                    tokenPrice = BigDecimalUtils.multipliy(usdPerToken,division);
                }else {
                    Log.e(TAG, "s1////////////////////s");
                    String u = BigDecimalUtils.weiToEthWithDecimal(reserve1, 18);
                    String b = BigDecimalUtils.weiToEthWithDecimal(reserve0,plan.getDecimals1());
                    String usdPerToken = BigDecimalUtils.divide(u,b);
                    tokenPrice = BigDecimalUtils.multipliy(usdPerToken,division);
                }
                Log.e(TAG, "\n" + "	当前美元价格 :" + tokenPrice);

                // A non-positive USD price stops matching for this pair.
                if (new BigDecimal(tokenPrice).compareTo(new BigDecimal("0")) <= 0)
                    return;
                //有匹配好的挂单 执行
                ArrayList<SwapPlan> planGoldQuery = WalletDaoUtils.getPairPlan(plan.getPairAddress());
                Log.e(TAG, "\n" +
                        "	第一条挂单价格 :" + planGoldQuery.get(0).getGoldPrice());
                for (SwapPlan planQuery : planGoldQuery) {
                    if (isLoading) {
                        break;
                    }
                    Log.e(TAG, "\n" +
                            "	挂单价格u :" + planQuery.getGoldPrice());
                    //比较挂单价格和交易对价格
                    if (!BigDecimalUtils.compare(tokenPrice, planQuery.getGoldPrice()) && planQuery.getIsBuy()) {
                        Log.e(TAG, "买单成交 +++++++++++++++++++++++++");
                        isLoading = true;
                        send(planQuery, web3jUtils);
                        return;
                    } else if (!BigDecimalUtils.compare(planQuery.getGoldPrice(), tokenPrice) && !planQuery.getIsBuy()) {
                        Log.e(TAG, "卖单成交 ------------" + planQuery.getGoldPrice() + "----------------");
                        isLoading = true;
                        send(planQuery, web3jUtils);
                        return;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "error: " + e.getMessage());
            }

        }
        Log.e(TAG, "------------------------end------------------------------------");
    }

    /**
     * A channel is created and the service promoted to foreground with notification id 1 only on
     * API 26 and above; on older versions it stays a plain background service.
     */
    private void setNotificationAndForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel("MediaService", "主服务", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            // The builder's channel id must equal the id of the channel created above, or the
            // notification has no channel to post to.
            notification = new Notification.Builder(this, "MediaService")
                    .setAutoCancel(false)
                    .setContentTitle("挂单服务")
                    .setContentText("挂单服务开启中,请勿关闭")
                    .setSmallIcon(R.mipmap.icon_app)
                    .build();
            startForeground(1, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start and stop the service.
        return null;
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops future ticks; work already handed to the thread pool may
        // still run.
        if (timer !=null){
            timer.cancel();
            timer = null;
        }
        isStarted = false;
        super.onDestroy();
    }

    /**
     * Executes one matched plan: logs an analytics event, loads the plan's wallet, marks the plan
     * in progress and broadcasts its encoded call through tokenTransfer. If a hash comes back, it
     * saves a transfer history entry and posts a planTransfer event. It returns without changes if
     * the call data or wallet is missing. Any other result, or an exception, marks the plan failed
     * with status 3 and a message.
     */
    private void send(SwapPlan swapPlan,Web3jUtils web3jUtils){
        try {
            MobclickAgent.onEvent(AppApplication.getInstance(),"PlanSwap","TokenName: "+swapPlan.getTokenName()+"  TokenCount: "+swapPlan.getGoldCount()+"("+swapPlan.getGoldName()+")");
            ETHWallet walletWithAddress = WalletDaoUtils.getWalletWithAddress(swapPlan.getWallsetAddress());
            if (swapPlan == null) return;
            if (TextUtils.isEmpty(swapPlan.getEncodedFunction())) return;
            if (walletWithAddress == null) return;
            // Saved before broadcasting, so the plan already shows as in progress while the
            // transaction is being sent.
            swapPlan.setPlanStatus(1);//标记为进行中
            WalletDaoUtils.updataPlan(swapPlan);//更新语句
            SwapEntity swapEntity = new SwapEntity();
            swapEntity.setRouter(swapPlan.getRouter());
            swapEntity.setGasPrice(swapPlan.getGasPrice());
            swapEntity.setGasLimit(swapPlan.getGasLimit());
            swapEntity.setValue(swapPlan.getValue());
            String s = web3jUtils.tokenTransfer(swapPlan.getEncodedFunction(), swapEntity, walletWithAddress,swapPlan.getChainID());
            isLoading = false;
            // A 0x-prefixed result is taken as the transaction hash; any other string is treated
            // as RPC error text and stored in the plan's message.
            if(s.startsWith("0x")){
                swapPlan.setHash(s);
                TransferHistory history = new TransferHistory();
                history.setGoldCount(swapPlan.getGoldCount());
                history.setTokenCount(swapPlan.getTokenCount());
                history.setCount(swapPlan.getTokenCount());
                history.setName(swapPlan.getTokenName() + "/" + swapPlan.getGoldName());
                history.setIsBuy(swapPlan.getIsBuy());
                history.setGoldPrice(swapPlan.getGoldPrice());
                history.setIsApprove(false);
                history.setOnePrice(swapPlan.getPairPrice());
                // History entries written here are flagged as plan-driven and not as approvals.
                history.setIsPlan(true);
                history.setTime(System.currentTimeMillis());
                history.setPrice(swapPlan.getPrice());
                if (TextUtils.isEmpty(s)) {
                    history.setHash(s);
                    history.setStatus(2);
                }else {
                    history.setHash(s);
                    history.setStatus(0);
                }
                history.setPairAddress(swapPlan.getPairAddress());
                WalletDaoUtils.addNewTransfer(history);
                swapPlan.setHash(s);
                WalletDaoUtils.updataPlan(swapPlan);
                // Lets subscribers to the planTransfer event refresh their plan and history views.
                EventBus.getDefault().post(new Event("planTransfer"));
                Log.e(TAG, "执行结束: ");
            }else {
                swapPlan.setPlanStatus(3);
                swapPlan.setMsg("RPC错误 :"+s);
                WalletDaoUtils.updataPlan(swapPlan);
                Log.e(TAG, "rpc错误: " + s );
            }
        }catch (Exception ex){
            swapPlan.setPlanStatus(3);
            swapPlan.setMsg("本地数据错误 :"+ex.getMessage());
            WalletDaoUtils.updataPlan(swapPlan);
            Log.e(TAG, "本地数据错误: " +ex.getMessage() );
        } finally {
            // 无论成败都释放锁, 否则后续挂单不再执行
            isLoading = false;
        }

    }

    /**
     * Settles a sent plan from its receipt. Plans without a hash are skipped. A missing receipt
     * keeps status 1, a successful receipt sets 2, and a failed one sets 3 with a message. Each
     * plan checked with a hash is saved again.
     */
    private void getHashStatus(SwapPlan swapPlan,Web3jUtils web3jUtils){
        if (TextUtils.isEmpty(swapPlan.getHash()))return;
        //查询当前状态
        TransactionReceipt result = web3jUtils.getTransactionByHash(swapPlan.getHash());
        //还没有回执, 仍在进行中
        if (result == null) {
            swapPlan.setPlanStatus(1);
            swapPlan.setHash(swapPlan.getHash());
            WalletDaoUtils.updataPlan(swapPlan);
            return;
        }
        if (result.isStatusOK()) {//如果查到已经上链了状态 则赋值成功
            Log.e(TAG, "getHashStatus: " + "查询结果"+"       "+"成功");
            swapPlan.setPlanStatus(2);
        } else {   //如果交易完成 错误  赋值失败

            swapPlan.setPlanStatus(3);
            swapPlan.setMsg("链上成交失败");
            Log.e(TAG, "getHashStatus: " + "查询结果"+"       "+"失败");
        }
        WalletDaoUtils.updataPlan(swapPlan);  //更新挂单记录
    }
}
