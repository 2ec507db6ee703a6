/*
 * Shows the user's invitation code and offers ways to share it: copying a link, opening a QR share
 * screen, or opening the friend list. The code comes from locally cached income data, read in
 * initView and again on each copy tap. loadData may replace the link prefix baseUrl with the first
 * URL the server returns. Copy and share both read baseUrl when tapped, so taps made before that
 * response use the built-in default.
 */
package com.FenroTix.io.activity.free;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.QQGroupBean;
import com.FenroTix.io.entity.free.FreeIncome;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.SpUtil;

import java.util.ArrayList;

public class FreeShareActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_share_code)
    TextView mTvShareCode;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.btn_share)
    TextView mBtnShare;
    @BindView(R.id.tv5)
    TextView mTv5;
    @BindView(R.id.tv_friend)
    TextView mTvFriend;


    /**
     * Link prefix; the invitation code is appended to it when copying.
     */
    private String baseUrl = "https://share-site.example/?referrer=";

    public static void start(Context context) {
        Intent intent = new Intent(context, FreeShareActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_free_share;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(getColor(R.color.colorPrimaryDark));
        setAndroidNativeLightStatusBar(getActivity(),false);
        // With no cached income data, the code view keeps its layout text.
        FreeIncome freeIncomeData = SpUtil.getFreeIncomeData();
        if (freeIncomeData != null) {
            mTvShareCode.setText(freeIncomeData.getInvitationCode());
        }
        // Any exception raised while setting the tip text is swallowed, leaving the view
        // unchanged.
        try {
            mTv5.setText(getResources().getString(R.string.free_share_tip));
        } catch (Exception e) {

        }
    }

    @Override
    protected void loadData() {
        OKHttpManager.postAsynRequest(URLConstant.shareURL, params, new OKHttpManager.ResultCallback<BaseListBean<QQGroupBean>>() {
            @Override
            public void onResponse(BaseListBean<QQGroupBean> response) {
                ArrayList<QQGroupBean> data = response.getData();
                // Only the first returned entry's URL is used; a null or empty list keeps the
                // current prefix.
                if (data != null && data.size() != 0) baseUrl = data.get(0).getUrl();
            }

            @Override
            public void onError(int id, String url, String error) {
            }
        }, this);
    }

    @OnClick({R.id.iv_back, R.id.tv_copy, R.id.btn_share, R.id.tv_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                FreeIncome freeIncomeData = SpUtil.getFreeIncomeData();
                if (freeIncomeData != null) {
                    CopyUtils.getInstance();
                    // The copied text is the prefix followed directly by the code, so prefix P and
                    // code AB12 give PAB12.
                    CopyUtils.copyToClipboard(baseUrl + freeIncomeData.getInvitationCode());
                } else {
                    // Without cached income data nothing is copied, and a loading message is shown
                    // instead.
                    showToast(getResources().getString(R.string.data_loading));
                }
                break;
            case R.id.btn_share:
                // Only the prefix is passed here, without the invitation code appended.
                FreeQRShareActivity.start(getActivity(), baseUrl);
                break;
            case R.id.tv_friend:
                FreeFriendActivity.start(getActivity());
                break;
        }
    }
}
