/*
 * Renders one friend row with avatar, name, register time and a status label that opens a private
 * chat. setData stores the theme and online flags, loads the avatar through Glide, fills the texts
 * and divider, and then calls applyTheme, which colours the row from those stored flags. The
 * promoteLayout flag, fixed at construction, selects the layout and keeps applyTheme from
 * repainting the row background.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.chat.PrivateChatActivity;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.free.FreeTeamBean;
import com.FenroTix.io.utils.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.TimeZone;

public class FreeFriendItem extends BaseView {
    public FreeFriendItem(Context context) {
        this(context, false);
    }

    public FreeFriendItem(Context context, boolean promoteLayout) {
        super(context);
        this.promoteLayout = promoteLayout;
    }

    @BindView(R.id.iv_heard)
    ImageView mIvHeard;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    private boolean isLightTheme = false;
    private boolean isOnline = false;
    private final boolean promoteLayout;

    /**
     * Defaults to the dark theme; the next overload adds a visible divider.
     */
    public void setData(FreeTeamBean.TeamUsersBean bean, boolean showTime) {
        setData(bean, showTime, false);
    }

    public void setData(FreeTeamBean.TeamUsersBean bean, boolean showTime, boolean isLightTheme) {
        setData(bean, showTime, isLightTheme, true);
    }

    /**
     * Both flags are stored first because applyTheme, called at the end, reads them.
     */
    public void setData(FreeTeamBean.TeamUsersBean bean, boolean showTime, boolean isLightTheme, boolean showDivider) {
        this.isLightTheme = isLightTheme;
        this.isOnline = bean.isOnline();

        // With no avatar URL, the bundled head icon is loaded and circle-cropped.
        if (TextUtils.isEmpty(bean.getAvatar())) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(mIvHeard.getContext()).load(R.mipmap.icon_free_heard);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().centerCrop().dontTransform()
                    .apply(RequestOptions.circleCropTransform().circleCrop());
            requestBuilder.apply(options).into(mIvHeard);
        } else {
            // A remote avatar uses its URL string as the cache signature, so cached entries follow
            // the URL, and the bundled icon shows as a placeholder until the load finishes.
            RequestBuilder<Drawable> requestBuilder = Glide.with(mIvHeard.getContext()).load(bean.getAvatar());
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().centerCrop().dontTransform()
                    .signature(new ObjectKey(bean.getAvatar()));
            requestBuilder.apply(options).apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_free_heard)).into(mIvHeard);
        }
        // Visibility is set before applyTheme, which recolours mTvTime only while it is visible.
        mTvTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // registerTime is parsed as a numeric timestamp and formatted with DateUtil.dtf5 in the
        // device's default time zone. An empty value, an API level below 26, or any parse or
        // format exception all show the fallback label 未知 ("unknown").
        try {
            if (!TextUtils.isEmpty(bean.getRegisterTime())) {
                String sendTimeString = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    long sendTime = Long.parseLong(bean.getRegisterTime());
                    sendTimeString = DateUtil.dtf5.format(DateUtil.getDateTimeOfTimestamp(sendTime, TimeZone.getDefault().getID()));
                    mTvTime.setText(sendTimeString);
                } else {
                    mTvTime.setText("未知");
                }
            } else {
                mTvTime.setText("未知");
            }
        } catch (Exception e) {
            mTvTime.setText("未知");
        }
        mTvName.setText(bean.getUserName());
        mTvStatus.setText("私聊");
        // A null content view or a layout without item_friend_divider simply leaves the divider
        // step out.
        View divider = mContentView != null ? mContentView.findViewById(R.id.item_friend_divider) : null;
        if (divider != null) {
            divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
        applyTheme();
        // The listener captures this bean and opens a private chat with its id as a string and its
        // user name; each setData call replaces the previous listener.
        mTvStatus.setOnClickListener(v -> PrivateChatActivity.start(getContext(), bean.getId() + "", bean.getUserName()));
    }

    private void applyTheme() {
        // The promote layout keeps its own background; only the normal layout is painted white or
        // bg_free_color.
        if (mContentView != null && !this.promoteLayout) {
            if (isLightTheme) {
                mContentView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                mContentView.setBackgroundColor(getResources().getColor(R.color.bg_free_color));
            }
        }
        if (isLightTheme) {
            mTvName.setTextColor(Color.parseColor("#333333"));
            if (mTvTime.getVisibility() == View.VISIBLE) {
                mTvTime.setTextColor(Color.parseColor("#777777"));
            }
            // In the light theme, the status pill is built in code: green on pale green when
            // online, grey on light grey otherwise, with a 60-pixel corner radius.
            if (isOnline) {
                mTvStatus.setTextColor(Color.parseColor("#2E7D32"));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor("#E8F5E9"));
                drawable.setCornerRadius(60);
                mTvStatus.setBackground(drawable);
            } else {
                mTvStatus.setTextColor(Color.parseColor("#757575"));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor("#F5F5F5"));
                drawable.setCornerRadius(60);
                mTvStatus.setBackground(drawable);
            }
        } else {
            // The dark theme takes its colours and pill drawables from resources instead.
            mTvName.setTextColor(getResources().getColor(R.color.white));
            if (mTvTime.getVisibility() == View.VISIBLE) {
                mTvTime.setTextColor(getResources().getColor(R.color.free_deep_gray));
            }
            mTvStatus.setTextColor(isOnline ? getResources().getColor(R.color.free_text_green) : getResources().getColor(R.color.free_text_offline));
            mTvStatus.setBackground(isOnline ? getResources().getDrawable(R.drawable.btn_green_60) : getResources().getDrawable(R.drawable.btn_offline_60));
        }
    }

    @Override
    protected int getLayoutId() {
        return promoteLayout ? R.layout.item_free_friend_promote : R.layout.item_free_friend;
    }
}
