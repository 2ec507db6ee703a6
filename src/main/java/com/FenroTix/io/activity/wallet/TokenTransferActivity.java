/*
 * Runs one send screen for either the chain's native coin or a token contract, built around a
 * shared Transfer object parsed from the JSON passed in the launch intent. setData fills in the
 * payer from the current wallet, then a pool thread fetches the balance, gas price and gas limit
 * and posts them back to the UI thread. Text watchers, fee-tier buttons and the custom panel keep
 * the transfer's amount, recipient, price, limit and fee in step, and setGasPrice is where price,
 * limit and fee are written together. Next validates, then shows a pay summary and a password
 * check before toDeal signs, broadcasts and stores the transfer locally.
 */
package com.FenroTix.io.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.TokenInfo;
import com.FenroTix.io.entity.wallet.Transfer;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.FingerprintUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.LoadingDialogUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.FenroTix.io.widget.CustomTvChain;
import com.FenroTix.io.widget.wallet.GasSelectView;
import com.FenroTix.io.widget.wallet.PopCheckPwd;
import com.FenroTix.io.widget.wallet.PopPayInfo;
import com.FenroTix.io.widget.wallet.PopTokenList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.web3j.protocol.Web3j;

/**
 * The transfer, gas and balance fields are written on the pool thread and read on the UI thread
 * without locking, so the UI code reads whatever the last fetch left.
 */
