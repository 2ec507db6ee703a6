/*
 * Shows a USDT deposit address and lets the user copy it. initView parses the optional cached JSON
 * into the address field and binds it, showing "--" when nothing is known. loadData then requires
 * a stored login token, or the page closes. Otherwise it fetches "billing/deposit/address" and
 * rebinds from the answer. bindAddress and onCopyClicked both read the address field, so clearing
 * it also disables copying.
 */
package com.FenroTix.io.activity.quant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.billing.DepositAddressBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.Locale;

/**
 * Shows the user's USDT deposit address with its chain and a copy button. A cached address (Gson
 * JSON of DepositAddressBean from the hub) is shown at once; the address is always fetched again
 * and the server's answer replaces it.
 */
public class BillingDepositActivity extends BaseActivity {

    /**
     * Intent key for the cached DepositAddressBean JSON string.
     */
    private static final String EXTRA_CACHE = "deposit_cache";

    @BindView(R.id.deposit_tv_chain)
    TextView tvChain;
    @BindView(R.id.deposit_tv_address)
    TextView tvAddress;
    @BindView(R.id.deposit_tv_tip)
    TextView tvTip;
    @BindView(R.id.deposit_btn_copy)
    TextView btnCopy;

    /**
     * Null, or an empty address, means there is nothing to show or copy.
     */
    private DepositAddressBean address;

    /**
     * depositCache may be null, then the screen waits for the request.
     */
    public static void startWithCache(Context context, String depositCache) {
        Intent intent = new Intent(context, BillingDepositActivity.class);
        intent.putExtra(EXTRA_CACHE, depositCache);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_billing_deposit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(Color.parseColor("#F5F5F5"));
        setAndroidNativeLightStatusBar(this, true);
        setTitle(getString(R.string.billing_deposit_title));

        String cache = getIntent().getStringExtra(EXTRA_CACHE);
        // An empty or missing extra skips parsing; malformed JSON is caught, so both cases show
        // "--" until the request answers.
        if (!TextUtils.isEmpty(cache)) {
            try {
                address = new Gson().fromJson(cache, DepositAddressBean.class);
            } catch (Exception ignored) {
                address = null;
            }
        }
        bindAddress();
    }

    @Override
    protected void loadData() {
        // Without a login token the page closes before any request, even when a cached address is
        // on screen.
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            ToastUtil.toastShortCenter(this, getString(R.string.billing_login_required));
            finish();
            return;
        }
        OKHttpManager.getAsynWithToken(URLConstant.BASE_URL + "billing/deposit/address",
                new OKHttpManager.ResultCallback<BaseBean<DepositAddressBean>>() {
                    @Override
                    public void onError(int code, String result, String message) {
                        // A cached address stays on screen; the toast tells it may be stale.
                        ToastUtil.toastShortCenter(BillingDepositActivity.this,
                                TextUtils.isEmpty(message) ? getString(R.string.billing_network_error) : message);
                    }

                    @Override
                    public void onResponse(BaseBean<DepositAddressBean> response) {
                        // A null response or null data is handled like an answer without an
                        // address.
                        DepositAddressBean data = response != null ? response.getEffectiveData() : null;
                        if (data == null || TextUtils.isEmpty(data.getAddress())) {
                            // The server has no address for this user: nothing is shown to pay into.
                            address = null;
                            bindAddress();
                            ToastUtil.toastShortCenter(BillingDepositActivity.this,
                                    getString(R.string.billing_deposit_address_unavailable));
                            return;
                        }
                        address = data;
                        bindAddress();
                    }
                }, this, true);
    }

    private void bindAddress() {
        // An address is required for a chain label too; for example, chain " trc20 " shows as
        // "TRC20", but with an empty address the chain also shows "--".
        boolean has = address != null && !TextUtils.isEmpty(address.getAddress());
        String chain = has && !TextUtils.isEmpty(address.getChain())
                ? address.getChain().trim().toUpperCase(Locale.US) : "--";
        tvChain.setText(getString(R.string.billing_deposit_chain, chain));
        tvAddress.setText(has ? address.getAddress() : "--");
        tvTip.setText(getString(R.string.billing_deposit_tip, chain));
        // The copy button is enabled only when an address is shown; onCopyClicked repeats the
        // check.
        btnCopy.setEnabled(has);
    }

    @OnClick(R.id.deposit_btn_copy)
    public void onCopyClicked(View v) {
        if (address == null || TextUtils.isEmpty(address.getAddress())) {
            ToastUtil.toastShortCenter(this, getString(R.string.billing_deposit_address_unavailable));
            return;
        }
        // CopyUtils shows its own "copied" toast.
        CopyUtils.copyToClipboard(this, address.getAddress());
    }
}
