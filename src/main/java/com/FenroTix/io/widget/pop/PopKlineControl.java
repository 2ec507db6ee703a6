/*
 * Centered panel of switches, ten of which start from an integer flag in a ControlBean. setData
 * stores the bean and refreshes those switches once the views are bound, and onCreate does the
 * same initial fill, so setData must run before the popup is created. Each tap goes to
 * Callback.back as a state and a type code. For most switches the state is the new checked
 * position turned into 1 or 0. The popup itself never changes the bean.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.entity.ControlBean;
import com.lxj.xpopup.core.CenterPopupView;

public class PopKlineControl extends CenterPopupView {

    /**
     * Source of the switches' starting states; onCreate reads it without a null check.
     */
    private ControlBean data;

    @BindView(R.id.sw_main)
    SwitchCompat mSwMain;
    @BindView(R.id.sw_honey)
    SwitchCompat mSwHoney;
    @BindView(R.id.sw_hot)
    SwitchCompat mSwHot;
    @BindView(R.id.sw_ver)
    SwitchCompat mSwVer;
    @BindView(R.id.sw_enable)
    SwitchCompat mSwEnable;
    @BindView(R.id.sw_transfer)
    SwitchCompat mSwTransfer;
    @BindView(R.id.sw_transfer_ad)
    SwitchCompat mSwTransferAd;
    @BindView(R.id.sw_pool_ad)
    SwitchCompat mSwPoolAd;
    @BindView(R.id.sw_pool)
    SwitchCompat mSwPool;
    @BindView(R.id.sw_delete)
    SwitchCompat mSwDelete;

    private Callback callback;
    @BindView(R.id.tv_lp)
    TextView mTvLp;
    @BindView(R.id.sw_hot_dismiss)
    SwitchCompat mSwHotDismiss;

    public PopKlineControl(Context context) {
        super(context);
        initView();
    }

    @Override
    protected void onCreate() {
        // Binding has to come before the setChecked calls, and the superclass onCreate runs after
        // it.
        ButterKnife.bind(this);
        super.onCreate();
        // A flag of 1 means checked and any other value unchecked, so a getTop() of 2 leaves the
        // main switch off.
        mSwMain.setChecked(data.getTop() == 1);
        mSwHoney.setChecked(data.getCheat() == 1);
        mSwHot.setChecked(data.getHasNew() == 1);
        mSwVer.setChecked(data.getAuth() == 1);
        // Inverted mapping: a disable flag of 0 shows the enable switch on, and any non-zero value
        // shows it off.
        mSwEnable.setChecked(data.getDisable() == 0);

        // This switch and the hot-dismiss switch both read getTopTradingHide, so they always start
        // in the same position.
        mSwTransfer.setChecked(data.getTopTradingHide() == 1);
        mSwTransferAd.setChecked(data.getHasAdTop() == 1);
        mSwPoolAd.setChecked(data.getHasAdNewPair() == 1);
        mSwDelete.setChecked(data.getDelFlag() == 1);
        mSwHotDismiss.setChecked(data.getTopTradingHide() == 1);
    }

    public void setData(ControlBean data) {
        this.data = data;
        // mSwHoney serves as the bound-or-not marker: before onCreate binds the views it is null
        // and only the bean is stored.
        if (mSwHoney != null) {
            mSwMain.setChecked(data.getTop() == 1);
            mSwHoney.setChecked(data.getCheat() == 1);
            mSwHot.setChecked(data.getHasNew() == 1);
            mSwVer.setChecked(data.getAuth() == 1);
            mSwEnable.setChecked(data.getDisable() == 0);

            mSwTransfer.setChecked(data.getTopTradingHide() == 1);
            mSwTransferAd.setChecked(data.getHasAdTop() == 1);
            mSwPoolAd.setChecked(data.getHasAdNewPair() == 1);
            mSwDelete.setChecked(data.getDelFlag() == 1);
            mSwHotDismiss.setChecked(data.getTopTradingHide() == 1);
        }
    }


    private void initView() {
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_kline_control;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * A switch toggles before its click listener fires, so isChecked() already reports the new
     * position that is sent.
     */
    @OnClick({R.id.sw_main, R.id.sw_honey, R.id.sw_hot, R.id.sw_ver, R.id.sw_transfer, R.id.sw_transfer_ad, R.id.sw_pool_ad, R.id.sw_pool, R.id.sw_enable, R.id.sw_delete, R.id.sw_hot_dismiss, R.id.tv_lp,R.id.tv_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sw_main:
                if (null != callback) {
                    // Type codes per control: main 1, hot 2, enable 3, ver 4, pool 5, honey 6,
                    // transfer 7, delete 8, transfer ad 9, pool ad 10, hot dismiss 11, tv_lp -1,
                    // tv_remove 99.
                    callback.back(mSwMain.isChecked() ? 1 : 0, 1);
                }
                break;
            case R.id.sw_honey:
                if (null != callback) {
                    callback.back(mSwHoney.isChecked() ? 1 : 0, 6);
                }
                break;
            case R.id.sw_hot:
                if (null != callback) {
                    callback.back(mSwHot.isChecked() ? 1 : 0, 2);
                }
                break;
            case R.id.sw_ver:
                if (null != callback) {
                    callback.back(mSwVer.isChecked() ? 1 : 0,4);
                }
                break;
            case R.id.sw_enable:
                if (null != callback) {
                    // Enable is reported inverted like its starting state: switching it on sends 0
                    // and off sends 1, which matches the disable flag.
                    callback.back(mSwEnable.isChecked() ? 0 : 1, 3);
                }
                break;
            case R.id.sw_transfer:
                if (null != callback) {
                    callback.back(mSwTransfer.isChecked() ?1: 0, 7);
                }
                break;
            case R.id.sw_transfer_ad:
                if (null != callback) {
                    callback.back(mSwTransferAd.isChecked() ? 1 : 0, 9);
                }
                break;
            case R.id.sw_pool_ad:
                if (null != callback) {
                    callback.back(mSwPoolAd.isChecked() ? 1 : 0, 10);
                }
                break;
            case R.id.sw_pool:
                if (null != callback) {
                    callback.back(mSwPool.isChecked() ? 1 : 0, 5);
                }
                break;

            case R.id.sw_delete:
                if (null != callback) {
                    callback.back(mSwDelete.isChecked() ? 1 : 0, 8);
                }
                break;
            case R.id.sw_hot_dismiss:
                if (null != callback) {
                    // This switch and the two text actions send a fixed state of 0, whatever
                    // position the switch is in.
                    callback.back(0, 11);
                }
                break;
            case R.id.tv_lp:
                if ((null != callback)) {
                    callback.back(0, -1);
                }
                break;
            case  R.id.tv_remove:
                if ((null != callback)) {
                    callback.back(0, 99);
                }
                break;
        }
    }

    /**
     * state is the value computed for the tapped control, and type is the code that identifies
     * which control it was.
     */
    public interface Callback {
        void back(int state, int type);
    }
}
