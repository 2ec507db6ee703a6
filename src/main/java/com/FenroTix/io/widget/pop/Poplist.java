/*
 * Popup attached to an anchor view that shows a list of items and reports a tap through EventBus.
 * A constructor sets the list and the event tag. onCreate builds a vertical list whose adapter
 * creates one PopListView per item. A tap posts an Event with that tag, the item's type and its
 * position, and then closes the popup.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.PopItemBean;
import com.FenroTix.io.itemBean.PopListView;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class Poplist extends AttachPopupView {
    private Context mContext;
    /**
     * Starts empty, so the one-argument constructor gives an empty list instead of a null one.
     */
    private ArrayList<PopItemBean> datas = new ArrayList<>();

    public Poplist(Context context) {
        super(context);
        mContext = context;
    }

    private boolean isLeft = false;
    private String eventTag = "";

    public Poplist(Context context, ArrayList<PopItemBean> datas, String eventTag) {
        super(context);
        mContext = context;
        this.datas = datas;
        this.eventTag = eventTag;
    }

    public Poplist(Context context, ArrayList<PopItemBean> datas, boolean isLeft, String eventTag) {
        super(context);
        mContext = context;
        this.datas = datas;
        this.isLeft = isLeft;
        this.eventTag = eventTag;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views must be bound before mRecyclerView is used on the next line.
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new BaseRecyclerViewAdapter<>(mContext, datas, new BaseRecyclerViewAdapter.Delegate<PopItemBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new PopListView(mContext);
            }

            @Override
            public void bindViewData(int position, PopItemBean data, View view) {
                // The cast holds because buildView only ever returns PopListView instances.
                PopListView popListView = (PopListView) view;
                popListView.setData(data);
            }
        });
        listAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PopItemBean>() {
            @Override
            public void onItemClick(int i, PopItemBean data, View viewChild) {
                // The type is sent as text: for an item of type 5 tapped at position i, the event
                // carries the tag, "5" and i.
                EventBus.getDefault().post(new Event(eventTag, data.getType() + "", i));
                dismiss();
            }
        });
        mRecyclerView.setAdapter(listAdapter);
    }

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private BaseRecyclerViewAdapter<PopItemBean> listAdapter;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_list;
    }
}
