/*
 * Displays an address passed in the intent as text and as a QR code, and offers to copy it or save
 * a screenshot. start puts the string under the "data" extra, and initView reads it back before
 * rendering both views. The click handler uses the same stored string, so both actions do nothing
 * when it is empty.
 */
package com.FenroTix.io.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.ScreenshotUtil;
import com.FenroTix.io.widget.CustomNavBar;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class ShareAddressActivity extends BaseActivity {
    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.ll_img)
    LinearLayout mLlImg;
    @BindView(R.id.iv_address)
    ImageView mIvAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    /**
     * Address read from the "data" extra; it may be null if the activity was started without it.
     */
    private String data;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share_address;
    }

    /**
     * Use this entry point so the extra key matches what initView reads.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, ShareAddressActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(getColor(R.color.bg_gray_color));
        data = getIntent().getStringExtra("data");
        mTvAddress.setText(data);
        // Encodes the address into a 500 by 500 pixel bitmap, passing null so no logo is drawn in
        // the middle.
        Bitmap qrCodeBitmap = CodeCreator.createQRCode(data, 500, 500, null);
        mIvAddress.setImageBitmap(qrCodeBitmap);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_share_address, R.id.tv_copy_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy_address:
                // Copying is skipped for a null or empty address.
                if(TextUtils.isEmpty(data)) return;
                    CopyUtils.getInstance().copyToClipboard(data);
                break;

            case R.id.tv_share_address:
                if(TextUtils.isEmpty(data)) return;
                try {
                    // Captures the whole activity screen, not just the QR area, and saves the
                    // capture. If capture or saving throws, the catch below ends the click with no
                    // message shown.
                    Bitmap bitmap = ScreenshotUtil.shotScreen(getActivity());
                    ScreenshotUtil.saveBitmap(getActivity(), bitmap);
                    showToast("已保存到相册");
                } catch (Exception e) {
                }
                break;
        }
    }
}
