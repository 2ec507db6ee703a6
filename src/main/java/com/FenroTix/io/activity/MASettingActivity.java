/*
 * Lets the user edit four moving-average settings, each a period count and an on/off flag, and
 * hands them back to the caller. initView loads the saved list from SpUtil, or four defaults (5,
 * 10, 20, 30, all selected), and setData points ma5Bean to ma30Bean at positions 0 to 3 and copies
 * their values into the text fields and select icons. Edits then flow back into those same beans:
 * text watchers on typing, countUpDown on the arrow buttons, and the select icons flip the flag.
 * Confirming saves the list through SpUtil and returns it as JSON under "data" with
 * KLineActivity.RESULT_CODE.
 */
package com.FenroTix.io.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.entity.MABean;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;

import java.util.ArrayList;

/**
 * 均线设置界面
 */
public class MASettingActivity extends BaseActivity {
    @BindView(R.id.ed_ma5)
    EditText mEdMa5;
    @BindView(R.id.ed_ma10)
    EditText mEdMa10;
    @BindView(R.id.ed_ma20)
    EditText mEdMa20;
    @BindView(R.id.iv_5_select)
    ImageView mIv5Select;
    @BindView(R.id.iv_10_select)
    ImageView mIv10Select;
    @BindView(R.id.iv_20_select)
    ImageView mIv20Select;
    @BindView(R.id.iv_ma5_up)
    ImageView mIvMa5Up;
    @BindView(R.id.iv_ma5_down)
    ImageView mIvMa5Down;
    @BindView(R.id.iv_ma10_up)
    ImageView mIvMa10Up;
    @BindView(R.id.iv_ma10_down)
    ImageView mIvMa10Down;
    @BindView(R.id.iv_ma20_up)
    ImageView mIvMa20Up;
    @BindView(R.id.iv_ma20_down)
    ImageView mIvMa20Down;
    @BindView(R.id.ed_ma30)
    EditText mEdMa30;
    @BindView(R.id.iv_30_select)
    ImageView mIv30Select;
    @BindView(R.id.iv_ma30_up)
    ImageView mIvMa30Up;
    @BindView(R.id.iv_ma30_down)
    ImageView mIvMa30Down;
    /**
     * Ordered list of the four settings; setData reads indexes 0 to 3, so the list needs at least
     * four entries.
     */
    private ArrayList<MABean> maBeans;
    /**
     * These fields are the list's own elements, not copies, so changes made through them land in
     * maBeans, which is what gets saved and returned. They stay null until setData runs.
     */
    private MABean ma5Bean;
    private MABean ma10Bean;
    private MABean ma20Bean;
    private MABean ma30Bean;

