/*
 * Wraps FingerprintManager authentication behind a process-wide singleton and a three-method
 * Callback. getFingerprintUtils creates the instance and takes the FingerprintManager from the
 * first Context it receives. authenticate then checks for hardware, a secure lock screen and
 * enrolled fingerprints, in that order, and stops at the first that is missing. Only after all
 * three pass does it start a system authentication, whose results reach the caller's Callback on
 * the given Handler.
 */
package com.FenroTix.io.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.FenroTix.io.app.AppApplication;

public class FingerprintUtils {

    private static FingerprintUtils           mFingerprintUtils;
    private static FingerprintManager         mFingerprintManager;
    private        Callback                   callback;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. Later calls
     * ignore their context, so the manager always comes from the first caller's context.
     */
    public static FingerprintUtils getFingerprintUtils(Context context) {
        if (null == mFingerprintUtils) {
            synchronized (FingerprintUtils.class) {
                if (null == mFingerprintUtils) {
                    mFingerprintUtils = new FingerprintUtils();
                    // If this returns null, authenticate does nothing at all: no toast and no
                    // callback.
                    mFingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
                }
            }
        }
        return mFingerprintUtils;
    }

    /**
     * 指纹回调
     */
    public interface Callback {

        /**
         * 成功的回调
         */
        void succeeded();

        /**
         * 失败的回调
         */
        void failed();

        /**
         * 指纹验证提示的回调
         *
         * @param cancel 取消的信号
         */
        void help(CancellationSignal cancel);
    }

    /**
     * 指纹验证
     *
     * @param cryptoObject            加密对象
     * @param cancelSignal            取消的信号
     * @param flags                   保留未使用，必须为0
     * @param callback                回调
     * @param fingerprintServiceHandle 将用于发送结果的处理程序,
     *                                如果 Looper.getMainLooper() 应该被用于提供主线程
     */
    public void authenticate(FingerprintManager.CryptoObject cryptoObject, CancellationSignal cancelSignal, int flags, final Callback callback, Handler fingerprintServiceHandle) {
        if (null != mFingerprintManager) {
            /**
             *  第1步：判断手机是否有指纹识别模块
             */
            if (!mFingerprintManager.isHardwareDetected()) {
                Toast.makeText(AppApplication.getInstance(), "您手机没有指纹识别设备", Toast.LENGTH_SHORT).show();
                return;
            }
            /**
             *  第2步：判断是否设置了锁屏
             */
            KeyguardManager keyguardManager = (KeyguardManager) AppApplication.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
            // With no secure lock screen the method returns without a toast or a callback, so the
            // caller gets no signal.
            if (!keyguardManager.isKeyguardSecure()) {
                return;
            }

            /**
             *     第3步：判断是否录入指纹
             */
            if (!mFingerprintManager.hasEnrolledFingerprints()) {
                Toast.makeText(AppApplication.getInstance(), "没有录入指纹！", Toast.LENGTH_SHORT).show();
                return;
            }

            // A signal is created when none is passed, so help() always receives a non-null signal
            // it can cancel. In that case the caller holds no reference to it.
            if (null == cancelSignal) {
                cancelSignal = new CancellationSignal();
            }
            // The anonymous callback needs an effectively final variable, and cancelSignal may
            // have been reassigned above.
            final CancellationSignal finalCancel = cancelSignal;

            /**
             * 第4步：回调指纹结果
             */
            mFingerprintManager.authenticate(cryptoObject, cancelSignal, flags, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                    //多次指纹密码验证错误后, 进入此方法; 并且,不能短时间内调用指纹验证
                    Log.i("TAG", "error ");
                    // CANCELED also comes after the caller's own cancel (help() cancels the signal)
                    // or when a new authenticate replaces this one; neither is a failed check.
                    if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        // Other errors, such as a lockout after repeated mismatches, end the
                        // system session and reach the caller once, through the callback
                        // parameter.
                        callback.failed();
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    super.onAuthenticationHelp(helpCode, helpString);
                    //指纹验证失败; 验证失败的原因可能是指纹不能识别或者其他
                    if (helpCode != 1021 && helpCode != 1022 && helpCode != 1023 && helpCode != 1001) {
                        callback.help(finalCancel);
                        Log.i("TAG", "help ");
                    }
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    // Success is forwarded here. Errors other than CANCELED go to Callback.failed in
                    // onAuthenticationError; failed matches are just logged.
                    callback.succeeded();              //指纹验证成功
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    //指纹验证失败
                    Log.i("TAG", "failed");
                }
            }, fingerprintServiceHandle);
        }
    }
}
