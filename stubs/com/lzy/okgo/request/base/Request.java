// Stand-in for OkGo's base Request (not served): collects tag, params and files, then runs the
// call on OkHttp's threads and hands the results to the callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected final List<FilePart> files = new ArrayList<>();

    protected static class FilePart {
        public final String key;
        public final File file;
        public final String fileName;

        FilePart(String key, File file, String fileName) {
            this.key = key;
            this.file = file;
            this.fileName = fileName;
        }
    }

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file, String fileName) {
        files.add(new FilePart(key, file, fileName));
        return (R) this;
    }

    // The body sent, built from the common params, this request's params and its files.
    protected abstract RequestBody buildBody(Map<String, String> allParams);

    public void execute(final AbsCallback<T> callback) {
        Map<String, String> all = new LinkedHashMap<>(OkGo.getInstance().getCommonParams().getParams());
        all.putAll(params);
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .tag(tag)
                .post(buildBody(all))
                .build();
        final Request<T, R> self = this;
        // onStart is posted while the call is enqueued at once, so the call may already be running
        // before onStart runs; OkGo calls onStart on the main thread before the call is made.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(self);
            }
        });
        final int retries = OkGo.getInstance().getRetryCount();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int tried = 0;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                // Every IOException is retried up to the retry count here; OkGo retries only a
                // SocketTimeoutException.
                if (tried < retries) {
                    tried++;
                    call.clone().enqueue(this);
                    return;
                }
                deliver(call, callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    // Any status outside 200-299 ends as an error here; OkGo makes only 404 and
                    // 500 or above an error and converts other codes.
                    if (!response.isSuccessful()) {
                        // The error body is kept as the message, since servers put their reason there.
                        String text = response.body() != null ? response.body().string() : "";
                        throw new IOException(text.isEmpty() ? "HTTP " + response.code() + " " + response.message() : text);
                    }
                    result = Response.success(callback.convertResponse(response));
                } catch (Throwable t) {
                    result = Response.error(t);
                } finally {
                    response.close();
                }
                deliver(call, callback, result);
            }
        });
    }

    private void deliver(final Call call, final AbsCallback<T> callback, final Response<T> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                if (result.getException() == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}
