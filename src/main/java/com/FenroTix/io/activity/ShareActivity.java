/*
 * Screen that shows either a contact card with a QR code or a list of download entries, chosen by
 * the "from" extra passed to start. initView sets up the toolbar, a save button that stores a
 * screenshot of the activity, and one of the two layouts. Only the list path creates the adapter.
 * loadData builds three fixed ShareBean rows and gives them to the adapter when it exists.
 * openBrowser opens a link through a chooser and reports empty or failing links with a toast.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.entity.ShareBean;
import com.FenroTix.io.itemBean.ShareItemBean;
import com.FenroTix.io.utils.QRCodeUtils;
import com.FenroTix.io.utils.ScreenshotUtil;

import java.util.ArrayList;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.rl_toolbar) RelativeLayout mRlToolbar;
    @BindView(R.id.tv_save) TextView mTvSave;
    @BindView(R.id.iv_logo) ImageView mIvLogo;
    @BindView(R.id.ll_root) LinearLayout mLlRoot;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.tv_tip) TextView mTvTip;
    @BindView(R.id.rl_share) RelativeLayout mRlShare;
    @BindView(R.id.iv_share) ImageView mIvShare;
    @BindView(R.id.tv_copy) TextView mTvCopy;
    @BindView(R.id.tv_text) TextView mTvText;
    @BindView(R.id.tv_address) TextView mTvAddress;

    /**
     * Stays null on the contact-card path, because initRecycler runs only when from is not 1.
     */
    private BaseRecyclerViewAdapter<ShareBean> adapter;
    /**
     * Starts empty and is handed to the adapter at creation. loadData later replaces this
     * reference, so the adapter gets the new rows through setList, not through this field.
     */
    private ArrayList<ShareBean> beans = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields above from the activity's view tree.
        ButterKnife.bind(this);
    }

    /**
     * from chooses the layout: 1 shows the contact card, and any other value shows the download
     * list.
     */
    public static void start(Context context ,int from) {
        Intent intent = new Intent(context ,ShareActivity.class);
        intent.putExtra("from",from);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra reads as 0, which takes the list branch.
        int from = getIntent().getIntExtra("from",0);
        setStatusColor(Color.parseColor("#171E26"));
        setAndroidNativeLightStatusBar(getActivity() ,false);
        mTvTitle.setText(getResources().getString(R.string.Share_our_app));
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures what is on screen, so the saved image shows whichever layout the branch
                // below made visible.
                Bitmap bitmap = ScreenshotUtil.shotScreen(getActivity());
                ScreenshotUtil.saveBitmap(getActivity(),bitmap);
                showToast(getResources().getString(R.string.Save_to_album));
            }
        });
        // Contact path: hides the list and the tip, shows the card, and replaces the title that
        // was set above.
        if(from == 1){
            mRecyclerView.setVisibility(View.GONE);
            mTvTip.setVisibility(View.GONE);
            mRlShare.setVisibility(View.VISIBLE);
            mTvCopy.setText(getString(R.string.Business_cooperation));
            mTvTitle.setText(getString(R.string.Business_cooperation));
            mTvAddress.setText("https://t.me/example_contact");
            mTvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBrowser("tg://resolve?domain=example_contact");
                }
            });
            // Builds a 760 by 760 pixel code with no white margin. If this returns null, the
            // method ends early and the card keeps no image, while the other views stay as set
            // above.
            Bitmap bitmap = QRCodeUtils.createQRCodeNoWhiteBorder("https://t.me/example_contact",760,760);
            if(bitmap == null){
                return;
            }
            mIvShare.setImageBitmap(bitmap);
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.VISIBLE);
            mRlShare.setVisibility(View.GONE);
            initRecycler();
        }
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row is a ShareItemBean view built in code. bindViewData casts convertView back to
        // that class, so buildView and the cast must stay in step.
        adapter = new BaseRecyclerViewAdapter<ShareBean>(getActivity(), beans, new BaseRecyclerViewAdapter.Delegate<ShareBean>() {
            @Override
            public void bindViewData(int position, ShareBean data, View convertView) {
                ShareItemBean shareItemBean = (ShareItemBean) convertView;
                shareItemBean.setData(data);
            }

            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new ShareItemBean(getActivity());
            }

        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Rows are built in a local list and then swapped in, in the order b, b1, b2. The first
        // two use type 1 and the third uses type 2. Some labels come from resources and others are
        // literal text.
        ArrayList<ShareBean> bs = new ArrayList<>();
        ShareBean b = new ShareBean();
        b.setUrl("https://download.example/");
        b.setTypeName("主网地址");
        b.setType(1);
        b.setMsg(getResources().getString(R.string.Main_down));

        ShareBean b1 = new ShareBean();
        b1.setUrl("https://mirror-a.example/app.apk");
        b1.setTypeName(getResources().getString(R.string.Standby_down));
        b1.setType(1);
        b1.setMsg("备用下载地址");

        ShareBean b2 = new ShareBean();
        b2.setUrl("https://mirror-b.example/app.apk");
        b2.setTypeName(getResources().getString(R.string.Wechat_down));
        b2.setType(2);
        b2.setMsg("微信下载专用地址");
        bs.add(b);
        bs.add(b1);
        bs.add(b2);

        beans = bs;
        // On the contact path there is no adapter, so the list is only stored.
        if(adapter != null){
            adapter.setList(bs);
        }
    }

    /**
     * Opens a URL in a browser.
     *
     * @param url The URL to be opened.
     */
    public void openBrowser(final String url) {
        try {
            // A null or empty url shows a toast and opens nothing.
            if (TextUtils.isEmpty(url)) {
                showToast(getResources().getString(R.string.url_error));
                return;
            }
            final Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            // The chooser lets the user pick the app. Any exception from parsing the url or
            // starting the chooser is caught below and shown as a toast instead of crashing.
            startActivity(Intent.createChooser(i, getResources().getString(R.string.select_browser)));
        } catch (Exception e1) {
            showToast(getResources().getString(R.string.browser_error));
        }
    }

}
