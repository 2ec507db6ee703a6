/*
 * Shows one group in a selectable list: the group name, plus a check icon that is black when the
 * group's select flag is set and the default icon otherwise.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.GroupBean;

public class GroupItem extends BaseView {
    @BindView(R.id.tv_name)
    TextView   mTvName;
    @BindView(R.id.iv_select)
    ImageView   mIvSelect;
    @BindView(R.id.rl_root)
    RelativeLayout   mRlRoot;

    public GroupItem(Context context) {
        super(context);
    }

    public GroupItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(GroupBean groupBean) {
        mTvName.setText(groupBean.getGroupName());
         // The icon is set on every call in both states, so a reused row never keeps the previous
         // group's selection mark.
         mIvSelect.setImageDrawable(groupBean.isSelect()?getResources().getDrawable(R.mipmap.icon_select_black):getResources().getDrawable(R.mipmap.icon_select_default));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_group_list;
    }
}
