/*
 * Screen with server deployment details and three actions: copy the server IP to the clipboard,
 * open the API-key tutorial in an in-app web page, or go on to API settings. No data is loaded,
 * and the IP comes from a string resource.
 */
package com.FenroTix.io.activity.quant;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.H5Activity;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.widget.CustomNavBar;

/**
 * Server deployment info with copy-IP, API-key tutorial and next-step entry points.
 */
public class ServerInfoActivity extends BaseActivity {

    /**
     * Fixed tutorial page address opened by onReadTutorialClicked.
     */
    private static final String TUTORIAL_URL = "https://docs.example/exchange-apikey-guide.html";

    public static void start(Context context) {
        context.startActivity(new Intent(context, ServerInfoActivity.class));
    }

    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.tv_server_ip)
    TextView mTvServerIp;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_empty5;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#F5F5F5"));
        setAndroidNativeLightStatusBar(this.getActivity(), true);
        // The title is set only when the nav bar view was found.
        if (mCustomNavBar != null) {
            mCustomNavBar.setMidTitle(getString(R.string.fan_server_info_title));
        }
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.btn_copy_ip)
    public void onCopyIpClicked() {
        // Copies the IP from the string resource into the clipboard with the label "server_ip".
        String ip = getString(R.string.fan_server_ip_value);
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, nothing is copied and no toast appears.
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("server_ip", ip));
            ToastUtil.toastShortCenter(this, getString(R.string.fan_server_ip_copied));
        }
    }

    @OnClick(R.id.btn_read_tutorial)
    public void onReadTutorialClicked() {
        H5Activity.start(this, TUTORIAL_URL, getString(R.string.fan_tutorial_label));
    }

    @OnClick(R.id.btn_next_step)
    public void onNextStepClicked() {
        // Opens the same API settings screen as the hub's API tile.
        ApiSettingsActivity.start(this);
    }
}
