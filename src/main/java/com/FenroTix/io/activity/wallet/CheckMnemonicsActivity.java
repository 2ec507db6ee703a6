/*
 * Makes the user prove they wrote down a wallet's recovery words before the wallet is saved. The
 * wallet arrives as JSON in the "data" extra. initView splits its mnemonic into an ordered answer
 * list and a shuffled pool, and two tag layouts show the pool below and the picked words above.
 * Tapping a pool word moves it up through setMnemonic, which calls checkWord to test it against
 * the answer at the same index and blocks further picks on a mismatch; tapping a picked word moves
 * it back down. The next button compares the whole sequence and only then stores a copy of the
 * wallet and shows the overlay whose tap returns to the main screen.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.MainActivity;
import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.itemBean.wallet.MnemonicViewBean;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.widget.wallet.WarnTipView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 校验助记词界面
 */
public class CheckMnemonicsActivity extends BaseActivity {
    /**
     * Wallet parsed from the launch extra; its address, mnemonic, password, private key and name
     * are copied into the stored record when verification succeeds.
     */
    private ETHWallet ethHDWallet;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_capture_tip)
    TextView mTvCaptureTip;
    @BindView(R.id.tv_know)
    TextView mTvKnow;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.tip_error)
    WarnTipView mTipError;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    //助记词列表
    private ArrayList<String> valueBeans = new ArrayList<>();
    //已选助记词列表
    private ArrayList<String> words = new ArrayList<>();
    //正确单词列表
    private ArrayList<String> correctWords = new ArrayList<>();
    /**
     * Adapter for the bottom pool, built over valueBeans.
     */
    private TagAdapter<String> tagAdapter;
    /**
     * Adapter for the top row, built over words; setMnemonic must notify both adapters after it
     * moves a word between the two lists.
     */
    private TagAdapter<String> worldAdapter;
    @BindView(R.id.flowlayout_world)
    TagFlowLayout mFlowlayoutWorld;
    @BindView(R.id.flowlayout_mnemonic)
    TagFlowLayout mFlowlayoutMnemonic;
    /**
     * Gate for pool taps: checkWord clears it after a wrong pick, and only a top-row tap sets it
     * back to true.
     */
    private boolean isSelect = true;

    /**
     * Takes the wallet as JSON; initView reads it back under the same "data" key.
     */
    public static void start(Context context, String wallet) {
        Intent intent = new Intent(context, CheckMnemonicsActivity.class);
        intent.putExtra("data", wallet);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_check_mnemonics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(Color.parseColor("#171E26"));
        setAndroidNativeLightStatusBar(getActivity(), false);
        String data = getIntent().getStringExtra("data");
        ethHDWallet = JsonUtils.jsonToObject(data, ETHWallet.class);
        // Splits on single spaces, so a 12-word phrase gives 12 entries. Arrays.asList is
        // fixed-size, which is why the words are copied into the two ArrayLists that later grow
        // and shrink.
        List<String> randomList = Arrays.asList(ethHDWallet.getMnemonic().split(" "));
        correctWords.addAll(randomList);
        valueBeans.addAll(randomList);
        // Only the pool is shuffled; correctWords keeps the phrase order that checkWord and the
        // next button compare against.
        Collections.shuffle(valueBeans);
        initMnemonicAdapter();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //初始化助记词适配器
    private void initMnemonicAdapter() {
        //初始化顶部显示的助记词
        worldAdapter = new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                MnemonicViewBean mnemonicViewBean = new MnemonicViewBean(getActivity());
                ViewGroup.LayoutParams layoutParams = mnemonicViewBean.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mnemonicViewBean.setLayoutParams(layoutParams);
                // Passes the word with its one-based position, so the first picked word is given
                // 1.
                mnemonicViewBean.setData(words.get(position), position + 1, 1);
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
        };
        mFlowlayoutWorld.setAdapter(worldAdapter);
        mFlowlayoutWorld.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //点击顶部助记词
                isSelect = true;
                // Removing a picked word also re-enables pool taps, which is the only way out of
                // the blocked state after a wrong pick.
                setMnemonic(false, words.get(position));
                return true;
            }
        });
        //初始化助记词
        tagAdapter = new TagAdapter<String>(valueBeans) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                MnemonicViewBean mnemonicViewBean = new MnemonicViewBean(getActivity());
                ViewGroup.LayoutParams layoutParams = mnemonicViewBean.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mnemonicViewBean.setLayoutParams(layoutParams);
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
        };
        mFlowlayoutMnemonic.setAdapter(tagAdapter);
        //点击下面助记词布局,添加到上面
        mFlowlayoutMnemonic.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Pool taps are ignored while isSelect is false, so a wrong word must be removed
                // from the top before more words can be picked.
                if (isSelect) {
                    setMnemonic(true, valueBeans.get(position));
                }
                return true;
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.rl_root, R.id.tv_know, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_root:
            // Reached by tapping the success overlay or its button. A sticky event tagged "wallet"
            // is posted so that a subscriber registering later still receives it, and then the
            // main screen is opened.
            case R.id.tv_know:
                //关闭界面
                EventBus.getDefault().postSticky(new Event("wallet"));
                MainActivity.start(getActivity());
                showToast(getResources().getString(R.string.Successful_operation));
                break;
            case R.id.tv_next:
                //验证  按钮
                if (correctWords.toString().equals(words.toString())) {
                    //保存钱包信息  到数据库
                    ETHWallet ethHDWallet1 = new ETHWallet();
                    ethHDWallet1.setType(2);
                    ethHDWallet1.setAddress(ethHDWallet.getAddress());
                    ethHDWallet1.setMnemonic(ethHDWallet.getMnemonic());
                    ethHDWallet1.setPassword(ethHDWallet.getPassword());
                    ethHDWallet1.setPrivateKey(ethHDWallet.getPrivateKey());
                    ethHDWallet1.setName(ethHDWallet.getName());
                    // The current network's chain id is stored as text.
                    ethHDWallet1.setChainId(SpUtil.getChainNet().getChainID() + "");
                    WalletDaoUtils.insertNewWallet(ethHDWallet1);
                    //显示提示弹框

                    mRlRoot.setVisibility(View.VISIBLE);
                } else {
                    showToast(getResources().getString(R.string.world_must_list));
                }
                break;
        }
    }

    //添加或删除助记词显示在顶部
    //value=true      添加到顶部
    //value=false     删除
    private void setMnemonic(boolean value, String mnemonic) {
        // Returns quietly if called before initMnemonicAdapter has built both adapters.
        if (worldAdapter == null) {
            return;
        }
        if (tagAdapter == null) {
            return;
        }
        if (value) {
            // Words move by value: ArrayList.remove drops the first equal entry, so if a word
            // repeats, whichever copy comes first is the one moved.
            words.add(mnemonic);
            valueBeans.remove(mnemonic);
            // Runs after the add, so the last element of words is the word just picked.
            checkWord();
        } else {
            words.remove(mnemonic);
            valueBeans.add(mnemonic);
        }
        worldAdapter.notifyDataChanged();
        tagAdapter.notifyDataChanged();
    }

    //检测数据验证
    private void checkWord() {
        //最近添加的单词与正确位置不符时提示错误并禁止继续选择
        if (!words.get(words.size() - 1).equals(correctWords.get(words.size() - 1))) {
            mTipError.setData(getResources().getString(R.string.error_mnemonic));
            mTipError.setVisibility(View.VISIBLE);
            isSelect = false;
        } else {
            mTipError.setVisibility(View.GONE);
            isSelect = true;
        }
    }
}
