/*
 * Collects a margin amount and checks it against a floor and the stored login value. It then posts
 * the amount to the simulation config endpoint and, once that succeeds, posts a second request to
 * start the simulation strategy and closes the screen. The two requests run strictly in sequence,
 * because the start request is only sent from the config request's success callback. The submit
 * button is disabled while the config request is in flight.
 */
package com.FenroTix.io.activity.quant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.widget.CustomNavBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 模拟交易配置页面
 * 用于设置用户的可用保证金（最低 1000 USDT）
 */
public class SimulationConfigActivity extends BaseActivity {

    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.amount_input)
    EditText mAmountInput;
    @BindView(R.id.submit_btn)
    TextView mSubmitBtn;

    /**
     * Inputs below this value are rejected; exactly 1000 is accepted.
     */
    private static final double MIN_AMOUNT_USDT = 1000.0;

    public static void start(Context context) {
        Intent intent = new Intent(context, SimulationConfigActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_empty4;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fills the @BindView fields and attaches the submit click listener through the generated
        // binding.
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#F5F5F5"));
        setAndroidNativeLightStatusBar(getActivity(), true);
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.submit_btn)
    public void onSubmitClicked(View v) {
        submitSimulateConfig();
    }

    /**
     * 提交模拟交易配置
     */
    private void submitSimulateConfig() {
        // Empty or unparseable text leaves the amount at 0, so it falls through to the minimum
        // check below. For example, "abc" gives 0 and "999.9" gives 999.9, and both are rejected.
        double availableMargin = 0d;
        if (mAmountInput != null) {
            String input = mAmountInput.getText().toString().trim();
            try {
                availableMargin = TextUtils.isEmpty(input) ? 0 : Double.parseDouble(input);
            } catch (NumberFormatException ignored) {
            }
        }
        if (availableMargin < MIN_AMOUNT_USDT) {
            ToastUtil.toastShortCenter(this, getString(R.string.amount_min_tip));
            return;
        }
        // 检查 free_login 是否存在
        String freeLogin = SpUtil.getFreeLogin();
        if (TextUtils.isEmpty(freeLogin)) {
            ToastUtil.toastShortCenter(this, getString(R.string.please_login_first));
            return;
        }
        if (mSubmitBtn != null) {
            // Disabled before sending so repeat taps cannot post the config twice, and both
            // callbacks re-enable it.
            mSubmitBtn.setEnabled(false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("availableMargin", availableMargin);
        String url = URLConstant.BASE_URL + "simulation/user/config";
        OKHttpManager.postAsynRequestWithToken(url, params, new OKHttpManager.ResultCallback<BaseBean<String>>() {
            @Override
            public void onError(int code, String json, String message) {
                // The button is re-enabled before the isFinishing check, so its state is restored
                // even when the screen is closing.
                if (mSubmitBtn != null) {
                    mSubmitBtn.setEnabled(true);
                }
                if (isFinishing()) return;
                // Falls back to the generic network error text when the server gives no message.
                String errorMsg = TextUtils.isEmpty(message) ? getString(R.string.network_error) : message;
                ToastUtil.toastShortCenter(SimulationConfigActivity.this, errorMsg);
            }

            @Override
            public void onResponse(BaseBean<String> bean) {
                if (mSubmitBtn != null) {
                    mSubmitBtn.setEnabled(true);
                }
                if (isFinishing()) return;
                // 配置成功后开启策略
                startSimulationStrategy();
            }
        }, this);
    }

    /**
     * 开启模拟交易策略
     */
    private void startSimulationStrategy() {
        String url = URLConstant.BASE_URL + "simulation/strategy/start";
        Map<String, Object> params = new HashMap<>();
        // This result is read as a raw String, unlike the config request's BaseBean, and on
        // success the screen finishes.
        OKHttpManager.postAsynRequestWithToken(url, params, new OKHttpManager.ResultCallback<String>() {
            @Override
            public void onError(int code, String json, String message) {
                Log.e(TAG, "startSimulationStrategy onError: " + message);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String json) {
                Toast.makeText(getActivity(), getString(R.string.toast_strategy_started), Toast.LENGTH_SHORT).show();
                finish();
            }
        }, this);
    }
}
