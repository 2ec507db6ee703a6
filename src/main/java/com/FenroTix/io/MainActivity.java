/*
 * Hosts the app's four-tab home screen in a ViewPager2 whose pages are the quant, free, chat and
 * wallet fragments, switched only by the bottom text tabs. Each tab switch moves the pager,
 * restyles the status bar and tab icons through setTextDrawable, and stores a start code in SpUtil
 * so the next launch reopens the same tab. On load it checks the server for an app upgrade and
 * fetches a banner image, which Glide downloads and copies into the external pictures folder; the
 * result is saved as JSON in SpUtil. EventBus events can switch tabs, show a permission dialog or
 * update the chat unread badge.
 */
package com.FenroTix.io;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.FenroTix.io.activity.wallet.TokenTransferActivity;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.ContentPagerAdapter;
import com.FenroTix.io.config.AppConstants;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.BannerBean;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.VersionBean;
import com.FenroTix.io.entity.wallet.TokenInfo;
import com.FenroTix.io.entity.wallet.Transfer;
import com.FenroTix.io.fragment.ChatFragment;
import com.FenroTix.io.fragment.FreeFragment;
import com.FenroTix.io.fragment.QuantFragment;
import com.FenroTix.io.fragment.WalletFragment;
import com.FenroTix.io.manger.ActivitiesManager;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.NetworkUtils;
import com.FenroTix.io.utils.PermissionHelper;
import com.FenroTix.io.utils.PermissionUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.UpdateUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.widget.pop.PopTip;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {


    /**
     * Created in initView before requestPermission runs, and later used by onResume and
     * onRequestPermissionsResult; both check it for null before use.
     */
    private PermissionHelper permissionHelper;
    @BindView(R.id.rl_index)
    RelativeLayout mRlIndex;
    @BindView(R.id.tv_quant)
    TextView mTvQuant;
    @BindView(R.id.tv_free)
    TextView mTvFree;
    @BindView(R.id.tv_chat)
    TextView mTvChat;
    @BindView(R.id.tv_wallet)
    TextView mTvWallet;
    @BindView(R.id.tv_chat_unread_badge)
    TextView mTvChatUnreadBadge;
    @BindView(R.id.vp_main)
    ViewPager2 mVpMain;
    /**
     * Time of the last back press in milliseconds; onBackClick compares against it to require a
     * second press within 2000 ms.
     */
    private long exitTime = 0;
    /**
     * Opens the home screen with no extra, so the tab chosen in initFragment comes only from the
     * saved start code.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Same as start(Context), but also adds an int extra named "toIndex" to the Intent.
     */
    public static void start(Context context, int toIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("toIndex", toIndex);
        context.startActivity(intent);
    }

    /**
     * Request code that onActivityResult excludes alongside its check for REQUEST_CODE_SCAN.
     */
    public int code = 101;
    /**
     * Position of the tab currently shown (0 quant, 1 free, 2 chat, 3 wallet); initFragment and
     * setTextDrawable both overwrite it.
     */
    private int index = 1;

    private QuantFragment quantFragment;
    private FreeFragment freeFragment;
    private ChatFragment chatFragment;
    private WalletFragment walletFragment;

    /**
     * Pages in fixed order 0 to 3; the tab click handlers and setTextDrawable rely on these
     * positions, so reordering here needs matching changes there.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    private Timer timer;
    private Handler handler = new Handler();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }
    private VersionBean data;

    private static final int REQUEST_CODE_SCAN = 102;

    /**
     * Registers for events, asks for the storage permissions, builds the pager and tab listeners,
     * then installs two layout listeners: one pads views for system bars and the keyboard, the
     * other hides the bottom bar while the keyboard is open. initFragment must run before
     * initListener because the click handlers read fragments by position.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy; without it onTokenChane never receives
        // events.
        EventBus.getDefault().register(this);
        // 创建 PermissionHelper 实例，传入 FragmentActivity
        permissionHelper = new PermissionHelper(this);
        requestPermission();

        initFragment();
        initListener();



        // Returns the insets without consuming them, so child views still receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(mRlIndex, (v, insets) -> {

            // 获取系统窗口的属性（状态栏、导航栏等）
            int navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
            // The ime bottom inset is the keyboard height, or 0 when it is closed. Using it as the
            // root's bottom padding pushes content above the keyboard.
            int keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;


            // 为顶部状态栏设置 padding，使内容从状态栏下方开始
            mRlIndex.setPadding(0, statusBarHeight, 0, keyboardHeight);

            // 为底部导航栏设置 padding，使内容避开导航栏
            mLlBottom.setPadding(
                    mLlBottom.getPaddingLeft(),
                    mLlBottom.getPaddingTop(),
                    mLlBottom.getPaddingRight(),
                    navigationBarHeight
            );

            return insets;
        });
        // Runs on every layout pass. It measures how much of the root view's height lies below the
        // visible window frame and treats that gap as the keyboard.
        mRlIndex.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            mRlIndex.getWindowVisibleDisplayFrame(r);
            int screenHeight = mRlIndex.getRootView().getHeight();
            int keypadHeight = screenHeight - r.bottom;

            // Worked example: on a root 2000 px tall the threshold is 300 px, so a visible frame
            // ending at 1200 (gap 800) hides the bar, while a gap of 120 px from a navigation bar
            // keeps it shown. The visibility checks avoid setting the same state again on each
            // layout pass.
            if (keypadHeight > screenHeight * 0.15) {
                // 键盘弹出，隐藏 llBottom
                if (mLlBottom.getVisibility() != View.GONE) {
                    mLlBottom.setVisibility(View.GONE);

                }
            } else {
                // 键盘收起，显示 llBottom
                if (mLlBottom.getVisibility() != View.VISIBLE) {
                    mLlBottom.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * Each tab moves the pager without animation, sets the status bar, restyles icons through
     * setTextDrawable, and saves a start code (quant 0, free 2, chat 5, wallet 1) that
     * initFragment reads on the next launch.
     */
    private void initListener() {
        mTvQuant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mVpMain.setCurrentItem(0, false);

                QuantFragment quantFragment = (QuantFragment) fragments.get(0);

                setStatusColor(Color.parseColor("#F4F4F4"));
                // true asks for dark status bar icons on the light grey bar.
                setAndroidNativeLightStatusBar(getActivity(), true);

                setTextDrawable(0);
                // Code 0 reopens the quant tab at next start.
                SpUtil.setStartFan(0);
            }
        });
        mTvFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The free tab uses a black status bar. setTextDrawable(1) then switches the
                // status bar icons to light.
                mVpMain.setCurrentItem(1, false);

                setStatusColor(getResources().getColor(R.color.black));
                setTextDrawable(1);
                SpUtil.setStartFan(2);

                // The tab refreshes its fragment and shows its popup, and getADImg fetches the
                // banner again so a changed advert is downloaded.
                if (fragments.get(1) != null) {

                    FreeFragment fragment = (FreeFragment) fragments.get(1);
                    fragment.showPop(getActivity());
                    fragment.upData();

                    getADImg();
                }

            }
        });
        mTvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The badge is cleared before the tab opens, so reading chat resets the count
                // shown on the tab.
                updateChatUnreadBadge(0);
                mVpMain.setCurrentItem(2, false);

                setStatusColor(Color.parseColor("#F4F4F4"));
                setAndroidNativeLightStatusBar(getActivity(), true);

                setTextDrawable(2);
                SpUtil.setStartFan(5);

                if (fragments.get(2) != null) {
                    ChatFragment fragment = (ChatFragment) fragments.get(2);
                    fragment.clearUnreadCount(); // Clear unread count
                    fragment.upData();
                }

            }
        });
        mTvWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mVpMain.setCurrentItem(3, false);


                // The wallet tab uses the transparent bars and gradient window background set by
                // setBarColor instead of a solid status colour.
                setBarColor();


                // Code 1 is not matched in initFragment, so it falls into the final else branch,
                // which opens the wallet tab.
                SpUtil.setStartFan(1);

                setTextDrawable(3);
                if (fragments.get(3) != null) {
                    WalletFragment fragment = (WalletFragment) fragments.get(3);
                    fragment.upData();
                }

            }
        });
    }

    /**
     * Builds the four fragments in pager order, attaches them through ContentPagerAdapter, and
     * opens the tab matching the saved start code.
     */
    private void initFragment() {
        Log.e(this.TAG, "initFragment: 执行了");

        quantFragment = new QuantFragment();
        freeFragment = new FreeFragment();
        chatFragment = new ChatFragment();
        walletFragment = new WalletFragment();

        fragments.add(quantFragment);
        fragments.add(freeFragment);
        fragments.add(chatFragment);
        fragments.add(walletFragment);
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        // The titles list is filled with empty strings and is not passed to the adapter, which
        // gets only the fragments.
        ContentPagerAdapter adapter = new ContentPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        mVpMain.setAdapter(adapter);

        // Make ViewPager2 non-scrollable
        mVpMain.setUserInputEnabled(false);


        // A limit of 3 keeps the other three pages alive around any current page, so all four
        // fragments stay created while switching tabs.
        mVpMain.setOffscreenPageLimit(3);//设置最大的缓存页面

        Log.e(TAG, "打开页面 " + SpUtil.getStartFan());

        // Start code mapping: 0 opens quant, 2 opens free, 5 opens chat, and any other value
        // (including the wallet's 1) opens wallet at position 3.
        int startFan = SpUtil.getStartFan();
        if (startFan == 0) {
            //量化
            index = 0;
            setStatusColor(Color.parseColor("#F4F4F4"));
            setAndroidNativeLightStatusBar(getActivity(), true);

            mVpMain.setCurrentItem(0, false);

            setTextDrawable(0);

        } else if (startFan == 2) {
            //自由
            index = 1;
            setStatusColor(getResources().getColor(R.color.black));

            mVpMain.setCurrentItem(1, false);

            setTextDrawable(1);

        } else if (startFan == 5) {
            //聊天
            index = 2;
            setStatusColor(Color.parseColor("#F4F4F4"));

            mVpMain.setCurrentItem(2, false);

            setTextDrawable(2);

        } else {
            //钱包
            index = 3;
            setBarColor();

            mVpMain.setCurrentItem(3, false);

            setTextDrawable(3);

        }

        // With saving disabled the pager does not restore its page after re-creation, so the tab
        // is always chosen by the start code above.
        mVpMain.setSaveEnabled(false);//禁止Fragment状态保存恢复
    }

    /**
     * Sends two network requests: the upgrade check first, then the banner request.
     */
    @Override
    protected void loadData() {
        loadUpgrade();
        getADImg();
    }

    /**
     * Asks the banner endpoint for type 5 and stores the result in SpUtil as the free-tab advert.
     * An error, an empty list or an empty first image URL stores an empty string. A URL equal to
     * the saved one only updates the times count. A new URL starts a download.
     */
    public void getADImg() {
        // params is shared with loadUpgrade, so it is cleared first and this request carries only
        // its own key.
        params.clear();
        params.put("type", 5);
        OKHttpManager.postAsynRequest(URLConstant.getBanner, params, new OKHttpManager.ResultCallback<BaseListBean<BannerBean>>() {
            @Override
            public void onError(int errCode, String err, String s) {
                Log.e(TAG, "onError: " + s);
                SpUtil.setFreeAD("");
            }

            @Override
            public void onResponse(BaseListBean<BannerBean> listBaseBean) {

                ArrayList<BannerBean> data = listBaseBean.getData();
                if (data != null && data.size() != 0) {

                    // The previously saved advert, if any; it is compared only against the first
                    // banner in the list.
                    BannerBean freeAD = SpUtil.getFreeAD();

                    if (TextUtils.isEmpty(data.get(0).getBannerImageUrl())) {
                        SpUtil.setFreeAD("");
                    } else {
                        // The URL comparison ignores case, so a saved URL differing only in letter
                        // case also counts as the same image.
                        if (freeAD != null && freeAD.getBannerImageUrl() != null && freeAD.getBannerImageUrl().equalsIgnoreCase(data.get(0).getBannerImageUrl())) {
                            //如果 url 相同,更新 次数即可
                            freeAD.setSeizeScreenTimes(data.get(0).getSeizeScreenTimes());
                            SpUtil.setFreeAD(JsonUtils.objectToJson(freeAD));
                            return;
                        }

                        // Only the first banner is used, and the saved advert is replaced only
                        // after the download and copy succeed.
                        BannerBean bean = data.get(0);
                        downloadIMG(bean);
                    }
                } else {
                    SpUtil.setFreeAD("");
                }

            }
        }, this);
    }

    // 删除文件夹里的文件

    public static void deleteDirWihtFile(File dir) {
        // Deletes the directory depth-first, removing files and then subfolders by recursion
        // before deleting the directory itself. A null, missing or non-directory argument does
        // nothing, and if listFiles returns null only the directory itself is deleted.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        File[] file = dir.listFiles();
        if (file == null) {
            dir.delete();
            return;
        }
        for (File file2 : file) {
            if (file2 == null) {
                continue;
            }
            if (file2.isFile()) {
                file2.delete();
            } else if (file2.isDirectory()) {
                deleteDirWihtFile(file2); // 递规的方式删除文件夹
            }
        }
        // Runs after the loop because File.delete only removes an empty directory; a file that
        // failed to delete leaves this call without effect.
        dir.delete();// 删除目录本身
    }


    /**
     * Downloads the banner image through Glide's file cache, then copies it into the "ad" folder
     * and saves the banner with its local path. Without an external pictures directory nothing is
     * done and the saved advert is left unchanged.
     */
    private void downloadIMG(BannerBean bean) {
        File picturesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (picturesDir == null) {
            Log.w(TAG, "downloadIMG: external pictures dir is null, skip");
            return;
        }
        // This File is the pictures directory itself, so the whole directory, including the
        // earlier "ad" images, is deleted once the new download is ready. saveToAlbum recreates it
        // through mkdirs.
        File adFile = new File(picturesDir.getPath() + "");
        // Uses preload because no view shows the file here; the work happens in the listener, and
        // a failed load changes nothing.
        Glide.with(getActivity())
                .downloadOnly()
                .load(bean.getBannerImageUrl())
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {

                        Log.e(TAG, "resource: " + resource.getAbsolutePath());
                        // Clearing happens only once a new file is ready, so a failed download
                        // leaves the previous local image in place.
                        if (adFile.exists()) {
                            deleteDirWihtFile(adFile);
                        }

                        // A null result means the copy failed, so the advert is cleared instead of
                        // pointing at a missing file.
                        File file = saveToAlbum(resource.getAbsolutePath());
                        if (file != null) {
                            bean.setLocalImageUrl(file.getAbsolutePath());
                            SpUtil.setFreeAD(JsonUtils.objectToJson(bean));
                        } else {
                            SpUtil.setFreeAD("");
                        }
                        // false lets Glide finish its own handling of the request after this
                        // listener.
                        return false;
                    }


                }).preload();

    }


    /**
     * Copies the file at filePath into a new file in the "ad" subfolder of the external pictures
     * directory and returns it, or returns null if there is no pictures directory or the copy does
     * not match the source.
     */
    private File saveToAlbum(String filePath) {

        File picturesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (picturesDir == null) {
            Log.w(TAG, "saveToAlbum: external pictures dir is null");
            return null;
        }
        // Appending an empty string leaves the path unchanged; this is the same directory that
        // downloadIMG may delete.
        File baseFile = new File(picturesDir.getPath() + "");

        // mkdirs also recreates the pictures directory if downloadIMG has just removed it.
        File adFile = new File(baseFile, "ad");
        if (!adFile.exists()) {
            adFile.mkdirs();
        }
        //以当前时间戳为名字
        long currentTimeMillis = System.currentTimeMillis();
        // The name is the current millisecond count plus ".jpg", so two saves in the same
        // millisecond would reuse the same file.
        String imageName = currentTimeMillis + ".jpg";//设置图片名称
        File mImageFile = new File(adFile, imageName);

        File file = new File(filePath);

        // Copy errors are only logged by the copy itself, so the result is checked here and null
        // is returned when the copy is missing or incomplete.
        copyFileUsingFileChannels(file, mImageFile);
        if (!file.isFile() || mImageFile.length() != file.length()) {
            mImageFile.delete();
            return null;
        }

        return mImageFile;
    }


    /**
     * Copies source into dest with one FileChannel.transferFrom call starting at position 0 for
     * the source's full size. IOExceptions are logged, not thrown, so callers must check the
     * result themselves, as saveToAlbum does by comparing lengths.
     */
    public static void copyFileUsingFileChannels(File source, File dest) {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(source).getChannel();
            outputChannel = new FileOutputStream(dest).getChannel();
            // transferFrom may copy fewer bytes than requested; saveToAlbum's length check catches
            // a short copy.
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } catch (IOException e) {
            Log.e("picssssss", "copyFileUsingFileChannels: " + e.getMessage());
        } finally {
            // Both channels are closed in finally so the file handles are released even when the
            // copy throws.
            try {
                if (inputChannel != null) {
                    inputChannel.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
            } catch (IOException ex) {
                Log.e("picssssss", "IOException: " + ex.getMessage());
            }
        }
    }


    /**
     * Restyles the bottom bar for the tab at index: selected and default icons 100 by 100 px, text
     * colours, and backgrounds. Index 1 overrides everything with a dark theme. Index 3 leaves the
     * root transparent so the window gradient from setBarColor shows, and puts a white background
     * behind the tabs.
     */
    private void setTextDrawable(int index) {
        this.index = index;
        // setCompoundDrawables uses the bounds as given, so setBounds must come first or the icon
        // has no size and is not drawn.
        Drawable drawableWL = getResources().getDrawable(index == 3 ? R.mipmap.index_wallet : R.mipmap.index_wallet_default);
        drawableWL.setBounds(0, 0, 100, 100);//第一个 0 是距左边距离，第二个 0 是距上边距离，100分别是长宽
        mTvWallet.setCompoundDrawables(null, drawableWL, null, null);//只放上面
        Drawable drawableFS = getResources().getDrawable(index == 2 ? R.mipmap.icon_chat_selected : R.mipmap.icon_chat_default);
        drawableFS.setBounds(0, 0, 100, 100);//第一个 0 是距左边距离，第二个 0 是距上边距离，100分别是长宽
        mTvChat.setCompoundDrawables(null, drawableFS, null, null);//只放上面
        Drawable drawableFC = getResources().getDrawable(R.mipmap.icon_free_home);
        drawableFC.setBounds(0, 0, 100, 100);//第一个 0 是距左边距离，第二个 0 是距上边距离，100分别是长宽
        mTvFree.setCompoundDrawables(null, drawableFC, null, null);//只放上面
        Drawable drawableLL = getResources().getDrawable(index == 0 ? R.drawable.index_quant : R.drawable.index_quant_default);
        drawableLL.setBounds(0, 0, 100, 100);//第一个 0 是距左边距离，第二个 0 是距上边距离，100分别是长宽
        mTvQuant.setCompoundDrawables(null, drawableLL, null, null);//只放上面
        // The free tab replaces the icons set just above with their dark variants and shows only
        // its own label in yellow.
        if (index == 1) {//自由页面的颜色是黑色的
            setAndroidNativeLightStatusBar(getActivity(), false);
            mRlIndex.setBackgroundColor(Color.parseColor("#090C1D"));
            mTvWallet.setTextColor(getResources().getColor(R.color.free_text_gray));
            mTvChat.setTextColor(getResources().getColor(R.color.free_text_gray));
            mTvQuant.setTextColor(getResources().getColor(R.color.free_text_gray));
            mTvFree.setTextColor(getResources().getColor(R.color.yellow_text));
            drawableWL = getResources().getDrawable(R.mipmap.index_wallet_dark);
            drawableWL.setBounds(0, 0, 100, 100);//第一个 0 是距左边距离，第二个 0 是距上边距离，100分别是长宽
            mTvWallet.setCompoundDrawables(null, drawableWL, null, null);//只放上面
            drawableFS = getResources().getDrawable(R.drawable.icon_chat_dark);
            drawableFS.setBounds(0, 0, 100, 100);//第一个 0 是距左边距离，第二个 0 是距上边距离，100分别是长宽
            mTvChat.setCompoundDrawables(null, drawableFS, null, null);//只放上面
            drawableLL = getResources().getDrawable(R.drawable.index_quant_dark);
            drawableLL.setBounds(0, 0, 100, 100);//第一个 0 是距左边距离，第二个 0 是距上边距离，100分别是长宽
            mTvQuant.setCompoundDrawables(null, drawableLL, null, null);//只放上面
            mRlIndex.setBackgroundColor(Color.parseColor("#090C1D"));
            mLlBottom.setBackgroundColor(Color.TRANSPARENT);


        } else if (index != 2) {
            setAndroidNativeLightStatusBar(getActivity(), true);
            // Wallet makes the root transparent so the gradient window background from setBarColor
            // shows through.
            if (index == 3) {

                mRlIndex.setBackgroundColor(Color.TRANSPARENT);
                mLlBottom.setBackgroundColor(Color.WHITE);
            } else {

                mRlIndex.setBackgroundColor(getResources().getColor(R.color.white));
                mLlBottom.setBackgroundColor(Color.TRANSPARENT);
            }

            mTvQuant.setTextColor(getResources().getColor(index == 0 ? R.color.black : R.color.index_text_defult));
            mTvFree.setTextColor(getResources().getColor(R.color.index_text_defult));
            mTvChat.setTextColor(getResources().getColor(index == 2 ? R.color.black : R.color.index_text_defult));
            mTvWallet.setTextColor(getResources().getColor(index == 3 ? R.color.black : R.color.index_text_defult));
        } else {
            setAndroidNativeLightStatusBar(getActivity(), true);

            mRlIndex.setBackgroundColor(getResources().getColor(R.color.white));
            mLlBottom.setBackgroundColor(Color.TRANSPARENT);

            mTvQuant.setTextColor(getResources().getColor(index == 0 ? R.color.black : R.color.index_text_defult));
            mTvFree.setTextColor(getResources().getColor(R.color.index_text_defult));
            mTvChat.setTextColor(getResources().getColor(index == 2 ? R.color.black : R.color.index_text_defult));
            mTvWallet.setTextColor(getResources().getColor(index == 3 ? R.color.black : R.color.index_text_defult));
        }
    }

    /**
     * Worked example: a press at 10,000 ms shows the toast and stores 10,000. A second press at
     * 11,500 (1,500 later) closes all activities, while one at 12,500 shows the toast again.
     */
    @Override
    protected void onBackClick(View v) {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            ActivitiesManager.getInstance().popAllActivity();
        }
    }

    /**
     * Handles only scan results. The text from the "codedContent" extra is passed to
     * TokenTransferActivity, together with the current wallet token encoded as JSON and its
     * decimals string.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code, such as the settings screen opened for file access,
        // are ignored here.
        if (requestCode != code && requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            String str = data.getStringExtra("codedContent");
            TokenInfo tokenBean = WalletDaoUtils.getToken();
            Transfer bean = new Transfer();
            try {
                bean.setSymbol(tokenBean.getSymbol());
                // If the decimals string is not an integer, parseInt throws and the remaining
                // setters are skipped, so name and token address stay unset on the Transfer.
                bean.setDecimals(Integer.parseInt(tokenBean.getDecimals()));
                bean.setName(tokenBean.getSymbol());
                bean.setTokenAddress(tokenBean.getAddress());
            } catch (Exception e) {

            }

            TokenTransferActivity.start(getActivity(), JsonUtils.objectToJson(bean), str, tokenBean.getDecimals());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (permissionHelper != null) {
            // This only logs when every required permission is granted; a missing permission is
            // not requested again here.
            String[] missing = PermissionUtils.filterUnauthorizedPermissions(this, mustPer);
            if (missing.length == 0) {
                Log.e("权限管理:", "All permissions granted in onResume");
            }
        }

        // The wake lock is created once per activity instance, acquired on each resume and
        // released on pause. PARTIAL_WAKE_LOCK keeps the CPU running while the screen is off.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) AppApplication.getInstance().getSystemService(Context.POWER_SERVICE);

            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getCanonicalName());
        }
        if (wakeLock != null && !wakeLock.isHeld()) {
            Log.i("TAG", "call acquireWakeLock");
            wakeLock.acquire();
        }
    }

    /**
     * Created on the first onResume and kept for the life of the activity.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Releasing on pause pairs with the acquire in onResume, so the lock is held only while this
     * screen is in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Unregisters from EventBus to match initView, signs the analytics profile off, and empties
     * the handler before dropping it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MobclickAgent.onProfileSignOff();
        // Clear any pending callbacks, messages, and runnables in the handler
        // to prevent memory leaks.
        handler.removeCallbacksAndMessages(null);
        handler = null; // Also clear the reference
    }

    /**
     * Opens the scanner; the scanned text comes back through onActivityResult under
     * REQUEST_CODE_SCAN.
     */
    public void scanQRCode() {
        Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /**
     * Checks for a newer app build when the network is up and AppConstants.FIRST_UP_DATA is still
     * true. The server's version name is parsed as an integer and compared with the installed
     * versionCode.
     */
    private void loadUpgrade() {

        AppApplication application = AppApplication.getInstance();

        if (!NetworkUtils.isAvailable(application)) {

            return;
        }

        // The flag is set to false below once no more prompts are due, so later calls in the same
        // process return here.
        if (!AppConstants.FIRST_UP_DATA) {
            return;
        }

        // Cleared first because getADImg shares the same params map.
        params.clear();
        params.put("target", "MsgSender_Offical");
        OKHttpManager.postAsynRequest(URLConstant.getVersion, params, new OKHttpManager.ResultCallback<BaseBean<VersionBean>>() {

            @Override
            public void onError(int i, String s, String s1) {

            }

            @Override
            public void onResponse(BaseBean<VersionBean> bean) {

                // Stored in the data field as well as used here. A version name that is not a
                // number makes parseInt throw, which is not caught by the NameNotFoundException
                // handler.
                data = bean.getData();
                try {
                    PackageInfo packageInfo = getActivity().getApplicationContext().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);

                    if (TextUtils.isEmpty(data.getAppVersionName())) {
                        return;
                    }

                    // Example: server "45" against installed versionCode 44 prompts; "44" or lower
                    // does nothing.
                    if (Integer.parseInt(data.getAppVersionName()) > packageInfo.versionCode) {
                        String version = data.getAppVersionName();

                        // A required update always prompts and stops further checks in this
                        // process.
                        if (data.isRequireUpdate()) {
                            AppConstants.FIRST_UP_DATA = false;
                            upgrade(data);
                        } else {
                            // An optional update is shown at most twice per version. On the first
                            // check the count goes 0 to 1 and the prompt shows. On the second it
                            // goes 1 to 2, the prompt shows, and the flag is cleared. From then on
                            // only the flag is cleared, with no prompt.
                            if (SpUtil.getUpgradePopupCount(version) < 2) {
                                SpUtil.incrementUpgradePopupCount(version);
                                upgrade(data);
                                if (SpUtil.getUpgradePopupCount(version) >= 2) {
                                    AppConstants.FIRST_UP_DATA = false;
                                }
                            } else {
                                AppConstants.FIRST_UP_DATA = false;
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }

            }
        }, this);


    }

    /**
     * FileDownloader is set up before UpdateUtil is created, so the download is ready when the
     * update flow starts.
     */
    private void upgrade(VersionBean data) {
        FileDownloader.setup(getActivity());
        UpdateUtil updateUtil = new UpdateUtil(getActivity());
        updateUtil.upDateApp(data);
    }


    /** 事件监听 **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenChane(Event event) {
        // "toIndex" and "toFree" both switch to the free tab, applying the same styling as tapping
        // it.
        if (event != null && (event.getMessgae().equals("toIndex") || event.getMessgae().equals("toFree"))) {
            mVpMain.setCurrentItem(1, false);

            setTextDrawable(1);
            setStatusColor(getResources().getColor(R.color.black));
            setAndroidNativeLightStatusBar(getActivity(), false);
        }

        // 版本更新
        if (event != null && event.getMessgae().equalsIgnoreCase("upData_setting")) {
            // The "upData_setting" check ignores case; it shows the dialog that leads to the
            // all-files access settings.
            showPendingView();
        }

        // 处理聊天未读消息数量更新事件
        if (event != null && event.getMessgae().equals("updateChatUnreadCount")) {
            try {
                // The count arrives as a string in the event data; a non-numeric value is logged
                // and the badge is left unchanged.
                int unreadCount = Integer.parseInt(event.getData());
                Log.d(TAG, "Received UPDATE_CHAT_UNREAD_COUNT event, count: " + unreadCount);
                updateChatUnreadBadge(unreadCount);
            } catch (NumberFormatException e) {
                Log.e(TAG, "Failed to parse unread count: " + event.getData());
            }
        }


    }

    /**
     * Opens url through a chooser for a VIEW intent. An empty url shows the URL error toast, and
     * any exception while starting the chooser shows the browser error toast.
     */
    public void openBrowser(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                showToast(getResources().getString(R.string.url_error));
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");    //为Intent设置Action
            Uri content_url = Uri.parse(url);   // 准备跳往的地址
            intent.setData(content_url);            //设置Intent跳往的地址
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.select_browser)));
        } catch (Exception e) {
            showToast(getResources().getString(R.string.browser_error));
        }
    }


    /**
     * Requests every permission in mustPer. A denial asks the helper to warn and request again,
     * and cancelling the dialog only logs.
     */
    private void requestPermission() {
        // 依次请求所有权限：WRITE_EXTERNAL_STORAGE、READ_EXTERNAL_STORAGE
        permissionHelper.requestPermissions(getActivity(),
                new PermissionHelper.PermissionListener() {
                    @Override
                    public void doAfterGrand(String... permissions) {
                        Log.e("权限管理:", "All permissions granted: " + Arrays
                                .toString(permissions));
                    }

                    @Override
                    public void doAfterDenied(String... permissions) {
                        Log.e("权限管理:", "Some permissions denied: " + Arrays
                                .toString(permissions));
                        permissionHelper.againWarnRequestPermission(getActivity(), permissions);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Log.e("权限管理:", "User cancelled permission request");
                    }
                }, mustPer);
    }

    private void requestmanageexternalstorage_Permission() {

        Intent intent1 = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent1.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent1, 123333);

    }

    /**
     * Read storage and write storage, requested together by requestPermission and checked again in
     * onResume.
     */
    private String[] mustPer = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    /**
     * Builds the list of denied permissions from grantResults and passes it on, with the full
     * results array, to the helper. The denied list and grantResults therefore differ in length
     * when some permissions were granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> notGranted = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permissions[i]);
            }
            Log.e("权限管理:", "onRequestPermissionsResult: " + permissions[i] + "  状态: " + grantResults[i]);
        }
        if (permissionHelper != null) {
            // 传递处理剩余权限请求的结果
            permissionHelper.handleRequestPermissionsResult(requestCode, notGranted.toArray(new String[notGranted.size()]), grantResults);
        }
    }


    /**
     * Shows a dialog saying the upgrade needs a permission. Confirming opens the all-files access
     * settings screen, and cancelling does nothing. isDestroyOnDismiss frees the popup once it
     * closes.
     */
    private void showPendingView() {
        PopTip balanceZeroTipPop = new PopTip(getActivity(),
                "升级需要开启权限",
                "权限",
                "取消",
                "去设置",
                true);

        balanceZeroTipPop.setCallback(new PopTip.Callback() {
            @Override
            public void confirm() {
                requestmanageexternalstorage_Permission();
            }

            @Override
            public void notShow() {
            }
        });

        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(balanceZeroTipPop)
                .show();
    }


    /**
     * Makes both system bars transparent and paints the window background with a left-to-right
     * gradient of two colours, so the wallet tab's content sits on the gradient. Any exception is
     * logged and the bars stay as they were.
     */
    private void setBarColor() {


        try {


            // 获取当前 Activity 的 Window 对象
            Window window = getWindow();

            // 设置状态栏颜色为完全透明，以显示其下方的渐变背景
            window.setStatusBarColor(Color.TRANSPARENT);

            window.setNavigationBarColor(Color.TRANSPARENT);

            // 在 Android 10 (API 29) 及以上版本，需要禁用导航栏对比度要求
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Without this, Android 10 and later may draw a translucent scrim behind the
                // navigation bar, hiding the gradient under it.
                window.setNavigationBarContrastEnforced(false);
            }

            // 代码设置 Window 的背景为渐变色
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#FDF6E0"), Color.parseColor("#FCEAE4")});

            // The gradient shows only where the views on top are transparent, which
            // setTextDrawable(3) arranges for the root.
            window.setBackgroundDrawable(gradientDrawable);


        } catch (Exception e) {
            Log.e(this.TAG, "setBarColor: " + e);
        }
    }

    /**
     * 更新聊天标签的未读消息徽标
     *
     * @param count 未读消息数量
     */
    private void updateChatUnreadBadge(int count) {
        // Returns early if the view was not bound, since onTokenChane may call this at any time.
        if (mTvChatUnreadBadge == null) {
            Log.w(TAG, "updateChatUnreadBadge: mTvChatUnreadBadge is null");
            return;
        }

        // 确保count不为负数
        count = Math.max(0, count);

        Log.d(TAG, "updateChatUnreadBadge called with count: " + count);

        // Worked example: -5 becomes 0 and hides the badge, 7 shows "7", and 150 shows "99+".
        if (count > 0) {
            // 显示徽标
            mTvChatUnreadBadge.setVisibility(View.VISIBLE);

            // 格式化显示文本
            if (count > 99) {
                mTvChatUnreadBadge.setText("99+");
            } else {
                mTvChatUnreadBadge.setText(String.valueOf(count));
            }
            Log.d(TAG, "Badge updated, visible, text: " + mTvChatUnreadBadge.getText());
        } else {
            // 隐藏徽标
            mTvChatUnreadBadge.setVisibility(View.GONE);
            Log.d(TAG, "Badge updated, hidden");
        }
    }




}
