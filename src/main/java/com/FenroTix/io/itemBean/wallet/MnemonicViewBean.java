/*
 * A mnemonic word cell: setData writes one word and its number into the views bound from the
 * item_mnemonic layout.
 */
package com.FenroTix.io.itemBean.wallet;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;

public class MnemonicViewBean extends BaseView {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_index)
    TextView mTvIndex;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;


    public MnemonicViewBean(Context context) {
        super(context);
    }



    /**
     * The index is shown as decimal text, so 3 becomes "3"; a nonzero mType makes it visible,
     * while 0 leaves its visibility as the layout or an earlier call set it.
     */
    public void setData(String mStr, int mIndex, int mType) {
        mTvTitle.setText(mStr);
        mTvIndex.setText(mIndex + "");
        if (mType != 0) {
            mTvIndex.setVisibility(VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_mnemonic;
    }
}
