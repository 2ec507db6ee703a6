/*
 * Pays for the interest. initView fills a shared Transfer with the collector, the amount, an empty
 * token address, the symbol and the decimals. loadData fetches the interest record and a gas
 * price, and the gas price completes the Transfer. A tap checks login, wallet, pending status and
 * gas, then shows the payment summary and the password popup. On success, toDeal sends the
 * transfer on a worker thread, and upDataHash reports the hash with a signed request and closes
 * the screen.
 */
package com.FenroTix.io.activity.free;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.free.FreeCheckListBean;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.Transfer;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.UserUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.FenroTix.io.widget.wallet.PopCheckPwd;
import com.FenroTix.io.widget.wallet.PopPayInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lxj.xpopup.XPopup;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Buys the FAN "interest" (the badge of {@link FreeCheckListBean}) with BNB from the current
 * wallet, the same way FreeUserActivity pays its BNB route: a native transfer to the collector,
 * then the transaction hash is reported to the server with a signed request.
 * <p>
 * Nothing is unlocked here. The server checks the transaction and reports the result through
 * purchaseStatus (1 = waiting for confirmation, 2 = confirmed) in buyRecords / rewardDetailV2.
 * The callers already refuse a missing or watch-only wallet and a pending purchase; the checks
 * are repeated before paying.
 */
