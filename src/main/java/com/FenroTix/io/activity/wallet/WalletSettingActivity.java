/*
 * Shows settings for the wallet that WalletDaoUtils reports as current and turns each row tap into
 * a popup. initView reads the current wallet once into current and shows or hides rows by its type
 * code. onBindClick then picks an action, and the sensitive ones go through checkPwd, whose
 * success callback switches on an int code to open a backup screen or the delete popup. Deleting
 * through PopWalletTip closes this activity, and exporting a type 4 wallet saves it as type 2.
 */
package com.FenroTix.io.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.pop.PopChangePwd;
import com.FenroTix.io.widget.wallet.PopCheckPwd;
import com.FenroTix.io.widget.wallet.PopWalletEditName;
import com.FenroTix.io.widget.wallet.PopWalletTip;
import com.lxj.xpopup.XPopup;

/**
 * @Description: 设置
 */

public class WalletSettingActivity extends BaseActivity {


    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rl_info)
    RelativeLayout mRlInfo;
    @BindView(R.id.rl_out_private)
    RelativeLayout mRlOutPrivate;
    @BindView(R.id.rl_out_world)
    RelativeLayout mRlOutWorld;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.iv_notice2)
    ImageView mIvNotice2;
    @BindView(R.id.iv2)
    ImageView mIv2;
    @BindView(R.id.iv_notice1)
    ImageView mIvNotice1;
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.tv_change_pwd)
    TextView mTvChangePwd;
    @BindView(R.id.iv_dot)
    ImageView mIvDot;
    @BindView(R.id.rl_change_pwd)
    RelativeLayout mRlChangePwd;
    @BindView(R.id.tv_pwd_tip)
    TextView mTvPwdTip;
    /**
     * Wallet read in initView; the popups and the delete rule use this reference, while the
     * observe-wallet checks and the type 4 rewrite query WalletDaoUtils again.
     */
    private ETHWallet current;

    /**
     * Starts the screen with no extras; the wallet to show is looked up in initView, not passed
     * in.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WalletSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wallet_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no current wallet the method returns before any row is hidden and before rl_info
        // gets its listener, so the layout stays as inflated.
        current = WalletDaoUtils.getCurrent();

        if (current == null) {
            return;
        }
        // Type codes: 1 hides the row that leads to mnemonic backup; 2 shows it; 3, the observe
        // wallet per the toasts below, hides both export rows and the password rows; 4 shows both
        // notice icons. Any other code changes nothing.
        if (current.getType() == 1) {

            mRlOutWorld.setVisibility(View.GONE);
        } else if (current.getType() == 2) {

            mRlOutWorld.setVisibility(View.VISIBLE);
        } else if (current.getType() == 3) {

            mRlOutWorld.setVisibility(View.GONE);
            mRlOutPrivate.setVisibility(View.GONE);
            mRlChangePwd.setVisibility(View.GONE);
            mTvPwdTip.setVisibility(View.GONE);

        }else if (current.getType() == 4){
            mIvNotice1.setVisibility(View.VISIBLE);
            mIvNotice2.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty is true for null too, so a type 4 wallet with no stored password
            // gets the tip and dot; PopChangePwd's success callback hides them again.
            if (TextUtils.isEmpty(current.getPassword())){
                mTvPwdTip.setVisibility(View.VISIBLE);
                mIvDot.setVisibility(View.VISIBLE);
            }
        }


        // Opens the name editor straight away, without the password popup.
        mRlInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWalletEditName();
            }
        });

    }

    @Override
    protected void loadData() {

    }


    /**
     * Receives the taps forwarded by the generated binding. rl_info asks for the password with
     * code 1, for which checkPwd's success switch has no branch, so a correct password ends there.
     */
    @OnClick({R.id.rl_info, R.id.rl_out_private, R.id.rl_out_world, R.id.tv_delete,R.id.rl_change_pwd})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.rl_info:
                checkPwd(1);
                break;
            case R.id.rl_out_private:
                // Checks the stored current wallet, not the field; a type 3 wallet gets the toast
                // "the selected wallet is an observe wallet" and no password prompt.
                if (WalletDaoUtils.getCurrent().getType() == 3) {
                    showToast("当前选中为观察钱包");
                    return;
                }
                checkPwd(4);

                break;
            case R.id.rl_out_world:
                if (WalletDaoUtils.getCurrent().getType() == 3) {
                    showToast("当前选中为观察钱包");
                    return;
                }
                checkPwd(5);
                break;
            case R.id.tv_delete:
                // Refuses deletion when only one user wallet remains and the current one is not
                // type 3, e.g. list size 1 with type 2 shows "keep at least one user wallet"; a
                // type 3 wallet may be deleted even then.
                if (WalletDaoUtils.loadAllUserWallet().size() == 1 && current.getType() != 3) {
                    showToast("钱包至少保留一个用户钱包");
                    return;
                }
                // Without a password there is nothing to verify, so the delete popup opens
                // directly; otherwise it opens only after checkPwd(3) succeeds.
                if (TextUtils.isEmpty(current.getPassword())) {
                    showWalletDelete();
                } else {
                    checkPwd(3);
                }
                break;
            case R.id.rl_change_pwd:
                // On success the tip and dot are hidden, undoing the type 4 no-password state set
                // in initView.
                PopChangePwd popChangePwd = new PopChangePwd(getActivity(),current);
                popChangePwd.setCallBack(new PopChangePwd.CallBack() {
                    @Override
                    public void success() {
                        mTvPwdTip.setVisibility(View.GONE);
                        mIvDot.setVisibility(View.GONE);
                    }
                });
                new XPopup.Builder(getActivity()).asCustom(popChangePwd).show();
                break;
        }
    }

    /**
     * The backup callback opens BackupActivity with the wallet serialized to JSON; the delete
     * callback finishes this screen.
     */
    private void showWalletDelete() {
        PopWalletTip popWalletTip = new PopWalletTip(getActivity(), current);
        popWalletTip.setCallBack(new PopWalletTip.CallBack() {
            @Override
            public void toBackup(ETHWallet currentWallet) {
                BackupActivity.start(getActivity(), JsonUtils.objectToJson(currentWallet));
            }
            @Override
            public void delete() {
                finish();
            }
        });
        new XPopup.Builder(getActivity()).asCustom(popWalletTip).show();

    }

    /**
     * The final int picks what runs after a correct password: 2 opens BackupActivity, 3 the delete
     * popup, 4 private key backup, 5 mnemonic backup; other codes do nothing. failed() takes no
     * action, so a wrong password leaves the screen as it was.
     */
    private void checkPwd(final int type) {
        PopCheckPwd popCheckPwd = new PopCheckPwd(getActivity(), current);
        popCheckPwd.setCallBack(new PopCheckPwd.CallBack() {
            @Override
            public void succeeded() {
                switch (type) {
                    case 2:
                        BackupActivity.start(getActivity(), JsonUtils.objectToJson(current));
                        break;
                    case 5:
                        // A type 4 wallet is saved as type 2 before export, and its notice icons
                        // are hidden.
                        if (WalletDaoUtils.getCurrent().getType() == 4) {
                            //如果是轻量钱包 导出变为标准
                            ETHWallet ethWallet = WalletDaoUtils.getCurrent();
                            ethWallet.setType(2);
                            WalletDaoUtils.updateWallet(ethWallet);
                            mIvNotice1.setVisibility(View.GONE);
                            mIvNotice2.setVisibility(View.GONE);

                        }
                        BackupMnemonicsActivity.start(getActivity(), JsonUtils.objectToJson(current), 2);
                        break;
                    case 4:

                        // Same type 4 to type 2 rewrite as the mnemonic case, so either export
                        // path clears the notices.
                        if (WalletDaoUtils.getCurrent().getType() == 4) {
                            //如果是轻量钱包 导出变为标准
                            ETHWallet ethWallet = WalletDaoUtils.getCurrent();
                            ethWallet.setType(2);
                            WalletDaoUtils.updateWallet(ethWallet);
                            mIvNotice1.setVisibility(View.GONE);
                            mIvNotice2.setVisibility(View.GONE);
                        }

                        BackupPrivateKeyActivity.start(getActivity(), JsonUtils.objectToJson(current));
                        break;
                    case 3:
                        showWalletDelete();
                        break;
                }
            }

            @Override
            public void failed() {

            }
        });
        new XPopup.Builder(getActivity()).asCustom(popCheckPwd).show();

    }

    /**
     * Opens the name editor popup for current; its change callback performs no action in this
     * activity.
     */
    private void showWalletEditName() {
        PopWalletEditName popWalletEditName = new PopWalletEditName(getActivity(), current);
        popWalletEditName.setCallBack(new PopWalletEditName.CallBack() {
            @Override
            public void change(long id, String name) {

            }
        });
        new XPopup.Builder(getActivity()).asCustom(popWalletEditName).show();

    }
}
