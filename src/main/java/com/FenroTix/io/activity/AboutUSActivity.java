/*
 * Shows an about screen: setup puts the installed version name in one label and the identifier
 * kept in AppApplication as UM_UUID in another. Five clickable rows handle taps. Four of them open
 * a titled in-app web page, and the fifth copies that identifier to the clipboard.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.widget.CustomNavBar;

public class AboutUSActivity extends BaseActivity {

    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_id)
    TextView mTvId;

    /**
     * Starts this screen from any Context with no extras, so everything it shows is read during
     * setup.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUSActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_u_s;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //获取当前版本


        try {
            // Looks up this app's own package with no flags. If that throws, the catch does
            // nothing and both labels keep their layout text, because the id label is set only
            // after the version label succeeds.
            PackageInfo info = getActivity().getApplicationContext().getPackageManager().
                    getPackageInfo(getActivity().getPackageName(), 0);
            // The label is the version prefix string followed directly by versionName, with no
            // separator added here.
            mTvVersion.setText(getString(R.string.version) + info.versionName);
            mTvId.setText(AppApplication.getInstance().UM_UUID);
        } catch (PackageManager.NameNotFoundException e) {

        }


    }


    @OnClick({R.id.rl_official_site, R.id.rl_Twitter, R.id.rl_GitHub, R.id.rl_Telegram, R.id.rl_ID})
    public void onViewClicked(View view) {
        // Four rows pass H5Activity a web address string and a title string from resources. The
        // identifier row copies to the clipboard instead.
        switch (view.getId()) {
            case R.id.rl_official_site:
                H5Activity.start(getActivity(), getString(R.string.Official_Site_address), getString(R.string.Official_Site));
                break;
            case R.id.rl_Twitter:
                H5Activity.start(getActivity(), getString(R.string.Twitter_address), getString(R.string.Twitter));
                break;
            case R.id.rl_GitHub:
                H5Activity.start(getActivity(), getString(R.string.GitHub_address), getString(R.string.GitHub));
                break;
            case R.id.rl_Telegram:
                H5Activity.start(getActivity(), getString(R.string.Telegram_address), getString(R.string.Telegram));
                break;
            case R.id.rl_ID:
                // TextUtils.isEmpty is true for both null and an empty string, so nothing is
                // copied until an identifier exists.
                if (TextUtils.isEmpty(AppApplication.getInstance().UM_UUID)) {
                    return;
                }

                CopyUtils.getInstance().copyToClipboard(AppApplication.getInstance().UM_UUID);
                break;
        }
    }
}
