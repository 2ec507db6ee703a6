/*
 * Attach-style popup that lists PopItemBean rows and reports a chosen row through EventBus.
 * onCreate binds the views, picks which of two images shows from isLeft, then builds an adapter
 * that makes a PopListView per row. A tap posts an Event carrying eventTag, the item's type as
 * text and the row position, then dismisses the popup. Listeners pick an event by its tag, so
 * several lists can share the bus.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Context mContext;
    /**
     * The constructors replace this with the caller's list reference, so that list's contents are
     * what the adapter shows.
     */
    private ArrayList<PopItemBean> datas = new ArrayList<>();
    /**
     * Defaults to false, which shows the second image.
     */
    private boolean isLeft = false;
    private BaseRecyclerViewAdapter<PopItemBean> listAdapter;
    /**
     * Empty unless a data constructor is used, so events from the one-argument constructor carry
     * an empty tag.
     */
    private String eventTag = "";

    public Poplist(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public Poplist(@NonNull Context context, ArrayList<PopItemBean> datas, String eventTag) {
        super(context);
        this.mContext = context;
        this.datas = datas;
        this.eventTag = eventTag;
    }

    public Poplist(@NonNull Context context, ArrayList<PopItemBean> datas, boolean isLeft, String eventTag) {
        super(context);
        this.mContext = context;
        this.datas = datas;
        this.isLeft = isLeft;
        this.eventTag = eventTag;
    }

    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.iv_2)
    ImageView mIv2;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run before the views below are used, since the bound fields are null until then.
        ButterKnife.bind(this);
        if (isLeft) {
            mIv1.setVisibility(VISIBLE);
            // INVISIBLE keeps the hidden image's space in the layout, unlike GONE.
            mIv2.setVisibility(INVISIBLE);
        } else {
            mIv1.setVisibility(INVISIBLE);
            mIv2.setVisibility(VISIBLE);
        }
        // The default LinearLayoutManager stacks rows vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new BaseRecyclerViewAdapter<PopItemBean>(mContext, datas, new BaseRecyclerViewAdapter.Delegate<PopItemBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                // Every row gets a new PopListView; bindViewData then fills it with its item.
                return new PopListView(mContext);
            }

            @Override
            public void bindViewData(int position, PopItemBean item, View listItemView) {
                ((PopListView) listItemView).setData(item);
            }
        });
        listAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PopItemBean>() {
            @Override
            public void onItemClick(int position, PopItemBean item, View listItemView) {
                // The type is turned into text by concatenation: type 3 at position 0 posts an
                // Event with eventTag, "3" and 0.
                EventBus.getDefault().post(new Event(eventTag, item.getType() + "", position));
                // Closes the popup after posting, so one tap gives one event.
                dismiss();
            }
        });
        mRecyclerView.setAdapter(listAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_list;
    }
}
