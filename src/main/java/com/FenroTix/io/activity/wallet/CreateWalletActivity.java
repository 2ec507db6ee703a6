/*
 * Collects a wallet name and a password typed twice, then creates a new HD wallet and hands it on
 * as JSON to the mnemonic backup screen. Two eye icons switch each password field between masked
 * and plain text, and each field has its own flag. On the create button, checkPwd validates the
 * passwords and a name already used by a stored wallet stops the flow; only then is the wallet
 * generated. Nothing is saved to the database here.
 */
package com.FenroTix.io.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.WalletUtils;

import wallet.core.jni.HDWallet;

/**
 * 创建钱包
 */
public class CreateWalletActivity extends BaseActivity {
    @BindView(R.id.tv_pwd)
    TextView mTvPwd;
    @BindView(R.id.tv_recheck)
    TextView mTvRecheck;
    @BindView(R.id.tv_create)
    TextView mTvCreate;
    @BindView(R.id.ll_name)
    LinearLayout mLlName;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.ed_pwd)
    EditText mEdPwd;
    @BindView(R.id.ll_pwd)
    RelativeLayout mLlPwd;
    @BindView(R.id.ed_recheck)
    EditText mEdRecheck;
    @BindView(R.id.ll_recheck)
    RelativeLayout mLlRecheck;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.iv_recheck)
    ImageView mIvRecheck;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * True while ed_pwd shows plain text; it starts false, so the first tap reveals the text.
     */
    private boolean isCheck=false;
    /**
     * Same flag for ed_recheck.
     */
    private boolean isRecheck=false;
    public static void start(Context context) {
        Intent intent = new Intent(context, CreateWalletActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void loadData() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_create_wallet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(Color.parseColor("#171E26"));
        setAndroidNativeLightStatusBar(getActivity(), false);
        mIvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCheck){
                    isCheck=false;
                    mIvCheck.setImageDrawable(getDrawable(R.mipmap.icon_eye_close));
                    // PasswordTransformationMethod masks the characters;
                    // HideReturnsTransformationMethod in the other branch shows them as typed.
                    mEdPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else {
                    isCheck=true;
                    mIvCheck.setImageDrawable(getDrawable(R.mipmap.icon_eye_open));
                    mEdPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        mIvRecheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isRecheck){
                    isRecheck=false;
                    mIvRecheck.setImageDrawable(getDrawable(R.mipmap.icon_eye_close));
                    mEdRecheck.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else {
                    isRecheck=true;
                    mIvRecheck.setImageDrawable(getDrawable(R.mipmap.icon_eye_open));
                    mEdRecheck.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_create)
    public void onViewClicked() {
        //检测密码格式
        if (!checkPwd(mEdPwd.getText().toString(), mEdRecheck.getText().toString())) {
            return;
        }
        // A true result means the name is already taken, so the user must choose another before a
        // wallet is made.
        if (WalletDaoUtils.walletNameChecking(mEdName.getText().toString())) {
            showToast(getResources().getString(R.string.have_wallet_name));
            return;
        }
        //创建钱包
        HDWallet dhWallet = new HDWallet(128, "");
        ETHWallet ethAddress = WalletUtils.getWalletInfo(dhWallet);
        ethAddress.setName(mEdName.getText().toString());
        // The recheck text can be used here because checkPwd has already confirmed it equals
        // ed_pwd.
        ethAddress.setPassword(mEdRecheck.getText().toString());
        ToBackupMnemonicsActivity.start(getActivity(), JsonUtils.objectToJson(ethAddress));
    }

    /**
     * 检测密码格式
     */
    private boolean checkPwd(String pwd, String recheck) {
        // The mismatch is reported first, so "abcdef" and "abcdeg" show only the mismatch toast
        // even though both are long enough.
        if (!pwd.equals(recheck)) {
            showToast(getResources().getString(R.string.passworld_disaffinity));
            return false;
        }
        // The minimum is six characters: "abc12" typed twice matches but is rejected with 5. No
        // maximum or character rule applies.
        if (pwd.length() < 6) {
            showToast(getResources().getString(R.string.passworld_must));
            return false;
        }
        return true;
    }
}
