/*
 * Shows one user's profile in a centered popup. setData stores the FreeUserInfo and its badge
 * list, and onCreate binds the views, fills the name, team count, ID, avatar and phone from that
 * stored object, then calls initRecyclerView to lay the badges out in one horizontal row. onCreate
 * reads data without a check, so setData has to run before the popup is created. Calls made after
 * creation push badges straight into the adapter instead. The copy button puts the stored phone
 * number on the clipboard.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.entity.free.FreeCheckListBean;
import com.FenroTix.io.entity.free.FreeUserInfo;
import com.FenroTix.io.itemBean.FreeCheckListItem;
import com.FenroTix.io.utils.CopyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;

public class PopFreeUserInfo extends CenterPopupView {

    /**
     * Created in initRecyclerView and null until onCreate runs; setData uses that null to choose
     * between updating the rows in place and just replacing the backing list.
     */
    private BaseRecyclerViewAdapter<FreeCheckListBean> adapter;
    private FreeUserInfo data;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_heard)
    ImageView mIvHeard;
    /**
     * Backing list handed to the adapter at creation; setData swaps this reference only while no
     * adapter exists yet.
     */
    private ArrayList<FreeCheckListBean> beans=new ArrayList<>();

    public PopFreeUserInfo(Context context) {
        super(context);
        initView();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before the setText calls below, because every @BindView field stays
        // null until then.
        ButterKnife.bind(this);
        mTvName.setText(data.getUserName());
        // Each label is a localized prefix with the raw value appended, so a team count of 12
        // shows as the teams label followed by 12.
        mTvCount.setText(getResources().getString(R.string.teams)+data.getTeamNumbersAll());
        mTvId.setText(getResources().getString(R.string.resident_ID)+data.getId());
        //头像为空
        if (TextUtils.isEmpty(data.getAvatar())) {
            // With no avatar URL, the bundled icon goes through the same cache, crop and circle
            // settings as a real avatar, so both cases look alike.
            Glide.with(mIvHeard.getContext())
                    .load(R.mipmap.icon_fan)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop()
                            .dontTransform())
                    .apply(RequestOptions.circleCropTransform()
                            .circleCrop())
                    .into(mIvHeard);
        } else {
            // The URL itself is the cache signature, so the same URL reuses the disk cache while a
            // changed URL forces a fresh load; the bundled icon shows until it arrives.
            Glide.with(mIvHeard.getContext())
                    .load(data.getAvatar())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop()
                            .dontTransform())
                    .apply(RequestOptions.circleCropTransform()
                            .circleCrop())
                    .signature(new ObjectKey(data.getAvatar()))
                    .placeholder(getResources().getDrawable(R.mipmap.icon_fan))
                    .into(mIvHeard);
        }
        //手机号是否隐藏
        if (data.getPhoneHide()==0) {
            // A hide flag of 0 shows the number together with the copy button; any other value
            // shows the hidden-info text and removes the button, so copying is only reachable
            // while the number is visible.
            mTvCopy.setVisibility(View.VISIBLE);
            mTvPhone.setText("手机: " + data.getPhone());
        } else {
            mTvPhone.setText("手机: 该用户已隐藏信息");
            mTvCopy.setVisibility(View.GONE);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Horizontal and not reversed, so the badges scroll sideways in a single row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL, false));
        // Every row is a new FreeCheckListItem, and binding only forwards the bean for that
        // position to it.
        adapter = new BaseRecyclerViewAdapter<>(getContext(), beans, new BaseRecyclerViewAdapter.Delegate<FreeCheckListBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new FreeCheckListItem(getContext());
            }
            @Override
            public void bindViewData(int position, FreeCheckListBean data, View v) {
                ((FreeCheckListItem) v).setData(data);
            }
        });
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * The user object is always replaced, but badges change only for a non-null, non-empty list;
     * null data or an empty list leaves the current badges as they were.
     */
    public void setData(FreeUserInfo data) {
        // Logs whether the views are still unbound, which shows whether setData ran before or
        // after onCreate.
        Log.e("ButterKnife", "setData: "+ (mTvName==null) );
        this.data=data;
        if (null != data && null != data.getBadgeList()&&data.getBadgeList().size()!=0) {
            // After onCreate the list goes through the adapter so the visible rows refresh; before
            // it, replacing beans is enough because initRecyclerView picks that list up.
            if (adapter != null) {
                adapter.setList(data.getBadgeList());
            } else {
                beans=data.getBadgeList();
            }

        }
    }

    private void initView() {


    }


    @OnClick(R.id.tv_copy)
    public void onViewClicked() {
        // A tap before any setData call does nothing instead of reaching the clipboard helper.
        if (data != null) {
            CopyUtils.getInstance().copyToClipboard(data.getPhone());
        }
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_free_user_info;
    }

}
