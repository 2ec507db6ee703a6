/*
 * Shows a draggable overlay window that lists watched trading pairs and refreshes them on a timer.
 * onCreate prepares the window parameters, and onStartCommand inflates and adds the view only when
 * overlay permission is granted. It then starts a timer that every 2500 ms reads the saved
 * favorites, posts a search request and rebuilds the rows through addView. The arrow button
 * toggles isShowAll, which decides whether one row or every returned row appears. A single
 * layoutParams object is shared by the drag listener, which moves the window, and by addView,
 * which reapplies it; onDestroy cancels the timer before removing the view.
 */
package com.FenroTix.io.widget;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.FloatBean;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.SearchRequestBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FloatingService extends Service{
    /**
     * Static flag set in onCreate and cleared in onDestroy, so other classes can check whether the
     * service is running.
     */
    public static boolean isStarted = false;
    private WindowManager windowManager;
    /**
     * One params object is reused for adding, dragging and relayout, so the position set by a drag
     * survives later refreshes.
     */
    private WindowManager.LayoutParams layoutParams;
    private LayoutInflater layoutInflater;
    private View rootView;
    private TextView gravity;
    private ArrayList<String> collectionAddressList = new ArrayList<>();
    /**
     * Latest pair list from the network; it stays null until the first response, which keeps
     * addView a no-op.
     */
    private ArrayList<PairBean.PairItemBean> items;
    /**
     * False shows only the first row, true shows every returned row; the arrow click flips it.
     */
    private boolean isShowAll = false;
    private LinearLayout mLlRoot;
    private ImageView imageView;
    /**
     * Null until initThread runs and again after onDestroy; addView checks it to skip
     * updateViewLayout when no window is attached.
     */
    private Timer timer;

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // API 26 and later require TYPE_APPLICATION_OVERLAY for overlays; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Not focusable and not touch modal, so keyboard input stays with other apps and touches
        // outside the small window pass through to what lies beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Starting offset in pixels from the top-left corner, because gravity is LEFT | TOP.
        layoutParams.x = 900;
        layoutParams.y = 200;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start request runs showFloatingWindow.
        showFloatingWindow();
        return 0;
    }

    private void showFloatingWindow() {
        // Without overlay permission nothing is inflated or added and no timer starts, so the
        // service runs with no window.
        if (Settings.canDrawOverlays(this)) {
            //获取LayoutInflater对象
            layoutInflater = LayoutInflater.from(this);

            //由layout文件window_layout.xml导入悬浮窗所用的视图
            rootView = layoutInflater.inflate(R.layout.window_layout, null);

            //设置拖动事件监听器
            rootView.setOnTouchListener(new FloatingOnTouchListener());

            mLlRoot = rootView.findViewById(R.id.ll_view);
            imageView = rootView.findViewById(R.id.img_down);

            rootView.findViewById(R.id.img_down).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon shows the state being switched to: collapsing sets the down arrow,
                    // expanding sets the up arrow.
                    if (isShowAll) {
                        imageView.setImageDrawable(getDrawable(R.mipmap.icon_select_down_gray));
                    }else{
                        imageView.setImageDrawable(getDrawable(R.mipmap.icon_select_up_gray));
                    }
                    isShowAll = !isShowAll;
                    // Redraws at once from the cached items instead of waiting for the next poll.
                    addView();
                }
            });
            // The window is added before the timer starts, so the first refresh finds an attached
            // view to relayout.
            windowManager.addView(rootView, layoutParams);
            initThread();
        }
    }

    private void initThread() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                loadPairCollection();
            }
        },0, 2500);
    }

    /**
     * 拉取配对收藏列表
     */
    private void loadPairCollection() {
        String floatList = SpUtil.getFloatList();
        Gson gson = new Gson();
        Type type = new TypeToken<List<FloatBean>>(){}.getType();
        // Favorites are kept in preferences as a JSON array of FloatBean.
        List<FloatBean> list = gson.fromJson(floatList, type);
        collectionAddressList.clear();
        // Missing or empty favorites fall back to one fixed address, so the request always carries
        // at least one pair.
        if (list == null || list.size() == 0) {
            collectionAddressList.add("0x52a41a28652421b7ffcce77d88da8fb9f16fefc8");
        }else{
            for (FloatBean floatBean : list) {
                collectionAddressList.add(floatBean.getPairAddress());
            }
        }
        SearchRequestBean searchRequestBean = new SearchRequestBean();
        searchRequestBean.setPairAddress(collectionAddressList);
        searchRequestBean.setPageId("1");
        searchRequestBean.setSort(1);
        // Asks for page 1 with four entries and sort mode 1.
        searchRequestBean.setPageSize("4");

        OKHttpManager.postAsynRequest(URLConstant.getSearchPair, searchRequestBean, new OKHttpManager.ResultCallback<BaseBean<PairBean>>() {
            @Override
            public void onResponse(BaseBean<PairBean> response) {
                PairBean data = response.getData();
                // Replaces the shared list and rebuilds the rows from it.
                items = data.getItems();
                addView();
            }

            @Override
            public void onError(int code, String result, String message) {
            }
        }, this);
    }

    private void addView() {
        // With nothing to show, the current rows are kept rather than cleared.
        if (items == null || items.size() == 0) {
            return;
        }
        mLlRoot.removeAllViews();
        for (int i = 0 ; i < items.size() ; i++) {
            PairBean.PairItemBean pairBean = items.get(i);
            // A null entry ends the method at once, keeping the rows built so far and skipping the
            // layout update.
            if (pairBean == null) {
                return;
            }
            View view = layoutInflater.inflate(R.layout.item_floating, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvApplies = view.findViewById(R.id.tv_applies);
            TextView tvPrice = view.findViewById(R.id.tv_price);

            // gold == 1 puts token0 first: with token0 "ABC" and token1 "XYZ" the title is
            // "ABC/XYZ", otherwise "XYZ/ABC".
            String symbol = pairBean.getGold() == 1 ? pairBean.getToken0Symbol() + "/" + items.get(i).getToken1Symbol() : pairBean.getToken1Symbol() + "/" + pairBean.getToken0Symbol();

            tvTitle.setText(symbol);
            // Range and price turn green when upDownStatus is true and red otherwise.
            tvApplies.setTextColor(pairBean.isUpDownStatus() ? getResources().getColor(R.color.green_text) : getResources().getColor(R.color.red_text));
            tvApplies.setText(pairBean.getRange() + "%");
            tvPrice.setTextColor(pairBean.isUpDownStatus() ? getResources().getColor(R.color.green_text) : getResources().getColor(R.color.red_text));

            tvPrice.setText(BigDecimalUtils.numberFormat2(pairBean.getPrice()));

            mLlRoot.addView(view);

            // In collapsed mode the loop stops after the first row.
            if (!isShowAll) {
                break;
            }
        }
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        rootView.getLayoutParams();
        if(timer == null){
            return;
        }
        // Reapplies the params so the window is re-measured to wrap the new number of rows.
        windowManager.updateViewLayout(rootView, this.layoutParams);
    }

    /**
     * Moves the overlay by the finger's movement, updating the shared layoutParams on each move
     * event.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener{
        private int x;
        private int y;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    // Delta from the previous event: moving rawX from 500 to 530 shifts the window
                    // 30 px right, and the stored position makes the next move incremental.
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;

                    windowManager.updateViewLayout(v, layoutParams);
                    break;
            }
            return false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void closeFloating() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if(rootView != null){
            // rootView is null when permission was missing, so only an inflated view is removed.
            windowManager.removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled and cleared first, so no refresh runs after the view is removed.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        closeFloating();
        isStarted = false;
        super.onDestroy();
    }
}
