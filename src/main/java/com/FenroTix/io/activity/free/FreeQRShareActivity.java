/*
 * Builds an invite QR code and lets the user save, send or copy it. initView encodes the "url"
 * extra followed by the stored invitation code into a 105dp square QR image, and the copy action
 * puts that same string on the clipboard. Saving and sending both render the rl_pic view to a
 * bitmap with viewConversionBitmap and write it through ScreenshotUtil. Sending then shares the
 * file as a content URI.
 */
package com.FenroTix.io.activity.free;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.entity.free.FreeIncome;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.DpUtil;
import com.FenroTix.io.utils.ScreenshotUtil;
import com.FenroTix.io.utils.SpUtil;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.File;

public class FreeQRShareActivity extends BaseActivity {
    @BindView(R.id.iv_mode)
    ImageView mIvMode;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.rl_pic)
    RelativeLayout mRlPic;
    /**
     * Overwritten with the "url" extra in initView, so the QR code and the copied link use the
     * caller's value.
     */
    private String url = "https://invite.example/?referrer=";

    public static void start(Context context, String url) {
        // Installs a VM policy built from a new builder before the screen is launched, replacing
        // any VM policy the process already had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        Intent intent = new Intent(context, FreeQRShareActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_free_q_r_share;
    }

    @Override
    protected void initView(Bundle bundle) {
        setStatusColor(getColor(R.color.colorPrimaryDark));
        setAndroidNativeLightStatusBar(getActivity(), false);
        FreeIncome incomeData = SpUtil.getFreeIncomeData();
        url = getIntent().getStringExtra("url");
        // Without stored income data there is no invitation code, so no QR image is set and a
        // toast is shown; the copy button checks the same data again.
        if (incomeData != null) {
            Bitmap bitmap = CodeCreator.createQRCode(url + incomeData.getInvitationCode(), DpUtil.dp2px(getActivity(), 105), DpUtil.dp2px(getActivity(), 105), null);
            mIvQrCode.setImageBitmap(bitmap);
        } else {
            showToast("数据处理中");
        }
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_vx, R.id.tv_copy_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                Bitmap map = viewConversionBitmap();
                ScreenshotUtil.saveBitmap(getActivity(), map);
                break;
            case R.id.tv_vx:
                Bitmap map1 = viewConversionBitmap();
                File screen = ScreenshotUtil.saveBitmap(getActivity(), map1);
                // The file is exposed as a content URI through the FileProvider authority given
                // here, which has to match the provider's declared authority.
                Uri content_url = FileProvider.getUriForFile(this, "com.FenroTix.io.fileProvider", screen);
                Intent shareIntent = new Intent();
                // An explicit component sends the image straight to that app's share screen rather
                // than through a chooser.
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setComponent(comp);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, content_url);
                getActivity().startActivity(shareIntent);
                break;
            case R.id.tv_copy_url:
                FreeIncome incomeData = SpUtil.getFreeIncomeData();
                if (incomeData != null) {
                    CopyUtils.getInstance().copyToClipboard(url + incomeData.getInvitationCode());
                } else {
                    showToast("数据处理中");
                }
                break;
        }
    }


    private Bitmap viewConversionBitmap() {
        // Uses the current size of rl_pic, so it has to run after layout; a zero width or height
        // makes createBitmap throw.
        int w = mRlPic.getWidth();
        int h = mRlPic.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // The canvas starts transparent, so any part the view does not paint stays transparent in
        // the saved image.
        c.drawColor(Color.TRANSPARENT);
        mRlPic.layout(0, 0, w, h);
        mRlPic.draw(c);
        // The measured size is written back into the layout params, fixing rl_pic at that size
        // afterwards.
        ViewGroup.LayoutParams layoutParams = mRlPic.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        mRlPic.setLayoutParams(layoutParams);
        return bmp;
    }
}
