/*
 * Requests and checks Android runtime permissions through one shared instance that holds the
 * current Activity and one listener. requestPermissions narrows the list with PermissionUtils,
 * then either reports success at once or asks the system with code 1000. The host's
 * onRequestPermissionsResult must forward to handleRequestPermissionsResult, which turns the grant
 * results into doAfterGrand or doAfterDenied on the stored listener. showAgainMessage offers a
 * popup that opens the app's settings for permissions still missing. Two static probes test
 * microphone and camera access by opening the hardware itself.
 */
package com.FenroTix.io.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.FenroTix.io.widget.pop.PopTip;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限申请帮助类 PermissionHelper.getInstance(this).requestPermissions(
 * this, null, Manifest.permission.WRITE_EXTERNAL_STORAGE,
 * Manifest.permission.CAMERA);
 */
public class PermissionHelper {

    /**
     * Shared by every getInstance caller, so mContext and mListener are whatever the most recent
     * caller set.
     */
    private static volatile PermissionHelper instance;
    private Context mContext;
    private PermissionListener mListener;

    private static final int REQUEST_PERMISSION_CODE = 1000;
    private List<String> mPermissionList;
    public PermissionHelper(Context context) {
        checkCallingObjectSuitability(context);
        mContext = context;
    }

    /**
     * The instance is kept for the life of the process, and the most recently passed context is
     * used.
     */
    public static PermissionHelper getInstance(Context context) {
        // Each new context is validated before it replaces the old one; if the check throws, the
        // previous context stays in place.
        if (instance == null) {
            instance = new PermissionHelper(context);
        } else if (instance.mContext != context) {
            instance.checkCallingObjectSuitability(context);
            instance.mContext = context;
        }
        return instance;
    }

