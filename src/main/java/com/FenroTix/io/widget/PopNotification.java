/*
 * Shows a centered popup with a looping image banner built from a list of BannerBean entries, and
 * a close button. onCreate copies each bean's image URL into imgUrls for the adapter, loads each
 * image with Glide by position, and wires banner clicks. A click on a banner whose bean has a link
 * URL passes that URL to the registered Callback and dismisses. Without a callback, the click only
 * dismisses.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.entity.BannerBean;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

public class PopNotification extends CenterPopupView {
    private Context mContext;
    /**
     * Replaced by the constructor argument, so it may be null, and onCreate then skips all banner
     * setup.
     */
    private ArrayList<BannerBean> data = new ArrayList<>();
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.banner_notification)
    Banner mBannerNotification;

    private ArrayList<String> imgUrls = new ArrayList<>();


    public PopNotification(Context context, ArrayList<BannerBean> data) {
        super(context);
        this.mContext = context;
        this.data = data;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views are looked up directly here rather than through a binder call.
        mIvClose = findViewById(R.id.iv_close);
        mBannerNotification = findViewById(R.id.banner_notification);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        if (data != null) {

            // Cleared first so that running onCreate again does not append a second copy of every
            // URL.
            imgUrls.clear();
            for (BannerBean bean : data) {
                imgUrls.add(bean.getBannerImageUrl());
            }
            // The banner is configured only when the layout contains it, and the close button
            // works either way.
            if(mBannerNotification==null){
                return;
            }

            // Each slide stays 5000 ms before the banner advances, and CircleIndicator draws one
            // dot per image.
            mBannerNotification.setAdapter(new BannerImageAdapter<String>(imgUrls) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    // Reads the URL from the outer bean list at the same position, and leaves the
                    // image unloaded when that URL is null or empty.
                    if (!TextUtils.isEmpty(PopNotification.this.data.get(position).getBannerImageUrl())) {
                        Glide.with(mContext)
                                .load(PopNotification.this.data.get(position).getBannerImageUrl())
                                .into(holder.imageView);
                    }
                }
            }).setIndicator(new CircleIndicator(getContext())).setLoopTime(5000);
            mBannerNotification.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // Guards against a position past the bean list: with 3 beans, position 3
                    // returns without action.
                    if (position >= PopNotification.this.data.size()) return;

                    // A banner without a link URL ignores the click and keeps the popup open.
                    if (!TextUtils.isEmpty(PopNotification.this.data.get(position).getBannerUrl())) {
                        if (callback != null) {
                            callback.back(PopNotification.this.data.get(position).getBannerUrl());
                        }
                        dismiss();
                    }

                }
            });
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_notification;
    }

    // 外部方法设置
    private PopNotification.Callback callback;


    /**
     * The click listener reads the field when the click happens, so the callback can be set any
     * time before the user taps.
     */
    public void setCallback(PopNotification.Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void back(String url);


    }


}
