/*
 * Shows one transfer record in a wallet history list: its time, the counterparty address, a result
 * icon and a signed, colored amount. setData first sets a success or failure state from the
 * transaction hash and status. When either side of the transfer is the current wallet, setIn or
 * setOut then overwrites the amount text, color and icon with an incoming or outgoing view. The
 * count view's original color is captured once and restored only for records without a hash. Any
 * exception inside setData is caught and ignored, which leaves the row partly updated.
 */
package com.FenroTix.io.itemBean.wallet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.wallet.Transfer;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.DateUtil;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;

import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class TransferView extends BaseView {
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.pro)
    ProgressBar mPro;
    private Context context;
    /**
     * Captured from the layout on the first setData call, before setIn or setOut recolor the text,
     * so a reused row can get its original color back.
     */
    private ColorStateList mDefaultCountColor;

    public TransferView(Context context) {
        super(context);
        this.context = context;
    }

    public TransferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TransferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setData(Transfer transfer, String decimal, int mType) {
        try {
            if (mDefaultCountColor == null) {
                mDefaultCountColor = mTvCount.getTextColors();
            }
            // Tapping cancel posts a CancelTransferPendingActivity event on the default EventBus,
            // without any data about this transfer.
            mTvCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new Event("CancelTransferPendingActivity"));
                }
            });
            String mAddress = WalletDaoUtils.getCurrent().getAddress();
            String time = "";
            // On API 26 and later the stored time string is parsed as a long and formatted with
            // DateUtil.dtf5 in the device's default time zone; older versions show fixed text; a
            // non-numeric time throws and ends setData through the catch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                time = DateUtil.dtf5.format(DateUtil.getDateTimeOfTimestamp(Long.parseLong(transfer.getTime()), TimeZone.getDefault().getID()));
            } else {
                time = "未知";
            }
            mTvTime.setText(time);
            // payStatus 1 shows the payer address, 0 and 2 show the receiver; any other value
            // keeps the previous text.
            if (transfer.getPayStatus() == 1) {
                mTvAddress.setText(transfer.getPayAddress());
            }
            if (transfer.getPayStatus() == 2 || transfer.getPayStatus() == 0) {
                mTvAddress.setText(transfer.getGetAddress());
            }
            // Copies whatever address text is shown when the view is tapped.
            mTvAddress.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //复制地址
                    CopyUtils.getInstance().copyToClipboard(mTvAddress.getText().toString());
                }
            });
            // Without a hash this returns early: progress and cancel are hidden, the default
            // color is restored and no amount is shown.
            if (TextUtils.isEmpty(transfer.getTransferHash())) {//没有交易哈希，显示为失败
                mPro.setVisibility(GONE);
                mTvCancel.setVisibility(GONE);
                mTvCount.setTextColor(mDefaultCountColor);
                mTvCount.setText("失败");
                mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fail));
                return;
            } else {
                // With a hash, status picks the success or failure text and icon; these remain
                // only if neither address below matches the current wallet.
                mPro.setVisibility(GONE);
                mTvCancel.setVisibility(GONE);
                mTvCount.setText(transfer.getStatus() ? context.getString(R.string.success) : context.getString(R.string.fail));
                mIvStatus.setImageDrawable(getResources().getDrawable(transfer.getStatus() ? R.mipmap.icon_success : R.mipmap.icon_fail));
                // payStatus 0 shows the progress bar; the cancel link additionally needs chain ID
                // 10001 and mType 1.
                if (transfer.getPayStatus() == 0) {
                    mPro.setVisibility(VISIBLE);//正在处理中
                    if (SpUtil.getChainNet().getChainID() == 10001 && mType == 1) {
                        mTvCancel.setVisibility(VISIBLE);
                    }
                }
            }
            // Both checks run independently, so a transfer to the wallet's own address gets setOut
            // and then setIn; the block below then settles it: payStatus 1 ends on setIn, 2 on
            // setOut, and 0 keeps the setIn result.
            if (transfer.getPayAddress().equals(mAddress)) {
                setOut(transfer, decimal);
            }
            if (transfer.getGetAddress().equals(mAddress)) {
                setIn(transfer, decimal);
            }
            if (transfer.getGetAddress().equals(mAddress) && transfer.getPayAddress().equals(mAddress)) {
                //相同地址 判断支付状态
                if (transfer.getPayStatus() == 1) {
                    setIn(transfer, decimal);
                }
                if (transfer.getPayStatus() == 2) {
                    setOut(transfer, decimal);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Parses decimal as an int, so a bad value throws into setData's catch after the earlier steps
     * have already run; otherwise it shows "+" and the amount in green with the incoming icon.
     */
    private void setIn(Transfer transfer, String decimal) {
        String mStr = BigDecimalUtils.weiToEthWithDecimal(transfer.getCount(), Integer.parseInt(decimal));
        mTvCount.setText("+" + mStr);
        mTvCount.setTextColor(getResources().getColor(R.color.green_text));
        mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_success_in));
    }

    /**
     * Same conversion as setIn, but with a minus sign, red text and the outgoing icon.
     */
    private void setOut(Transfer transfer, String decimal) {
        String mStr = BigDecimalUtils.weiToEthWithDecimal(transfer.getCount(), Integer.parseInt(decimal));
        mTvCount.setText("-" + mStr);
        mTvCount.setTextColor(getResources().getColor(R.color.red_text));
        mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_success_out));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_transfer;
    }
}
