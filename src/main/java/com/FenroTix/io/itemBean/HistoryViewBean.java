/*
 * Fills one row of the history list, either from a trading pair or from a publicity entry. The
 * pair overload sets symbols, address, a coloured chain badge, liquidity and two Glide-loaded
 * icons. The PublicityBean overload sets only title, url and the delete action. Both overloads
 * read the view fields bound from item_history, so those must be bound before either runs. Delete
 * clicks go through the Callback given to setCallback, which is read at click time.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.entity.publicity.PublicityBean;
import com.FenroTix.io.utils.ChainUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

/**
 * 浏览历史交易对搜索
 */
public class HistoryViewBean extends BaseView {

    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.iv_certification)
    ImageView mIvCertification;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.img_delete)
    ImageView mImgDelete;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.tv_dex_name)
    TextView mTvDexName;
    @BindView(R.id.img_dex)
    ImageView mImgDex;
    @BindView(R.id.rl_dex)
    RelativeLayout mRlDex;
    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.tv_liquidity)
    TextView mTvLiquidity;

    public HistoryViewBean(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_history;
    }

    /**
     * Fills the row from a pair, and the symbol choice flips on gold. With gold 1, token0 ETH and
     * token1 USDT, the row reads ETH /USDT. With gold 0 it reads USDT /ETH. An empty pair address
     * leaves the previous address text in place.
     */
    public void setData(PairBean.PairItemBean data) {
        mTvCoin.setText(data.getGold() == 1 ? data.getToken0Symbol() : data.getToken1Symbol());
        // The quote is only written when both symbols are present and gold is 0 or 1; otherwise
        // the view keeps its earlier text.
        if (!TextUtils.isEmpty(data.getToken0Symbol()) && !TextUtils.isEmpty(data.getToken1Symbol())
                && (data.getGold() == 0 || data.getGold() == 1)) {
            mTvGold.setText(data.getGold() == 0 ? "/" + data.getToken0Symbol() : "/" + data.getToken1Symbol());
        }
        if (!TextUtils.isEmpty(data.getPairAddress())) {
            mTvAddress.setText(data.getPairAddress());
        }
        mIvCertification.setVisibility(data.getAuth() == 0 ? VISIBLE : GONE);
        // The listener is installed on every bind so a reused row always reports through the
        // current callback field. That field is read only when the click happens, and with no
        // callback the click does nothing.
        mImgDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.delete(v);
                }
            }
        });
        // A null lookup gives a grey badge with empty name instead of failing. Otherwise the
        // chain's colour string goes through Color.parseColor, which throws on a malformed value.
        ChainInfo item = ChainUtils.getSingleton().getChainByType(data.getChainType());

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(60);
        if (item == null) {
            drawable.setColor(Color.parseColor("#999999"));
            mTvDexName.setText("");
        } else {
            drawable.setColor(Color.parseColor(item.getColorNumber()));
            mTvDexName.setText(item.getChainName());
        }
        drawable.setShape(GradientDrawable.RECTANGLE);

        mRlDex.setBackground(drawable);
        mTvDexName.setTextColor(getResources().getColor(R.color.white));
        // Liquidity is concatenated as it prints, so a value of 1234.5 shows as $1234.5. No
        // rounding or grouping happens here.
        mTvLiquidity.setText("$" + data.getTotalLiquidity());
        // With a URL, Glide caches on disk, keys the entry on the URL itself and shows
        // icon_default while loading. With no URL, icon_default is loaded directly so a reused row
        // never keeps an earlier pair's icon.
        if (!TextUtils.isEmpty(data.getDexIcon())) {
            Glide.with(getContext()).load(data.getDexIcon()).
                    apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                            .dontAnimate().centerCrop().signature(new ObjectKey(data.getDexIcon())).dontTransform()).
                    apply(RequestOptions.bitmapTransform(new RoundedCorners(200))).
                    placeholder(getResources().getDrawable(R.mipmap.icon_default)).into(mImgDex);
        } else {
            Glide.with(getContext()).load(getResources().getDrawable(R.mipmap.icon_default)).into(mImgDex);
        }

        mIvCertification.setVisibility(data.getAuth() != 0 ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(data.getIcon())) {
            Glide.with(getContext()).load(data.getIcon()).
                    apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                            .dontAnimate().signature(new ObjectKey(data.getIcon())).centerCrop().dontTransform()).
                    apply(RequestOptions.bitmapTransform(new RoundedCorners(200))).
                    placeholder(getResources().getDrawable(R.mipmap.icon_default)).into(mImgIcon);
        } else {
            Glide.with(getContext()).load(getResources().getDrawable(R.mipmap.icon_default)).into(mImgIcon);
        }
    }

    /**
     * Publicity rows fill only title, url and the delete action. Quote, chain badge, liquidity and
     * icons keep whatever an earlier bind left in them.
     */
    public void setData(PublicityBean data) {
        mTvCoin.setText(data.getTitle());
        mTvAddress.setText(data.getUrl());
        mImgDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.delete(v);
                }
            }
        });
    }

    private Callback callback;

    /**
     * One hook serves the delete button of both row kinds. It receives the clicked view, not the
     * bound data, so any mapping back to an entry happens on the receiving side.
     */
    public interface Callback {
        void delete(View view);
    }

    /**
     * May be called before or after setData, since clicks read the field lazily. Passing null
     * turns delete clicks into no-ops.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
