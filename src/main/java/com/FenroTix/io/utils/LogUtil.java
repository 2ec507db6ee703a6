/*
 * Wraps Android's Log so every level goes through one switch, SHOW_LOG, and gets an auto-built tag
 * naming the calling class, method and source line. Each public logging method calls generateTag,
 * which reads the thread's stack trace. showLargeLog splits long text into error-level chunks.
 * saveToFile writes a message to a time-named text file on external storage and reports its own
 * problems through the same error logger.
 */
package com.FenroTix.io.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 封装统一唯一入口的日志工具
 */

/*

     具体用法, 以v为例, 其他同理

     LogUtil.v(String text);
     LogUtil.v(String text,Throwable tr);
 */

public class LogUtil {

    /**
     * Put in front of every tag with a colon when non-empty; a null or empty prefix leaves the
     * bare "Class.method(L:n)" tag.
     */
    public static String tagPrefix = "MsgSender";
    /**
     * While false, every logging method here does nothing, including the chunks from showLargeLog
     * and the messages saveToFile logs about itself.
     */
    public static boolean SHOW_LOG = false;   // 是否打印日志

    private static String generateTag() {
        // Index 4 skips the stack-walk frames, generateTag and the public level method, landing on
        // whoever called LogUtil; a call that goes through another LogUtil method, as showLargeLog
        // does, tags that method instead.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        String tag = "%s.%s(L:%d)";
        String callclzName = caller.getClassName();
        callclzName = callclzName.substring(callclzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callclzName, caller.getMethodName(), caller.getLineNumber());
        tag = TextUtils.isEmpty(tagPrefix) ? tag : tagPrefix + ":" + tag;
        return tag;
    }

    public static void v(String content) {
        if (SHOW_LOG) Log.v(generateTag(), content);
    }

    public static void v(String content, Throwable tr) {
        if (SHOW_LOG) Log.v(generateTag(), content, tr);
    }

    public static void d(String content) {
        if (SHOW_LOG) Log.d(generateTag(), content);
    }

    public static void d(String content, Throwable tr) {
        if (SHOW_LOG) Log.d(generateTag(), content, tr);
    }

    public static void i(String content) {
        if (SHOW_LOG) Log.i(generateTag(), content);
    }

    public static void i(String content, Throwable tr) {
        if (SHOW_LOG) Log.i(generateTag(), content, tr);
    }

    public static void w(String content) {
        if (SHOW_LOG) Log.w(generateTag(), content);
    }

    public static void w(String content, Throwable tr) {
        if (SHOW_LOG) Log.w(generateTag(), content, tr);
    }

    public static void e(String content) {
        if (SHOW_LOG) Log.e(generateTag(), content);
    }

    public static void e(String content, Throwable tr) {
        if (SHOW_LOG) Log.e(generateTag(), content, tr);
    }

    public static void wtf(String content) {
        if (SHOW_LOG) Log.wtf(generateTag(), content);
    }

    public static void wtf(String content, Throwable tr) {
        if (SHOW_LOG) Log.wtf(generateTag(), content, tr);
    }

    public static void showLargeLog(String msg, int partLength) {
        // A non-positive part length falls back to 2000. Example with a 4500-char message: 0–2000
        // is logged, the 2500 left exceeds 2000 so it recurses, logging 2000 more and then the
        // last 500.
        int maxLogLength = partLength <= 0 ? 2000 : partLength;
        if(msg.length() > maxLogLength){
            e(msg.substring(0, maxLogLength));
            // A remainder of exactly maxLogLength goes to the else branch and is logged in one
            // piece; msg must not be null.
            if(msg.length()-maxLogLength > maxLogLength){
                showLargeLog(msg.substring(maxLogLength, msg.length()),maxLogLength);
            } else {
                e(msg.substring(maxLogLength,msg.length()));
            }
        }else{
            e(msg);
        }
    }
    public static void saveToFile(String msg){
        // Without mounted external storage nothing is written, and the warning is visible only
        // when SHOW_LOG is true.
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){//判断SD卡是否存在
            e("请检查SD卡");
            return;
        }
        BufferedWriter bufferedWriter=null;
        File file = Environment.getExternalStorageDirectory(); //获取跟目录
        try {
            if (file.exists())
                e("file.getCanonicalPath() == "+file.getCanonicalPath());
            File outfile = new File(file.getCanonicalPath()+"/law_log");
            if (!outfile.exists()) { //如果文件夹不存在，则创建新的的文件夹
                outfile.mkdirs();
            }
            // Writes <root>/law_log/<MM月dd日HH时mm分ss秒>.txt with append off, so a second save in the
            // same second replaces the first; the file holds a blank line followed by msg.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outfile.getAbsolutePath()+"/"+ getDate() +".txt",false)));
            bufferedWriter.newLine();
            bufferedWriter.write(msg);
        } catch (IOException e) {
            // IO failures are only printed; the caller gets no signal that the save failed.
            e.printStackTrace();
        }finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String getDate() {
        Date date=new Date(System.currentTimeMillis());
        // The name has no year and goes down to seconds, so it repeats each year and within any
        // single second.
        SimpleDateFormat formater = new SimpleDateFormat("MM月dd日HH时mm分ss秒");
        return formater.format(date);
    }
}
