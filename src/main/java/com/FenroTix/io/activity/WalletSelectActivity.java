/*
 * Lists trading pairs that match a token address passed in the starting intent. A tap switches the
 * chain network and opens a trade screen for that pair. start puts the address in the intent, and
 * loadData posts a search using it as the search word, the current page and a page size of 200.
 * Each response is added to the adapter. Tapping a pair saves the chain's default network through
 * SpUtil, then opens one of two screens. For dex version 314 it opens Market314Activity. Otherwise
 * it stores the pair as the transfer bean, opens MainActivity and posts a sticky toIndex event.
 * Both paths close this screen.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.MainActivity;
import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.SearchRequestBean;
import com.FenroTix.io.itemBean.SearchViewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class WalletSelectActivity extends BaseActivity {

    private BaseRecyclerViewAdapter<PairBean.PairItemBean> searchAdapter;
    /**
     * Backing list shared with searchAdapter, which addList fills page by page.
     */
    private ArrayList<PairBean.PairItemBean> searchBeans = new ArrayList<>();
    @BindView(R.id.recyler_view)
    RecyclerView mRecylerView;

    public static void start(Context context, String tokenAddress) {
        Intent intent = new Intent(context, WalletSelectActivity.class);
        // The from extra is always 0 here, and nothing in this class reads it.
        intent.putExtra("from", 0);
        intent.putExtra("tokenAddress", tokenAddress);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();
    }

    private void initAdapter() {
        mRecylerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        searchAdapter = new BaseRecyclerViewAdapter<>(getActivity(), searchBeans, new BaseRecyclerViewAdapter.Delegate<PairBean.PairItemBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new SearchViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, PairBean.PairItemBean data, View view) {
                SearchViewBean searchViewBean = (SearchViewBean) view;
                searchViewBean.setData(data);
            }
        });
        searchAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PairBean.PairItemBean>() {
            @Override
            public void onItemClick(int position, PairBean.PairItemBean data, View view) {
                // Pairs with dex version 101 get a toast and stop here, before the network is
                // changed.
                if (data.getDexVersion() == 101) {
                    showToast("\u6682\u4e0d\u652f\u6301\u8be5\u94fe\u4ea4\u6613");
                    return;
                }
                // The saved chain network is switched to the default for the pair's chain type
                // before either screen opens.
                SpUtil.setChainNet(ChainUtils.getSingleton().getDefaultNetwork(data.getChainType()));
                switch (data.getDexVersion()) {
                    case 314:
                        // The buy flag is set to "1" before the pair is serialized to JSON and
                        // passed on as a string.
                        data.setBuy("1");
                        Market314Activity.start(getActivity(), JsonUtils.objectToJson(data));
                        finish();
                        break;
                    case 101:
                        showToast("\u6682\u672a\u5f00\u653e");
                        break;
                    default:
                        data.setBuy("1");
                        // In this branch the pair goes through SpUtil rather than the intent.
                        // MainActivity opens with argument 1, and the Event is posted sticky so a
                        // subscriber that registers later still receives it.
                        SpUtil.setTransferBean(JsonUtils.objectToJson(data));
                        MainActivity.start(getActivity(), 1);
                        EventBus.getDefault().postSticky(new Event("toIndex", "2"));
                        finish();
                        break;
                }
            }
        });
        mRecylerView.setAdapter(searchAdapter);
    }

    @Override
    protected void loadData() {
        hideError();
        String tokenAddress = getIntent().getStringExtra("tokenAddress");
        SearchRequestBean searchRequestBean = new SearchRequestBean();
        // page is the base class's counter, sent as a string, so page 0 gives a pageId of "0".
        searchRequestBean.setPageId(page + "");
        searchRequestBean.setPageSize("200");
        // search by token address
        searchRequestBean.setWorld(tokenAddress);
        OKHttpManager.postAsynRequest(URLConstant.getSearch, searchRequestBean, new OKHttpManager.ResultCallback<BaseBean<BaseListBean<PairBean.PairItemBean>>>() {

            @Override
            public void onError(int code, String result, String message) {
                finishRefresh();
                // The error view appears only when the first page fails. A failed later page just
                // ends the refresh.
                if (page == 0) {
                    showError(message);
                }

            }

            @Override
            public void onResponse(BaseBean<BaseListBean<PairBean.PairItemBean>> response) {
                // addList gets the current page along with the items, and the item count is then
                // passed to cancleLoad.
                searchAdapter.addList(response.getData().getItems(), page);
                searchAdapter.notifyDataSetChanged();

                cancleLoad(response.getData().getItems().size());
            }
        }, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wallet_select;
    }
}
