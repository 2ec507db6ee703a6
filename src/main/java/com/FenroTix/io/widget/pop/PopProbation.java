/*
 * A centered popup that shows a title and a message and offers either a trial or a route to buying
 * VIP. In trial mode the buy button is hidden. Pressing the acknowledge button then writes a
 * ten-minute VIP record for the current wallet to the local store and hands it to the callback. In
 * buy mode, the buy button opens the purchase screen if a wallet exists, and otherwise shows a
 * toast and leaves the popup open.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.BuyVipActivity;
import com.FenroTix.io.entity.VIPTransaction;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 试用 或者 购买VIP
 */
public class PopProbation extends CenterPopupView {

    private Callback callback;
    /**
     * Default title and content, used only by the one-argument constructor, which also leaves
     * trial mode on.
     */
    private String title = "试用";
    private String content = "内容";

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    @BindView(R.id.tv_know)
    TextView mTvKnow;

    @BindView(R.id.tv_toBuy)
    TextView mTvToBuy;

    /**
     * Decides both whether the buy button is shown and whether acknowledging creates a trial
     * record.
     */
    private boolean isProbation = true;

    public PopProbation(Context context) {
        super(context);
    }

    public PopProbation(Context context, String title, String content, boolean isProbation) {
        super(context);
        this.title = title;
        this.content = content;
        this.isProbation = isProbation;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();

        mTvContent.setText(content);
        mTvTitle.setText(title);
        mTvToBuy.setVisibility(isProbation ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tv_know, R.id.tv_toBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toBuy:
                // With no current wallet, the method returns without dismissing, so the user sees
                // the create-or-import toast and the popup stays open.
                if(WalletDaoUtils.getCurrent() == null) {
                    ToastUtil.toastShortCenter(mTvToBuy.getContext(), getResources().getString(R.string.createImport_wallet));
                    return;
                }

                BuyVipActivity.start(mTvToBuy.getContext());
                dismiss();
                break;
            case R.id.tv_know:
                if(isProbation) {
                    // ten-minute trial starting now
                    VIPTransaction vipTransaction = new VIPTransaction();
                    // Times are in whole seconds, stored as strings. With the clock at 1,000,000
                    // s, the end time is "1000600" and the duration is "600".
                    vipTransaction.setEndTime((System.currentTimeMillis() / 1000 + 10 * 60) + "");
                    vipTransaction.setDuration(10 * 60 + "");
                    vipTransaction.setStatus(1);
                    vipTransaction.setStartTime(0 + "");
                    vipTransaction.setAddress(WalletDaoUtils.getCurrent().getAddress());
                    // The record is stored locally before the callback gets it, so it persists
                    // even when no callback is set.
                    WalletDaoUtils.insertVipTransaction(vipTransaction);
                    if(callback != null) {
                        callback.upLoad(vipTransaction);
                    }
                }
                // Reached in both modes, so the acknowledge button always closes the popup; in buy
                // mode it does nothing else.
                dismiss();
                break;
        }
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_probation;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void upLoad(VIPTransaction vipTransaction);
    }
}