    /**
     * 获取录音权限
     */
    public static boolean isHasAudioPermission() {
        boolean ispermiss = false;
        // Probe settings: 44100 Hz, stereo, 16-bit PCM, using the minimum buffer size the platform
        // reports for that format.
        int frequency = 44100;// 音频的频率
        int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;// 音频的格式
        int mRecorderBufferSize  = AudioRecord.getMinBufferSize(frequency, AudioFormat.CHANNEL_IN_STEREO, audioEncoding);
        @SuppressLint("MissingPermission")
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC,
                frequency, AudioFormat.CHANNEL_IN_STEREO,
                audioEncoding, mRecorderBufferSize);
        try {
            // A refused start is caught and printed; the outcome is read from the recording state
            // below instead.
            record.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Access is taken as granted only if the recorder really entered the recording state.
        if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            ispermiss = true;
        }else{
            ispermiss = false;
        }
        // stop() runs only on an initialized recorder, but release() runs in every case so the
        // microphone is freed.
        if (record.getState() == AudioRecord.STATE_INITIALIZED) {
            record.stop();
        }
        record.release();
        return ispermiss;
    }

    public void requestPermissions(Context context, PermissionListener listener, String... permissions) {
        requestPermissions(context, listener, null, permissions);
    }

    public static boolean hasPermissions(Object object, String... perms) {
        // Returns true for an empty list; each permission is checked against the Activity behind
        // object, or a Fragment's Activity.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(getActivity(object), perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取相机权限
     */
    public static boolean isHasCameraPermission() {
        Camera camera = null;
        boolean canUse = true;
        try {
            // Opening the default camera and writing its own parameters back makes a blocked
            // camera throw; any exception counts as no access, and the camera is released
            // afterwards.
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
        } catch (Exception e) {
            canUse = false;
        }
        if (camera != null) {
            camera.release();
        }
        return canUse;
    }

    public void requestPermissions(Context context, PermissionListener listener,
                                   DialogInterface.OnClickListener rationale, String... permissions) {
        // A null listener keeps the one stored earlier, so callbacks may go to a previous caller's
        // listener.
        if (listener != null) {
            mListener = listener;
        }
        mPermissionList = Arrays.asList(permissions);
        List<String> filterPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (PermissionUtils.shouldRequestPermission(permission)) {
                filterPermissions.add(permission);
            }
        }
        // If PermissionUtils filters out every permission, success is reported straight away with
        // the full original list.
        if (filterPermissions.isEmpty()) {
            if (mListener != null) {
                mListener.doAfterGrand(permissions);
            }
            return;
        }
        String[] unauthorizedPermissions = PermissionUtils.filterUnauthorizedPermissions(context, filterPermissions.toArray(new String[]{}));
        if (unauthorizedPermissions.length > 0) {
            boolean rationaleAvailable = false;
            for (String perm : unauthorizedPermissions) {
                // The OR sums over all missing permissions, so one permission that needs a
                // rationale is enough to pick the first branch.
                rationaleAvailable |= shouldShowRequestPermissionRationale(mContext, perm);
            }
            // Both branches end in the same system request; the first uses the context passed in,
            // the second the stored mContext.
            if (rationaleAvailable) {
                showMessageOKCancel(context, unauthorizedPermissions);
            } else {
                executePermissionsRequest(mContext, unauthorizedPermissions, REQUEST_PERMISSION_CODE);
            }
        } else {
            if (mListener != null) {
                mListener.doAfterGrand(permissions);
            }
        }
    }

    @TargetApi(23)
    private static boolean shouldShowRequestPermissionRationale(@NonNull Object object, @NonNull String perm) {
        // Objects of any other type get false, which sends the request straight to the system.
        if (object instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) object, perm);
        } else if (object instanceof Fragment) {
            return ((Fragment) object).shouldShowRequestPermissionRationale(perm);
        } else if (object instanceof android.app.Fragment) {
            return ((android.app.Fragment) object).shouldShowRequestPermissionRationale(perm);
        }
        return false;
    }

    /**
     * Request permissions immediately.
     *
     * @param object      Activity or Fragment requesting permissions. Should implement {@link
     *                    ActivityCompat.OnRequestPermissionsResultCallback} or
     *                    {@link android.app.Fragment#onRequestPermissionsResult(int, String[], int[])}.
     * @param permissions to request
     * @param requestCode request code to track this request.
     */
    private void executePermissionsRequest(Object object, String[] permissions, int requestCode) {
        // The result comes back with code 1000 to the object's onRequestPermissionsResult; an
        // object of any other type is ignored silently.
        if (object instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) object, permissions, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(permissions, requestCode);
        } else if (object instanceof android.app.Fragment) {
            ((android.app.Fragment) object).requestPermissions(permissions, requestCode);
        }
    }

    @TargetApi(11)
    private void checkCallingObjectSuitability(Object object) {
        // Make sure Object is an Activity or Fragment
        if (object == null) {
            throw new NullPointerException("Activity or Fragment should not be null");
        }
        boolean isActivity = object instanceof Activity;
        boolean isSupportFragment = object instanceof Fragment;

        // In effect this throws for anything that is neither an Activity nor a Fragment, always
        // with the "Caller must be" message.
        if (!isSupportFragment && !isActivity && (!isSupportFragment || !PermissionHelper.isNeedRequest())) {
            if (isSupportFragment) {
                throw new IllegalArgumentException(
                        "Target SDK needs to be greater than 23 if caller is android.app.Fragment");
            }
            throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
        }
    }

    /**
     * Get the activity of object. If object is an instance of {@link Activity} or {@link android.app.Fragment},
     * using {@link android.app.Fragment#getActivity()} to get activity.
     *
     * @param object {@link Activity} or {@link android.app.Fragment}
     * @return the activity
     */
    private static Activity getActivity(Object object) {
        if (object instanceof Activity) {
            return ((Activity) object);
        } else if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        } else if (object instanceof android.app.Fragment) {
            return ((android.app.Fragment) object).getActivity();
        }
        return null;
    }

    /**
     * call with {@link ActivityCompat.OnRequestPermissionsResultCallback#onRequestPermissionsResult(int, String[], int[])}
     *
     * @param requestCode  RequestCode
     * @param permissions  the permissions, can be empty Array.
     * @param grantResults the grant result for permissions.
     */
    public void handleRequestPermissionsResult(int requestCode,
                                               @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
        // Results from any other request code are ignored, so other permission flows in the same
        // Activity are left alone.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            permissions = permissions == null ? new String[]{} : permissions;
            grantResults = grantResults == null ? new int[]{} : grantResults;
            // Only pairs that exist in both arrays are checked. Example: [CAMERA, RECORD_AUDIO]
            // with [GRANTED, DENIED] calls doAfterDenied(RECORD_AUDIO).
            int size = Math.min(permissions.length, grantResults.length);
            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            // Empty arrays, as when the request is interrupted, trigger neither callback.
            if (deniedPermissions.isEmpty() && permissions.length != 0) {
                if (mListener != null) {
                    mListener.doAfterGrand(permissions);
                }
            } else if (!deniedPermissions.isEmpty()) {
                if (mListener != null) {
                    mListener.doAfterDenied(deniedPermissions.toArray(new String[]{}));
                }
            }
        }
    }

    public void againWarnRequestPermission(Context context, String[] permissions) {
        showAgainMessage(context, permissions);
    }

    public void showMessageOKCancel(Context context, String[] unauthorizedPermissions) {
        executePermissionsRequest(context, unauthorizedPermissions, REQUEST_PERMISSION_CODE);
    }

    public void showAgainMessage(Context context, String[] permissions) {
        // Checks again first, so permissions granted since the earlier request skip the popup and
        // go straight to doAfterGrand.
        final String[] unauthorizedPerms = PermissionUtils.filterUnauthorizedPermissions(context, permissions);
        if (unauthorizedPerms.length == 0) {
            if (mListener != null) {
                mListener.doAfterGrand(permissions);
            }
        } else {
            String msg = PermissionUtils.buildPermissionListText(unauthorizedPerms);
            PopTip pop = new PopTip(mContext, msg, "权限申请", "取消", "去设置", true);
            pop.setCallback(new PopTip.Callback() {
                @Override
                public void confirm() {
                    // Tries the settings screen PermissionUtils picks for these permissions; if
                    // starting it throws, the general settings intent is started instead, and that
                    // second call is not guarded.
                    Intent settingIntent = PermissionUtils.getPermissionSettingsIntent(context, unauthorizedPerms);
                    try {
                        context.startActivity(settingIntent);
                    } catch (Exception e) {
                        Intent intent = PermissionUtils.getDefaultSettingsIntent(context);
                        context.startActivity(intent);
                    }
                }

                @Override
                public void notShow() {
                }
            });
            new XPopup.Builder(mContext)
                    .hasShadowBg(true)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .asCustom(pop)
                    .show();
        }
    }

    public interface PermissionListener {
        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }

    /**
     * Always true; checkCallingObjectSuitability is its caller here.
     */
    public static boolean isNeedRequest() {
        return true;
    }
}