    /**
     * Launched for a result with KLineActivity.REQUEST_CODE so the caller receives the confirmed
     * list in its result callback.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context,MASettingActivity.class);
        context.startActivityForResult(intent,KLineActivity.REQUEST_CODE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_m_a_setting;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The watchers are added before the beans are assigned; this works because they only fire
        // on text changes, and the first setText happens in setData after the beans are set.
        initListener();
        maBeans = SpUtil.getMAData();
        // A null result is treated like an empty stored list.
        if (maBeans == null) {
            maBeans = new ArrayList<>();
        }
        // With nothing stored, the screen starts from periods 5, 10, 20 and 30, all switched on.
        if (maBeans.size() == 0) {
            MABean bean5 = new MABean(5,true);
            MABean bean10 = new MABean(10,true);
            MABean bean20 = new MABean(20,true);
            MABean bean30 = new MABean(30,true);
            maBeans.add(bean5);
            maBeans.add(bean10);
            maBeans.add(bean20);
            maBeans.add(bean30);
        }
        // The right nav button restores the defaults in place. The list object stays the same, and
        // setData then re-points the bean fields at the new elements and refreshes every field and
        // icon.
        mCustomNavBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maBeans.clear();
                MABean bean5 = new MABean(5,true);
                MABean bean10 = new MABean(10,true);
                MABean bean20 = new MABean(20,true);
                MABean bean30 = new MABean(30,true);
                maBeans.add(bean5);
                maBeans.add(bean10);
                maBeans.add(bean20);
                maBeans.add(bean30);
                setData();
            }
        });
        setData();
    }

    private void initListener() {
        mEdMa5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped, so clearing the field keeps the last parsed count;
                // deleting "10" one character at a time stores 1, then leaves the bean at 1 when
                // the field becomes empty.
                if (TextUtils.isEmpty(editable)) return;
                ma5Bean.setMACount( Integer.parseInt(editable.toString()));
            }
        });
        mEdMa10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) return;
                ma10Bean.setMACount( Integer.parseInt(editable.toString()));
            }
        });
        mEdMa20.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) return;
                ma20Bean.setMACount( Integer.parseInt(editable.toString()));
            }
        });
        mEdMa30.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) return;
                ma30Bean.setMACount( Integer.parseInt(editable.toString()));
            }
        });
    }

    @OnClick({R.id.btn_sure, R.id.iv_ma5_up, R.id.iv_ma5_down, R.id.iv_5_select, R.id.iv_ma10_up, R.id.iv_ma10_down, R.id.iv_10_select, R.id.iv_ma20_up, R.id.iv_ma20_down, R.id.iv_20_select, R.id.iv_ma30_up, R.id.iv_ma30_down, R.id.iv_30_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Saved before returning so the next visit to this screen reloads the confirmed
                // values.
                SpUtil.setMAData(maBeans);
                // The launching intent is reused to carry the result back.
                Intent intent = getIntent();
                intent.putExtra("data", JsonUtils.listToJson(maBeans));
                setResult(KLineActivity.RESULT_CODE,intent);
                finish();
                break;
            case R.id.iv_ma5_up:
                countUpDown(mEdMa5,true,ma5Bean);
                break;
            case R.id.iv_ma5_down:
                countUpDown(mEdMa5,false,ma5Bean);
                break;
            case R.id.iv_ma10_up:
                countUpDown(mEdMa10,true,ma10Bean);
                break;
            case R.id.iv_ma10_down:
                countUpDown(mEdMa10,false,ma10Bean);
                break;
            case R.id.iv_ma20_up:
                countUpDown(mEdMa20,true,ma20Bean);
                break;
            case R.id.iv_ma20_down:
                countUpDown(mEdMa20,false,ma20Bean);
                break;
            case R.id.iv_ma30_up:
                countUpDown(mEdMa30,true,ma30Bean);
                break;
            case R.id.iv_ma30_down:
                countUpDown(mEdMa30,false,ma30Bean);
                break;
            case R.id.iv_5_select:
                // The icon and the flag are flipped together, so the image always reflects the
                // bean's current selection.
                if (ma5Bean.isMaSelect()) {
                    mIv5Select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_default));
                    ma5Bean.setMaSelect(false);
                } else {
                    mIv5Select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                    ma5Bean.setMaSelect(true);
                }
                break;
            case R.id.iv_10_select:
                if (ma10Bean.isMaSelect()) {
                    mIv10Select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_default));
                    ma10Bean.setMaSelect(false);
                } else {
                    mIv10Select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                    ma10Bean.setMaSelect(true);
                }
                break;
            case R.id.iv_20_select:
                if (ma20Bean.isMaSelect()) {
                    mIv20Select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_default));
                    ma20Bean.setMaSelect(false);
                } else {
                    mIv20Select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                    ma20Bean.setMaSelect(true);
                }
                break;
            case R.id.iv_30_select:
                if (ma30Bean.isMaSelect()) {
                    mIv30Select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_default));
                    ma30Bean.setMaSelect(false);
                } else {
                    mIv30Select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                    ma30Bean.setMaSelect(true);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Steps the number shown in the field by one and clamps it at zero. For example, "0" stepped
     * down gives -1, which is stored and shown as 0. The typed text is the base for the step; an
     * empty field steps from the bean's count.
     */
    private void countUpDown(EditText ed,boolean isUp,MABean bean) {
        String text = ed.getText().toString();
        // The text is normally already in sync through the watcher; the bean's count matters only
        // when the field is empty, e.g. a bean at 20 with an empty field steps up to 21.
        int count = TextUtils.isEmpty(text) ? bean.getMACount() : Integer.parseInt(text);
        if (isUp) {
            count += 1;
        } else {
            count -= 1;
        }
        if (count < 0) {
            count = 0;
        }
        bean.setMACount(count);
        // Writing the text fires the field's watcher, which parses the same count and stores it in
        // the bean again.
        ed.setText(count+"");
    }

    private void setData() {
        // Positions are fixed: 0 is the first row, 1 the second, 2 the third and 3 the fourth,
        // matching the default order 5, 10, 20, 30.
        ma5Bean = maBeans.get(0);
        ma10Bean = maBeans.get(1);
        ma20Bean = maBeans.get(2);
        ma30Bean = maBeans.get(3);
        // The selected icon is shown when the flag is true and the default icon when it is false,
        // the same mapping the toggle cases use.
        mIv5Select.setImageDrawable(getResources().getDrawable(!ma5Bean.isMaSelect() ? R.mipmap.icon_select_default : R.mipmap.icon_select));
        mIv10Select.setImageDrawable(getResources().getDrawable(!ma10Bean.isMaSelect() ? R.mipmap.icon_select_default : R.mipmap.icon_select));
        mIv20Select.setImageDrawable(getResources().getDrawable(!ma20Bean.isMaSelect() ? R.mipmap.icon_select_default : R.mipmap.icon_select));
        mIv30Select.setImageDrawable(getResources().getDrawable(!ma30Bean.isMaSelect() ? R.mipmap.icon_select_default : R.mipmap.icon_select));
        // Each setText also triggers the matching watcher, which writes the same count back into
        // the bean it was read from.
        mEdMa5.setText(ma5Bean.getMACount()+"");
        mEdMa10.setText(ma10Bean.getMACount()+"");
        mEdMa20.setText(ma20Bean.getMACount()+"");
        mEdMa30.setText(ma30Bean.getMACount()+"");
    }
}
