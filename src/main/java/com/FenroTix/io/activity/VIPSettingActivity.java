/*
 * VIP settings screen whose buy entry needs a wallet. Both rows route their clicks to
 * onViewClicked. The notion row does nothing. The buy row shows a toast and stops when there is no
 * current wallet; otherwise it opens BuyVipActivity.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.widget.CustomNavBar;

public class VIPSettingActivity extends BaseActivity {

    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.rl_notion)
    RelativeLayout mRlNotion;

    public static void start(Context context) {
        Intent intent = new Intent(context, VIPSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vipsetting;
    }


    @OnClick({R.id.rl_notion, R.id.rl_buyVip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_notion:
                // Clicks on this row are received but have no effect.
                break;
            case R.id.rl_buyVip:
                // Without a current wallet the buy screen is not opened. The user sees only the
                // createImport_wallet string as a centered short toast.
                if (WalletDaoUtils.getCurrent() == null) {
                    ToastUtil.toastShortCenter(getActivity(), getResources().getString(R.string.createImport_wallet));
                    return;
                }
                BuyVipActivity.start(getActivity());
                break;
        }
    }
}
