/*
 * Shows a centered popup with an image, a view count and a close label that only works after a
 * three-second countdown. The constructor stores the image URL, the value sent when the image is
 * tapped, and the count. onCreate binds the views, loads the image, starts the timer and wires
 * both click listeners. The timer and the close listener share the close label: the listener
 * compares the label's text with the close string, so the end of the countdown is what allows the
 * popup to be dismissed.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;

public class PopNotification extends CenterPopupView {
    private Callback callback;
    private Context mContext;
    private String url;
    private String url1;
    private int watchCount;

    public PopNotification(Context context, String url, String url1, int count) {
        super(context);
        this.mContext = context;
        this.url = url;
        this.url1 = url1;
        this.watchCount = count;

    }

    /**
     * Seconds left in the countdown; onTick shows this value and then decrements it, so the label
     * reads 3, then 2, then 1 as ticks arrive.
     */
    private int count = 3;

    @Override
    protected void onCreate() {
        // Views must be bound here, before any bound field is read below.
        ButterKnife.bind(this);
        super.onCreate();
        mIvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new Event("free_more_list", url1, -1));
            }
        });
        // The count is passed as text with 0 as the decimals argument.
        mTvCount.setText(BigDecimalUtils.saveDecimals(watchCount + "", 0));
        // The URL is also used as the cache signature, so a different URL never reuses another
        // image's cached result; the rounded-corner transform is applied as a second set of
        // options.
        Glide.with(this).load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .centerCrop()
                        .signature(new ObjectKey(url))
                        .dontTransform())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(60))).into(mIvPic);
        // Total time is count seconds, ticking once a second; with count at 3 that is 3000 ms.
        new CountDownTimer(count * 1000, 1000) {
            @Override
            public void onTick(long l) {
                mTvClose.setText(count + getResources().getString(R.string.seconds));
                count--;
            }

            @Override
            public void onFinish() {
                mTvClose.setText(getResources().getString(R.string.close_ad));
            }
        }.start();
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until onFinish runs, the label holds a number plus the seconds string, so this
                // match fails and taps do nothing. After that, a tap calls back and then closes
                // the popup.
                if (mTvClose.getText().toString().equalsIgnoreCase(getResources().getString(R.string.close_ad))) {
                    if (callback != null) {
                        callback.back();
                    }
                    dismiss();
                }
            }
        });
    }

    @BindView(R.id.tv_close)
    TextView mTvClose;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_notification;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void back();
    }
}
