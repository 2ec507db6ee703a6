/*
 * Shows one token's details and a four-tab history of its transfers (all, in, out, failed). The
 * history comes from local storage and is merged with a remote transaction list. The token arrives
 * as JSON in the "data" extra. initView parses it, fills in the header (symbol, address, balance
 * scaled by decimals, dollar estimate) and builds the tab fragments. getBeforeData posts the
 * account and token to the transaction endpoint. It updates or inserts each returned transaction
 * in the local store through setUpData, then calls resetList. resetList re-reads the store and
 * pushes the fresh list only to the tab at mIndex. mIndex is kept in step by tab taps, page swipes
 * and the data refreshes. EventBus events can request a refetch with a given type or open the
 * pending-cancel screen.
 */
package com.FenroTix.io.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.CancelTransferPendingActivity;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BasePagerAdapter;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.wallet.AccountTransaction;
import com.FenroTix.io.entity.wallet.TokenInfo;
import com.FenroTix.io.entity.wallet.Transfer;
import com.FenroTix.io.fragment.TransactionFragment;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.widget.CustomLineText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TokenInfoActivity extends BaseActivity {


    @BindView(R.id.iv_token)
    ImageView mIvToken;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_all)
    CustomLineText mTvAll;
    @BindView(R.id.tv_in)
    CustomLineText mTvIn;
    @BindView(R.id.tv_out)
    CustomLineText mTvOut;
    @BindView(R.id.tv_fail)
    CustomLineText mTvFail;
    @BindView(R.id.vp_info)
    ViewPager mVpInfo;
    @BindView(R.id.rl_info)
    ConstraintLayout mRlInfo;
    private String data;
    /**
     * The full transfer list for this token, read from the local store. The three lists below are
     * subsets split from it, and all four are replaced on every resetList.
     */
    private ArrayList<Transfer> transfers = new ArrayList<>();
    private ArrayList<Transfer> inTransfer = new ArrayList<>();
    private ArrayList<Transfer> outTransfer = new ArrayList<>();
    private ArrayList<Transfer> failTransfer = new ArrayList<>();
    private TokenInfo tokenInfo;
    private ArrayList<String> titles = new ArrayList<>();
    private String tokenAddress;
    private String walletAddress;
    /**
     * Selected tab, 0 to 3 in the order all, in, out, fail. This matches the fragment positions,
     * so resetList uses it to choose both the fragment and the list to give it.
     */
    private int mIndex = 0;
    /**
     * blockTime sent with each request: 0 on the first one, then the device clock in milliseconds
     * at the last successful response.
     */
    private long time = 0;
    /**
     * Empty until initFragment fills it, which happens only when the intent carried a payload.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static void start(Context context, String data) {
        Intent intent = new Intent(context, TokenInfoActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_token_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the two must stay paired.
        EventBus.getDefault().register(this);
        data = getIntent().getStringExtra("data");
        // The header and tabs are filled only when a payload is present.
        if (!TextUtils.isEmpty(data)) {
            tokenInfo = JsonUtils.jsonToObject(data, TokenInfo.class);
            mTvName.setText(tokenInfo.getSymbol());
            if (!TextUtils.isEmpty(tokenInfo.getAddress())) {
                mTvAddress.setText(tokenInfo.getAddress());
                tokenAddress = tokenInfo.getAddress();
            } else {
                mTvAddress.setVisibility(View.GONE);
            }
            walletAddress = tokenInfo.getWalletAddress();
            // Falls back to the current wallet's address and writes it back into tokenInfo. This
            // way the request sends accountAddress and new transfers record this wallet as payer
            // or receiver.
            if (walletAddress == null) {
                walletAddress = WalletDaoUtils.getCurrent().getAddress();
                tokenInfo.setWalletAddress(walletAddress);
            }

            // Raw balance divided by 10^decimals. For example, balanceOf "1500000000000000000"
            // with decimals "18" gives 1.5. Dividing by a power of ten always terminates, so the
            // unscaled divide cannot throw. A null or non-numeric balance or decimals is swallowed
            // and leaves count and price blank.
            try {
                String balanceOf = tokenInfo.getBalanceOf();
                BigDecimal bigDecimal = new BigDecimal(balanceOf);
                Integer decimals = Integer.parseInt(tokenInfo.getDecimals());
                BigDecimal divider = new BigDecimal(10).pow(decimals);
                String plainString = bigDecimal.divide(divider).toPlainString();
                mTvCount.setText(BigDecimalUtils.toNumber(plainString));
                mTvPrice.setText("≈$ "+BigDecimalUtils.balanceToNumber(plainString,tokenInfo.getPrice()));
            } catch (Exception e) {
            }
            // Reads the lists before the fragments exist, so initFragment hands each tab populated
            // data. With fragments still empty, resetList only refreshes the lists.
            resetList();
            initFragment();
        }
        // Only the All tab keeps its title icon, so the selection marker starts on tab 0 to match
        // mIndex.
        mTvAll.setTitle(getString(R.string.all));
        mTvIn.setTitle(getString(R.string.in));
        mTvIn.setTitleIconVisibility(false);
        mTvOut.setTitle(getString(R.string.out));
        mTvOut.setTitleIconVisibility(false);
        mTvFail.setTitle(getString(R.string.fail));
        mTvFail.setTitleIconVisibility(false);
        // Tokens without an image URL get the bundled default icon.
        if (TextUtils.isEmpty(tokenInfo.getImgUrl())) {
            mIvToken.setImageDrawable(getDrawable(R.mipmap.icon_default));
        } else {
            // The cache signature is the URL itself, so every distinct URL gets its own cache
            // entry. The image is cropped to a circle.
            Glide.with(getActivity())
                    .load(tokenInfo.getImgUrl())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存源资源和转换后的资源
                            .dontAnimate()
                            .centerCrop()
                            .signature(new ObjectKey(tokenInfo.getImgUrl()))
                            .dontTransform())
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvToken);
        }
        mRlInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A token with no contract address is treated as the chain's native coin. Its
                // address is replaced by the value ChainUtils gives for the current chain's type.
                int chainID = SpUtil.getChainNet().getChainID();
                TokenMessageActivity.start(getActivity(), chainID + "",
                        TextUtils.isEmpty(tokenInfo.getAddress()) ?
                                ChainUtils.getSingleton().getETH(ChainUtils.getSingleton().getTypeByID(chainID)) :
                                tokenInfo.getAddress());
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load always asks for type 0.
        getBeforeData(0);
    }

    @Override
    protected void getData(int start) {
        super.getData(start);
        // Refresh also always requests type 0, whatever start the caller passed.
        getBeforeData(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void get1Data(Event event) {
        // A "getData" event carries the request type as a decimal string; a non-numeric value
        // throws from parseInt.
        if (event.getMessgae().equals("getData")) {
            int index = Integer.parseInt(event.getData());
            getBeforeData(index);
        } else if (event.getMessgae().equals("CancelTransferPendingActivity")) {
            // Opens the cancel-pending screen for this token, passing it as JSON.
            CancelTransferPendingActivity.start(getActivity(), JsonUtils.objectToJson(tokenInfo));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the store each time the screen returns, so changes saved while another screen
        // was on top appear in the visible tab.
        resetList();
    }

    /**
     * Transfers are stored per token id. Only the fragment at mIndex receives the new lists; the
     * other tabs keep the list objects they were given earlier.
     */
    private void resetList() {
        transfers = WalletDaoUtils.getCurrentTransferList(tokenInfo.getId());
        inTransfer = WalletDaoUtils.getInTransfer(transfers);
        outTransfer = WalletDaoUtils.getOutTransfer(transfers);
        failTransfer = WalletDaoUtils.getFailTransfer(transfers);
        // Guards the state before initFragment has run, when fragments is still empty.
        if (fragments.size() > 0 && fragments.get(mIndex) != null) {
            switch (mIndex) {
                case 0:
                    ((TransactionFragment) fragments.get(mIndex)).setData(transfers, tokenInfo, mIndex);
                    break;
                case 1:
                    ((TransactionFragment) fragments.get(mIndex)).setData(inTransfer, tokenInfo, mIndex);
                    break;
                case 2:
                    ((TransactionFragment) fragments.get(mIndex)).setData(outTransfer, tokenInfo, mIndex);
                    break;
                case 3:
                    ((TransactionFragment) fragments.get(mIndex)).setData(failTransfer, tokenInfo, mIndex);
                    break;
            }
        }
    }

    private void getBeforeData(int start) {
        // params is reused across requests, so it is cleared to stop keys from an earlier call
        // carrying over.
        params.clear();
        // accountAddress is left out entirely when there is no wallet address.
        if (tokenInfo.getWalletAddress() != null)
            params.put("accountAddress", tokenInfo.getWalletAddress());
        params.put("tokenAddress", tokenInfo.getAddress());
        params.put("type", start);
        int chainID = SpUtil.getChainNet().getChainID();
        int network = ChainUtils.getSingleton().getTypeByID(chainID);
        // The chain type sent is derived from the chain ID currently saved in preferences.
        params.put("chainType", network);
        params.put("blockTime", time);
        OKHttpManager.postAsynRequest(URLConstant.getAccountTransaction, params, new OKHttpManager.ResultCallback<BaseListBean<AccountTransaction>>() {
            @Override
            public void onResponse(BaseListBean<AccountTransaction> response) {
                // Updated on every successful response, even an empty one. An error leaves it
                // unchanged, so the next request repeats the same blockTime.
                time = System.currentTimeMillis();
                ArrayList<AccountTransaction> data = response.getData();
                // Each remote transaction is matched against the stored transfers by hash
                // (ignoring case) and payStatus. A stored logIndex of -1 matches any remote
                // logIndex; otherwise the two must be equal. The first match is updated and the
                // loop stops. Example: a stored transfer with payStatus 2 and logIndex -1 matches
                // a remote entry with the same hash, payStatus 2 and logIndex 5. The update then
                // stores 5, so later matches need 5 exactly.
                if (data != null && data.size() > 0) {
                    for (AccountTransaction transaction : data) {
                        String transactionHash = transaction.getTransactionHash();
                        boolean b1 = false;
                        int payStatus1 = transaction.getPayStatus();
                        int logIndex1 = transaction.getLogIndex();
                        // This searches the list from the last resetList, so transfers inserted
                        // earlier in this same loop are not visible to later iterations.
                        for (Transfer transfer : transfers) {
                            if (transactionHash.equalsIgnoreCase(transfer.getTransferHash())
                                    && payStatus1 == transfer.getPayStatus()) {
                                int logIndex = transfer.getLogIndex();
                                if (logIndex == -1 || logIndex1 == logIndex) {
                                    b1 = true;
                                    setUpData(b1, transaction, transfer);
                                    break;
                                }
                            }
                        }
                        if (!b1) {
                            setUpData(b1, transaction, null);
                        }
                    }
                    // The store is re-read only when the response had entries.
                    resetList();
                }
            }

            @Override
            public void onError(int code, String errorMsg, String url) {

            }
        }, this);

    }

    /**
     * With b true, the given stored transfer is overwritten with remote values. With b false,
     * transfer is null and a new row is built from the transaction and the token.
     */
    private void setUpData(boolean b, AccountTransaction transaction, Transfer transfer) {
        if (b) {
            transfer.setStatus(transaction.isStatus());
            transfer.setPayStatus(transaction.getPayStatus());
            transfer.setCount(transaction.getAmount());
            transfer.setTime(transaction.getTime() + "");
            transfer.setSymbol(transaction.getSymbol());
            transfer.setGasPrice(transaction.getGasPrice());
            transfer.setLogIndex(transaction.getLogIndex());
            // The gas used is stored when the remote supplies it; otherwise the gas limit is
            // stored.
            transfer.setGasLimit(TextUtils.isEmpty(transaction.getGasUse()) ? transaction.getGasLimit() : transaction.getGasUse());
            WalletDaoUtils.updataInTransfer(transfer);
        } else {
            // 先直接插入
            Transfer newTransfer = new Transfer();
            newTransfer.setStatus(transaction.isStatus());
            newTransfer.setPayStatus(transaction.getPayStatus());
            // payStatus 2 makes this wallet the payer and payStatus 1 makes it the receiver (see
            // setGetAddress below). The other side takes the transaction's account address. For
            // any other payStatus both fields take that account address.
            newTransfer.setPayAddress(transaction.getPayStatus() == 2 ?
                    tokenInfo.getWalletAddress() : transaction.getAccountAddress());
            newTransfer.setTokenAddress(tokenInfo.getAddress());
            // Records the token's balance as it was at the time of insert.
            newTransfer.setTokenBalance(tokenInfo.getBalanceOf());
            newTransfer.setTokenId(tokenInfo.getId());
            newTransfer.setTransferHash(transaction.getTransactionHash());
            newTransfer.setGetAddress(transaction.getPayStatus() == 1 ?
                    tokenInfo.getWalletAddress() : transaction.getAccountAddress());
            newTransfer.setCount(transaction.getAmount());
            // Fee is gasPrice × gasLimit / 10^18. For example, 20000000000 × 21000 gives 0.00042.
            // A null or non-numeric gas field throws here.
            BigDecimal moneyBd = new BigDecimal(transaction.getGasPrice()).multiply(new BigDecimal(transaction.getGasLimit()));
            BigDecimal bigDecimal1 = new BigDecimal(10).pow(18);
            String plainString = moneyBd.divide(bigDecimal1).toPlainString();
            newTransfer.setMiners(plainString);
            newTransfer.setTime(transaction.getTime() + "");
            newTransfer.setGasPrice(transaction.getGasPrice());
            newTransfer.setLogIndex(transaction.getLogIndex());
            newTransfer.setGasLimit(transaction.getGasLimit());
            WalletDaoUtils.insertNewTransfer(newTransfer);

        }
    }

    @OnClick({R.id.tv_collection, R.id.tv_transfer, R.id.tv_all, R.id.tv_in, R.id.tv_out, R.id.tv_fail,
            R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_collection:
                // Shares the wallet address, which may be the current-wallet fallback set in
                // initView.
                ShareAddressActivity.start(getActivity(), walletAddress);
                break;
            case R.id.tv_transfer:
                // Wallets of type 3 get a toast and no transfer screen.
                if (WalletDaoUtils.getCurrent().getType() == 3) {
                    showToast("当前选中为观察钱包");
                    return;
                }
                Transfer transfer = new Transfer();
                // Decimals are parsed last, so missing ones leave only them unset (the transfer
                // screen then uses its default) and never the token address.
                try {
                    transfer.setSymbol(tokenInfo.getSymbol());
                    transfer.setName(tokenInfo.getSymbol());
                    transfer.setImgUrl(tokenInfo.getImgUrl());
                    transfer.setTokenAddress(tokenInfo.getAddress());
                    Integer decimals = Integer.parseInt(tokenInfo.getDecimals());
                    transfer.setDecimals(decimals);
                } catch (Exception e) {

                }
                // The raw decimals string is passed separately as well, so the receiving screen
                // gets it even when parsing failed above.
                TokenTransferActivity.start(getActivity(), JsonUtils.objectToJson(transfer), tokenInfo.getDecimals());
                break;
            case R.id.tv_all:
                // Every tab branch clears all four markers, moves the pager, sets mIndex and then
                // marks its own tab. When the page actually changes, setCurrentItem also fires
                // onPageSelected, which repeats the same steps.
                mTvAll.setTitleIconVisibility(false);
                mTvIn.setTitleIconVisibility(false);
                mTvOut.setTitleIconVisibility(false);
                mTvFail.setTitleIconVisibility(false);
                mVpInfo.setCurrentItem(0);
                mIndex = 0;
                mTvAll.setTitleIconVisibility(true);
                break;
            case R.id.tv_in:
                mTvAll.setTitleIconVisibility(false);
                mTvIn.setTitleIconVisibility(false);
                mTvOut.setTitleIconVisibility(false);
                mTvFail.setTitleIconVisibility(false);
                mVpInfo.setCurrentItem(1);
                mIndex = 1;
                mTvIn.setTitleIconVisibility(true);
                break;
            case R.id.tv_out:
                mTvAll.setTitleIconVisibility(false);
                mTvIn.setTitleIconVisibility(false);
                mTvOut.setTitleIconVisibility(false);
                mTvFail.setTitleIconVisibility(false);
                mVpInfo.setCurrentItem(2);
                mIndex = 2;
                mTvOut.setTitleIconVisibility(true);
                break;
            case R.id.tv_fail:
                mTvAll.setTitleIconVisibility(false);
                mTvIn.setTitleIconVisibility(false);
                mTvOut.setTitleIconVisibility(false);
                mTvFail.setTitleIconVisibility(false);
                mVpInfo.setCurrentItem(3);
                mIndex = 3;
                mTvFail.setTitleIconVisibility(true);
                break;
            case R.id.tv_address:
                // Copies whatever text is on screen. The view is hidden when the token has no
                // address.
                CopyUtils.getInstance().copyToClipboard(mTvAddress.getText().toString());
                break;
        }
    }

    /**
     * Builds exactly four TransactionFragments, where position i is the tab index, and gives each
     * the list that resetList later uses for that index.
     */
    private void initFragment() {
        BasePagerAdapter basePagerAdapter = null;
        for (int i = 0; i < 4; i++) {
            TransactionFragment fragment = new TransactionFragment();
            switch (i) {
                case 0:
                    fragment.setData(transfers, tokenInfo, i);
                    titles.add("1");
                    break;
                case 1:
                    fragment.setData(inTransfer, tokenInfo, i);
                    titles.add("2");
                    break;
                case 2:
                    fragment.setData(outTransfer, tokenInfo, i);
                    titles.add("3");
                    break;
                case 3:
                    fragment.setData(failTransfer, tokenInfo, i);
                    titles.add("4");
                    break;
            }
            fragments.add(fragment);
        }
        basePagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        mVpInfo.setCurrentItem(0);
        mVpInfo.setAdapter(basePagerAdapter);
        // Swipes update the markers and mIndex the same way tab taps do, so resetList refreshes
        // the page actually on screen.
        mVpInfo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTvAll.setTitleIconVisibility(false);
                mTvIn.setTitleIconVisibility(false);
                mTvOut.setTitleIconVisibility(false);
                mTvFail.setTitleIconVisibility(false);
                mIndex = position;
                switch (position) {
                    case 0:
                        mTvAll.setTitleIconVisibility(true);
                        break;
                    case 1:
                        mTvIn.setTitleIconVisibility(true);
                        break;
                    case 2:
                        mTvOut.setTitleIconVisibility(true);
                        break;
                    case 3:
                        mTvFail.setTitleIconVisibility(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
