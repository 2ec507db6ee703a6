/*
 * Shows the backup menu for one wallet passed in as a JSON string, and forwards that wallet,
 * re-serialised, to either the private-key screen or the mnemonic screen. start stores the JSON
 * under the "data" extra and initView parses it into ethWallet. The click handler reads that
 * field, so it relies on initView having run first.
 */
package com.FenroTix.io.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.utils.JsonUtils;

public class BackupActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    /**
     * Raw JSON from the intent, kept only so initView can parse it.
     */
    private String data;
    private ETHWallet ethWallet;
    @BindView(R.id.rl_mnemonic)
    RelativeLayout mRlMnemonic;
    @BindView(R.id.rl_key)
    RelativeLayout mRlKey;

    public static void start(Context context, String data) {
        Intent starter = new Intent(context, BackupActivity.class);
        starter.putExtra("data", data);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_backup;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(Color.parseColor("#171E26"));
        setAndroidNativeLightStatusBar(getActivity(), false);
        data = getIntent().getStringExtra("data");
        // If parsing yields null the method returns early, which leaves the mnemonic row visible
        // and the back arrow without a listener.
        this.ethWallet = JsonUtils.jsonToObject(data, ETHWallet.class);
        if (null == ethWallet) {
            return;
        }
        // Type 1 wallets get no mnemonic option. BackupPrivateKeyActivity uses the same type value
        // to read their stored key directly.
        if (ethWallet.getType() == 1) {
            mRlMnemonic.setVisibility(View.GONE);
        }
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.rl_key, R.id.rl_mnemonic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_key:
                BackupPrivateKeyActivity.start(getActivity(), JsonUtils.objectToJson(ethWallet));
                break;
            case R.id.rl_mnemonic:
                // Mode 2 opens the mnemonic screen for viewing only. It shows a confirm button
                // that closes the screen, not the next step into CheckMnemonicsActivity.
                BackupMnemonicsActivity.start(getActivity(), JsonUtils.objectToJson(ethWallet), 2);
                break;
        }
    }
}
