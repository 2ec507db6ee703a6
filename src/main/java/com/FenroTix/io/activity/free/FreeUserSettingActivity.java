/*
 * Shows and edits the signed-in free-mining user's profile. On load it posts the stored login
 * token and fills in the id, name, phone, phone-visibility switch, masked wallet address and round
 * avatar. Tapping the switch posts a phoneHide flag, and the name row opens an input popup whose
 * text is posted as userName. The avatar row opens the gallery; the picked image is decoded,
 * previewed, compressed to a JPEG file and uploaded, and the returned value is posted as avatar.
 * The address row leads through a wallet list and a confirm popup to a signed address request.
 * Every request first clears the inherited params map that they all share.
 */
package com.FenroTix.io.activity.free;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.free.FreeIncome;
import com.FenroTix.io.entity.free.FreeUserInfo;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.ImageErrorReporter;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.UserUtil;
import com.FenroTix.io.widget.pop.PopFreeBindAddress;
import com.FenroTix.io.widget.pop.PopFreeUserName;
import com.FenroTix.io.widget.wallet.PopWalletList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.efs.sdk.launch.LaunchManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FreeUserSettingActivity extends BaseActivity {
    private final int REQUEST_CODE_FROM_CAMERA = 0x41;
    /**
     * Sent with the gallery pick and matched in onActivityResult, which handles no other request
     * code.
     */
    private final int REQUEST_CODE_FROM_PHOTO = 0x42;
    private Uri imageUri;
    private File captureFile;
    private String path;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.switch2)
    SwitchCompat mSwitch2;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.iv_heard)
    ImageView mIvHeard;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    private File tempFile;
    private final int REQUEST_CODE_FROM_=0x03;
    /**
     * No extras are put on the intent, so everything shown comes from the network request in
     * loadData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FreeUserSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_free_user_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(Color.parseColor("#F4F4F4"));
        setAndroidNativeLightStatusBar(getActivity(), true);
        
        applySwitchTheme();
        
        // This listener only relabels the status text; the save request is sent from
        // onViewClicked. The listener also fires when loadData calls setChecked, which relabels
        // the text without saving, because setChecked does not trigger a click.
        mSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A checked switch means the phone is shown, which matches phoneHide 0 elsewhere
                // in this class.
                mTvStatus.setText(b?getResources().getString(R.string.show):getResources().getString(R.string.hind));

            }
        });
     if (secretKey1.isEmpty()){
            secretKey1 = "YOUR_SECRET_KEY";
        }
            if(LaunchManager.isDebug)
            Log.e(TAG,"秘钥3: ***");

    }

    /**
     * 应用开关的绿色主题，根据选中/未选中分别设置不同的thumb与track颜色
     */
    private void applySwitchTheme() {
        // Guards against the bound field not being set yet, so no tint is applied and nothing
        // throws.
        if (mSwitch2 == null) {
            return;
        }
        // Rows pair by index with the colour arrays: row 0 matches a checked switch, and row 1
        // uses the negated attribute, so it matches any unchecked one. ColorStateList takes the
        // first row that matches.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}
        };
        int[] thumbColors = new int[]{
                Color.parseColor("#4CAF50"),
                Color.parseColor("#CCCCCC")
        };
        int[] trackColors = new int[]{
                Color.parseColor("#81C784"),
                Color.parseColor("#E0E0E0")
        };
        // If tinting fails, the failure is only logged and the switch keeps its default colours.
        try {
            mSwitch2.setThumbTintList(new ColorStateList(states, thumbColors));
            mSwitch2.setTrackTintList(new ColorStateList(states, trackColors));
        } catch (Exception e) {
            Log.e(TAG, "Failed to apply switch theme: " + e.getMessage());
        }
    }
    /**
     * Appended last to the string that upAddress hashes into the sign parameter.
     */
    private String secretKey1 = "";
    /**
     * Posts the visibility picked on the switch: b true sends phoneHide 0 and b false sends 1.
     * With no stored login token nothing is sent and no toast appears.
     */
    private void setStatus(boolean b) {

        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) return;
        // params is shared by every request in this class, so clearing it drops keys such as
        // avatar or walletAddress left over from a previous call.
        params.clear();
        params.put("token", SpUtil.getFreeLogin());
        if(b) params.put("phoneHide", 0);
        else params.put("phoneHide", 1);
        OKHttpManager.postAsynRequest(URLConstant.updateUserInfo, params, new OKHttpManager.ResultCallback<BaseBean<String>>() {
            @Override
            public void onError(int errorCode, String errorMessage, String exceptionMessage) {
                // finishRefresh runs on both the error and the response path, so a refresh
                // indicator never stays stuck.
                finishRefresh();
                showToast(getResources().getString(R.string.save_fail));
            }

            @Override
            public void onResponse(BaseBean<String> result) {
                finishRefresh();
                // Only a response with a non-null data field counts as saved; otherwise it returns
                // with no toast.
                if (result == null || result.getData() == null) {
                    return;
                }
                showToast(getResources().getString(R.string.save_success));
            }
        }, this);
    }

    @Override
    protected void loadData() {
        // Without a login token no request is made and the views keep their layout defaults.
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) return;
        params.clear();
        params.put("token", SpUtil.getFreeLogin());
        OKHttpManager.postAsynRequest(URLConstant.miningUserInfo, params, new OKHttpManager.ResultCallback<BaseBean<FreeUserInfo>>() {
            @Override
            public void onError(int errorCode, String errorMessage, String exceptionMessage) {
                // Error code 6008 clears the stored token, so later calls to loadData and
                // setStatus return early until a new login is stored.
                if (errorCode==6008){
                    SpUtil.setFreeLogin("");
                }

                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<FreeUserInfo> result) {
                finishRefresh();
                if (result == null || result.getData() == null) {
                    return;
                }
                FreeUserInfo data = result.getData();
                mTvId.setText(""+data.getId());
                mTvName.setText(data.getUserName());
                mTvPhone.setText(data.getPhone());
                // setChecked fires the change listener, which already writes the same label that
                // the next line sets again.
                mSwitch2.setChecked(data.getPhoneHide() == 0);
                mTvStatus.setText(data.getPhoneHide() == 0 ? getResources().getString(R.string.show) : getResources().getString(R.string.hind));
                if(TextUtils.isEmpty(data.getWalletAddress())) mTvAddress.setText("");
                else{
                    // 只显示地址首尾各4位
                    String noMe = data.getWalletAddress().substring(4, data.getWalletAddress().length() - 4);
                    mTvAddress.setText(data.getWalletAddress().replace(noMe, "****"));
                }
                // An empty avatar shows the bundled icon. Otherwise the URL is loaded with an
                // ObjectKey built from that URL, so the cached image is tied to the URL, and the
                // icon is shown while it loads.
                if (TextUtils.isEmpty(data.getAvatar())) {
                    Glide.with(getActivity()).load(R.mipmap.icon_fan).
                            apply(new RequestOptions().
                                    diskCacheStrategy(DiskCacheStrategy.ALL).
                                    dontAnimate().centerCrop().dontTransform()).apply(RequestOptions.circleCropTransform().circleCrop()).
                            into(mIvHeard);
                } else {
                    Glide.with(getActivity()).load(data.getAvatar()).
                            apply(new RequestOptions().
                                    diskCacheStrategy(DiskCacheStrategy.ALL).
                                    dontAnimate().centerCrop().dontTransform()).signature(new ObjectKey(data.getAvatar())).apply(RequestOptions.circleCropTransform().circleCrop()).placeholder(getResources().getDrawable(R.mipmap.icon_fan)).
                            into(mIvHeard);
                }
            }
        }, this);
    }

    /**
     * rl_id is bound here but has no case, so a tap on it falls through to default and does
     * nothing.
     */
    @OnClick({R.id.rl_user, R.id.rl_address, R.id.rl_name, R.id.rl_id,R.id.switch2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user:
                new XPopup.Builder(getActivity())
                        .hasShadowBg(true)
                        .isDestroyOnDismiss(true)
                        .asBottomList("", new String[]{getResources().getString(R.string.Select_album)}, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    getPicForPhoto();
                                }
                            }
                        })
                        .show();
                break;
            case R.id.rl_address:
                showWalletList();
                break;
            case R.id.rl_name:
                PopFreeUserName popFreeUserName = new PopFreeUserName(getActivity());
                popFreeUserName.setCallback(new PopFreeUserName.Callback() {
                    @Override
                    public void input(String name) {
                        // Type 2 makes changeUserInfo send the text as userName.
                        changeUserInfo(name, 2);

                    }
                });
                new XPopup.Builder(getActivity()).hasShadowBg(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(popFreeUserName)
                        .show();
                break;
            case R.id.switch2:
                // CompoundButton toggles itself before its click listener runs, so isChecked
                // already returns the new state.
                setStatus(mSwitch2.isChecked());
                break;
            default:
                break;
        }
    }
    /**
     * Files every avatar failure under the "AVATAR_UPLOAD" category, with a step label naming
     * where it failed.
     */
    private void reportAvatarError(String step, String message, Integer errorCode, String rawMessage, Throwable throwable) {
        ImageErrorReporter.report(this, "AVATAR_UPLOAD", step, message, errorCode, rawMessage, throwable);
    }
    private void getPicForPhoto() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
        intentFromGallery.setType("image/*"); // 设置文件类型
        startActivityForResult(intentFromGallery, REQUEST_CODE_FROM_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery result is handled; the other request codes fall through with no action.
        switch (requestCode) {
            case REQUEST_CODE_FROM_PHOTO:
                // A cancelled pick or a missing intent returns quietly, without any toast or
                // report.
                if (resultCode != RESULT_OK || data == null) {
                    return;
                }
                Uri pickedUri = data.getData();
                if (pickedUri == null) {
                    return;
                }
                InputStream inputStream = null;
                try {
                    inputStream = getContentResolver().openInputStream(pickedUri);
                    if (inputStream == null) {
                        reportAvatarError("open_input", "ContentResolver openInputStream returned null", null, null, null);
                        showToast(getResources().getString(R.string.save_fail));
                        break;
                    }
                    // The whole image is read into memory because BitmapFactory decodes it from
                    // the byte array.
                    byte[] buffer = readFully(inputStream);
                    inputStream.close();
                    if (buffer == null || buffer.length == 0) {
                        reportAvatarError("read_stream", "readFully returned null or empty, length=" + (buffer == null ? "null" : "0"), null, null, null);
                        showToast(getResources().getString(R.string.save_fail));
                        break;
                    }
                    // decodeByteArray returns null when the bytes are not an image format it can
                    // read.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                    if (bitmap == null) {
                        reportAvatarError("decode_bitmap", "BitmapFactory.decodeByteArray returned null", null, null, null);
                        showToast(getResources().getString(R.string.save_fail));
                        break;
                    }
                    // The decoded bitmap is shown at once, before compressing or uploading, so the
                    // preview stays even if a later step fails.
                    Glide.with(getActivity()).load(bitmap).apply(new RequestOptions().diskCacheStrategy(
                                    DiskCacheStrategy.ALL).
                            dontAnimate().centerCrop().dontTransform()).apply(RequestOptions.circleCropTransform().circleCrop()).placeholder(getResources().getDrawable(R.mipmap.icon_default)).
                            into(mIvHeard);
                    // A null file means writing the JPEG failed; compressImage has already
                    // reported that failure.
                    File file = compressImage(this, bitmap);
                    if (file != null) {
                        uploadAvatar(file);
                    } else {
                        reportAvatarError("compress", "compressImage returned null", null, null, null);
                        showToast(getResources().getString(R.string.save_fail));
                    }
                } catch (FileNotFoundException e) {
                    reportAvatarError("file_not_found", e.getMessage(), null, null, e);
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.save_fail));
                } catch (IOException e) {
                    reportAvatarError("io_error", e.getMessage(), null, null, e);
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.save_fail));
                } 
                   
                break;
        }
    }

    /**
     * Copies the stream in 8 KB chunks until read returns -1 and returns every byte read. An empty
     * stream gives a zero-length array, and a null stream or an IOException gives null; the caller
     * treats both as failure.
     */
    private byte[] readFully(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, read);
            }
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Type 2 posts data as userName and type 1 posts it as avatar; any other type posts only the
     * token.
     */
    private void changeUserInfo(String data, int type) {
        params.clear();
        params.put("token", SpUtil.getFreeLogin());
        if (type == 2) params.put("userName", data);
        else if (type == 1) params.put("avatar", data);
        OKHttpManager.postAsynRequest(URLConstant.updateUserInfo, params, new OKHttpManager.ResultCallback<BaseBean<String>>() {
            @Override
            public void onError(int errorCode, String errorMessage, String exceptionMessage) {
                showToast(getResources().getString(R.string.save_fail));
            }

            @Override
            public void onResponse(BaseBean<String> result) {
                // The result is not inspected, so any response without an error counts as a save.
                showToast(getResources().getString(R.string.save_success));
                if (type == 2) mTvName.setText(data);
                FreeIncome me = SpUtil.getFreeIncomeData();
                // Any type other than 2 writes the value into the cached record as the avatar.
                if (type == 2) me.setUserName(data); else me.setAvatar(data);
                // The updated record is turned back into JSON and stored, replacing the cached
                // copy.
                SpUtil.setFreeIncomeData(JsonUtils.objectToJson(me));


            }
        }, this);
    }
    private void uploadAvatar(File file) {
        // Rejects a missing or zero-length file before any request, with a report and a failure
        // toast.
        if (file == null || !file.exists() || file.length() == 0) {
            reportAvatarError("upload_validate", "file is null or not exists or empty", null, null, null);
            showToast(getResources().getString(R.string.save_fail));
            return;
        }
        params.clear();
        params.put("file", file);
        ArrayList<File> files = new ArrayList<>();
        // The files list is passed empty; the file itself travels in params under "file" with its
        // own name.
        OKHttpManager.postAsynUploadFiles(URLConstant.uploadAvatar, params, file.getName(), files, new OKHttpManager.ResultCallback<BaseBean<String>>() {
            @Override
            public void onError(int errorCode, String errorMessage, String exceptionMessage) {
                reportAvatarError("upload_api", exceptionMessage != null ? exceptionMessage : errorMessage, errorCode, errorMessage, null);
                showToast(getResources().getString(R.string.save_fail));
            }

            @Override
            public void onResponse(BaseBean<String> result) {
                // An empty data field ends the flow silently. Otherwise the returned string
                // becomes the new avatar value through changeUserInfo type 1.
                if (result == null || TextUtils.isEmpty(result.getData())) return;
                changeUserInfo(result.getData(), 1);
            }
        });
    }

    /**
     * Encodes the bitmap as JPEG and writes it to a timestamp-named file, returning null when
     * there is no context or the write fails.
     */
    public static File compressImage(Context context, Bitmap bitmap) {
        if (context == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);
        // 逐步降低质量直到不超过100KB，质量最低为0
        while (byteArrayOutputStream.toByteArray().length / 1024 > 100 && options > 0) {
            // reset empties the buffer so each pass holds a single encoding instead of appending
            // to the last one.
            byteArrayOutputStream.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);
        }
        // 外部存储目录不可用时退回到内部存储目录
        File directory = context.getExternalFilesDir("download");
        if (directory == null) {
            directory = new File(context.getFilesDir(), "download");
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // Names have one-second resolution, so two calls within the same second get the same name,
        // and the later write replaces the earlier file.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String fileName = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        File file = new File(directory, fileName + ".jpg");
        // try-with-resources closes the stream on every path. Both failure branches report and
        // return null, which callers treat as a compression failure.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
            return file;
        } catch (FileNotFoundException e) {
            ImageErrorReporter.report(context, "AVATAR_UPLOAD", "compress_file_not_found", e.getMessage(), null, null, e);
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            ImageErrorReporter.report(context, "AVATAR_UPLOAD", "compress_io_error", e.getMessage(), null, null, e);
            e.printStackTrace();
            return null;
        }
    }


    private void showWalletList() {
        PopWalletList walletList = new PopWalletList(getActivity(), 2);
        walletList.setCallBack(new PopWalletList.CallBack() {
            @Override
            public void change(ETHWallet wallet) {
                // A wallet of type 3 is refused with a toast and never reaches the confirm popup.
                if (wallet.getType() == 3) {
                    showToast("当前选中为观察钱包");
                    return;
                }
                // Any other wallet's address goes on to the confirm popup before anything is sent.
                showContentView(wallet.getAddress());
            }

            @Override
            public void change(String password, String address) {

            }

            @Override
            public void edit(ETHWallet wallet) {

            }
        });


        new XPopup.Builder(getActivity())
                .autoDismiss(true)
                .isDestroyOnDismiss(true)
                .asCustom(walletList)
                .show();

    }

    /**
     * Only confirm triggers a request; the bindAddress callback is left empty.
     */
    private void showContentView(String address) {
        PopFreeBindAddress popFreeBindAddress = new PopFreeBindAddress(getActivity(), getResources().getString(R.string.save_address_tip), address, 2);
        popFreeBindAddress.setCallback(new PopFreeBindAddress.Callback() {
            @Override
            public void confirm() {
                upAddress(address);

            }

            @Override
            public void bindAddress() {

            }
        });
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(popFreeBindAddress)
                .show();
    }

    private void upAddress(String address) {
        params.clear();
        // The same time value is put in the time field and in the signature input, so the two
        // always agree.
        long time = System.currentTimeMillis();
        params.put("walletAddress", address);
        params.put("time", time);
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException for the app's own package is rethrown unchecked instead of
            // being shown as a toast.
            throw new RuntimeException(e);
        }
        params.put("version", versionName);
        params.put("signType", 3);
        params.put("token", SpUtil.getFreeLogin());

        // Signature input is the token, the address, the time and secretKey1, joined in that order
        // with no separators.
        String generateSecondSig = UserUtil.encryptToSHA(SpUtil.getFreeLogin() + address + time + secretKey1);
        params.put("sign", generateSecondSig);


                OKHttpManager.postAsynRequest(URLConstant.userWallet, params, new OKHttpManager.ResultCallback<BaseBean<String>>() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String exceptionMessage) {
                        showToast(getResources().getString(R.string.save_fail));
                    }

                    @Override
                    public void onResponse(BaseBean<String> result) {
                        // The response body is not inspected. After any non-error reply, the label
                        // takes the same four-and-four masking used in loadData, so the address
                        // needs at least 8 characters.
                        showToast(getResources().getString(R.string.save_success));
                        String noMe = address.substring(4, address.length() - 4);
                        mTvAddress.setText(address.replace(noMe, "****"));
                    }
                }, this);

    }
}
