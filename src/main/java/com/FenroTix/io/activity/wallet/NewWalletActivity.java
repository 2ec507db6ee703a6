/*
 * Shows a chooser screen that offers to create, import or observe a wallet, or to cancel. Each of
 * the first three choices starts the matching activity and then finishes this one, so the chooser
 * does not remain on the back stack. Cancel and the back icon only finish the screen.
 */
package com.FenroTix.io.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;

public class NewWalletActivity extends BaseActivity {

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewWalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_wallet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A dark status bar colour is paired with the light-status-bar flag set to false, so the
        // status icons stay readable.
        setStatusColor(Color.parseColor("#171E26"));
        setAndroidNativeLightStatusBar(getActivity(), false);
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
     * One handler serves four ids. Each branch that opens another screen calls finish only after
     * starting it, so back navigation from that screen skips the chooser.
     */
    @OnClick({R.id.tv_create, R.id.tv_input, R.id.tv_observe, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create:
                CreateWalletActivity.start(getActivity());
                finish();
                break;
            case R.id.tv_input:
                InputWalletActivity.start(getActivity());
                finish();
                break;
            case R.id.tv_observe:
                InputObserveWalletActivity.start(getActivity());
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
