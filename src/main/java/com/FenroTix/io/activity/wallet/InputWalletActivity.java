/*
 * Imports an existing wallet either from a space-separated mnemonic phrase or from a private key,
 * protected by a password and a name. Tapping the two mode tabs flips isMnemonic, restyles the
 * tabs and swaps the input hint. While in mnemonic mode, the input field's watcher checks each
 * word against a bundled word list. On submit, onViewClicked validates the name and password,
 * clears the clipboard, then takes the mnemonic or the key branch. Each branch stores an ETHWallet
 * with the current chain id, calls removeObserve with its address, reports it through upData,
 * posts a sticky "wallet" event and finishes.
 */
package com.FenroTix.io.activity.wallet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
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
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.WalletUtils;
import com.FenroTix.io.widget.wallet.WarnTipView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import wallet.core.jni.HDWallet;

public class InputWalletActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.ed_input)
    EditText mEdInput;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.ll_name)
    LinearLayout mLlName;
    @BindView(R.id.ed_pwd)
    EditText mEdPwd;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.ll_pwd)
    RelativeLayout mLlPwd;
    @BindView(R.id.tv_mnemonics)
    TextView mTvMnemonics;
    @BindView(R.id.tv_key)
    TextView mTvKey;
    @BindView(R.id.tv_pwd)
    TextView mTvPwd;
    @BindView(R.id.ed_recheck)
    EditText mEdRecheck;
    @BindView(R.id.iv_recheck)
    ImageView mIvRecheck;
    @BindView(R.id.ll_recheck)
    RelativeLayout mLlRecheck;
    @BindView(R.id.tv_recheck)
    TextView mTvRecheck;
    @BindView(R.id.tv_input)
    TextView mTvInput;
    @BindView(R.id.tip_error)
    WarnTipView mTipError;
    /**
     * Never assigned, so 0 is used both to launch the scanner and to recognise its result.
     */
    private int REQUEST_CODE_SCAN;
    /**
     * Chooses the import branch on submit and decides whether the word check shows its message. It
     * starts true to match the initial mnemonic hint.
     */
    private boolean isMnemonic = true;
    /**
     * True while the password is shown in plain text; isRecheck does the same for the confirmation
     * field.
     */
    private boolean isCheck = false;
    private boolean isRecheck = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_input_wallet;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InputWalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(Bundle bundle) {
        setStatusColor(Color.parseColor("#171E26"));
        setAndroidNativeLightStatusBar(getActivity(), false);
        mEdInput.setHint(getString(R.string.with_space));
        mIvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanQRCode();
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches between masked and visible text; HideReturnsTransformationMethod shows
                // the characters as typed.
                if (isCheck) {
                    isCheck = false;
                    mIvCheck.setImageDrawable(getDrawable(R.mipmap.icon_eye_close));
                    mEdPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isCheck = true;
                    mIvCheck.setImageDrawable(getDrawable(R.mipmap.icon_eye_open));
                    mEdPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        mIvRecheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isRecheck) {
                    isRecheck = false;
                    mIvRecheck.setImageDrawable(getDrawable(R.mipmap.icon_eye_close));
                    mEdRecheck.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isRecheck = true;
                    mIvRecheck.setImageDrawable(getDrawable(R.mipmap.icon_eye_open));
                    mEdRecheck.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        mEdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs on every edit, including text set from a scan, and rereads the word list each
            // time. An empty result hides the message. In key mode the result is computed but not
            // shown, and any earlier message stays visible.
            @Override
            public void afterTextChanged(Editable editable) {
                String msg = checkMonica();
                if (isMnemonic) {
                    if (!TextUtils.isEmpty(msg)) {
                        mTvInfo.setVisibility(View.VISIBLE);
                        // For example, if the input is "alpha qqq" and qqq is not in the list, the
                        // message shows the mnemonics label, then qqq, then the error text.
                        mTvInfo.setText(getResources().getString(R.string.mnemonics) + " " +msg + " " + getResources().getString(R.string.mnemonics_error));
                    } else {
                        mTvInfo.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @OnClick({R.id.tv_mnemonics, R.id.tv_key, R.id.tv_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mnemonics:
                isMnemonic = true;
                setTextChange(true);
                mEdInput.setHint(getString(R.string.with_space));
                break;
            case R.id.tv_key:
                isMnemonic = false;
                setTextChange(false);
                mEdInput.setHint(getString(R.string.no_space));
                break;
            case R.id.tv_input:
                // Checks run in a fixed order and stop at the first failure: empty name, name
                // already used, password mismatch, then password shorter than 6 characters. A
                // short mismatched pair therefore reports the mismatch.
                String name = mEdName.getText().toString();
                String pwd = mEdPwd.getText().toString();
                String recheck = mEdRecheck.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.notnull));
                    return;
                }
                if (WalletDaoUtils.walletNameChecking(name)) {
                    showToast(getString(R.string.wallet_nickname_exists));
                    return;
                }
                if (!pwd.equals(recheck)) {
                    showToast(getString(R.string.password_not_correct));
                    return;
                }
                if (pwd.length() < 6) {
                    showToast(getString(R.string.digits_needed));
                    return;
                }
                // Overwrites the clipboard with empty text so a pasted mnemonic or key does not
                // stay there. This runs before the mnemonic or key checks, so it happens even if
                // the import then fails.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", "");
                clipboard.setPrimaryClip(clip);
                if (isMnemonic) {
                    // The duplicate check uses the trimmed phrase, and a duplicate is shown in the
                    // inline tip view instead of a toast.
                    if (WalletDaoUtils.checkRepeatByMnemonic(mEdInput.getText().toString().trim())) {
                        showTip(getString(R.string.wallet_already_exists));
                        return;
                    }
                    // A phrase without any space, such as a single word, is refused before
                    // HDWallet is built.
                    if (mEdInput.getText().toString().contains(" ")) {
                        HDWallet wallet;
                        try {
                            // The empty string is the passphrase. An IllegalArgumentException from
                            // HDWallet is reported as a mnemonic error, and nothing is stored.
                            wallet = new HDWallet(mEdInput.getText().toString().trim(), "");
                        } catch (IllegalArgumentException e) {
                            showToast(getString(R.string.error_mnemonic));
                            return;
                        }
                        ETHWallet etWallet = WalletUtils.getWalletInfo(wallet);
                        etWallet.setType(2);
                        etWallet.setAddress(etWallet.getAddress());
                        // The stored mnemonic is taken from the HDWallet rather than from the raw
                        // text, and the password is stored with it.
                        etWallet.setMnemonic(wallet.mnemonic());
                        etWallet.setPassword(pwd);
                        etWallet.setName(name);
                        etWallet.setChainId("" + SpUtil.getChainNet().getChainID());
                        WalletDaoUtils.insertNewWallet(etWallet);
                        WalletDaoUtils.removeObserve(etWallet.getAddress());
                        upData(etWallet.getAddress());
                        EventBus.getDefault().postSticky(new Event("wallet"));
                        finish();
                    } else {
                        showToast(getString(R.string.with_space));
                        return;
                    }
                } else {

                    // Length is checked on the raw text. 64 hex characters pass, as do up to 66
                    // with a two-character prefix; 59 or 67 fail.
                    if (mEdInput.getText().toString().length() < 60 || mEdInput.getText().toString().length() > 66) {
                        showToast(getString(R.string.private_key_error));
                        return;
                    }
                    if (!isLegality(mEdInput.getText().toString())) {
                        showToast(getString(R.string.Contain_illegal_character));
                        return;
                    }
                    // Duplicates are looked up by the trimmed key and shown in the tip view.
                    if (WalletDaoUtils.checkRepeatByPrivateKey(mEdInput.getText().toString().trim())) {
                        showTip(getString(R.string.wallet_already_exists));
                        return;
                    }
                    if (mEdInput.getText().toString().contains(" ")) {
                        showToast(getString(R.string.no_space));
                        return;
                    }
                    // Any exception while deriving the wallet from the key or saving it is logged
                    // and shown as a private-key error, and the screen stays open.
                    try {
                        ETHWallet etWallet = WalletUtils.loadWalletByPrivateKey(mEdInput.getText().toString().trim());
                        // Key imports are stored with type 1; mnemonic imports use type 2.
                        etWallet.setType(1);
                        etWallet.setPrivateKey(mEdInput.getText().toString().trim());
                        etWallet.setPassword(pwd);
                        etWallet.setName(name);
                        etWallet.setChainId("" + SpUtil.getChainNet().getChainID());
                        WalletDaoUtils.insertNewWallet(etWallet);
                        WalletDaoUtils.removeObserve(etWallet.getAddress());
                        upData(etWallet.getAddress());
                        EventBus.getDefault().postSticky(new Event("wallet"));
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(getString(R.string.private_key_error));
                    }
                }
                break;
        }
    }

    /**
     * Posts the address to the walletObserve endpoint without waiting. Both callbacks are empty,
     * so failures are silent and the local insert stands. params is inherited shared state and is
     * cleared first.
     */
    private void upData(String address) {
        params.clear();
        params.put("walletAddress", address);
        OKHttpManager.postAsynRequest(URLConstant.walletObserve, params, new OKHttpManager.ResultCallback<String>() {
            @Override
            public void onError(int code, String msg, String e) {

            }

            @Override
            public void onResponse(String result) {

            }
        }, this);
    }


    /**
     * Returns the first input word that is not in the word list, or "" when every word is found.
     * The trimmed input is split on single spaces, so for "a  b" the empty token between the
     * spaces is checked. If that token is not in the list, "" is returned and the remaining words
     * are not checked. Empty input gives a single empty token with the same result.
     */
    private String checkMonica() {
        String[] strArry = mEdInput.getText().toString().trim().split(" ");
        String res = getString(getResources().openRawResource(R.raw.word_list));
        List<String> arry = Arrays.asList(res.split(" "));
        Log.e(TAG, "文件中的: " + res);
        for (int i = 0; i < strArry.length; i++) {
            if (!arry.contains(strArry[i])) {
                return strArry[i];
            }
        }
        return "";
    }

    /**
     * 依次读出list文件中的数据
     */
    public static String getString(InputStream in) {
        // Decodes the stream as GBK and joins its lines with single spaces, leaving a trailing
        // space. The stream is closed in finally whether or not reading fails, and a read error
        // returns the text read so far.
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(in, "gbk"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuffer buffer = new StringBuffer("");
        String line = "";
        try {
            while ((line = br.readLine()) != null) {
                buffer.append(line);
                buffer.append(" ");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer.toString();
    }

    /**
     * true highlights the mnemonic tab (yellow background, black text) and dims the key tab; false
     * does the reverse.
     */
    private void setTextChange(boolean flag) {
        if (flag) {
            mTvMnemonics.setTextColor(getResources().getColor(R.color.black));
            mTvKey.setTextColor(getResources().getColor(R.color.yellow));
            mTvMnemonics.setBackground(getDrawable(R.drawable.btn_yellow_60));
            mTvKey.setBackground(getDrawable(R.drawable.btn_black_60));
        } else {
            mTvKey.setTextColor(getResources().getColor(R.color.black));
            mTvMnemonics.setTextColor(getResources().getColor(R.color.yellow));
            mTvKey.setBackground(getDrawable(R.drawable.btn_yellow_60));
            mTvMnemonics.setBackground(getDrawable(R.drawable.btn_black_60));
        }
    }

    /**
     * 解析二维码图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_CODE_SCAN that carries data is used. Setting the
        // text fires the watcher, so a scanned mnemonic is word-checked at once.
        if (null != data && requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                String address = data.getStringExtra("codedContent");
                mEdInput.setText(address);
            }
        }
    }

    /**
     * 二维码扫描
     */
    public void scanQRCode() {
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_CODE_SCAN);
    }

    /**
     * Shows the message in the inline WarnTipView rather than a toast. This class makes the view
     * visible here and never hides it again.
     */
    private void showTip(String tip){
        mTipError.setVisibility(View.VISIBLE);
        mTipError.setData(tip);
    }

    /**
     * The whole string must be ASCII letters or digits, so a key containing a space or punctuation
     * fails here; an empty string also fails.
     */
    public static boolean isLegality(String str) {
        String regex = "^[a-zA-Z0-9]+$";
        return Pattern.compile(regex).matcher(str).matches();
    }
}
