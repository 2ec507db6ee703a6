/*
 * Shows a centered popup with a title, content and two actions: acknowledging, or going to the VIP
 * purchase screen. isProbation picks the mode. In trial mode the buy action is hidden, and
 * acknowledging records a ten-minute VIP transaction for the current wallet, stores it through
 * WalletDaoUtils and hands it to the Callback. Otherwise acknowledging only dismisses. Buying
 * needs a current wallet, and without one a toast is shown and the popup stays open.
 */
package com.FenroTix.io.widget;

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

public class PopProbation extends CenterPopupView {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_know)
    TextView mTvKnow;
    @BindView(R.id.tv_toBuy)
    TextView mTvToBuy;

    /**
     * These defaults apply to the one-argument constructor, where isProbation stays true.
     */
    private String title = "试用";

    private String content = "内容";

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
        // GONE, unlike INVISIBLE, also removes the buy button's space from the layout in trial
        // mode.
        mTvToBuy.setVisibility(isProbation ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_probation;
    }

    @OnClick({R.id.tv_toBuy, R.id.tv_know})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
                if (isProbation) {
                    VIPTransaction vipTransaction = new VIPTransaction();
                    // End time is in epoch seconds plus 600: a current time of 1000000 s gives
                    // "1000600". Duration is the same 600 seconds as a string.
                    vipTransaction.setEndTime("" + (System.currentTimeMillis() / 1000 + 10 * 60));
                    vipTransaction.setDuration(10 * 60 + "");
                    vipTransaction.setStatus(1);
                    vipTransaction.setStartTime("0");
                    vipTransaction.setAddress(WalletDaoUtils.getCurrent().getAddress());

                    // The record is stored before the callback runs, so it exists even when no
                    // callback is set.
                    WalletDaoUtils.insertVipTransaction(vipTransaction);
                    if (callback != null) {
                        callback.upLoad(vipTransaction);
                    }
                }
                // Dismisses in both modes.
                dismiss();
                break;
            case R.id.tv_toBuy:
                // Checked before opening the purchase screen, and the return keeps the popup open.
                if (WalletDaoUtils.getCurrent() == null) {
                    ToastUtil.toastShortCenter(mTvToBuy.getContext(), getResources().getString(R.string.createImport_wallet));
                    return;
                }
                BuyVipActivity.start(mTvToBuy.getContext());
                dismiss();
                break;
        }
    }


    // 外部方法设置
    private Callback callback;


    /**
     * Read when tv_know is clicked, and null means the new transaction is stored but not passed
     * on.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void upLoad(VIPTransaction vipTransaction);

    }
}