public class TokenTransferActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.iv_token)
    ImageView mIvToken;
    @BindView(R.id.tv_token_name)
    TextView mTvTokenName;
    @BindView(R.id.tv_chain)
    CustomTvChain mChain;
    @BindView(R.id.ed_targetAddress)
    EditText mEdTargetAddress;
    @BindView(R.id.ed_count)
    EditText mEdCount;
    @BindView(R.id.Tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_time_1)
    GasSelectView mTvTime1;
    @BindView(R.id.tv_time_2)
    GasSelectView mTvTime2;
    @BindView(R.id.tv_time_3)
    GasSelectView mTvTime3;
    @BindView(R.id.tv_time_4)
    GasSelectView mTvTime4;
    @BindView(R.id.ed_Gwei)
    EditText mEdGwei;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.ed_limit)
    EditText mEdLimit;
    @BindView(R.id.tv_custom)
    TextView mTvCustom;
    @BindView(R.id.ll_custom)
    LinearLayout mLlCustom;
    @BindView(R.id.tv_bnb)
    TextView mTvBnb;
    @BindView(R.id.tv_gasPrice)
    TextView mTvGasPrice;

    /**
     * Number of decimals used to scale amounts to and from the smallest unit. It starts at 18 and
     * is replaced only by a non-empty "decimal" extra. It is parsed with Integer.parseInt at each
     * use, so a non-numeric value throws at those sites.
     */
    private String decimal = "18";

    /**
     * Keeps Java's default of 0, the value scanQRCode sends and onActivityResult compares against.
     */
    private int REQUEST_CODE_SCAN;
    /**
     * Parsed from JSON in setData, then changed by the watchers, by setGasPrice and by toDeal
     * before it is stored.
     */
    private Transfer transfer;

    /**
     * Wallet whose address becomes the payer when the JSON gives none, and whose private key signs
     * in toDeal.
     */
    private ETHWallet current;

    private Web3j web3j;
    /**
     * Network gas price in wei from Web3jUtils.getGas. It is null until the background fetch
     * finishes, or if that call returns null, and the tier buttons return early while it is null.
     */
    private BigInteger gas;
    /**
     * Starts at 1000000. Each fetch resets it to 21000 for the native coin or to an estimate for a
     * token.
     */
    private BigInteger gasLimit = new BigInteger("1000000");

    /**
     * Tracks whether the custom gas panel is open. The custom button flips it after acting on the
     * old value, and every tier button sets it to false.
     */
    private boolean isShowCustom = false;

    /**
     * Kept as fields so the token picker can replace them and run setData again.
     */
    private String strData;
    private String strDecimal;

    /**
     * Opens the screen with a JSON-encoded Transfer and its decimal count, leaving the recipient
     * empty.
     */
    public static void start(Context context, String data, String decimal) {

        Intent starter = new Intent(context, TokenTransferActivity.class);
        starter.putExtra("data", data);
        starter.putExtra("decimal", decimal);
        context.startActivity(starter);
    }

    /**
     * Same as the other start method, but passes a recipient that setData writes into both the
     * address field and the transfer.
     */
    public static void start(Context context, String data, String address, String decimal) {

        Intent starter = new Intent(context, TokenTransferActivity.class);
        starter.putExtra("data", data);
        starter.putExtra("address", address);
        starter.putExtra("decimal", decimal);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_token_transfer;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Reads the extras and then runs setData, which also attaches the field listeners.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanQRCode();
            }
        });
        // A missing "data" extra makes setData close the screen with an address error.
        strData = getIntent().getStringExtra("data");
        strDecimal = getIntent().getStringExtra("decimal");
        setData();
    }

    /**
     * Builds the screen state in a fixed order: decimal, chain, transfer, wallet, then the async
     * balance and gas fetch. The chain, transfer and wallet checks each close the screen with a
     * toast and return before any fetch starts. It runs again whenever the token picker returns a
     * new choice.
     */
    private void setData() {
        // An empty decimal keeps the value left by the previous run, so switching tokens without a
        // decimal reuses the old scale.
        if (!TextUtils.isEmpty(strDecimal)) {
            decimal = strDecimal;
        }
        if (TextUtils.isEmpty(strData)) {
            showToast(getString(R.string.transfer_address_error));
            finish();
            return;
        }
        // Looks up the chain by the ID of the saved network. An unknown chain closes the screen,
        // because later code needs its coin symbol, name and icon.
        ChainInfo chainInfo = ChainUtils.getSingleton().getChainByID(SpUtil.getChainNet().getChainID());
        if (chainInfo == null) {
            showToast(getString(R.string.transfer_address_error));
            finish();
            return;
        }
        // Fee label shows the chain's own coin symbol, since gas is paid in it even for tokens.
        mTvBnb.setText(" " + chainInfo.getMasterCoinSymbol());
        String address = getIntent().getStringExtra("address");
        if (!TextUtils.isEmpty(address)) {
            mEdTargetAddress.setText(address);
        }
        // Unparsable JSON yields null here and closes the screen.
        transfer = JsonUtils.jsonToObject(strData, Transfer.class);
        if (transfer == null) {
            showToast(getString(R.string.transfer_address_error));
            finish();
            return;
        } else {
            // An explicit recipient wins. Otherwise text already in the field, for example from
            // before a token switch, is copied into the new transfer.
            if (!TextUtils.isEmpty(address)) {
                transfer.setGetAddress(address);
            } else if (mEdTargetAddress.length() > 0) {
                transfer.setGetAddress(mEdTargetAddress.getText().toString());
            }
            // An amount already typed is converted again with the current decimal, so it stays
            // correct after a switch to a token with a different scale.
            if (mEdCount.length() > 0) {
                transfer.setCount(BigDecimalUtils.ethToWeiWithDecimal(mEdCount.getText().toString(), Integer.parseInt(decimal)));
            }
        }

        current = WalletDaoUtils.getCurrent();
        if (current == null || TextUtils.isEmpty(current.getAddress())) {
            showToast(getString(R.string.No_wallet_found));
            finish();
            return;
        }

        Web3jUtils web3jUtils = new Web3jUtils();

        // The payer is filled in only when the JSON left it null, so a payer given by the caller
        // is kept.
        if (transfer.getPayAddress() == null) {
            transfer.setPayAddress(current.getAddress());
        }
        // Network calls run on the app's pool thread so the UI thread is not blocked. Results are
        // applied through runOnUiThread below.
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // An empty token address means the native coin, whose balance comes from
                    // getEthBalance. Otherwise the token contract is queried for the payer's
                    // balance. toBigInteger drops any fractional part.
                    if (TextUtils.isEmpty(transfer.getTokenAddress())) {
                        BigDecimal tokenDecimal = web3jUtils.getEthBalance(transfer.getPayAddress());
                        tokenBalance = tokenDecimal.toBigInteger();
                    } else {
                        BigDecimal tokenDecimal = web3jUtils.getBalance(transfer.getTokenAddress(), transfer.getPayAddress());
                        tokenBalance = tokenDecimal.toBigInteger();
                    }
                } catch (Exception ignored) {
                }

                // A native transfer uses the fixed 21000 limit. A token transfer gets an estimate,
                // but only when a gas price came back; otherwise it keeps 1000000.
                gas = web3jUtils.getGas();
                gasLimit = new BigInteger("1000000");
                if (TextUtils.isEmpty(transfer.getTokenAddress())) {
                    gasLimit = new BigInteger("21000");
                } else if (gas != null) {
                    gasLimit = web3jUtils.getTransactionGasLimit(transfer, current, gas.toString());
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed while the fetch ran, so no views are touched
                        // then.
                        if (isFinishing()) {
                            return;
                        }
                        mTvBalance.setText(BigDecimalUtils.weiToEthWithDecimal(tokenBalance + "", Integer.parseInt(decimal)));

                        transfer.setTokenBalance(tokenBalance + "");
                        // Chain ID 10001 stores the fetched price scaled by 1.2 and rounded up,
                        // while other chains store it as fetched.
                        if (SpUtil.getChainNet().getChainID() == 10001) {
                            transfer.setGasPrice(BigDecimalUtils.roundUp(BigDecimalUtils.multipliy(gas + "", "1.2")));
                        } else {
                            transfer.setGasPrice(gas + "");
                        }

                        try {
                            // Shows the fetched price in Gwei, highlights the fourth tier as the
                            // default and works out the fee with the fetched price and limit. Any
                            // exception from a missing or unparsable price is swallowed here.
                            mEdGwei.setText(BigDecimalUtils.weiToGwei(gas + ""));
                            mTvTime4.setBg(true);
                            if (!TextUtils.isEmpty(transfer.getTokenAddress()) && transfer.getTokenAddress().equalsIgnoreCase("0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495")) {
                                setGasPrice(gas + "", gasLimit.toString());
                            } else {
                                setGasPrice(gas + "", gasLimit.toString());
                            }
                        } catch (Exception e) {

                        }

                    }
                });
            }
        });
        // The image loads only when a URL is given. The URL is the cache signature and the corners
        // are rounded at 60 px.
        if (!TextUtils.isEmpty(transfer.getImgUrl())) {
            Glide.with(getActivity())
                    .load(transfer.getImgUrl())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop()
                            .signature(new ObjectKey(transfer.getImgUrl()))
                            .dontTransform())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(60)))
                    .placeholder(R.mipmap.banner_bg)
                    .into(mIvToken);
        }
        mTvTokenName.setText(transfer.getName());

        mChain.setData(chainInfo.getChainName(), chainInfo.getChainIcon(), "#F6F6F6");
        // Listeners are attached last because they use the parsed transfer and the current
        // gasLimit.
        setOnListener();
    }

    /**
     * Raw balance in the token's smallest unit. It is null until a balance fetch succeeds and is
     * read by Max and the balance label.
     */
    private BigInteger tokenBalance;


    /**
     * Wires the field watchers and the custom-gas toggle. setText calls made in code also fire
     * these watchers, so filling a field programmatically also updates the transfer and the fee.
     */
    private void setOnListener() {
        mEdCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty amount clears count, so Next rejects the transfer instead of sending a
                // stale value.
                if (TextUtils.isEmpty(s.toString())) {
                    transfer.setCount(null);
                    return;
                }
                try {
                    // Input that cannot be parsed, or a non-numeric decimal, throws
                    // NumberFormatException, which clears count just like empty input.
                    transfer.setCount(BigDecimalUtils.ethToWeiWithDecimal(s.toString(), Integer.parseInt(decimal)));
                } catch (NumberFormatException e) {
                    transfer.setCount(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdTargetAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The recipient is copied on every keystroke without trimming, so Next's length
                // checks see exactly what was typed.
                transfer.setGetAddress(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEdGwei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Works out the fee again from the edited Gwei price and the current limit. Empty
                // input counts as 0 Gwei, and unparsable input becomes 0 wei.
                String limit = mEdLimit.getText().toString();
                String gweiValue = TextUtils.isEmpty(s.toString()) ? "0" : s.toString();
                String gweiStr;
                try {
                    gweiStr = BigDecimalUtils.gweiTowei(gweiValue);
                } catch (NumberFormatException e) {
                    gweiStr = "0";
                }
                setGasPrice(gweiStr, limit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Fills the limit before its watcher is attached, so this fill does not work out the fee.
        // The value shown may still be the starting 1000000 if the fetch has not finished.
        if (!TextUtils.isEmpty(transfer.getTokenAddress()) && transfer.getTokenAddress().equalsIgnoreCase("0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495")) {
            mEdLimit.setText(gasLimit.toString());
        } else {
            mEdLimit.setText(gasLimit.toString());
        }

        mEdLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Converts the Gwei field to wei before working out the fee with the new limit.
                // Empty or unparsable Gwei counts as 0, and an empty limit becomes 0 in
                // setGasPrice.
                String gwei = mEdGwei.getText().toString();
                String gweiValue = TextUtils.isEmpty(gwei) ? "0" : gwei;
                BigDecimal gweiDecimal;
                try {
                    gweiDecimal = new BigDecimal(gweiValue);
                } catch (NumberFormatException e) {
                    gweiDecimal = BigDecimal.ZERO;
                }
                // Multiplying by 10^9 turns Gwei into wei. For example, "2.5" gives 2500000000.
                BigDecimal pow = new BigDecimal(10).pow(9);
                BigDecimal multiplyWei = gweiDecimal.multiply(pow);
                setGasPrice(multiplyWei.toPlainString(), s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Closing the panel goes back to the fourth tier with the fetched price and limit. Opening
        // it clears every tier and fills both fields from the transfer's current price and limit,
        // and those setText calls fire the watchers that work out the fee.
        mTvCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlCustom.setVisibility(isShowCustom ? View.GONE : View.VISIBLE);
                if (isShowCustom) {
                    mTvTime1.setBg(false);
                    mTvTime2.setBg(false);
                    mTvTime3.setBg(false);
                    mTvTime4.setBg(true);

                    if (!TextUtils.isEmpty(transfer.getTokenAddress()) && transfer.getTokenAddress().equalsIgnoreCase("0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495")) {
                        setGasPrice(gas + "", gasLimit.toString());
                    } else {
                        setGasPrice(gas + "", gasLimit.toString());
                    }
                } else {
                    mTvTime1.setBg(false);
                    mTvTime2.setBg(false);
                    mTvTime3.setBg(false);
                    mTvTime4.setBg(false);

                    BigDecimal bigDecimal;
                    try {
                        // Before the first gas fetch the price is still unset.
                        bigDecimal = new BigDecimal(TextUtils.isEmpty(transfer.getGasPrice()) ? "0" : transfer.getGasPrice());
                    } catch (NumberFormatException e) {
                        bigDecimal = BigDecimal.ZERO;
                    }
                    BigDecimal pow = new BigDecimal(10).pow(9);
                    // An exact divide by a power of ten always ends, so calling divide without a
                    // scale cannot throw. For example, 5000000000 wei shows as 5 Gwei.
                    BigDecimal divide = bigDecimal.divide(pow);
                    mEdGwei.setText(divide.toPlainString());
                    mEdLimit.setText(transfer.getGasLimit());
                }
                isShowCustom = !isShowCustom;
            }
        });
    }


    /**
     * Takes a price in wei and a limit in gas units. It updates the label, the transfer's price
     * and limit, and the fee in whole native-coin units. Empty strings count as 0, while a
     * non-numeric price or limit throws NumberFormatException out to the caller.
     */
    private void setGasPrice(String gas, String limit) {
        if (TextUtils.isEmpty(gas)) {
            gas = "0";
        }
        if (TextUtils.isEmpty(limit)) {
            limit = "0";
        }
        BigDecimal pow = new BigDecimal(10).pow(9);
        // Price in Gwei for the label, for example 5000000000 wei shows as
        // "GasPrice(5GWEI)*GasLimit(21000)".
        String divideGas = new BigDecimal(gas).divide(pow).toPlainString();
        String gasPrice = String.format("GasPrice(%sGWEI)*GasLimit(%s)", divideGas, limit);
        transfer.setGasPrice(BigDecimalUtils.roundUp(gas));
        transfer.setGasLimit(limit);
        mTvGasPrice.setText(gasPrice);
        // Reuses the gas parameter to hold the fee, which is price times limit over 10^18. For
        // example, 5000000000 × 21000 = 105000000000000 wei, shown as 0.000105. The divide by a
        // power of ten is exact.
        gas = new BigDecimal(gas).multiply(new BigDecimal(limit)).divide(new BigDecimal(10).pow(18)).toPlainString();
        mTvPrice.setText(gas);
        transfer.setMiners(gas);
    }


    @OnClick({2131299283, 2131299284, 2131299071, 2131299285, 2131299286, 2131299133, 2131298696, 2131299199})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // Max does nothing until a balance fetch has succeeded.
                if (tokenBalance == null) {
                    return;
                }
                String allCount;
                if (TextUtils.isEmpty(transfer.getTokenAddress())) {
                    // For the native coin, "All" leaves room for the fee or for the 0.001 headroom
                    // that Next requires, whichever is larger. The fee is the 21000 limit times the
                    // fetched gas price, not the custom price. Example: balance 1000000000000000000
                    // wei, gas 5000000000, fee 105000000000000 is below the headroom, so
                    // 999000000000000000 is left, shown as 0.999. A token's fee is
                    // paid in the native coin, so its whole balance is offered.
                    BigDecimal reserve = new BigDecimal(BigDecimalUtils.multipliy(gas + "", "21000")).max(new BigDecimal(BigDecimalUtils.ethToWei("0.001")));
                    allCount = BigDecimalUtils.subtract(tokenBalance + "", reserve.toPlainString());
                    mEdCount.setText(BigDecimalUtils.weiToEthWithDecimal(allCount, Integer.parseInt(decimal)));
                } else {
                    // The token's fee is paid in the native coin, so the whole token balance is
                    // offered.
                    allCount = tokenBalance + "";
                    mEdCount.setText(BigDecimalUtils.weiToEthWithDecimal(allCount, Integer.parseInt(decimal)));
                }
                break;
            case R.id.tv_time_1:
                mTvTime1.setBg(false);
                mTvTime2.setBg(false);
                mTvTime3.setBg(false);
                mTvTime4.setBg(false);
                isShowCustom = false;
                mLlCustom.setVisibility(View.GONE);
                mTvTime1.setBg(true);
                // The highlight still changes when no price was fetched, but the fee is left as it
                // was.
                if (gas == null) {
                    return;
                }
                try {
                    // The fastest tier pays 1.5 times the fetched price, floored to whole wei. For
                    // example, 3000000001 becomes 4500000001. new BigDecimal(1.5) from a double is
                    // exact, since 1.5 is exact in binary.
                    BigDecimal min = new BigDecimal(gas).multiply(new BigDecimal(1.5)).setScale(0, BigDecimal.ROUND_DOWN);
                    if (!TextUtils.isEmpty(transfer.getTokenAddress()) && transfer.getTokenAddress().equalsIgnoreCase("0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495")) {
                        setGasPrice(min.toPlainString(), gasLimit.toString());
                    } else {
                        setGasPrice(min.toPlainString(), gasLimit.toString());
                    }
                } catch (Exception e) {

                }

                break;
            case R.id.tv_time_2:
                mTvTime1.setBg(false);
                mTvTime2.setBg(false);
                mTvTime3.setBg(false);
                mTvTime4.setBg(false);
                isShowCustom = false;
                mLlCustom.setVisibility(View.GONE);
                mTvTime2.setBg(true);
                if (gas == null) {
                    return;
                }
                try {
                    // The middle tier pays 1.2 times the fetched price, floored to whole wei. For
                    // example, 5000000000 becomes 6000000000.
                    BigDecimal mid = new BigDecimal(gas).multiply(new BigDecimal("1.2")).setScale(0, BigDecimal.ROUND_DOWN);
                    if (!TextUtils.isEmpty(transfer.getTokenAddress()) && transfer.getTokenAddress().equalsIgnoreCase("0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495")) {
                        setGasPrice(mid.toPlainString(), gasLimit.toString());
                    } else {
                        setGasPrice(mid.toPlainString(), gasLimit.toString());
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.tv_time_3:
                mTvTime1.setBg(false);
                mTvTime2.setBg(false);
                mTvTime3.setBg(false);
                mTvTime4.setBg(false);
                isShowCustom = false;
                mLlCustom.setVisibility(View.GONE);
                mTvTime3.setBg(true);
                if (gas == null) {
                    return;
                }
                try {
                    // This tier pays 1.1 times the fetched price, floored to whole wei. For
                    // example, 3000000005 becomes 3300000005.
                    BigDecimal mid = new BigDecimal(gas).multiply(new BigDecimal("1.1")).setScale(0, BigDecimal.ROUND_DOWN);
                    if (!TextUtils.isEmpty(transfer.getTokenAddress()) && transfer.getTokenAddress().equalsIgnoreCase("0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495")) {
                        setGasPrice(mid.toPlainString(), gasLimit.toString());
                    } else {
                        setGasPrice(mid.toPlainString(), gasLimit.toString());
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.tv_time_4:
                mTvTime1.setBg(false);
                mTvTime2.setBg(false);
                mTvTime3.setBg(false);
                mTvTime4.setBg(false);
                isShowCustom = false;
                mLlCustom.setVisibility(View.GONE);
                mTvTime4.setBg(true);
                if (gas == null) {
                    return;
                }
                try {
                    // The fourth tier pays the fetched price unchanged, the same default that
                    // setData applies.
                    if (!TextUtils.isEmpty(transfer.getTokenAddress()) && transfer.getTokenAddress().equalsIgnoreCase("0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495")) {
                        setGasPrice(gas + "", gasLimit.toString());
                    } else {
                        setGasPrice(gas + "", gasLimit.toString());
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.tv_next:
                // The recipient must pass two checks: the transfer's copy needs at least 10
                // characters, and the field needs exactly 42, which is a 0x prefix plus 40 hex
                // digits.
                if (TextUtils.isEmpty(transfer.getGetAddress()) || transfer.getGetAddress().length() < 10) {
                    ToastUtil.toastShortCenter(getActivity(), getString(R.string.transfer_address_error));
                    return;
                }

                if (mEdTargetAddress.length() != 42) {
                    ToastUtil.toastShortCenter(getActivity(), getString(R.string.transfer_address_error));
                    return;
                }

                // A cleared or unparsable amount leaves count null and is stopped here.
                if (TextUtils.isEmpty(transfer.getCount()) || transfer.getCount().compareTo("0") < 0) {
                    showToast(getString(R.string.error_count));
                    return;
                }

                if (TextUtils.isEmpty(transfer.getTokenAddress())) {
                    // For the native coin, the balance is read back from the displayed text. After
                    // the amount is taken away, at least 0.001 must remain, so a balance of 1 with
                    // an amount of 0.9995 is refused.
                    BigDecimal ethMoney = new BigDecimal(BigDecimalUtils.ethToWei(mTvBalance.getText().toString()));
                    BigDecimal payCount = new BigDecimal(transfer.getCount());
                    BigDecimal subtract = ethMoney.subtract(payCount);

                    if (subtract.compareTo(new BigDecimal(BigDecimalUtils.ethToWei("0.001"))) < 0) {
                        showToast(getString(R.string.transfer_bnb_error));
                        return;
                    }
                }

                // The summary popup shows the transfer, and confirming it leads to the password
                // check.
                PopPayInfo popPayInfo = new PopPayInfo(getActivity(), transfer);

                popPayInfo.setCallback(new PopPayInfo.Callback() {
                    @Override
                    public void back() {
                        checkPwd();
                    }
                });
                new XPopup.Builder(getActivity())
                        .asCustom(popPayInfo)
                        .show();
                break;
            case R.id.rl_change_token:
                showTokenListBottom();
                break;
        }
    }

    /**
     * Shows a password popup for the current wallet, and only success goes on to toDeal. On
     * failure this code does nothing more.
     */
    private void checkPwd() {
        PopCheckPwd popCheckPwd = new PopCheckPwd(getActivity(), WalletDaoUtils.getCurrent());
        popCheckPwd.setCallBack(new PopCheckPwd.CallBack() {
            @Override
            public void succeeded() {
                toDeal();
            }

            @Override
            public void failed() {

            }
        });
        new XPopup.Builder(getActivity()).asCustom(popCheckPwd).show();
    }

    /**
     * Reports usage, logs an analytics event and shows a loading dialog, then signs and broadcasts
     * on the pool thread. An empty hash shows a generic error, and a result without a 0x prefix is
     * shown as the error text. On success the matching TokenInfo entry gives the token ID for the
     * stored record.
     */
    private void toDeal() {
        upDataUser();
        MobclickAgent.onEvent(getActivity(), "transfer", "TokenName: " + transfer.getSymbol() + "  TokenCount: " + transfer.getCount() + "(" + transfer.getName() + ")");
        LoadingDialogUtils.getUtils().showProgressDialog(getActivity());
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Web3jUtils web3jUtils = new Web3jUtils();
                if (TextUtils.isEmpty(transfer.getTokenAddress())) {
                    // Native sends go through sendEthDeal with the wallet's private key, while
                    // tokens go through tokenDeal below with the chain ID.
                    String hash = web3jUtils.sendEthDeal(transfer, current.getPrivateKey());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(hash)) {
                                showToast(getString(R.string.error_transfer));
                                LoadingDialogUtils.getUtils().dismissDialog();
                            } else {
                                if (!hash.startsWith("0x")) {
                                    showToast(getString(R.string.error_transfer) + "\n Error: " + hash);
                                    LoadingDialogUtils.getUtils().dismissDialog();
                                    return;
                                }
                                for (TokenInfo tokenInfo : current.getTokenInfoList()) {
                                    // The native entry must be on this chain, have no contract
                                    // address, and belong to the payer. The wallet address is
                                    // compared case-sensitively, unlike the token branch.
                                    if (tokenInfo.getChainID() == SpUtil.getChainNet().getChainID() && (TextUtils.isEmpty(tokenInfo.getAddress())) && tokenInfo.getWalletAddress().equals(transfer.getPayAddress())) {
                                        transfer.setTokenId(tokenInfo.getId());
                                        // The native hash is stored lowercased, status 0 and the
                                        // time in Unix seconds. A null id makes the insert add a
                                        // new row instead of reusing the parsed one.
                                        transfer.setTransferHash(hash.toLowerCase());
                                        transfer.setPayStatus(0);
                                        long currentTime = System.currentTimeMillis() / 1000;
                                        transfer.setTime(currentTime + "");
                                        transfer.setTokenAddress("");
                                        transfer.setLogIndex(-1);
                                        transfer.setDecimals(TextUtils.isEmpty(tokenInfo.getDecimals()) ? 18 : Integer.parseInt(tokenInfo.getDecimals()));
                                        transfer.setId(null);
                                        WalletDaoUtils.insertNewTransfer(transfer);
                                        LoadingDialogUtils.getUtils().dismissDialog();
                                        showToast(getString(R.string.broadcast));
                                        finish();
                                        break;
                                    }
                                }
                                // After a stored match, finish() has already run, so this is
                                // skipped. With no match it still closes with the broadcast toast,
                                // without storing a record.
                                if (!isFinishing()) {
                                    LoadingDialogUtils.getUtils().dismissDialog();
                                    showToast(getString(R.string.broadcast));
                                    finish();
                                }

                            }
                        }
                    });
                } else {
                    String hash = web3jUtils.tokenDeal(transfer, current.getPrivateKey(), SpUtil.getChainNet().getChainID());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(hash)) {
                                showToast(getString(R.string.error_transfer));
                                LoadingDialogUtils.getUtils().dismissDialog();
                            } else {
                                if (!hash.startsWith("0x")) {
                                    showToast(getString(R.string.error_transfer) + "\n error: " + hash);
                                    LoadingDialogUtils.getUtils().dismissDialog();
                                    return;
                                }
                                for (TokenInfo tokenInfo : current.getTokenInfoList()) {
                                    // Entries without a contract address are native-coin entries
                                    // and are skipped here.
                                    if (TextUtils.isEmpty(tokenInfo.getAddress())) {
                                        continue;
                                    }
                                    // A token entry matches on chain ID, contract address and
                                    // payer, with both addresses compared case-insensitively.
                                    if (tokenInfo.getChainID() != SpUtil.getChainNet().getChainID() || !tokenInfo.getAddress().equalsIgnoreCase(transfer.getTokenAddress()) || !tokenInfo.getWalletAddress().equalsIgnoreCase(transfer.getPayAddress())) {
                                        continue;
                                    }

                                    transfer.setTokenId(tokenInfo.getId());
                                    // The token hash is stored exactly as returned, unlike the
                                    // native branch, which lowercases it.
                                    transfer.setTransferHash(hash);
                                    transfer.setPayStatus(0);
                                    long currentTime = System.currentTimeMillis() / 1000;
                                    transfer.setTime(currentTime + "");
                                    transfer.setDecimals(TextUtils.isEmpty(tokenInfo.getDecimals()) ? 18 : Integer.parseInt(tokenInfo.getDecimals()));
                                    transfer.setId(null);
                                    transfer.setLogIndex(-1);
                                    WalletDaoUtils.insertNewTransfer(transfer);
                                    LoadingDialogUtils.getUtils().dismissDialog();
                                    showToast(getString(R.string.broadcast));
                                    finish();
                                    break;
                                }
                                // Closes the screen even when no token entry matched, so the
                                // broadcast toast appears either way.
                                if (!isFinishing()) {
                                    LoadingDialogUtils.getUtils().dismissDialog();
                                    showToast(getString(R.string.broadcast));
                                    finish();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 扫描结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                String contents = data.getStringExtra("codedContent");
                mEdTargetAddress.setText(contents);
            }
        }
    }


    /**
     * Opens the QR scanner, whose result comes back through onActivityResult.
     */
    public void scanQRCode() {
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_CODE_SCAN);
    }


    /**
     * Authenticates by fingerprint. Success signs and sends, failure shows a toast, and the help
     * callback cancels the signal and falls back to the password popup.
     */
    private void check() {
        FingerprintUtils fingerprintUtils = FingerprintUtils.getFingerprintUtils(getActivity());
        fingerprintUtils.authenticate(null, null, 0, new FingerprintUtils.Callback() {
            @Override
            public void succeeded() {
                toDeal();
            }

            @Override
            public void failed() {
                showToast(getString(R.string.Validation_fails));
            }

            @Override
            public void help(CancellationSignal cancel) {
                if (cancel != null) {
                    cancel.cancel();
                }
                checkPwd();
            }
        }, null);
    }

    /**
     * A token picked in the list replaces the stored JSON and decimal, then setData parses them
     * again and fetches a fresh balance and gas.
     */
    private void showTokenListBottom() {
        PopTokenList popTokenList = new PopTokenList(getActivity());
        popTokenList.setCallBack(new PopTokenList.CallBack() {
            @Override
            public void change(String data, String decimal) {
                strData = data;
                strDecimal = decimal;
                setData();
            }
        });
        new XPopup.Builder(getActivity())
                .autoDismiss(true)
                .asCustom(popTokenList)
                .show();
    }

    /**
     * Posts type 1 and the wallet address to the usage-report endpoint. Both callbacks are empty,
     * so the outcome does not affect the transfer.
     */
    private void upDataUser() {
        // params is cleared first so entries left from earlier requests are not sent with this
        // one.
        params.clear();
        params.put("type", 1);
        params.put("wallet", current.getAddress());
        OKHttpManager.postAsynRequest(URLConstant.useReport, params, new OKHttpManager.ResultCallback<BaseBean<String>>() {
            @Override
            public void onError(int code, String msg, String desp) {
            }

            @Override
            public void onResponse(BaseBean<String> bean) {
            }
        }, this);
    }
}
