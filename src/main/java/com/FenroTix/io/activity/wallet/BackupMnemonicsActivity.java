/*
 * Displays a wallet's mnemonic as numbered word tags in a flow layout, in one of two modes chosen
 * by the "type" extra. Both modes parse the "data" JSON and split the mnemonic on single spaces.
 * Mode 1 shows the next button and the rl_root overlay and leads to CheckMnemonicsActivity with
 * the unchanged JSON. Any other mode shows only a confirm button that closes the screen.
 * valueBeans is filled in initView before initMnemonicAdapter runs, because the tag adapter is
 * built over that list and indexes into it by position.
 */
package com.FenroTix.io.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.itemBean.wallet.MnemonicViewBean;
import com.FenroTix.io.utils.JsonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BackupMnemonicsActivity extends BaseActivity {
    private BaseRecyclerViewAdapter<String> wordAdapter;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_next)
    TextView mBtnNext;
    @BindView(R.id.flowlayout)
    TagFlowLayout mFlowlayout;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    /**
     * Mnemonic words in display order. Tag positions index straight into this list, so its order
     * sets the numbering.
     */
    private ArrayList<String> valueBeans = new ArrayList<>();
    private ArrayList<String> words = new ArrayList<>();
    private ArrayList<String> correctWords = new ArrayList<>();
    private String data;
    private int type;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_capture_tip)
    TextView mTvCaptureTip;
    @BindView(R.id.tv_know)
    TextView mTvKnow;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    public static void start(Context context, String data, int type) {
        Intent starter = new Intent(context, BackupMnemonicsActivity.class);
        starter.putExtra("data", data);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_backup_mnemonics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(Color.parseColor("#171E26"));
        setAndroidNativeLightStatusBar(getActivity(), false);
        data = getIntent().getStringExtra("data");
        // A missing extra defaults to 1, the mode that leads on to CheckMnemonicsActivity.
        // BackupActivity passes 2.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            String mnemonic = JsonUtils.jsonToObject(data, ETHWallet.class).getMnemonic();
            // Splitting on one space turns each extra space into an empty word with its own tag.
            // For example, "a  b" with two spaces gives three entries.
            List<String> stringList = Arrays.asList(mnemonic.split(" "));
            valueBeans.addAll(stringList);
            mBtnNext.setVisibility(View.VISIBLE);
            mTvConfirm.setVisibility(View.GONE);
            // Only mode 1 makes the overlay visible here. Tapping it, or tv_know, hides it again
            // in onViewClicked.
            mRlRoot.setVisibility(View.VISIBLE);
        } else {
            String mnemonic = JsonUtils.jsonToObject(data, ETHWallet.class).getMnemonic();
            List<String> stringList = Arrays.asList(mnemonic.split(" "));
            valueBeans.addAll(stringList);
            mBtnNext.setVisibility(View.GONE);
            mTvConfirm.setVisibility(View.VISIBLE);
        }
        initMnemonicAdapter();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the tag views from valueBeans and adds a tap handler. It must run after valueBeans is
     * filled, since the adapter takes the list when it is constructed.
     */
    private void initMnemonicAdapter() {
        mFlowlayout.setAdapter(new TagAdapter<String>(valueBeans) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                MnemonicViewBean mnemonicViewBean = new MnemonicViewBean(getActivity());
                ViewGroup.LayoutParams layoutParams = mnemonicViewBean.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mnemonicViewBean.setLayoutParams(layoutParams);
                // position + 1 gives 1-based labels, so the word at index 0 is shown as number 1.
                mnemonicViewBean.setData(valueBeans.get(position), position + 1, 1);
                return mnemonicViewBean;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        });
        mFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag shows its word in a short toast. Nothing is selected or recorded.
                Toast.makeText(getActivity(), valueBeans.get(position), Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_next, R.id.tv_know, R.id.rl_root, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
            case R.id.rl_root:
                // Both the dismiss text and a tap anywhere on the overlay hide it. Nothing in this
                // class makes it visible again.
                mRlRoot.setVisibility(View.GONE);
                break;
            case R.id.tv_next:
                // Passes on the original JSON string, not the split word list.
                CheckMnemonicsActivity.start(getActivity(), data);
                break;
            case R.id.tv_confirm:
                finish();
                break;
        }
    }
}
