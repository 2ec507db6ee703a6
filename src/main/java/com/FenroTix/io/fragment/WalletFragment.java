/*
 * Shows the selected wallet's name, address, total value and token list for the current chain, and
 * sends the header buttons to the wallet, scan, transfer, share and chain screens. getCurrentData
 * reads the current wallet and requests token prices. It then calls setAdapterData, which makes
 * sure the list has a main-coin row (the one with an empty address), stores default tokens when
 * the wallet has none on this chain, and starts one background balance fetch per token. Each fetch
 * result updates its row and the summed value on the UI thread. EventBus messages drive later
 * refreshes, so registration in initView and unregistration in onDestroy bound the fragment's
 * life, while current, adapter and seleteWallet are shared by the click handlers and popup
 * callbacks.
 */
package com.FenroTix.io.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.MainActivity;
import com.FenroTix.io.R;
import com.FenroTix.io.activity.ChangeNetWorkActivity;
import com.FenroTix.io.activity.wallet.BackupActivity;
import com.FenroTix.io.activity.wallet.CreateWalletActivity;
import com.FenroTix.io.activity.wallet.InputWalletActivity;
import com.FenroTix.io.activity.wallet.SearchTokenActivity;
import com.FenroTix.io.activity.wallet.ShareAddressActivity;
import com.FenroTix.io.activity.wallet.TokenInfoActivity;
import com.FenroTix.io.activity.wallet.WalletSettingActivity;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.base.LazyLoadBaseFragment;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.custom.LoadErrorView;
import com.FenroTix.io.entity.ChainNetBean;
import com.FenroTix.io.entity.DefaultTokenBean;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.PopItemBean;
import com.FenroTix.io.entity.TokenPriceBean;
import com.FenroTix.io.entity.TokenrequestBean;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.TokenInfo;
import com.FenroTix.io.itemBean.wallet.TokenViewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.PermissionHelper;
import com.FenroTix.io.utils.PermissionUtils;
import com.FenroTix.io.utils.PingNet;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.FenroTix.io.widget.pop.PopTip;
import com.FenroTix.io.widget.wallet.PopChangeChain;
import com.FenroTix.io.widget.wallet.PopCheckPwd;
import com.FenroTix.io.widget.wallet.PopTokenList;
import com.FenroTix.io.widget.wallet.PopWalletEdit;
import com.FenroTix.io.widget.wallet.PopWalletEditName;
import com.FenroTix.io.widget.wallet.PopWalletList;
import com.FenroTix.io.widget.wallet.PopWalletTip;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 钱包
 */
public class WalletFragment extends LazyLoadBaseFragment {

