/*
 * Sends HTTP requests through one shared OkHttp client and hands the results to ResultCallback
 * subclasses on the main thread. Each public method fills a Request.Builder, sometimes adding the
 * stored login value as a "token" header, and passes it to enqueue. enqueue sets the cancel tag,
 * starts the call, and sends transport failures and non-2xx replies to deliverError. Successful
 * bodies go to deliver, which checks the JSON envelope code and converts the body to the type the
 * callback captured in its constructor. Parse failures are reported with code -2.
 */
package com.FenroTix.io.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求: JSON over HTTP. Every answer comes back on the main thread. A body whose envelope
 * code is neither 200 nor 0 goes to onError with that code, as do HTTP errors (with the HTTP
 * status) and failures to connect (code -1). A callback typed String gets the raw body.
 */
public class OKHttpManager {

    private static final String TAG = "OKHttpManager";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * A single client shares its connection pool and dispatcher across all calls, and cancelTag
     * and cancelAll can reach only calls made through it.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Every onResponse and onError is posted through this handler, so callbacks always run on the
     * main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postAsynRequest(String url, Object body, ResultCallback<?> callback, Object tag) {
        enqueue(post(url, body, false), callback, tag);
    }

    public static void postAsynRequestWithToken(String url, Object body, ResultCallback<?> callback, Object tag) {
        enqueue(post(url, body, true), callback, tag);
    }

    /**
     * No tag is set, so cancelTag can never stop this call; only cancelAll can.
     */
    public static void getAsyn(String url, ResultCallback<?> callback) {
        getAsyn(url, callback, null);
    }

    public static void getAsyn(String url, ResultCallback<?> callback, Object tag) {
        enqueue(new Request.Builder().url(url).get(), callback, tag);
    }

    public static void getAsynWithToken(String url, ResultCallback<?> callback, Object tag, boolean withToken) {
        Request.Builder builder = new Request.Builder().url(url).get();
        if (withToken) {
            builder.header("token", SpUtil.getFreeLogin());
        }
        enqueue(builder, callback, tag);
    }

    /**
     * Sends the file under the form field "file", keeping its own name, and always adds the token
     * header.
     */
    public static void postAsynUploadImageWithToken(String url, File file, ResultCallback<?> callback, Object tag) {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("image/*")))
                .build();
        enqueue(new Request.Builder().url(url).post(body).header("token", SpUtil.getFreeLogin()), callback, tag);
    }

    /**
     * In params, File values become file parts and every other value is sent as text through
     * String.valueOf, so null becomes "null". Each file in files is sent under the field "file"
     * with the same fileName, and files must not be null. No tag is set.
     */
    public static void postAsynUploadFiles(String url, HashMap<String, Object> params, String fileName, ArrayList<File> files, ResultCallback<?> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() instanceof File) {
                    File file = (File) entry.getValue();
                    builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
                } else {
                    builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        for (File file : files) {
            builder.addFormDataPart("file", fileName, RequestBody.create(file, MediaType.parse("image/*")));
        }
        enqueue(new Request.Builder().url(url).post(builder.build()), callback, null);
    }

    /**
     * Cancels every queued or running call started with this tag; their callbacks are not called.
     */
    public static void cancelTag(Object tag) {
        // Without this check, a null tag would throw on tag.equals.
        if (tag == null) {
            return;
        }
        // Queued and running calls are kept in separate lists, so both are searched. A cancelled
        // call stops at the isCanceled checks in enqueue.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static void cancelAll() {
        client.dispatcher().cancelAll();
    }

    private static Request.Builder post(String url, Object body, boolean withToken) {
        // A null body is sent as the empty JSON object "{}".
        String json = body == null ? "{}" : JsonUtils.objectToJson(body);
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(json, JSON));
        if (withToken) {
            builder.header("token", SpUtil.getFreeLogin());
        }
        return builder;
    }

    private static void enqueue(Request.Builder builder, ResultCallback<?> callback, Object tag) {
        if (tag != null) {
            builder.tag(tag);
        }
        Request request = builder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: " + request.url() + " " + e);
                // A cancelled call also fails with an IOException, and this return keeps that
                // failure from reaching the callback.
                if (call.isCanceled()) {
                    return;
                }
                deliverError(callback, -1, e.toString(), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read into a string before any check, and an absent body reads
                // as "".
                String body = response.body() == null ? "" : response.body().string();
                if (call.isCanceled()) {
                    return;
                }
                // A non-2xx reply passes the HTTP status as code, the raw body as result and the
                // status text as message.
                if (!response.isSuccessful()) {
                    deliverError(callback, response.code(), body, response.message());
                    return;
                }
                deliver(callback, body);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void deliver(ResultCallback<?> callback, String body) {
        // With no callback, the parsed answer is simply dropped.
        if (callback == null) {
            return;
        }
        // String callbacks skip the envelope check, so they receive the raw body even when its
        // code reports an error.
        if (callback.mType == String.class) {
            mainHandler.post(() -> ((ResultCallback<String>) callback).onResponse(body));
            return;
        }
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                // For example, {"code":401,"message":"x"} becomes onError(401, body, "x"), while
                // code 0, code 200 or no code field falls through to conversion. A code that is
                // not numeric makes getAsInt throw, which is reported as -2.
                if (object.has("code") && object.get("code").isJsonPrimitive()) {
                    int code = object.get("code").getAsInt();
                    if (code != 200 && code != 0) {
                        // A missing or JSON-null message becomes "".
                        String message = object.has("message") && !object.get("message").isJsonNull()
                                ? object.get("message").getAsString() : "";
                        deliverError(callback, code, body, message);
                        return;
                    }
                }
            }
            // The whole body is converted, not a field inside it.
            Object result = JsonUtils.jsonToObjectWithType(body, callback.mType);
            mainHandler.post(() -> ((ResultCallback<Object>) callback).onResponse(result));
        } catch (Exception e) {
            Log.e(TAG, "parse: " + e);
            // Malformed JSON and failed conversions both end here, with the raw body as result.
            deliverError(callback, -2, body, e.getMessage());
        }
    }

    private static void deliverError(ResultCallback<?> callback, int code, String result, String message) {
        if (callback != null) {
            mainHandler.post(() -> callback.onError(code, result, message));
        }
    }

    /**
     * Must be subclassed with a concrete type argument, usually anonymously, so that the
     * constructor can read that argument.
     */
    public static abstract class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            // For example, new ResultCallback<User>(){} has the generic superclass
            // ResultCallback<User>, so mType is User. A subclass of a subclass sees its direct
            // parent instead, which may not be parameterized, and then mType falls back to Object.
            Type superclass = getClass().getGenericSuperclass();
            mType = superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
        }

        public abstract void onError(int code, String result, String message);

        public abstract void onResponse(T response);
    }
}
