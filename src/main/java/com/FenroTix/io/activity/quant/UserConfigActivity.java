/*
 * Lets the user view and save a simulation available-margin value. On load it asks the check
 * endpoint whether a config exists. Only if the response has code 200 and reports it configured
 * does it fetch the config and fill the input with its margin. Saving validates the input and
 * posts it to the config path. The isConfigExists flag is written by the check and load callbacks,
 * and saveConfig reads it only to pick between the update and create success messages; the request
 * sent is the same either way.
 */
package com.FenroTix.io.activity.quant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.entity.free.SimulationConfigCheckBean;
import com.FenroTix.io.entity.free.UserConfigBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户配置页面
 * 用于设置用户的可用保证金（availableMargin）
 */
public class UserConfigActivity extends BaseActivity {

    private EditText etAvailableMargin;
    private TextView tvSave;
    /**
     * Starts false and becomes true only when loadConfig parses a response with data. If save is
     * tapped before the load finishes, the create message is shown.
     */
    private boolean isConfigExists = false; // 是否已存在配置

    public static void start(Context context) {
        Intent intent = new Intent(context, UserConfigActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_config;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views are looked up by hand rather than bound, so these ids must exist in
        // activity_user_config or the listener setup below fails on a null view.
        etAvailableMargin = (EditText) findViewById(R.id.et_available_margin);
        tvSave = (TextView) findViewById(R.id.tv_save);

        // 设置保存按钮点击事件
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConfig();
            }
        });
    }

    @Override
    protected void loadData() {
        // 首先检查配置是否存在
        checkConfig();
    }

    /**
     * 检查配置是否存在
     */
    private void checkConfig() {
        // The check and the load are chained: loadConfig is called only from this success
        // callback, so a failed or negative check leaves the input untouched.
        OKHttpManager.getAsynWithToken(URLConstant.BASE_URL + "simulation/user/config/check", new OKHttpManager.ResultCallback<String>() {
            @Override
            public void onError(int code, String json, String message) {
                Log.e(TAG, "checkConfig onError: " + message);
                isConfigExists = false;
            }

            @Override
            public void onResponse(String json) {
                Log.d(TAG, "checkConfig response: " + json);
                try {
                    Type type = new TypeToken<BaseBean<SimulationConfigCheckBean>>() {
                    }.getType();
                    BaseBean<SimulationConfigCheckBean> bean = JsonUtils.jsonToObjectWithType(json, type);
                    // Every condition must hold; a null body, a non-200 code, missing data or
                    // isConfigured false each count as no config.
                    if (bean != null && bean.getCode() == 200 && bean.getData() != null && bean.getData().isConfigured()) {
                        // 配置存在，加载配置
                        loadConfig();
                    } else {
                        isConfigExists = false;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "checkConfig parsing error", e);
                    isConfigExists = false;
                }
            }
        }, this, true);
    }

    /**
     * 加载配置
     */
    private void loadConfig() {
        // /simulation/user/config
        OKHttpManager.getAsynWithToken(URLConstant.BASE_URL + "simulation/user/config", new OKHttpManager.ResultCallback<String>() {
            @Override
            public void onError(int code, String json, String message) {
                Log.e(TAG, "loadConfig onError: " + message);
                // Only 460 resets the flag; other error codes leave it as it was.
                if (code == 460) {
                    // 460 表示配置不存在
                    isConfigExists = false;
                }
            }

            @Override
            public void onResponse(String json) {
                Log.d(TAG, "loadConfig response: " + json);
                try {
                    Type type = new TypeToken<BaseBean<UserConfigBean>>() {
                    }.getType();
                    BaseBean<UserConfigBean> bean = JsonUtils.jsonToObjectWithType(json, type);
                    // Unlike the check, this does not test the response code, so any response with
                    // non-null data is taken as an existing config.
                    if (bean != null && bean.getData() != null) {
                        UserConfigBean config = bean.getData();
                        isConfigExists = true;
                        // 使用 availableMargin
                        etAvailableMargin.setText(String.valueOf(config.getAvailableMargin()));
                    } else {
                        isConfigExists = false;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "loadConfig parsing error", e);
                    isConfigExists = false;
                }
            }
        }, this, true);
    }

    /**
     * 保存配置
     */
    private void saveConfig() {
        String availableMarginStr = etAvailableMargin.getText().toString().trim();

        // 验证输入
        if (TextUtils.isEmpty(availableMarginStr)) {
            Toast.makeText(this, "请输入可用保证金", Toast.LENGTH_SHORT).show();
            return;
        }

        double availableMargin;
        try {
            // Checks run in order: empty text, then non-numeric text ("abc" throws and is caught
            // below), then non-positive values. So "0" and "-5" parse but are rejected.
            availableMargin = Double.parseDouble(availableMarginStr);
            if (availableMargin <= 0) {
                Toast.makeText(this, "可用保证金必须大于0", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入有效的数字", Toast.LENGTH_SHORT).show();
            return;
        }

        // 构建请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("availableMargin", availableMargin);

        String url = URLConstant.BASE_URL + "simulation/user/config";
        // On error the screen stays open with the server message so the user can retry; on success
        // it finishes.
        OKHttpManager.postAsynRequestWithToken(url, params, new OKHttpManager.ResultCallback<String>() {
            @Override
            public void onError(int code, String json, String message) {
                Log.e(TAG, "saveConfig onError: " + message);
                Toast.makeText(UserConfigActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String json) {
                // For example, after a load that returned data the flag is true and the update
                // message appears; otherwise the create message is shown.
                String successMsg = isConfigExists ? "配置更新成功" : "配置创建成功";
                Toast.makeText(UserConfigActivity.this, successMsg, Toast.LENGTH_SHORT).show();
                // 保存成功后返回上一页
                finish();
            }
        }, this);
    }
}
