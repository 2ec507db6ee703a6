package com.FenroTix.io.widget.wallet;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Action sheet for one wallet. The chosen action is reported as a type: 1 rename, 2 back up,
 * 3 delete. A watch-only wallet (type 3) has no keys to back up and no password, so only delete
 * is offered for it.
 */
public class PopWalletEdit extends BottomPopupView {

    private static final int TYPE_RENAME = 1;
    private static final int TYPE_BACKUP = 2;
    private static final int TYPE_DELETE = 3;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_rename)
    TextView mTvRename;
    @BindView(R.id.tv_backup)
    TextView mTvBackup;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;

    private ETHWallet wallet;

    public PopWalletEdit(@NonNull Context context, ETHWallet wallet) {
        super(context);
        this.wallet = wallet;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
        if (wallet != null) {
            mTvTitle.setText(wallet.getName());
            boolean observe = wallet.getType() == 3;
            mTvRename.setVisibility(observe ? GONE : VISIBLE);
            mTvBackup.setVisibility(observe ? GONE : VISIBLE);
        }
    }

    @OnClick({R.id.tv_rename, R.id.tv_backup, R.id.tv_delete, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rename:
                choose(TYPE_RENAME);
                break;
            case R.id.tv_backup:
                choose(TYPE_BACKUP);
                break;
            case R.id.tv_delete:
                choose(TYPE_DELETE);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    private void choose(int type) {
        // Closed first, so the password check the caller shows next is not stacked on this sheet.
        dismiss();
        if (callBack != null) {
            callBack.change(type);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_wallet_edit;
    }

    private CallBack callBack;

    public interface CallBack {
        void change(int type);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
