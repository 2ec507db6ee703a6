/*
 * Shows a bottom sheet listing GroupBean rows, where exactly one row is marked selected and the
 * popup remembers that row's group number. onCreate marks the first bean selected and builds a
 * RecyclerView adapter that renders each bean with a GroupItem. A row tap marks only that row,
 * stores its group number in typeNumber and pushes the list back to the adapter. The confirm view
 * passes typeNumber to CallBack.inputGroup, the create view calls CallBack.groupAdd, and the close
 * icon only dismisses. All three close the popup.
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
import com.FenroTix.io.entity.GroupBean;
import com.FenroTix.io.itemBean.GroupItem;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

public class PopGroupList extends BottomPopupView {

    private CallBack callBack;
    private BaseRecyclerViewAdapter<GroupBean> adapter;
    /**
     * Set only through setContext and used for the layout manager, so it stays null unless
     * setContext runs before onCreate.
     */
    private Context context;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_list_title)
    TextView mTvListTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.rv_wallet)
    RecyclerView mRvWallet;
    /**
     * Starts at 1 and changes only on a row tap, so confirming without a tap passes 1 even when
     * the first group's number differs.
     */
    private int typeNumber = 1;
    private ArrayList<GroupBean> groupBeans = new ArrayList<>();

    /**
     * The list is used as given and must not be null, since onCreate reads its size. Its beans are
     * marked selected in place.
     */
    public PopGroupList(Context context, ArrayList<GroupBean> groupBeans) {
        super(context);
        this.groupBeans = groupBeans;
    }


    public void setContext(Context context) {
        this.context = context;

    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
        mRvWallet.setLayoutManager(new LinearLayoutManager(context));
        // Preselects the first row when the list is non-empty. An empty list just shows no rows.
        if (groupBeans.size() > 0)
            groupBeans.get(0).setSelect(true);
        adapter = new BaseRecyclerViewAdapter<>(getContext(),
                groupBeans,
                new BaseRecyclerViewAdapter.Delegate<GroupBean>() {
                    @Override
                    public View buildView(ViewGroup viewGroup, int i) {
                        return new GroupItem(getContext());
                    }

                    @Override
                    public void bindViewData(int i, GroupBean groupBean, View view) {
                        ((GroupItem) view).setData(groupBean);
                    }
                });

        mRvWallet.setAdapter(adapter);

        adapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<GroupBean>() {
            @Override
            public void onItemClick(int i, GroupBean groupBean, View view) {
                // Example: tapping row 2 whose group number is 5 sets typeNumber to 5, marks row 2
                // selected and clears rows 0, 1 and 3.
                typeNumber = groupBean.getGroupNumber();
                ArrayList<GroupBean> list = adapter.getList();
                for (int ii = 0; ii < list.size(); ii++) {
                    if (ii == i) {
                        list.get(ii).setSelect(true);
                    } else {
                        list.get(ii).setSelect(false);
                    }
                }
                // The list is pushed back to the adapter so the rows redraw with the new selection
                // marks.
                adapter.setList(list);
            }
        });
    }


    @OnClick({R.id.iv_close, R.id.tv_confirm, R.id.tv_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_create:
                // The callback is optional, and the popup dismisses whether or not it is set.
                if (callBack != null) {
                    callBack.groupAdd();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                if (callBack != null) {
                    callBack.inputGroup(typeNumber);

                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    public interface CallBack {
        void groupAdd();

        void inputGroup(int number);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_group_list;
    }


    @Override
    protected int getPopupWidth() {
        return 0;
    }
}
