/*
 * Shows a share entry: a URL as text, a QR code drawn from it and a button that copies it. setData
 * wires the copy click first and then sets the text. The QR code is built from that displayed
 * text, so the text and the code encode the same string.
 */
package com.FenroTix.io.itemBean;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.ShareBean;
import com.FenroTix.io.utils.QRCodeUtils;
import com.FenroTix.io.utils.ToastUtil;

public class ShareItemBean extends BaseView {
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;

    public ShareItemBean(@NonNull Context context) {
        super(context);
    }

    public ShareItemBean(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareItemBean(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(ShareBean tips) {
        mTvCopy.setText(tips.getTypeName());
        // The listener reads mTvAddress at click time, so it copies whatever address is shown
        // then, not the one shown at binding.
        mTvCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) mTvCopy.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                //        创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", mTvAddress.getText().toString());
                //        将ClipData内容放到系统剪贴板里。
                cmb.setPrimaryClip(mClipData);
                ToastUtil.toastShortCenter(mContext, getResources().getString(R.string.copy_to));
            }
        });
        mTvAddress.setText(tips.getUrl());
        // Builds a 760×760 px QR bitmap. A null result returns early and leaves the previous image
        // in the ImageView.
        Bitmap qrCodeWithLogo = QRCodeUtils.createQRCodeNoWhiteBorder(mTvAddress.getText().toString(), 760, 760);
        if (qrCodeWithLogo == null) {
            return;
        }
        mIvShare.setImageBitmap(qrCodeWithLogo);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_share;
    }
}
