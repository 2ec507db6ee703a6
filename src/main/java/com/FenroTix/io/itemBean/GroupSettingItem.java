/*
 * Shows a group name with delete and edit buttons. The click handler routes each button to the
 * matching method of the Callback given through setCallback.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;

public class GroupSettingItem extends BaseView {
    @BindView(R.id.tv_name)
    TextView mTvName;
    private Callback callback;

    public GroupSettingItem(Context context) {
        super(context);
    }

    public void setData(String item) {
        mTvName.setText(item);
    }

    /**
     * Clicks before setCallback, or after it receives null, do nothing. The callback is read at
     * click time, so it can be set before or after setData.
     */
    @OnClick({R.id.img_delete, R.id.img_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                if(callback!=null){
                    callback.remove();
                }
                break;
            case R.id.img_edit:
                if(callback!=null){
                    callback.edit();
                }
                break;
        }
    }

    public interface Callback{
        public void remove();
        public void edit();
    }
    public void setCallback(Callback callback){
        this.callback=callback;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_group_setting;
    }
}
