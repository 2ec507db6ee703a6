/*
 * A bottom sheet that lists token rows and hands back the one tapped. On creation it binds its
 * views, then reads the current wallet and the chain id to fill a RecyclerView with each token's
 * symbol and round icon. A row tap goes to select, which builds the transfer payload and closes
 * the sheet. It then either gives the payload to the optional CallBack or opens
 * TokenTransferActivity from the Activity passed to the constructor. callBack is read only inside
 * select, so setCallBack must run before a row is tapped.
 */
package com.FenroTix.io.widget.wallet;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.FenroTix.io.activity.wallet.TokenTransferActivity;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.TokenInfo;
import com.FenroTix.io.entity.wallet.Transfer;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

/**
 * Token picker: the current wallet's tokens on the current chain. A tapped token is turned into
 * what TokenTransferActivity takes: data, a Transfer as JSON (symbol, name, icon, decimals and
 * token address; an empty address is the chain's main coin), and decimal, the token's decimal
 * count ("18" when unknown). With a CallBack set both are reported through it; without one the
 * transfer screen is opened for that token.
 */
public class PopTokenList extends BottomPopupView {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rv_token)
    RecyclerView mRvToken;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Kept from the constructor to open TokenTransferActivity when no CallBack is set.
     */
    private Activity activity;

    public PopTokenList(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate() {
        // Binding comes first because initRecyclerView reads mRvToken and mTvEmpty, which stay
        // null until bound.
        ButterKnife.bind(this);
        super.onCreate();
        initRecyclerView();
    }

    private void initRecyclerView() {
        ArrayList<TokenInfo> tokens = new ArrayList<>();
        // With no current wallet, tokens stays the empty list and only the empty text shows.
        ETHWallet current = WalletDaoUtils.getCurrent();
        if (current != null) {
            // Tokens are looked up by the chain id saved in SpUtil and the wallet's id narrowed to
            // int, so the same wallet gives a different list on another chain.
            tokens = WalletDaoUtils.getCurrentTokenInfoList(SpUtil.getChainNet().getChainID(),
                    current.getId().intValue());
        }
        mTvEmpty.setVisibility(tokens.isEmpty() ? VISIBLE : GONE);

        mRvToken.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseRecyclerViewAdapter<TokenInfo> adapter = new BaseRecyclerViewAdapter<>(getContext(), tokens,
                new BaseRecyclerViewAdapter.Delegate<TokenInfo>() {
                    @Override
                    public View buildView(ViewGroup parent, int viewType) {
                        return LayoutInflater.from(getContext()).inflate(R.layout.item_pop_token, parent, false);
                    }

                    @Override
                    public void bindViewData(int position, TokenInfo data, View view) {
                        ((TextView) view.findViewById(R.id.tv_symbol)).setText(data.getSymbol());
                        // The icon is set on every bind, so a recycled row never keeps the
                        // previous token's image.
                        setIcon((ImageView) view.findViewById(R.id.iv_icon), data.getImgUrl());
                    }
                });
        adapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<TokenInfo>() {
            @Override
            public void onItemClick(int position, TokenInfo data, View view) {
                select(data);
            }
        });
        mRvToken.setAdapter(adapter);
    }

    private void setIcon(ImageView imageView, String url) {
        // A null or empty URL skips Glide and shows the bundled default icon.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.icon_default);
            return;
        }
        // The URL itself is the cache signature, and the default icon shows while loading. The
        // second apply adds a circle crop.
        Glide.with(getContext()).load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .signature(new ObjectKey(url))
                        .centerCrop()
                        .dontTransform())
                .apply(RequestOptions.circleCropTransform().circleCrop())
                .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                .into(imageView);
    }

    private void select(TokenInfo token) {
        // For example, "6" stays "6", while null or "" becomes "18".
        String decimal = TextUtils.isEmpty(token.getDecimals()) ? "18" : token.getDecimals();
        Transfer transfer = new Transfer();
        transfer.setSymbol(token.getSymbol());
        // The name field gets the symbol as well.
        transfer.setName(token.getSymbol());
        transfer.setImgUrl(token.getImgUrl());
        transfer.setTokenAddress(token.getAddress());
        try {
            // For example, "6" becomes 6 in the JSON.
            transfer.setDecimals(Integer.parseInt(decimal));
        } catch (NumberFormatException ignored) {
            // Left at 0; the decimal string is still handed on as stored.
        }
        // Serialized only after every field is set, so the receiver gets the whole Transfer.
        String data = JsonUtils.objectToJson(transfer);

        // The sheet closes first on both paths, before the result is used.
        dismiss();
        // A set CallBack replaces the transfer screen, so only one of the two runs.
        if (callBack != null) {
            callBack.change(data, decimal);
        } else {
            TokenTransferActivity.start(activity, data, decimal);
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        // The close icon only dismisses, and nothing is reported.
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_token_list;
    }

    /**
     * Null until setCallBack is called, and while null select opens the transfer screen instead.
     */
    private CallBack callBack;

    public interface CallBack {
        /**
         * data is the Transfer JSON, and decimal is the decimal count as text ("18" when the token
         * has none).
         */
        void change(String data, String decimal);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
