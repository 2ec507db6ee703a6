/*
 * Bottom popup that lists WhaleBean entries in a vertical RecyclerView and returns the tapped one.
 * onCreate binds the views and then builds an adapter over the list given to the constructor; each
 * row is a WhaleListItemBean filled from its bean. A row tap passes the bean to CallBack.change
 * and closes the popup, but only when a callback has been set. The close icon dismisses without a
 * result.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.entity.WhaleBean;
import com.FenroTix.io.itemBean.WhaleListItemBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

public class PopWhaleList extends BottomPopupView {

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    @BindView(R.id.rv_wallet)
    RecyclerView mRvWallet;
    /**
     * Starts empty; the two-argument constructor replaces it with the list passed in.
     */
    private ArrayList<WhaleBean> beans = new ArrayList<>();
    private BaseRecyclerViewAdapter<WhaleBean> whaleAdapter;
    @BindView(R.id.tv_list_title)
    TextView mTvListTitle;
    private CallBack callBack;

    public PopWhaleList(Context context) {
        super(context);
    }

    public PopWhaleList(Context context, ArrayList<WhaleBean> beans) {
        super(context);
        this.beans=beans;
    }

    @Override
    protected void onCreate() {
        // Views must be bound before initAdapter reads mRvWallet.
        ButterKnife.bind(this);
        super.onCreate();
        initAdapter();
    }

    private void initAdapter() {
        mRvWallet.setLayoutManager(new LinearLayoutManager(getContext()));
        whaleAdapter = new BaseRecyclerViewAdapter<>(getContext(), beans, new BaseRecyclerViewAdapter.Delegate<WhaleBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                // Each row is a new WhaleListItemBean; bindViewData casts back to that type, so
                // the two methods must agree.
                return new WhaleListItemBean(getContext());
            }
            @Override
            public void bindViewData(int position, WhaleBean data, View view) {
                ((WhaleListItemBean)view).setData(data);
            }
        });
        whaleAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<WhaleBean>() {
            @Override
            public void onItemClick(int position, WhaleBean data, View view) {
                // Without a callback, a tap does nothing and the popup stays open.
                if (callBack!=null){
                    callBack.change(data);
                    dismiss();
                }
            }
        });
        mRvWallet.setAdapter(whaleAdapter);

    }

    public void setCallBack(CallBack callBack){
        this.callBack=callBack;
    }

    @OnClick({R.id.iv_close})
    public void onBindClick(View view){
        // Only the close icon is wired here, so this switch has one case.
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface CallBack{
        void change(WhaleBean bean);
    }

    public void setData() {
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_whale_list;
    }
}
