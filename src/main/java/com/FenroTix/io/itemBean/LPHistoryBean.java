/*
 * Shows one liquidity history record with its time, name, a colored type label, two amounts and a
 * status. setData can first start a slide-in animation, then picks texts, colors and backgrounds
 * by type (4, 5 or 6) and status (0, 1 or 2). All of setData runs inside one try, and its catch
 * swallows any exception, so a failure partway leaves the remaining views as they were.
 */
package com.FenroTix.io.itemBean;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.TransferHistory;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.DateUtil;

public class LPHistoryBean extends BaseView {
    @BindView(R.id.ll_root)
    RelativeLayout mLlRoot;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_token_count)
    TextView mTvTokenCount;
    @BindView(R.id.tv_gold_count)
    TextView mTvGoldCount;
    @BindView(R.id.ll_name)
    LinearLayout mLlName;
    @BindView(R.id.tv_n1)
    TextView mTvN1;
    @BindView(R.id.tv_n3)
    TextView mTvN3;

    private Context context;

    /**
     * Only a Context constructor exists, so the view can be built in code but not inflated from
     * XML. XML inflation needs a constructor that also takes an AttributeSet.
     */
    public LPHistoryBean(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_lp_history;
    }

    /**
     * Types 5 and 6 expect a name of the form "A/B". A missing part is shown as an empty label.
     */
    public void setData(TransferHistory transferHistory, boolean animation) {
        try {
            // mLlName is made visible first because type 4 hides it, and a reused row must show it
            // again for other types.
            mLlName.setVisibility(VISIBLE);
            // The animation starts before any text is written, so the fields change while the row
            // is already moving.
            if (animation) FlipAnimatorXViewShow();
            // A time of 0 counts as absent and leaves mTvTime unchanged. The pattern shows month,
            // day and 24-hour time, with no year.
            if (transferHistory.getTime() != 0) {
                mTvTime.setText(DateUtil.formatDate(transferHistory.getTime(),"MM-dd HH:mm"));
            }
            if (!TextUtils.isEmpty(transferHistory.getName())) {
                mTvName.setText(transferHistory.getName());
            }
            // Type 4 is an approval. Only the label changes and the name/amount block is hidden,
            // so no amounts are written.
            if (transferHistory.getType()==4){
                mTvType.setText(getResources().getString(R.string.approve));
                mTvType.setTextColor(getResources().getColor(R.color.blue_text));
                mTvType.setBackground(getResources().getDrawable(R.drawable.bg_approve));
                mLlName.setVisibility(GONE);
            }else {
                mTvType.setVisibility(VISIBLE);
                // "A/B" splits into A and B. A name without "/" gives {name, ""}, a trailing slash
                // as in "A/" gives {"A", ""}, and an empty name gives {"", ""}. nameS[0] labels
                // the token amount and nameS[1] the gold amount.
                String[] parts = TextUtils.isEmpty(transferHistory.getName()) ? new String[0] : transferHistory.getName().split("/");
                String[] nameS = {parts.length > 0 ? parts[0] : "", parts.length > 1 ? parts[1] : ""};
                // Type 5 reads count and price, while type 6 reads tokenCount and goldCount. Any
                // other type leaves the amount views and the label unchanged.
                if (transferHistory.getType() == 5) {
                    mTvN1.setText("添加");
                    mTvN3.setText("添加");
                    if (!TextUtils.isEmpty(transferHistory.getCount())) {
                        // Thousands separators are removed before formatting, so "1,234.5" reaches
                        // save4Valid as "1234.5". The formatted amount is followed by the first
                        // name part in parentheses.
                        mTvTokenCount.setText(BigDecimalUtils.save4Valid(transferHistory.getCount().replaceAll(",", ""), 4) + "(" + nameS[0] + ")");
                    }
                    if (!TextUtils.isEmpty(transferHistory.getPrice())) {
                        mTvGoldCount.setText(BigDecimalUtils.numberFormat2(transferHistory.getPrice().replaceAll(",", "")) + "(" + nameS[1] + ")");
                    }
                    mTvType.setText(getResources().getString(R.string.input));
                    mTvType.setTextColor(getResources().getColor(R.color.green_text));
                    mTvType.setBackground(getResources().getDrawable(R.drawable.bg_buy));
                } else if (transferHistory.getType() == 6) {
                    mTvN1.setText(getResources().getString(R.string.takeOut));
                    mTvN3.setText(getResources().getString(R.string.takeOut));
                    if (!TextUtils.isEmpty(transferHistory.getTokenCount())) {
                        mTvTokenCount.setText(BigDecimalUtils.save4Valid(transferHistory.getTokenCount().replaceAll(",", ""), 4) + "(" + nameS[0] + ")");
                    }
                    if (!TextUtils.isEmpty(transferHistory.getGoldCount())) {
                        mTvGoldCount.setText(BigDecimalUtils.numberFormat2(transferHistory.getGoldCount().replaceAll(",", "")) + "(" + nameS[1] + ")");
                    }
                    mTvType.setText(getResources().getString(R.string.takeOut));
                    mTvType.setTextColor(getResources().getColor(R.color.red_text));
                    mTvType.setBackground(getResources().getDrawable(R.drawable.bg_sell));
                }
            }

            // Status 1, 2 and 0 map to success, fail and pending. Any other value leaves mTvStatus
            // as it was.
            if (transferHistory.getStatus() == 1) {
                //成功
                mTvStatus.setText(getResources().getString(R.string.success));
                mTvStatus.setTextColor(getResources().getColor(R.color.green_text));
            } else if (transferHistory.getStatus() == 2) {
                //失败
                mTvStatus.setText(getResources().getString(R.string.fail));
                mTvStatus.setTextColor(getResources().getColor(R.color.red_text));
            } else if (transferHistory.getStatus() == 0) {
                //等待
                mTvStatus.setText(getResources().getString(R.string.pending));
                mTvStatus.setTextColor(getResources().getColor(R.color.gray_text));

            }
        } catch (Exception e) {

        }
    }

    /**
     * Starts the vertical slide: mLlRoot moves from 300 px above its place down to 0 over 800 ms.
     * When that animator ends, its listener cancels it, which has no further effect on a finished
     * animator.
     */
    public void FlipAnimatorXViewShow() {
        ObjectAnimator translateAnimator = null;
        translateAnimator = ObjectAnimator.ofFloat(mLlRoot, "translationY", -300, 0);
        // translateAnimator is assigned twice, so it is not effectively final. This final copy
        // lets the anonymous listeners refer to the animator.
        ObjectAnimator finalTranslateAnimator = translateAnimator;
        translateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finalTranslateAnimator.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mLlRoot, "alpha", 1, 0);
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When this fade from 1 to 0 finishes, the handler restores full opacity and
                // replays the shared slide animator over 500 ms.
                alpha.cancel();
                mLlRoot.setAlpha(1);
                finalTranslateAnimator.setDuration(500).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        translateAnimator.setDuration(800).start();

    }
}
