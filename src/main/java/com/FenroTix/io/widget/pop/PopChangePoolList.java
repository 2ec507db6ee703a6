/*
 * Bottom popup listing pools found by searching the given token, capped at six results, with the
 * current pool added first when the results lack it. onCreate binds views, builds the adapter,
 * wires row taps and sends the search; the response fills the adapter later. A tap on any pool
 * other than the current one (compared by pair address and router, ignoring case) goes to the
 * CallBack and closes the popup. The layout manager uses the context set by setContext, while the
 * adapter and rows use getContext().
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
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.SearchRequestBean;
import com.FenroTix.io.itemBean.ChangePoolItem;
import com.FenroTix.io.network.OKHttpManager;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

public class PopChangePoolList extends BottomPopupView {


    @BindView(R.id.tv_list_title)
    TextView mTvListTitle;
    @BindView(R.id.rv_dex)
    RecyclerView mRvDex;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;


    private Context context;

    private String pairAddress = "";

    private String router = "";

    private String token = "";

    private BaseRecyclerViewAdapter<PairBean.PairItemBean> adapter;

    private PairBean.PairItemBean bean;


    /**
     * bean is the current pool shown in the list; pairAddress and router identify it for tap
     * checks; token is the search word.
     */
    public PopChangePoolList(Context context, PairBean.PairItemBean bean, String pairAddress, String router, String token) {
        super(context);
        this.bean = bean;
        this.pairAddress = pairAddress;
        this.router = router;
        this.token = token;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private int typeNumber = 1;

    /**
     * Receives the pool the user picked.
     */
    public interface CallBack {
        void changePool(PairBean.PairItemBean bean);
    }

    private CallBack callBack;


    @Override
    protected void onCreate() {
        // Views are bound before anything below touches them.
        ButterKnife.bind(this);
        super.onCreate();

        mRvDex.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseRecyclerViewAdapter<>(getContext(), new ArrayList<PairBean.PairItemBean>(), new BaseRecyclerViewAdapter.Delegate<PairBean.PairItemBean>() {
            @Override
            public View buildView(ViewGroup parent, int type) {
                return new ChangePoolItem(getContext());
            }

            @Override
            public void bindViewData(int position, PairBean.PairItemBean data, View view) {
                ((ChangePoolItem) view).setData(data, pairAddress);
            }
        });
        mRvDex.setAdapter(adapter);
        adapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PairBean.PairItemBean>() {
            @Override
            public void onItemClick(int position, PairBean.PairItemBean data, View view) {
                // Without a callback a tap does nothing and the popup stays open.
                if (callBack == null) {
                    return;
                }
                // Only a tap on the current pool is ignored: for example, the same address with a
                // different router still counts as a new pool and fires the callback.
                if (!data.getPairAddress().equalsIgnoreCase(pairAddress) || !data.getRouter().equalsIgnoreCase(router)) {
                    callBack.changePool(data);
                    dismiss();
                }
            }
        });

        SearchRequestBean searchRequestBean = new SearchRequestBean();
        // Asks for the first page of up to 100 matches for the token.
        searchRequestBean.setPageId("1");
        searchRequestBean.setPageSize("100");
        searchRequestBean.setWorld(token);
        searchRequestBean.setLocation("1");
        OKHttpManager.postAsynRequest(URLConstant.getSearch, searchRequestBean, new OKHttpManager.ResultCallback<BaseBean<BaseListBean<PairBean.PairItemBean>>>() {
            @Override
            public void onError(int code, String error, String url) {

            }

            @Override
            public void onResponse(BaseBean<BaseListBean<PairBean.PairItemBean>> data) {

                // On an empty result the method returns before the current pool is added, so
                // nothing is shown.
                if (data == null || data.getData() == null || data.getData().getItems().size() == 0) {
                    return;
                }
                ArrayList<PairBean.PairItemBean> list = data.getData().getItems();

                // With 10 results the first 6 are copied into a new ArrayList; with 4 the list is
                // used as is.
                if (list.size() >= 6) {
                    adapter.setList(new ArrayList<PairBean.PairItemBean>(list.subList(0, 6)));
                } else {
                    adapter.setList(list);

                }
                // make sure the current pool is always part of the list
                boolean hasMore = false;
                for (PairBean.PairItemBean i :
                        adapter.getList()
                ) {
                    // Matches on pair address and dex type, unlike the tap check, which uses
                    // address and router.
                    if (i.getPairAddress().equalsIgnoreCase(bean.getPairAddress()) && i.getDexType() == bean.getDexType()) {
                        hasMore = true;
                    }
                }

                if (!hasMore) {
                    ArrayList<PairBean.PairItemBean> showList = new ArrayList<>();
                    showList.add(bean);
                    // Prepended at index 0; for example, six results with no match give seven
                    // rows, the current pool first.
                    adapter.addList(showList, 0);
                }


            }
        }, this);

    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_change_pool_list;
    }


    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
