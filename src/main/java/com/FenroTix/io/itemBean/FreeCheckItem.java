/*
 * Draws one step of a vertical sign-in reward timeline. setDataV2 takes the whole
 * SignRewardDetailV2 plus the row position. From the count of sign-ins today it works out whether
 * the step is done, current or upcoming. It then sets the connector lines, circle, card, fan icon
 * and status chip to match, and ends with that tier's reward. The three branches set the same
 * group of views, so rebinding a row to another position replaces the earlier look.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.free.SignRewardDetailV2;
import com.FenroTix.io.entity.free.SignRewardTier;

public class FreeCheckItem extends BaseView {

    @BindView(R.id.view_line_top)
    View mViewLineTop;
    @BindView(R.id.view_line_bottom)
    View mViewLineBottom;
    @BindView(R.id.iv_step_circle)
    ImageView mIvStepCircle;
    @BindView(R.id.tv_step_index)
    TextView mTvStepIndex;
    @BindView(R.id.iv_step_check)
    ImageView mIvStepCheck;
    @BindView(R.id.rl_card)
    RelativeLayout mRlCard;
    @BindView(R.id.iv_fan)
    ImageView mIvFan;
    @BindView(R.id.tv_reward)
    TextView mTvReward;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.iv_card_check)
    ImageView mIvCardCheck;

    public FreeCheckItem(Context context) {
        super(context);
    }

    public FreeCheckItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeCheckItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_free_check_step;
    }

    /**
     * Example with five tiers and signToday 2: positions 0 and 1 are completed, 2 is current, and
     * 3 and 4 are upcoming, with position 4 last. With null tiers totalSteps is 0, no position
     * counts as last, and the reward falls back to zero.
     */
    public void setDataV2(SignRewardDetailV2 data, int position) {
        int totalSteps = data.getTiers() != null ? data.getTiers().size() : 0;
        boolean isLast = position == totalSteps - 1;
        boolean isCompleted = data.getSignToday() > position;
        boolean isCurrent = !isCompleted && data.getSignToday() == position;
        // The position is bounds-checked here, so an index past the tier list yields the zero
        // reward instead of throwing.
        SignRewardTier tier = data.getTiers() != null && position < data.getTiers().size()
                ? data.getTiers().get(position) : null;

        // The top line is hidden on the first step and the bottom line on the last, so the
        // timeline has no dangling ends.
        mViewLineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        mViewLineBottom.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        // The top line turns completed one step earlier than the bottom line. For signToday 2,
        // step 2 gets a completed line leading into it but an upcoming line leaving it.
        boolean topLineCompleted = position <= data.getSignToday();
        boolean bottomLineCompleted = position < data.getSignToday();
        mViewLineTop.setBackgroundResource(topLineCompleted
                ? R.drawable.shape_step_line_completed : R.drawable.shape_step_line_upcoming);
        mViewLineBottom.setBackgroundResource(bottomLineCompleted
                ? R.drawable.shape_step_line_completed : R.drawable.shape_step_line_upcoming);

        // Resets the pulse and the card check before the branches, since only the current branch
        // starts the animation again.
        mIvStepCircle.clearAnimation();
        mIvCardCheck.setVisibility(View.GONE);

        String stepText = String.valueOf(position + 1);
        if (isCompleted) {
            mIvStepCircle.setImageResource(R.drawable.shape_step_circle_completed);
            mIvStepCheck.setVisibility(View.VISIBLE);
            mTvStepIndex.setVisibility(View.GONE);
            mRlCard.setBackgroundResource(R.drawable.shape_step_card_completed);
            mIvFan.setAlpha(0.55f);
            mIvFan.setImageResource(R.mipmap.icon_fan_gray);
            mTvReward.setTextColor(getResources().getColor(R.color.free_check_step_reward_done));
            mTvStatus.setBackgroundResource(R.drawable.shape_step_status_chip_done);
            mTvStatus.setTextColor(getResources().getColor(R.color.free_check_step_status_done));
            mTvStatus.setText("已获得");
        } else if (isCurrent) {
            mIvStepCircle.setImageResource(R.drawable.shape_step_circle_current);
            mIvStepCheck.setVisibility(View.GONE);
            mTvStepIndex.setVisibility(View.VISIBLE);
            mTvStepIndex.setText(stepText);
            mTvStepIndex.setTextColor(getResources().getColor(R.color.white));
            mIvStepCircle.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pulse_step));
            mRlCard.setBackgroundResource(R.drawable.shape_step_card_current);
            mIvFan.setAlpha(1f);
            mIvFan.setImageResource(R.mipmap.icon_fan);
            mTvReward.setTextColor(getResources().getColor(R.color.free_check_step_reward_current));
            mTvStatus.setBackgroundResource(R.drawable.shape_step_status_chip_current);
            mTvStatus.setTextColor(getResources().getColor(R.color.free_check_step_status_current));
            // The first step uses the watch-to-claim wording, and later current steps use the
            // watch-again wording.
            mTvStatus.setText(position == 0 ? "观看领取" : "再观看领取");
        } else {
            mIvStepCircle.setImageResource(R.drawable.shape_step_circle_upcoming);
            mIvStepCheck.setVisibility(View.GONE);
            mTvStepIndex.setVisibility(View.VISIBLE);
            mTvStepIndex.setText(stepText);
            mTvStepIndex.setTextColor(getResources().getColor(R.color.free_check_step_status_upcoming));
            mRlCard.setBackgroundResource(R.drawable.shape_step_card_upcoming);
            mIvFan.setAlpha(0.35f);
            mIvFan.setImageResource(R.mipmap.icon_fan_gray);
            mTvReward.setTextColor(getResources().getColor(R.color.free_check_step_reward_upcoming));
            mTvStatus.setBackgroundResource(R.drawable.shape_step_status_chip_upcoming);
            mTvStatus.setTextColor(getResources().getColor(R.color.free_check_step_status_upcoming));
            // Upcoming steps show their one-based number, for example "第3次" at position 2.
            mTvStatus.setText("第" + stepText + "次");
        }
        if (tier != null) {
            // small epsilon guards against floating-point values just below a whole number
            long rewardTenThousand = (long) Math.floor(tier.getReward() + 1e-09);
            // Example: a reward of 2.9999999999 floors to 3 and shows "3万 FAN", while 2.5 shows
            // "2万 FAN".
            mTvReward.setText(rewardTenThousand + "万 FAN");
        } else {
            mTvReward.setText("0万 FAN");
        }
    }
}
