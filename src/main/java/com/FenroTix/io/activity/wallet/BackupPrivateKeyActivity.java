/*
 * Shows one wallet's private key split across three text rows, each with its own copy button.
 * initView parses the "data" JSON and gets the key in one of two ways. For type 1 it takes the key
 * straight from the wallet. Otherwise it builds a wallet-core HDWallet from the mnemonic and reads
 * the key from WalletUtils.getWalletInfo. setTextData then splits the key across the rows. The
 * copy buttons read the displayed text back, so each copies exactly what setTextData put into its
 * row.
 */
package com.FenroTix.io.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.wallet.WalletUtils;

import wallet.core.jni.HDWallet;

public class BackupPrivateKeyActivity extends BaseActivity {
    private String data;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Set only on the mnemonic path. It stays null for type 1 wallets.
     */
    private ETHWallet walletInfo;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.iv_copy_1)
    ImageView mIvCopy1;
    @BindView(R.id.rl1)
    RelativeLayout mRl1;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.iv_copy_2)
    ImageView mIvCopy2;
    @BindView(R.id.rl2)
    RelativeLayout mRl2;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.iv_copy_3)
    ImageView mIvCopy3;
    @BindView(R.id.tv_key_1)
    TextView mTvKey1;
    @BindView(R.id.tv_key_2)
    TextView mTvKey2;
    @BindView(R.id.tv_key_3)
    TextView mTvKey3;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_backup_private_key;
    }

    public static void start(Context context, String data) {
        Intent starter = new Intent(context, BackupPrivateKeyActivity.class);
        starter.putExtra("data", data);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(getActivity(), false);
        data = getIntent().getStringExtra("data");
        ETHWallet ethWallet = JsonUtils.jsonToObject(data, ETHWallet.class);
        String privateKey = "";
        // Type 1 wallets store their key directly. BackupActivity offers them no mnemonic, so
        // there is none to derive from.
        if (ethWallet.getType() == 1) {
            privateKey = ethWallet.getPrivateKey();
        } else {
            // Derive the private key from the mnemonic
            String mnemonic = ethWallet.getMnemonic();
            HDWallet hdWallet = new HDWallet(mnemonic, "");
            walletInfo = WalletUtils.getWalletInfo(hdWallet);
            privateKey = walletInfo.getPrivateKey();
        }
        setTextData(privateKey);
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

    /**
     * Integer division sets the split points and the last row takes the remainder. A 10-character
     * key gives third = 3, so the rows hold characters 0–3, 3–6 and 6–10, which is 3, 3 and 4
     * characters.
     */
    private void setTextData(String key) {
        int third = key.length() / 3;
        mTvKey1.setText(key.subSequence(0, third));
        mTvKey2.setText(key.subSequence(third, third * 2));
        mTvKey3.setText(key.subSequence(third * 2, key.length()));
    }

    @OnClick({R.id.iv_copy_1, R.id.iv_copy_2, R.id.iv_copy_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_copy_1:
                // trim drops surrounding whitespace. Each button copies only its own third, never
                // the whole key.
                CopyUtils.copyToClipboard(mTvKey1.getText().toString().trim());
                break;
            case R.id.iv_copy_2:
                CopyUtils.copyToClipboard(mTvKey2.getText().toString().trim());
                break;
            case R.id.iv_copy_3:
                CopyUtils.copyToClipboard(mTvKey3.getText().toString().trim());
                break;
        }
    }
}
