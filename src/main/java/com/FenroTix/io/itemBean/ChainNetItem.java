/*
 * Shows one network node row: its name, URL, block number, a latency label colored against two
 * thresholds, and a check mark when the node's URL equals the chain net saved through SpUtil.
 * Three setData overloads fill the row from a NetworkBean or a ChainNetBean. setSelect lets the
 * caller force the check mark afterwards. Fields that a bean leaves empty keep the text they
 * already had.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.ChainNetBean;
import com.FenroTix.io.entity.NetworkBean;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.SpUtil;

import java.math.BigDecimal;

public class ChainNetItem extends BaseView {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_url)
    TextView mTvUrl;
    @BindView(R.id.iv_select)
    ImageView mIvSelect;
    @BindView(R.id.tv_num)
    TextView mTvNum;


    public ChainNetItem(Context context) {
        super(context);
    }

    public ChainNetItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChainNetItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chiannet;
    }

    /**
     * A blank block number or time leaves mTvNum or mTvStatus as they were, so values from an
     * earlier bind stay visible.
     */
    public void setData(NetworkBean bean) {
        mTvName.setText(bean.getName());
        mTvUrl.setText(bean.getUrl());
        if (!TextUtils.isEmpty(bean.getBlockNum())) {
            mTvNum.setText(bean.getBlockNum());
        }

        if (!TextUtils.isEmpty(bean.getTime())) {
            // The time must be a plain decimal string; otherwise this BigDecimal constructor
            // throws NumberFormatException before any label changes.
            BigDecimal b1 = new BigDecimal(bean.getTime());
            // The four flags compare the time against 100 and 500 through BigDecimalUtils.compare,
            // in both argument orders. The chain below tries green, then yellow, then red, and
            // when no flag holds the text color stays as it was.
            boolean compare1 = BigDecimalUtils.compare("100", bean.getTime());
            boolean compare2 = BigDecimalUtils.compare(bean.getTime(), "100");
            boolean compare3 = BigDecimalUtils.compare("500", bean.getTime());
            boolean compare4 = BigDecimalUtils.compare(bean.getTime(), "500");
            if (compare1) {
                mTvStatus.setTextColor(getResources().getColor(R.color.green_text));
            } else if (compare2 && compare3) {
                mTvStatus.setTextColor(getResources().getColor(R.color.yellow));
            } else if (compare4) {
                mTvStatus.setTextColor(getResources().getColor(R.color.red_text));
            }
            mTvStatus.setText(bean.getTime() + " ms");
        }
        // The check mark matches the saved net against the bean URL without regard to case.
        String chainNet = SpUtil.getChainNet().getChainNet();
        mIvSelect.setVisibility(chainNet.equalsIgnoreCase(bean.getUrl()) ? VISIBLE : View.GONE);
    }

    /**
     * Works like the one-argument form, except that with isUrl false the URL text is not written
     * and keeps its previous value.
     */
    public void setData(NetworkBean bean, boolean isUrl) {
        mTvName.setText(bean.getName());
        if (isUrl) {
            mTvUrl.setText(bean.getUrl());
        }
        if (!TextUtils.isEmpty(bean.getBlockNum())) {
            mTvNum.setText(bean.getBlockNum());
        }

        if (!TextUtils.isEmpty(bean.getTime())) {
            BigDecimal b1 = new BigDecimal(bean.getTime());
            boolean compare1 = BigDecimalUtils.compare("100", bean.getTime());
            boolean compare2 = BigDecimalUtils.compare(bean.getTime(), "100");
            boolean compare3 = BigDecimalUtils.compare("500", bean.getTime());
            boolean compare4 = BigDecimalUtils.compare(bean.getTime(), "500");
            if (compare1) {
                mTvStatus.setTextColor(getResources().getColor(R.color.green_text));
            } else if (compare2 && compare3) {
                mTvStatus.setTextColor(getResources().getColor(R.color.yellow));
            } else if (compare4) {
                mTvStatus.setTextColor(getResources().getColor(R.color.red_text));
            }
            mTvStatus.setText(bean.getTime() + " ms");
        }
        String chainNet = SpUtil.getChainNet().getChainNet();
        mIvSelect.setVisibility(chainNet.equalsIgnoreCase(bean.getUrl()) ? VISIBLE : View.GONE);
    }

    /**
     * A ChainNetBean brings no block number or latency, so only the name, URL and check mark are
     * updated here.
     */
    public void setData(ChainNetBean bean) {
        mTvName.setText(bean.getChainName());
        mTvUrl.setText(bean.getChainNet());
        String chainNet = SpUtil.getChainNet().getChainNet();
        mIvSelect.setVisibility(chainNet.equalsIgnoreCase(bean.getChainNet()) ? VISIBLE : View.GONE);
    }

    /**
     * Overrides the check mark set by setData; a later setData call recomputes it from the saved
     * net.
     */
    public void setSelect(boolean b) {
        mIvSelect.setVisibility(b ? VISIBLE : View.GONE);
    }
}