    @BindView(R.id.iv_nav)
    ImageView mIvNav;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_wallet_name)
    TextView mTvWalletName;
    @BindView(R.id.iv_copy)
    ImageView mIvCopy;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_wallet_value)
    TextView mTvWalletValue;
    /**
     * Red dot; getCurrentData shows it only for a type 4 wallet whose password is empty.
     */
    @BindView(R.id.iv_dot)
    ImageView mIvDot;
    /**
     * Create/import panel; it is visible only when there is no current wallet and hidden once one
     * exists.
     */
    @BindView(R.id.ll_wallet)
    LinearLayout mLlWallet;
    @BindView(R.id.rl_info)
    RelativeLayout mRlInfo;

    @BindView(R.id.rl_manager)
    RelativeLayout mRlManager;
    @BindView(R.id.tv_chain_name)
    TextView mTvChainName;
    @BindView(R.id.iv_chain)
    ImageView mIvChain;

    @BindView(R.id.ll_list)
    LinearLayout mLlList;
    @BindView(R.id.load_error)
    LoadErrorView mLoadError;
    @BindView(R.id.rv_wallet)
    RecyclerView mRvWallet;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_qr)
    LinearLayout mLlQr;
    @BindView(R.id.ll_transfer)
    LinearLayout mLlTransfer;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    @BindView(R.id.tv_1)
    TextView mTv1;
    /**
     * Watch icon; getCurrentData shows it only when the current wallet has type 3.
     */
    @BindView(R.id.iv_watch)
    ImageView mIvWatch;
    @BindView(R.id.tv_create)
    TextView mTvCreate;

    @BindView(R.id.tv_input)
    TextView mTvInput;
    @BindView(R.id.ll_change_chain)
    LinearLayout mLlChangeChain;
    @BindView(R.id.iv_manager)
    ImageView mIvManager;
    @BindView(R.id.iv_transfer)
    ImageView mIvTransfer;
    @BindView(R.id.iv_QR)
    ImageView mIvQR;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    /**
     * Network indicator; its drawable is swapped by the netPing branch of onTokenChane, and
     * tapping it opens ChangeNetWorkActivity.
     */
    @BindView(R.id.iv_net_speed)
    ImageView mIvNetSpeed;

    private ArrayList<TokenInfo> tokenInfos = new ArrayList<>();
    private ArrayList<PopItemBean> popLists = new ArrayList<>();
    /**
     * Built once in initAdapter and null before that; setAdapterData and getCurrentData check for
     * null so that they can run earlier, from initView.
     */
    private BaseRecyclerViewAdapter<TokenInfo> adapter;
    private int tokenIndex;
    /**
     * Cached current wallet, set in getCurrentData and re-read in the row callbacks; null means no
     * wallet exists, and almost every click handler refuses to act in that case.
     */
    private ETHWallet current;
    /**
     * Event message that signals a chain switch; onTokenChane compares it ignoring case.
     */
    private String CHANGE_CHAIN = "changeChain";
    private PermissionHelper permissionHelper;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 2001;


    /**
     * Wallet total in fiat terms; it is rebuilt from zero each time a balance fetch completes, so
     * it always covers the whole current list.
     */
    private BigDecimal walletMoney;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_wallet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only pull-to-refresh is used; the list always holds the full token set, so load-more
        // stays off.
        mRefreshLayout.setEnableLoadMore(false);
        // 初始化权限助手
        permissionHelper = new PermissionHelper(getActivity());
        mTvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateWalletActivity.start(getActivity());
            }
        });
        mTvInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWalletActivity.start(getActivity());
            }
        });

        // The chain id stored in SpUtil decides which icon and name the header shows below.
        ChainNetBean chainNet = SpUtil.getChainNet();
        // This runs before initAdapter, while adapter is still null. setAdapterData therefore
        // stores any missing tokens and returns before starting any fetch, and the no-wallet
        // branch skips its list setup. initAdapter then reads the stored list itself.
        getCurrentData();
        initAdapter();
        // Registration comes after the adapter exists, because EventBus delivers sticky events
        // during register and onTokenChane uses adapter.
        EventBus.getDefault().register(this);

        //设置图标与链名
        ChainInfo chainInfo = ChainUtils.getSingleton().getChainByID(chainNet.getChainID());
        // The icon is loaded only when the chain is known and has a URL. The cache signature is
        // the URL itself, so a changed icon URL gets a fresh cache entry, and the circle crop
        // gives a round badge.
        if (chainInfo != null && !TextUtils.isEmpty(chainInfo.getChainIcon())) {
            Glide.with(getActivity()).load(chainInfo.getChainIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()//取消图片淡入效果
                            .signature(new ObjectKey(chainInfo.getChainIcon()))//设置缓存key
                            .centerCrop()//对图片裁剪
                            .dontTransform()
                    )
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))

                    .into(mIvChain);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_default);
            mIvChain.setImageDrawable(drawable);
        }

        // An unknown chain or an empty name falls back to the literal label.
        if (chainInfo != null && !TextUtils.isEmpty(chainInfo.getChainName())) {
            mTvChainName.setText(chainInfo.getChainName());
        } else {
            mTvChainName.setText("BSC");
        }
        // A ping runs each time the view is built.
        testNet();
    }

    /**
     * 启动ping
     */
    public void testNet() {
        //每次进入都结束之前的ping 避免多次ping的问题
        PingNet.killPing();
        // PingNet.killPing runs first, so re-entering the screen never leaves two pings running.
        // The new ping runs on the shared pool, and any exception is printed and swallowed so that
        // the pool thread is not lost.
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 立即开始ping
                    PingNet.ping3();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void getData() {
        super.getData();
        // The refresh spinner is stopped at once, not after the reload; getCurrentData then
        // re-reads the wallet, prices and balances.
        finishRefresh();

        getCurrentData();
    }


    /**
     * Builds the RecyclerView and its first rows. With a wallet, the rows are its stored tokens on
     * the current chain, plus a persisted main coin when needed. Without a wallet there is a
     * single unsaved main-coin row.
     */
    private void initAdapter() {
        ArrayList<TokenInfo> tokenList = new ArrayList<>();
        // getCurrent is called repeatedly here and returns the same wallet. Its id is narrowed to
        // int for the token query.
        if (WalletDaoUtils.getCurrent() != null) {
            tokenList = WalletDaoUtils.getCurrentTokenInfoList(SpUtil.getChainNet().getChainID(),
                    WalletDaoUtils.getCurrent().getId().intValue());
            ETHWallet walletInfo = WalletDaoUtils.getCurrent();
            // isADD stays true only when every stored token has an address, meaning no main-coin
            // row exists. Example: [USDT(addr), X(addr)] gives true and a main coin is added;
            // [main(""), USDT(addr)] breaks at the first row and nothing is added.
            if (tokenList.size() != 0) {
                boolean isADD = true;
                for (TokenInfo token : tokenList) {
                    if (TextUtils.isEmpty(token.getAddress())) {
                        isADD = false;
                        break;
                    }
                }
                if (isADD) {
                    ChainInfo tokenNew = ChainUtils.getSingleton().getChainByID(SpUtil.getChainNet().getChainID());
                    // If the chain is not found in ChainUtils, no main coin is added and the list
                    // keeps only its tokens.
                    if (tokenNew != null) {
                        TokenInfo tokenInfo = new TokenInfo();
                        tokenInfo.setSymbol(tokenNew.getMasterCoinSymbol());
                        tokenInfo.setDecimals(tokenNew.getMasterCoinDecimals() + "");
                        tokenInfo.setChainID(SpUtil.getChainNet().getChainID());
                        tokenInfo.setImgUrl(tokenNew.getChainIcon());

                        // The wallet id and address tie the row to this wallet. The balance fetch
                        // in setAdapterData queries the wallet address stored here.
                        tokenInfo.setWalletId(walletInfo.getId());
                        tokenInfo.setWalletAddress(walletInfo.getAddress());
                        tokenInfo.setChainID(SpUtil.getChainNet().getChainID());
                        WalletDaoUtils.insertNewToken(tokenInfo);
                        tokenList.add(tokenInfo);
                    }
                }
            } else {
                //没token列表 则添加主币
                WalletDaoUtils.insertNewToken(setTokenList(walletInfo));
                // The main coin is stored first, then the chain's default tokens from SpUtil are
                // stored for the same wallet.
                setOtherToken(WalletDaoUtils.getCurrent());
            }
            // A wallet exists, so the create/import panel is hidden.
            mLlWallet.setVisibility(View.GONE);
        } else {
            // Without a wallet the list shows a single main-coin row with no wallet id or address.
            // It is never stored, and the create/import panel is shown.
            ChainInfo tokenNew = ChainUtils.getSingleton().getChainByID(SpUtil.getChainNet().getChainID());
            if (tokenNew != null) {
                TokenInfo tokenInfo = new TokenInfo();
                tokenInfo.setSymbol(tokenNew.getMasterCoinSymbol());
                tokenInfo.setDecimals(tokenNew.getMasterCoinDecimals() + "");
                tokenInfo.setChainID(SpUtil.getChainNet().getChainID());
                tokenInfo.setImgUrl(tokenNew.getChainIcon());
                tokenInfo.setChainID(SpUtil.getChainNet().getChainID());
                tokenList.clear();
                tokenList.add(tokenInfo);
                mLlWallet.setVisibility(View.VISIBLE);
            }
        }


        //设置Rv
        mRvWallet.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Every row is a TokenViewBean. bindViewData sets its data and a callback that captures
        // this row's position and token.
        adapter = new BaseRecyclerViewAdapter<>(getContext(), tokenList, new BaseRecyclerViewAdapter.Delegate<TokenInfo>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new TokenViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, TokenInfo data, View view) {
                TokenViewBean tokenViewBean = ((TokenViewBean) view);
                tokenViewBean.setData(data);
                tokenViewBean.setCallback(new TokenViewBean.Callback() {
                    @Override
                    public void delete() {
                        // A main-coin row is recognised by its empty address and cannot be
                        // deleted.
                        if (TextUtils.isEmpty(data.getAddress())) {
                            showToast("母币无法删除");
                            return;
                        }
                        current = WalletDaoUtils.getCurrent();
                        if (current == null) {
                            // Without a wallet, the row is removed from memory only; with one, it
                            // is also deleted from storage by its id.
                            adapter.getList().remove(position);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.getList().remove(position);
                            WalletDaoUtils.deleteToken(data.getId());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void select() {
                        // Opening a token requires a wallet. A type 4 wallet gets the backup
                        // prompt; otherwise the token is passed to TokenInfoActivity as JSON.
                        current = WalletDaoUtils.getCurrent();
                        if (current == null) {
                            showToast(getResources().getString(R.string.createImport_wallet));
                            return;
                        } else {
                            if (WalletDaoUtils.getCurrent().getType() == 4) {
                                showWalletErrorView();
                                return;
                            }


                            TokenInfoActivity.start(getActivity(), JsonUtils.objectToJson(data));
                        }

                    }
                });
            }
        });
        mRvWallet.setAdapter(adapter);
    }

    /**
     * Each action follows the same gate: no cached wallet shows the create/import toast. Scan, QR
     * and transfer also refuse type 3 with a toast. Type 4 is sent to the backup prompt. The type
     * is read from a fresh getCurrent call, while the null check uses the cached current field.
     */
    @OnClick({R.id.iv_add, R.id.iv_nav, R.id.ll_qr, R.id.iv_transfer, R.id.ll_scan,
            R.id.rl_manager, R.id.ll_change_chain, R.id.iv_copy, R.id.iv_net_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Adding a token opens the search screen only when a wallet exists; the second
                // check repeats the first.
                if (current == null) {
                    showToast(getResources().getString(R.string.createImport_wallet));
                    return;
                }

                if (current != null) {
                    SearchTokenActivity.start(getActivity());
                } else {
                    showToast(getResources().getString(R.string.createImport_wallet));
                }
                break;
            case R.id.iv_nav:
                //展示钱包列表
                showWalletList();
                break;
            case R.id.ll_scan:
                if (current == null) {
                    showToast(getResources().getString(R.string.createImport_wallet));
                    return;
                }

                //判断钱包类型
                if (WalletDaoUtils.getCurrent().getType() == 3) {
                    showToast("当前选中为观察钱包");
                    return;
                }
                //判断钱包类型
                if (WalletDaoUtils.getCurrent().getType() == 4) {
                    showWalletErrorView();
                    return;
                }

                // Scanning goes through the camera permission check and never starts directly.
                checkCameraPermissionAndScan();
                break;
            case R.id.iv_net_speed:
                //展示网速页面
                ChangeNetWorkActivity.start(getActivity());
                break;
            case R.id.ll_qr:
                //展示地址二维码
                if (current == null) {
                    showToast(getResources().getString(R.string.createImport_wallet));
                    return;
                }

                //判断钱包类型
                if (WalletDaoUtils.getCurrent().getType() == 3) {
                    showToast("当前选中为观察钱包");
                    return;
                }

                //判断钱包类型
                if (WalletDaoUtils.getCurrent().getType() == 4) {
                    showWalletErrorView();
                    return;
                }
                // The address shared is the one cached in current at the last getCurrentData.
                ShareAddressActivity.start(getActivity(), current.getAddress());
                break;
            case R.id.iv_transfer:
                //点击转账
                if (current == null) {
                    showToast(getResources().getString(R.string.createImport_wallet));
                    return;
                }

                //判断钱包类型
                if (WalletDaoUtils.getCurrent().getType() == 3) {
                    showToast("当前选中为观察钱包");
                    return;
                }

                //判断钱包类型
                if (WalletDaoUtils.getCurrent().getType() == 4) {
                    showWalletErrorView();
                    return;
                }

                if (current != null) {
                    // Transfer starts with a bottom sheet listing the tokens; this fragment does
                    // not choose the token.
                    showTokenListBottom();
                } else {
                    showToast(getResources().getString(R.string.createImport_wallet));
                }
                break;
            case R.id.rl_manager:
                //选中跳转到钱包管理
                if (current == null) {
                    showToast(getResources().getString(R.string.createImport_wallet));
                    return;
                }

                // Wallet settings need a wallet but have no type restriction.
                WalletSettingActivity.start(getActivity());
                break;
            case R.id.ll_change_chain:
                //展示选链列表
                showChangeChainBottom();
                break;
            case R.id.iv_copy:
                if (current == null) {
                    showToast(getResources().getString(R.string.createImport_wallet));
                    return;
                }

                // Copying needs a non-empty address. The type 4 check comes only after that, so an
                // empty address shows the create/import toast first.
                if (current != null && !TextUtils.isEmpty(current.getAddress())) {

                    //判断钱包类型
                    if (WalletDaoUtils.getCurrent().getType() == 4) {
                        showWalletErrorView();
                        return;
                    }

                    CopyUtils.getInstance().copyToClipboard(current.getAddress());

                } else {
                    showToast(getResources().getString(R.string.createImport_wallet));
                }
                break;
        }
    }

    /**
     * The list popup is built with 2. Of its callbacks only edit does anything: it records the
     * chosen wallet in seleteWallet and opens the edit popup.
     */
    private void showWalletList() {
        PopWalletList popWalletList = new PopWalletList(getActivity(), 2);
        popWalletList.setCallBack(new PopWalletList.CallBack() {
            @Override
            public void change(ETHWallet ethWallet) {
            }

            @Override
            public void edit(ETHWallet ethWallet) {
                seleteWallet = ethWallet;
                showWalletEdit();
            }


            @Override
            public void change(String s, String address) {

            }
        });
        new XPopup.Builder(getActivity()).autoDismiss(true)
                .isDestroyOnDismiss(true).asCustom(popWalletList).show();
    }

    /**
     * The wallet that the edit, password, rename, backup and delete popups act on. It is set only
     * by the list's edit callback, so those popups must follow it.
     */
    private ETHWallet seleteWallet;

    private void showWalletEdit() {
        PopWalletEdit popWalletEdit = new PopWalletEdit(getActivity(), seleteWallet);
        popWalletEdit.setCallBack(new PopWalletEdit.CallBack() {
            @Override
            public void change(int type) {

                // A type 3 wallet goes straight to the delete prompt without a password. Any other
                // type checks the password first and passes the chosen action code on.
                if (seleteWallet.getType() == 3) {
                    showWalletDelete();
                } else {
                    checkPwd(type);
                }
            }
        });
        new XPopup.Builder(getActivity()).autoDismiss(true).asCustom(popWalletEdit).show();
    }

    private void checkPwd(int type) {
        PopCheckPwd popCheckPwd = new PopCheckPwd(getActivity(), seleteWallet);
        popCheckPwd.setCallBack(new PopCheckPwd.CallBack() {
            @Override
            public void succeeded() {
                // After a correct password, code 1 renames, 2 opens backup with the wallet as
                // JSON, and 3 opens the delete prompt; any other code does nothing.
                switch (type) {
                    case 1:
                        showWalletEditName();
                        break;
                    case 2:
                        BackupActivity.start(getActivity(), JsonUtils.objectToJson(seleteWallet));
                        break;
                    case 3:
                        showWalletDelete();
                        break;
                }
            }

            @Override
            public void failed() {

            }
        });
        new XPopup.Builder(getActivity()).asCustom(popCheckPwd).show();
    }

    private void showWalletEditName() {
        PopWalletEditName popWalletEditName = new PopWalletEditName(getActivity(), seleteWallet);
        popWalletEditName.setCallBack(new PopWalletEditName.CallBack() {
            @Override
            public void change(long id, String name) {
                // Only the label is changed here, and only for the current wallet; the popup
                // receives the ID and the new name.
                if (current != null && current.getId() == id) {
                    // getId() is unboxed for the comparison with the long id, so a rename of
                    // another wallet leaves the header unchanged.
                    mTvWalletName.setText(name);
                }
            }
        });
        new XPopup.Builder(getActivity()).asCustom(popWalletEditName).show();

    }

    private void showWalletDelete() {
        // The delete callback is empty here; only the backup action is handled, and it opens
        // BackupActivity for the wallet the popup returns.
        PopWalletTip popWalletTip = new PopWalletTip(getActivity(), seleteWallet);
        popWalletTip.setCallBack(new PopWalletTip.CallBack() {
            @Override
            public void delete() {

            }

            @Override
            public void toBackup(ETHWallet ethWallet) {
                BackupActivity.start(getActivity(), JsonUtils.objectToJson(ethWallet));
            }
        });
        new XPopup.Builder(getActivity()).asCustom(popWalletTip).show();
    }


    /**
     * Sticky subscription on the main thread, so an event posted before registration still
     * arrives. The message string picks the branch, and netPing is checked separately after the
     * chain.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTokenChane(Event event) {
        String messgae = event.getMessgae();
        // "wallet" reloads everything through getCurrentData.
        if (messgae.equals("wallet")) {
            getCurrentData();
        } else if (messgae.equals("token")) {
            //更新token
            TokenInfo tokenInfo = JsonUtils.jsonToObject(event.getData(), TokenInfo.class);
            tokenInfo.setChainID(SpUtil.getChainNet().getChainID());
            ArrayList<TokenInfo> tokenInfos = adapter.getList();
            tokenInfos.add(tokenInfo);
            if (current != null) {
                current.getTokenInfoList().add(tokenInfo);
                //更新数据
                WalletDaoUtils.updateCurrent(current.getId());
            }
            adapter.setList(tokenInfos);
        } else if (messgae.equalsIgnoreCase(CHANGE_CHAIN)) {
            //改变了链 更改当前链显示
            ChainInfo chainNew = ChainUtils.getSingleton().getChainByID(SpUtil.getChainNet().getChainID());
            // A chain switch refreshes the header icon and name from ChainUtils for the chain id
            // now in SpUtil, then rebuilds the list for that chain.
            if (TextUtils.isEmpty(chainNew.getChainIcon())) {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_default);
                mIvChain.setImageDrawable(drawable);
            } else {
                Glide.with(getActivity()).load(chainNew.getChainIcon())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontAnimate()//取消图片淡入效果
                                .centerCrop()//对图片裁剪
                                .dontTransform()
                        ).signature(new ObjectKey(chainNew.getChainIcon()))
                        .apply(RequestOptions.circleCropTransform().circleCrop())
                        .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                        .into(mIvChain);
            }
            mTvChainName.setText(chainNew.getChainName());
            if (WalletDaoUtils.getCurrent() != null) {
                ArrayList<TokenInfo> tokenList = WalletDaoUtils.getCurrentTokenInfoList(SpUtil.getChainNet().getChainID(), WalletDaoUtils.getCurrent().getId().intValue());
                // If the wallet has no tokens on the new chain, the main coin and defaults are
                // stored. The adapter first receives the list read before those inserts, which may
                // be empty, and getData then reloads it from storage.
                if (tokenList == null || tokenList.size() == 0) {
                    WalletDaoUtils.insertNewToken(setTokenList(WalletDaoUtils.getCurrent()));
                    setOtherToken(WalletDaoUtils.getCurrent());
                }
                adapter.setList(tokenList);
                getData();
            } else {
                //当前无钱包
                ArrayList<TokenInfo> tokenInfos = new ArrayList<>();
                // Without a wallet the list becomes one unsaved main-coin row built with no wallet
                // id or address.
                tokenInfos.add(setTokenList(null));
                adapter.setList(tokenInfos);
            }
        }

        // Handled outside the else-if chain and ignored while the fragment is not visible, so a
        // hidden page keeps its old indicator.
        if (event.getMessgae().equalsIgnoreCase("netPing")) {
            if (!isSupportVisible()) {
                return;
            }

            BigDecimal data = new BigDecimal(event.getData());
            boolean isSlowPing;
            boolean isFastPing;

            // compare is called in both argument orders against "200". A true result in the first
            // order shows the green point, a true result in the second shows the red dot, and if
            // neither is true the icon stays as it was.
            isFastPing = BigDecimalUtils.compare("200", event.getData()) == true;
            isSlowPing = BigDecimalUtils.compare(event.getData(), "200") == true;
            if (isFastPing) {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_green_point);
                mIvNetSpeed.setImageDrawable(drawable);
            } else if (isSlowPing) {
                Drawable drawable = getResources().getDrawable(R.mipmap.red_dot);
                mIvNetSpeed.setImageDrawable(drawable);
            }
        }


    }

    /**
     * 获取当前选中的钱包数据
     */
    private void getCurrentData() {
        // The price request starts first and runs on its own: its response writes prices and icons
        // back through updateToken and does not touch the adapter. The header and list are then
        // refreshed from the wallet read here.
        this.current = WalletDaoUtils.getCurrent();
        getTokenPrice();
        if (this.current != null) {
            //判断钱包类型
            if (this.current.getType() == 3) {
                //观察钱包
                mIvWatch.setVisibility(View.VISIBLE);
            } else {
                mIvWatch.setVisibility(View.GONE);
            }

            mTvWalletName.setText(current.getName());
            mTvAddress.setText(this.current.getAddress());
            mLlWallet.setVisibility(View.GONE);
            // setAdapterData needs a non-null current, which this branch guarantees.
            setAdapterData();
            //如果钱包备份没有密码显示小红点
            if (this.current.getType() == 4 && TextUtils.isEmpty(this.current.getPassword())) {
                mIvDot.setVisibility(View.VISIBLE);
            } else {
                mIvDot.setVisibility(View.GONE);
            }
        } else {
            //当前无钱包
            mTvWalletName.setText(getString(R.string.No_wallet_found));
            // Placeholder address and masked value shown while no wallet exists.
            mTvAddress.setText("0x00000000000000");
            mTvWalletValue.setText("*****");

            // On the first call from initView the adapter does not exist yet, and initAdapter
            // builds the no-wallet row itself.
            if (adapter != null) {
                ArrayList<TokenInfo> tokenInfos = new ArrayList<>();
                int chainID = SpUtil.getChainNet().getChainID();
                ChainInfo chainInfo = ChainUtils.getSingleton().getChainByID(chainID);
                TokenInfo tokenInfo = new TokenInfo();
                // An unknown chain falls back to a literal symbol and 18 decimals. Count, price
                // and balance are zeroed so that the row renders as an empty holding.
                if (chainInfo == null) {
                    tokenInfo.setSymbol("BNB");
                    tokenInfo.setDecimals("18");
                } else {
                    tokenInfo.setSymbol(chainInfo.getMasterCoinSymbol());
                    tokenInfo.setDecimals(chainInfo.getMasterCoinDecimals() + "");
                }

                tokenInfo.setChainID(chainID);
                tokenInfo.setCount("0");
                tokenInfo.setPrice("0");
                tokenInfo.setBalanceOf(String.valueOf(0));
                tokenInfos.add(tokenInfo);
                adapter.setList(tokenInfos);
            }

            mLlWallet.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 更新币价
     */
    private void getTokenPrice() {
        // One request covers all stored tokens of the current wallet on this chain. The chain type
        // comes from the chain id, and there is one address entry per token.
        TokenrequestBean tokenrequestBean = new TokenrequestBean();
        tokenrequestBean.setChainType(ChainUtils.getSingleton().getTypeByID(SpUtil.getChainNet().getChainID()));
        ArrayList<String> address = new ArrayList<>();
        // Without a wallet nothing is sent, and the request object built above is simply dropped.
        if (WalletDaoUtils.getCurrent() == null) {
            return;
        }
        ArrayList<TokenInfo> tokenInfos = WalletDaoUtils.getCurrentTokenInfoList(SpUtil.getChainNet().getChainID(),
                WalletDaoUtils.getCurrent().getId().intValue());
        for (TokenInfo t : tokenInfos) {
            if (TextUtils.isEmpty(t.getAddress())) {
                // The main coin is stored with an empty address and is sent as "", so it stays
                // part of the request.
                address.add("");
            } else {
                address.add(t.getAddress());
            }
        }
        tokenrequestBean.setTokenAddress(address);
        OKHttpManager.postAsynRequest(URLConstant.tokenPrice, tokenrequestBean, new OKHttpManager.ResultCallback<BaseListBean<TokenPriceBean>>() {
            @Override
            public void onResponse(BaseListBean<TokenPriceBean> response) {
                for (TokenInfo t : tokenInfos) {
                    for (TokenPriceBean tokenPriceBean : response.getData()) {
                        //代币address不为空 按地址匹配币价
                        if (t.getAddress() != null && t.getAddress().equalsIgnoreCase(tokenPriceBean.getToken())) {
                            //更新头像
                            if (!TextUtils.isEmpty(tokenPriceBean.getIcon())) {
                                t.setImgUrl(tokenPriceBean.getIcon());
                            }
                            if (!TextUtils.isEmpty(tokenPriceBean.getPrice())) {
                                t.setPrice(tokenPriceBean.getPrice());
                            }
                            WalletDaoUtils.updateToken(t);
                        }
                        //代币与返回数据的address都为空 此时为主币
                        if (TextUtils.isEmpty(t.getAddress()) && TextUtils.isEmpty(tokenPriceBean.getToken())) {
                            //更新symbol
                            t.setSymbol(tokenPriceBean.getSymbol());
                            //更新头像
                            if (!TextUtils.isEmpty(tokenPriceBean.getIcon())) {
                                t.setImgUrl(tokenPriceBean.getIcon());
                            }
                            //更新price
                            if (!TextUtils.isEmpty(tokenPriceBean.getPrice())) {
                                t.setPrice(tokenPriceBean.getPrice());
                            }
                            WalletDaoUtils.updateToken(t);
                        }
                    }
                }


            }

            // Errors are ignored, and the stored prices stay as they were.
            @Override
            public void onError(int i, String msg, String message) {
            }
        }, this);
    }

    /**
     * Loads the current wallet's tokens on the current chain, makes sure a main coin is present,
     * shows them, and starts one balance fetch per token. Callers must ensure current is non-null.
     */
    private void setAdapterData() {
        tokenIndex = 0;
        ArrayList<TokenInfo> tokenList = WalletDaoUtils.getCurrentTokenInfoList(SpUtil.getChainNet().getChainID(),
                WalletDaoUtils.getCurrent().getId().intValue());

        // Same rule as initAdapter: a stored main coin exists exactly when some token has an empty
        // address. Otherwise a main coin is built from the chain info and stored.
        if (tokenList.size() != 0) {
            boolean isADD = true;
            for (TokenInfo token : tokenList) {
                if (TextUtils.isEmpty(token.getAddress())) {
                    isADD = false;
                    break;
                }
            }
            if (isADD) {
                ChainInfo tokenNew = ChainUtils.getSingleton().getChainByID(SpUtil.getChainNet().getChainID());
                if (tokenNew != null) {
                    TokenInfo tokenInfo = new TokenInfo();
                    tokenInfo.setSymbol(tokenNew.getMasterCoinSymbol());
                    tokenInfo.setDecimals(tokenNew.getMasterCoinDecimals() + "");
                    tokenInfo.setChainID(SpUtil.getChainNet().getChainID());
                    tokenInfo.setImgUrl(tokenNew.getChainIcon());

                    tokenInfo.setWalletId(current.getId());
                    tokenInfo.setWalletAddress(current.getAddress());
                    tokenInfo.setChainID(SpUtil.getChainNet().getChainID());
                    WalletDaoUtils.insertNewToken(tokenInfo);
                    tokenList.add(tokenInfo);
                }
            }
        } else {
            //没token列表 则添加主币
            WalletDaoUtils.insertNewToken(setTokenList(current));
            setOtherToken(WalletDaoUtils.getCurrent());
            // After storing the main coin and defaults, the list is re-read from storage, so the
            // rows shown are the persisted ones with their ids.
            tokenList.addAll(WalletDaoUtils.getCurrentTokenInfoList(SpUtil.getChainNet().getChainID(),
                    WalletDaoUtils.getCurrent().getId().intValue()));
        }
        //刚开机暂未启动完 此时无法获取adapter
        if (adapter == null) return;

        // The adapter gets the list before the fetches start, so each result can find its own row
        // by indexOf.
        adapter.setList(tokenList);
        //更新每个token数量 线程池
        for (int i = 0; i < tokenList.size(); i++) {
            TokenInfo tokenInfo = tokenList.get(i);
            tokenInfo.getBalanceOf();
            int finalI = i;
            // Each token gets its own task on the shared pool. The main coin, with an empty
            // address, uses getEthBalance on the wallet address. Any other token reads its
            // contract balance, and its decimals from the contract, which replace the stored value
            // when they come back non-null.
            AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    //子线程操作
                    BigDecimal count = null;
                    if (TextUtils.isEmpty(tokenInfo.getAddress())) {
                        count = new Web3jUtils().getEthBalance(tokenInfo.getWalletAddress());
                    } else {
                        count = new Web3jUtils().getBalance(tokenInfo.getAddress(), tokenInfo.getWalletAddress());
                        BigInteger integer = new Web3jUtils().decimals(tokenInfo.getAddress());
                        if (integer != null) {
                            tokenInfo.setDecimals(integer.toString());
                        }
                    }

                    BigDecimal finalCount = count;
                    // If the fragment has been detached, the result is dropped because there is no
                    // activity to post to.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //主线程操作
                            if (adapter == null) return;
                            // A null balance leaves the row untouched.
                            if (finalCount == null) return;
                            Log.i("finalBalance", "run: " + String.valueOf(finalCount));
                            // tokenInfo is the same object held by tokenList and the adapter list,
                            // so setting it here also changes what the total loop below reads.
                            tokenInfo.setBalanceOf(finalCount.toPlainString());
                            // The list can shrink while a fetch is running, for example when a row
                            // is deleted through the item callback. A result whose row is no
                            // longer in the list is dropped instead of throwing.
                            int index = adapter.getList().indexOf(tokenInfo);
                            if (index < 0) return;
                            adapter.getList().set(index, tokenInfo);
                            adapter.notifyItemChanged(index);
                            // The total is rebuilt from zero over all tokens. Tokens still being
                            // fetched count with their previous balance. An empty price counts as
                            // "0" and adds nothing, and empty decimals default to "18". The label
                            // is set on each pass, so the last pass shows the full sum.
                            walletMoney = new BigDecimal("0");
                            for (TokenInfo t : tokenList) {
                                String decimals = TextUtils.isEmpty(t.getDecimals()) == true ? "18" : t.getDecimals();
                                String weiToEth = BigDecimalUtils.weiToEthWithDecimal(t.getBalanceOf(), Integer.parseInt(decimals));
                                BigDecimal multiply = new BigDecimal(weiToEth)
                                        .multiply(new BigDecimal(TextUtils.isEmpty(t.getPrice()) == true ? "0" : t.getPrice()));
                                walletMoney = walletMoney.add(multiply);
                                mTvWalletValue.setText(BigDecimalUtils.toNumber2(walletMoney.toPlainString()));
                            }
                        }
                    });
                }
            });
        }
        Log.e(TAG, "这是数据结束: " + System.currentTimeMillis());
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: fm5");
        if (isSupportVisible()) {
            getCurrentData();
        }
    }

    @Override
    public void onPause() {
        Log.e("TAG", "getBaseURL: 终止3");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: fm5");
        // Pairs with the register in initView, so a destroyed fragment no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds an unsaved main-coin TokenInfo for the current chain. An unknown chain falls back to
     * a literal symbol, 18 decimals and no icon. A null wallet leaves the wallet id and address
     * unset, which yields the placeholder row used when no wallet exists.
     */
    private TokenInfo setTokenList(ETHWallet walletInfo) {
        Log.e("CheckMnemonicsActivity", "walletInfo: " + (walletInfo == null ? null : walletInfo.getId()));
        Log.e("CheckMnemonicsActivity", "-----------------------start---------------------------------");

        int chainID = SpUtil.getChainNet().getChainID();
        ChainInfo chainNew = ChainUtils.getSingleton().getChainByID(chainID);
        TokenInfo tokenInfo = new TokenInfo();
        if (chainNew != null) {
            tokenInfo.setSymbol(chainNew.getMasterCoinSymbol());
            tokenInfo.setDecimals(chainNew.getMasterCoinDecimals() + "");
            tokenInfo.setImgUrl(chainNew.getChainIcon());
        } else {
            //默认为ETh
            tokenInfo.setSymbol("ETH");
            tokenInfo.setDecimals("18");
            tokenInfo.setImgUrl("");
        }
        tokenInfo.setChainID(chainID);

        if (walletInfo != null) {
            tokenInfo.setWalletId(walletInfo.getId());
            tokenInfo.setWalletAddress(walletInfo.getAddress());
        }
        tokenInfo.setChainID(SpUtil.getChainNet().getChainID());

        Log.e("CheckMnemonicsActivity", "TokenInfo: " + JsonUtils.objectToJson(tokenInfo));
        Log.e("CheckMnemonicsActivity", "--------------------------end------------------------------");
        return tokenInfo;
    }

    /**
     * 可见时刷新当前钱包数据
     */
    public void upData() {
        // Public entry point for outside refreshes. It is ignored while the fragment is not
        // visible, and onResume covers that case later.
        if (!isSupportVisible()) {
            return;
        }
        getCurrentData();
    }

    /**
     * 换链
     */
    private void showChangeChainBottom() {
        // The chain picker opens as a popup that dismisses itself; this method does not read its
        // result.
        PopChangeChain popChangeChain = new PopChangeChain(getActivity());
        new XPopup.Builder(getActivity()).autoDismiss(true).asCustom(popChangeChain).show();
    }

    /**
     * 转账
     */
    private void showTokenListBottom() {
        // The transfer token picker opens as a popup that dismisses itself and has no callback
        // here.
        PopTokenList popTokenList = new PopTokenList(getActivity());
        new XPopup.Builder(getActivity()).autoDismiss(true).asCustom(popTokenList).show();
    }

    /**
     * 设置当前链的默认代币
     */
    private void setOtherToken(ETHWallet walletInfo) {
        // Stores every default token from SpUtil whose chain type matches the current chain,
        // mapping the type back to a chain id and tying each token to walletInfo, which must be
        // non-null. Every caller runs it only when the wallet has no tokens on this chain, so the
        // defaults are not stored twice.
        ArrayList<DefaultTokenBean> defaultList = SpUtil.getDefaultList();
        int chainID = SpUtil.getChainNet().getChainID();
        for (DefaultTokenBean bean : defaultList) {
            if (bean.getChainType() == ChainUtils.getSingleton().getTypeByID(chainID)) {
                //截取到自己需要的链
                int id = ChainUtils.getSingleton().getIDByType(bean.getChainType());
                TokenInfo tokenInfo = new TokenInfo();
                tokenInfo.setSymbol(bean.getSymbol());
                tokenInfo.setDecimals(bean.getDecimals() + "");
                tokenInfo.setChainID(id);
                tokenInfo.setAddress(bean.getAddress());
                tokenInfo.setImgUrl(bean.getImgUrl());
                tokenInfo.setWalletId(walletInfo.getId());
                tokenInfo.setWalletAddress(walletInfo.getAddress());
                Log.e("CheckMnemonicsActivity", "TokenInfo: " + JsonUtils.objectToJson(tokenInfo));
                WalletDaoUtils.insertNewToken(tokenInfo);
            }
        }
    }

    /**
     * 未备份的默认钱包 弹出提示框
     */
    private void showWalletErrorView() {

        // Backup prompt for type 4 wallets. Confirm opens wallet settings, and notShow does
        // nothing.
        PopTip popTip = new PopTip(getActivity(), "使用默认钱包请先备份助记词/私钥",
                "备份钱包", "取消", "去设置", true);
        popTip.setCallback(new PopTip.Callback() {
            @Override
            public void confirm() {
                WalletSettingActivity.start(getActivity());
            }

            @Override
            public void notShow() {

            }
        });
        new XPopup.Builder(getActivity()).hasShadowBg(true).isDestroyOnDismiss(true).asCustom(popTip).show();
    }

    /**
     * 检查相机权限并开始扫码
     */
    private void checkCameraPermissionAndScan() {
        // Scanning starts only when the host is MainActivity. With CAMERA already granted it
        // starts at once; otherwise PermissionHelper asks for it, a grant starts the scan and a
        // denial shows the settings dialog.
        String[] permissions = {Manifest.permission.CAMERA};
        String[] unauthorizedPermissions = PermissionUtils.filterUnauthorizedPermissions(getActivity(), permissions);

        if (unauthorizedPermissions.length == 0) {
            // 已有权限，直接开始扫码
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).scanQRCode();
            }
        } else {
            // 申请权限
            permissionHelper.requestPermissions(getActivity(), new PermissionHelper.PermissionListener() {
                @Override
                public void doAfterGrand(String... permissions) {
                    // 权限获取成功，开始扫码
                    FragmentActivity activity = getActivity();
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).scanQRCode();
                    }
                }

                @Override
                public void doAfterDenied(String... permissions) {
                    // 权限被拒绝，显示自定义对话框
                    showCameraPermissionDeniedDialog();
                }
            }, null, permissions);
        }
    }

    /**
     * 显示相机权限被拒绝的自定义对话框
     */
    private void showCameraPermissionDeniedDialog() {
        // Confirm tries the permission settings screen first. If startActivity throws, for example
        // because no activity handles that intent, it falls back to the app's details page.
        String deniedText = PermissionUtils.getPermissionDisplayName(Manifest.permission.CAMERA) + "未授权";
        PopTip popTip = new PopTip(getActivity(), deniedText,
                "权限申请", "取消", "去设置", true);
        popTip.setCallback(new PopTip.Callback() {
            @Override
            public void confirm() {
                // 尝试打开权限设置页面
                String[] permissions = {Manifest.permission.CAMERA};
                Intent permissionIntent = PermissionUtils.getPermissionSettingsIntent(getActivity(), permissions);
                try {
                    startActivity(permissionIntent);
                } catch (Exception e) {
                    // 如果权限设置页面不存在，则打开应用详情页
                    Intent detailIntent = PermissionUtils.getDefaultSettingsIntent(getActivity());
                    startActivity(detailIntent);
                }
            }

            @Override
            public void notShow() {
            }
        });
        new XPopup.Builder(getActivity()).hasShadowBg(true).isDestroyOnDismiss(true).asCustom(popTip).show();
    }
}
