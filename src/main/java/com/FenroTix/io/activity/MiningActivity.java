/*
 * Lists the pools for one token. The address from the launch intent picks the nav bar title and
 * filters the list from MiningUtils, and one pool view per match is appended to mLlRoot.
 */
package com.FenroTix.io.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.entity.MiningBean;
import com.FenroTix.io.utils.MiningUtils;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.mining.DoubleTokenView;
import com.FenroTix.io.widget.mining.SoloTokenView;

import java.util.ArrayList;

public class MiningActivity extends BaseActivity {

    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mining;
    }

    /**
     * The address travels under the "address" key that loadData reads back. loadData calls
     * equalsIgnoreCase on it, so the extra must be present.
     */
    public static void start(Activity activity, String tokenAddress) {
        Intent intent = new Intent(activity, MiningActivity.class);
        intent.putExtra("address", tokenAddress);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(getColor(R.color.bg_light_blue));
    }

    @Override
    protected void loadData() {
        String address = getIntent().getStringExtra("address");
        // Case is ignored, so the lowercase form of this address also gets the string-resource
        // title. Every other address gets the fixed literal title.
        if (address.equalsIgnoreCase("0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495")) {
            mCustomNavBar.setMidTitle(getResources().getString(R.string.msg_pool));
        } else {
            mCustomNavBar.setMidTitle("RBK复利池");
        }

        ArrayList<MiningBean> miningBeans = MiningUtils.getInstance().getData();
        ArrayList<MiningBean> tempMiningBean = new ArrayList<>();

        // Only entries whose token address matches, ignoring case, are kept, in list order. With
        // no match the root stays empty.
        for (MiningBean miningBean : miningBeans) {
            if (miningBean.getTokenAddress().equalsIgnoreCase(address)) {
                tempMiningBean.add(miningBean);
            }
        }

        for (MiningBean miningBean : tempMiningBean) {
            // An isSolo value of 1 builds a SoloTokenView. Any other value, 0 included, builds a
            // DoubleTokenView.
            if (miningBean.getIsSolo() == 1) {
                SoloTokenView soloUTView = new SoloTokenView(getActivity());
                soloUTView.setData(miningBean, getActivity());
                mLlRoot.addView(soloUTView);
            } else {
                DoubleTokenView doubleTokenView = new DoubleTokenView(getActivity());
                doubleTokenView.setData(miningBean, getActivity());
                mLlRoot.addView(doubleTokenView);
            }
        }
    }
}
