package com.FenroTix.io.widget.wallet;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;

/**
 * Warning shown before a wallet is deleted. "Back up first" reports the wallet through
 * CallBack.toBackup. "Delete" removes the wallet and its tokens from the database, posts the
 * sticky Event("wallet") so the wallet tab reloads, then reports CallBack.delete(). A watch-only
 * wallet (type 3) has nothing to back up, so the backup button is hidden for it.
 * Bound by the checked-in PopWalletTip_ViewBinding.
 */
public class PopWalletTip extends CenterPopupView {

    @BindView(R.id.tv_backup)
    TextView mTvBackup;

    private Activity activity;
    private ETHWallet wallet;

    public PopWalletTip(Activity activity, ETHWallet wallet) {
        super(activity);
        this.activity = activity;
        this.wallet = wallet;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
        if (wallet != null && wallet.getType() == 3) {
            mTvBackup.setVisibility(GONE);
        }
    }

    @OnClick({R.id.tv_backup, R.id.tv_delete, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_backup:
                dismiss();
                if (callBack != null) {
                    callBack.toBackup(wallet);
                }
                break;
            case R.id.tv_delete:
                deleteWallet();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    private void deleteWallet() {
        if (wallet == null || wallet.getId() == null) {
            dismiss();
            return;
        }
        long id = wallet.getId();
        ETHWallet current = WalletDaoUtils.getCurrent();
        boolean deletingCurrent = current == null || current.getId() == id;
        // deleteWallet also flags the first remaining wallet as current. That is the wanted new
        // current wallet only when the current one was deleted; otherwise the previous current
        // wallet is made the only current one again.
        WalletDaoUtils.deleteWallet(id);
        if (!deletingCurrent) {
            WalletDaoUtils.updateCurrent(current.getId());
        }
        EventBus.getDefault().postSticky(new Event("wallet"));
        dismiss();
        if (callBack != null) {
            callBack.delete();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_wallet_tip;
    }

    private CallBack callBack;

    public interface CallBack {
        void toBackup(ETHWallet wallet);

        void delete();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