public class FreePurchaseInterestActivity extends BaseActivity {

    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_pay)
    TextView mTvPay;

    /** Collector and amount of FreeUserActivity's BNB route (the collector is its placeholder). */
    private static final String COLLECT_ADDRESS = "0x1111111111111111111111111111111111111111";
    private static final String PRICE = "0.0035";
    private static final String SYMBOL = "BNB";
    private static final int DECIMALS = 18;
    /**
     * Fixed gas limit used both for the transfer and for the fee shown in setGasPrice.
     */
    private static final String GAS_LIMIT = "100000";
    /**
     * Fallback used when the node gives no price or a price that is not positive.
     */
    private static final String DEFAULT_GAS_GWEI = "5";
    /** Same sign key and signType as FreeUserActivity's hash report. */
    private static final String SIGN_SECRET = "YOUR_SECRET_KEY";
    private static final int SIGN_TYPE = 2;

    /**
     * Shared payment description. initView and setGasPrice fill it, and onViewClicked adds the
     * payer; the pay popup and sendEthDeal read it.
     */
    private final Transfer transfer = new Transfer();
    /** The interest as the server reports it (last entry of buyRecords), null until loaded. */
    private FreeCheckListBean interest;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FreePurchaseInterestActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_free_purchase_interest;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.free_purchase_title));
        transfer.setGetAddress(COLLECT_ADDRESS);
        transfer.setCount(BigDecimalUtils.ethToWei(PRICE));
        // Left empty because the payment is the chain's native coin, which sendEthDeal sends.
        transfer.setTokenAddress("");
        transfer.setSymbol(SYMBOL);
        transfer.setDecimals(DECIMALS);
        mTvPrice.setText(getString(R.string.free_purchase_price, PRICE, SYMBOL));
        // Called before any record arrives, so the button starts with the pay text.
        updatePayButton();
    }

    @Override
    protected void loadData() {
        // The two loads run independently; paying is refused until the gas price has arrived.
        getRecords();
        loadGasPrice();
    }

    /**
     * The interest shown here: buyRecords' last entry, as FreeUserActivity reads it.
     */
    private void getRecords() {
        // Without a free-login token nothing is requested, and interest stays null.
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            return;
        }
        // params is inherited and reused by each request on this screen, so it is cleared first.
        params.clear();
        params.put("token", SpUtil.getFreeLogin());
        OKHttpManager.postAsynRequest(URLConstant.buyRecords, params, new OKHttpManager.ResultCallback<BaseListBean<FreeCheckListBean>>() {
            @Override
            public void onResponse(BaseListBean<FreeCheckListBean> response) {
                // A missing or empty list leaves interest null and the screen as initView set it.
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    return;
                }
                ArrayList<FreeCheckListBean> list = response.getData();
                interest = list.get(list.size() - 1);
                showInterest();
            }

            @Override
            public void onError(int code, String result, String message) {
                Log.e(TAG, "buyRecords onError: " + code + " " + message);
            }
        }, this);
    }

    private void showInterest() {
        if (interest == null) {
            return;
        }
        if (!TextUtils.isEmpty(interest.getBanner())) {
            mIvBanner.setVisibility(View.VISIBLE);
            // The URL is also the cache signature, so a changed URL is fetched again while a
            // repeated one can come from the disk cache.
            Glide.with(getActivity())
                    .load(interest.getBanner())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop()
                            .dontTransform())
                    .signature(new ObjectKey(interest.getBanner()))
                    .into(mIvBanner);
        }
        if (!TextUtils.isEmpty(interest.getIcon())) {
            Glide.with(getActivity())
                    .load(interest.getIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop()
                            .dontTransform())
                    .signature(new ObjectKey(interest.getIcon()))
                    .placeholder(R.mipmap.icon_fan)
                    .into(mIvIcon);
        }
        updatePayButton();
    }

    private void updatePayButton() {
        // Only status 1 changes the label; status 2, any other value, or no record shows the pay
        // text.
        if (interest != null && interest.getPurchaseStatus() == 1) {
            mTvPay.setText(R.string.free_purchase_pending_status);
        } else {
            mTvPay.setText(R.string.free_purchase_pay);
        }
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked(View view) {
        // The checks run in this order: login, wallet, watch-only type 3, pending purchase, gas
        // price. The first one that fails shows its toast and stops the tap.
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            showToast(getString(R.string.free_purchase_login));
            return;
        }
        ETHWallet wallet = WalletDaoUtils.getCurrent();
        if (wallet == null) {
            showToast(getResources().getString(R.string.createImport_wallet));
            return;
        }
        if (wallet.getType() == 3) {
            showToast(getString(R.string.free_purchase_watch_wallet));
            return;
        }
        if (interest != null && interest.getPurchaseStatus() == 1) {
            showToast(getString(R.string.free_purchase_pending));
            return;
        }
        // Empty until loadGasPrice's answer reaches setGasPrice.
        if (TextUtils.isEmpty(transfer.getGasPrice())) {
            showToast(getString(R.string.data_loading));
            return;
        }
        // The payer is set at tap time, so the wallet that is current now is the one that pays.
        transfer.setPayAddress(wallet.getAddress());
        PopPayInfo payInfo = new PopPayInfo(getActivity(), transfer);
        payInfo.setCallback(new PopPayInfo.Callback() {
            @Override
            public void back() {
                checkPwd();
            }
        });
        new XPopup.Builder(getActivity())
                .asCustom(payInfo)
                .show();
    }

    private void checkPwd() {
        PopCheckPwd popCheckPwd = new PopCheckPwd(getActivity(), WalletDaoUtils.getCurrent());
        popCheckPwd.setCallBack(new PopCheckPwd.CallBack() {
            @Override
            public void succeeded() {
                // Only a success dismisses the popup here; a failure just shows a toast.
                popCheckPwd.dismiss();
                toDeal();
            }

            @Override
            public void failed() {
                showToast(getString(R.string.Validation_fails));
            }
        });
        new XPopup.Builder(getActivity())
                .asCustom(popCheckPwd)
                .show();
    }

    /**
     * Sends the BNB on a worker thread; a hash starting with "0x" is reported to the server,
     * anything else is the error text.
     */
    private void toDeal() {
        // Read again at send time and made final for the worker thread.
        final ETHWallet wallet = WalletDaoUtils.getCurrent();
        // Loading stays up through the send and the hash report; each exit path below hides it.
        showLoading();
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    Web3jUtils utils = new Web3jUtils(SpUtil.getChainNet().getChainNet());
                    result = utils.sendEthDeal(transfer, wallet.getPrivateKey());
                } catch (Exception e) {
                    // The exception message becomes the result. It fails the "0x" test below and
                    // appears in the error toast, and a null message fails the empty test.
                    result = e.getMessage();
                }
                final String hash = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any result that does not start with "0x" counts as the error text, so it
                        // is shown and nothing is reported.
                        if (TextUtils.isEmpty(hash) || !hash.startsWith("0x")) {
                            hideLoading();
                            showToast(getString(R.string.error_transfer) + "\n error: " + hash);
                            return;
                        }
                        upDataHash(wallet.getAddress(), hash);
                    }
                });
            }
        });
    }

    /**
     * Reports the payment. Success only means the server took the hash; the purchase stays
     * unconfirmed (purchaseStatus 1) until the server has checked it.
     */
    private void upDataHash(String address, String hash) {
        params.clear();
        // time is both sent and included in the signed string, so the receiver can rebuild the
        // same string.
        long time = System.currentTimeMillis();
        params.put("walletAddress", address);
        params.put("transactionHash", hash);
        params.put("token", SpUtil.getFreeLogin());
        params.put("time", time);
        params.put("version", getVersionName());
        params.put("signType", SIGN_TYPE);
        // The signed string is token, hash, address, time and secret concatenated in that order;
        // changing the order or any part changes the signature.
        params.put("sign", UserUtil.encryptToSHA(SpUtil.getFreeLogin() + hash + address + time + SIGN_SECRET));
        OKHttpManager.postAsynRequest(URLConstant.buyInterest, params, new OKHttpManager.ResultCallback<BaseBean<Object>>() {
            @Override
            public void onError(int code, String result, String message) {
                hideLoading();
                Log.e(TAG, "buyInterest onError: " + code + " " + message);
                String tip = getString(R.string.free_purchase_submit_failed);
                showToast(TextUtils.isEmpty(message) ? tip : message + "\n" + tip);
            }

            @Override
            public void onResponse(BaseBean<Object> response) {
                hideLoading();
                showToast(getString(R.string.free_purchase_submitted));
                // Closes at once; confirmation is not awaited here.
                finish();
            }
        }, this);
    }

    private void loadGasPrice() {
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                BigInteger gas = null;
                try {
                    gas = new Web3jUtils(SpUtil.getChainNet().getChainNet()).getGas();
                } catch (Exception e) {
                    Log.e(TAG, "getGas: " + e);
                }
                // A null price, from an exception or no answer, or one of zero or less falls back
                // to DEFAULT_GAS_GWEI converted by gweiTowei.
                final String gasPrice = gas != null && gas.signum() > 0
                        ? gas.toString() : BigDecimalUtils.gweiTowei(DEFAULT_GAS_GWEI);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setGasPrice(gasPrice, GAS_LIMIT);
                    }
                });
            }
        });
    }

    /**
     * 填充GasPrice和GasLimit
     */
    private void setGasPrice(String gasPrice, String gasLimit) {
        // Empty strings become "0" so that the BigDecimal arithmetic below cannot fail on them.
        if (TextUtils.isEmpty(gasPrice)) {
            gasPrice = "0";
        }
        if (TextUtils.isEmpty(gasLimit)) {
            gasLimit = "0";
        }
        // The rounded price is stored, while the fee below uses the unrounded one.
        transfer.setGasPrice(BigDecimalUtils.roundUp(gasPrice));
        transfer.setGasLimit(gasLimit);
        // Example: gasPrice "5000000000" and gasLimit "100000" give 500000000000000 / 10^18 =
        // 0.0005. Dividing by a power of ten always terminates, so divide without a rounding mode
        // cannot throw here.
        String miners = new BigDecimal(gasPrice).multiply(new BigDecimal(gasLimit))
                .divide(new BigDecimal(10).pow(18)).toPlainString();
        transfer.setMiners(miners);
    }

    private String getVersionName() {
        try {
            // On failure an empty version is still sent with the hash report.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

}
