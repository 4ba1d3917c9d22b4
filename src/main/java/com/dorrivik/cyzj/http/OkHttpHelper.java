/*
 * Sends GET, JSON POST and multipart upload requests through one shared OkHttp client and turns
 * each reply into BaseCallback calls. Each public method builds a Request.Builder and hands it to
 * request, which adds the token header, announces the request and enqueues it. OkHttp answers on
 * its own thread, where handleResponse reads the body and parses it with Gson. The outcome is
 * wrapped in a Runnable and passed to runOnMain, so callback methods run on the main thread
 * through one Handler.
 */
package com.dorrivik.cyzj.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.BaseBean;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求: get 参数拼在链接上, post_json 发 json, post_file 上传文件。
 * 每个请求带登录令牌头 "token"(SharePrefUtil 的 "token")。返回的 json 里 code 为 "200" 时解析成
 * 回调的泛型类型交给 onSuccess, 否则提示 resultNote 并回调 onError。回调都在主线程。
 */
public class OkHttpHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created lazily by getInstance; the synchronized getter stops concurrent first calls from
     * building two clients.
     */
    private static OkHttpHelper mInstance;

    private final OkHttpClient mHttpClient;
    private final Gson mGson;
    private final Handler mHandler;

    private OkHttpHelper() {
        // These limits apply to every request: 10 s to connect, 30 s between reads of the reply,
        // and 60 s between writes of the body.
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        mGson = new Gson();
        // Bound to the main looper, so runnables posted here run on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpHelper();
        }
        return mInstance;
    }

    public void get(Context context, String url, Map<String, String> params, BaseCallback callback) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, before any callback
        // runs. Each entry is percent-encoded and appended, so {page=1} on .../list gives
        // .../list?page=1.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        request(context, new Request.Builder().url(urlBuilder.build()).get(), callback);
    }

    public void post_json(Context context, String url, Map<String, Object> params, BaseCallback callback) {
        // The map becomes one JSON object, for example {"page":1,"name":"a"}, with each value
        // serialized by Gson from its runtime type.
        RequestBody body = RequestBody.create(JSON, mGson.toJson(params));
        request(context, new Request.Builder().url(url).post(body), callback);
    }

    public void post_file(Context context, String url, Map<String, List<File>> files, BaseCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            for (File file : entry.getValue()) {
                // The type is guessed from the file name alone, so photo.jpg gives image/jpeg, and
                // an unknown extension falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                // Each file in a list becomes its own part under the same field name, so
                // {images=[a.jpg, b.jpg]} sends two parts both named images.
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
        }
        request(context, new Request.Builder().url(url).post(builder.build()), callback);
    }

    private void request(final Context context, Request.Builder builder, final BaseCallback callback) {
        // With no stored token, the header is sent with an empty value.
        builder.header("token", SharePrefUtil.getString(context, "token", ""));
        final Request request = builder.build();
        // Called on the main thread, this runs inline, so onBeforeRequest finishes before the call
        // is enqueued. From another thread it is posted to the same handler as the results, and
        // that queue keeps it ahead of them.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBeforeRequest(request);
            }
        });
        // OkHttp calls these methods on a background thread, so nothing in them touches views
        // directly.
        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures, timeouts and cancellations arrive here with no response at
                // all.
                fail(context, request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // handleResponse parses on this OkHttp thread and only hands finished
                    // Runnables to the main thread.
                    handleResponse(response, callback);
                } catch (IOException e) {
                    // 读响应体时断开
                    fail(context, request, e, callback);
                }
            }
        });
    }

    /**
     * Runs on the OkHttp thread; onFailure and then the generic error toast both run on the main
     * thread, in that order.
     */
    private void fail(final Context context, final Request request, final IOException e, final BaseCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, e);
                ToastUtil.show(context.getString(R.string.httperror));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void handleResponse(final Response response, final BaseCallback callback) throws IOException {
        // A non-2xx status skips JSON parsing, so onError gets the HTTP status, for example 404
        // with the message "404 Not Found".
        if (!response.isSuccessful()) {
            final Exception e = new Exception(response.code() + " " + response.message());
            // The body is never read on this path, so it is closed here to release the connection.
            response.close();
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onResponse(response);
                    callback.onError(response, response.code(), e);
                }
            });
            return;
        }
        // string() reads the whole body into memory and closes it; an IOException here reaches the
        // catch in request and becomes onFailure.
        String json = response.body().string();
        Runnable result;
        try {
            // Parses only the common envelope first, to read code and resultNote whatever the
            // payload type.
            final BaseBean base = mGson.fromJson(json, BaseBean.class);
            // Gson returns null for an empty body, and that is routed into the parse-error branch
            // below.
            if (base == null) {
                throw new JsonParseException("empty reply");
            }
            if ("200".equals(base.code)) {
                // The same JSON is parsed a second time into the type captured by the callback,
                // for example ResultBean for SpotsCallBack<ResultBean>.
                final Object bean = mGson.fromJson(json, callback.mType);
                result = new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                        callback.onSuccess(response, bean);
                    }
                };
            } else {
                // A server code such as "401" becomes 401. A non-numeric or null code throws
                // NumberFormatException and falls to the catch below.
                final int code = Integer.parseInt(base.code);
                result = new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                        // The server's resultNote is shown to the user before onError receives it
                        // as the exception message.
                        ToastUtil.show(base.resultNote);
                        callback.onError(response, code, new Exception(base.resultNote));
                    }
                };
            }
        } catch (JsonParseException | NumberFormatException e) {
            // 不是约定的 json(如网关错误页), 按 HTTP 状态码交给 onError
            result = new Runnable() {
                @Override
                public void run() {
                    callback.onResponse(response);
                    // Here code is the 2xx HTTP status, since only successful responses reach
                    // parsing, and e is the parse or number error.
                    callback.onError(response, response.code(), e);
                }
            };
        }
        // Every branch assigns result, so exactly one of onSuccess or onError follows onResponse.
        runOnMain(result);
    }

    private void runOnMain(Runnable runnable) {
        // Comparing loopers tells whether this is the main thread; running inline there skips a
        // needless post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }
}
