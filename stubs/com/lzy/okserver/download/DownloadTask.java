// Stand-in for OkServer's DownloadTask (not served): downloads url into a folder with OkHttp,
// resumes with a Range request after pause, and reports to its listeners on the main thread.
package com.lzy.okserver.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {

    private final String tag;
    private final String url;
    private final Progress progress;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private String folder;
    private String fileName;
    private volatile Call call;
    private volatile long currentSize;
    private volatile long totalSize = -1;

    /**
     * Takes a url rather than an OkGo request and records its Progress at once; in OkServer a task
     * is recorded by save(), which start() needs first.
     */
    public DownloadTask(String tag, String url) {
        this.tag = tag;
        this.url = url;
        this.progress = new Progress(tag);
        DownloadManager.getInstance().replace(progress);
    }

    public DownloadTask folder(String folder) {
        this.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    public synchronized void start() {
        if (progress.status == Progress.LOADING) {
            return;
        }
        File file;
        try {
            file = target();
        } catch (IOException e) {
            fail(e);
            return;
        }
        // A task whose record was deleted starts over; so does one whose file is not its own.
        if (DownloadManager.getInstance().get(tag) != progress) {
            currentSize = 0;
            DownloadManager.getInstance().replace(progress);
        }
        if (currentSize == 0 || file.length() != currentSize) {
            file.delete();
            currentSize = 0;
        }
        progress.status = Progress.LOADING;
        progress.exception = null;
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners) {
                    l.onStart(progress);
                }
            }
        });
        Request.Builder request = new Request.Builder().url(url);
        if (currentSize > 0) {
            request.header("Range", "bytes=" + currentSize + "-");
        }
        final Call myCall = OkGo.getInstance().getOkHttpClient().newCall(request.build());
        call = myCall;
        final File out = file;
        myCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (call == myCall && progress.status == Progress.LOADING) {
                    fail(e);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    save(myCall, response, out);
                } catch (IOException e) {
                    if (call == myCall && progress.status == Progress.LOADING) {
                        fail(e);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    public synchronized void pause() {
        if (progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
        }
        Call c = call;
        call = null;
        if (c != null) {
            c.cancel();
        }
    }

    // Stops the task, forgets its record and, when asked, deletes its file.
    public DownloadTask remove(boolean isDeleteFile) {
        // Listeners get no onRemove from this method; OkServer's remove posts onRemove to them.
        pause();
        DownloadManager.getInstance().delete(tag);
        OkDownload.getInstance().removeTask(tag, this);
        if (isDeleteFile) {
            try {
                target().delete();
            } catch (IOException ignored) {
            }
        }
        return this;
    }

    private void save(Call myCall, Response response, final File file) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        ResponseBody body = response.body();
        // 206 continues the partial file; anything else starts it again.
        boolean append = response.code() == 206 && currentSize > 0;
        if (!append) {
            currentSize = 0;
        }
        long length = body.contentLength();
        totalSize = length < 0 ? -1 : currentSize + length;
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (call != myCall || progress.status != Progress.LOADING) {
                    return;
                }
                if (DownloadManager.getInstance().get(tag) != progress) {
                    removed(myCall, file);
                    return;
                }
                out.write(buffer, 0, n);
                currentSize += n;
                progress.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
                long now = SystemClock.uptimeMillis();
                if (now - lastReport >= 100) {
                    lastReport = now;
                    reportProgress();
                }
            }
        }
        if (call != myCall) {
            return;
        }
        progress.fraction = 1;
        progress.status = Progress.FINISH;
        reportProgress();
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners) {
                    l.onFinish(file, progress);
                }
            }
        });
    }

    private void removed(Call myCall, File file) {
        progress.status = Progress.NONE;
        progress.fraction = 0;
        call = null;
        myCall.cancel();
        file.delete();
        OkDownload.getInstance().removeTask(tag, this);
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners) {
                    l.onRemove(progress);
                }
            }
        });
    }

    private void fail(Throwable e) {
        progress.status = Progress.ERROR;
        progress.exception = e;
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners) {
                    l.onError(progress);
                }
            }
        });
    }

    private void reportProgress() {
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners) {
                    l.onProgress(progress);
                }
            }
        });
    }

    // The file in folder (default: the app's download folder), named from the url when not set.
    private File target() throws IOException {
        String dir = folder;
        if (dir == null) {
            Context context = OkGo.getInstance().getContext();
            if (context == null) {
                throw new IOException("No folder set and OkGo not initialised");
            }
            // The default folder is the app's own downloads folder here; OkDownload's default is a
            // download folder on external storage.
            File ext = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            dir = (ext != null ? ext : context.getFilesDir()).getAbsolutePath();
        }
        String name = fileName;
        // The name comes from the last url path segment only; OkServer looks first for a file name
        // in the response headers.
        if (name == null) {
            HttpUrl parsed = HttpUrl.parse(url);
            List<String> segments = parsed != null ? parsed.pathSegments() : null;
            name = segments != null && !segments.get(segments.size() - 1).isEmpty()
                    ? segments.get(segments.size() - 1) : "download";
        }
        File d = new File(dir);
        if (!d.isDirectory() && !d.mkdirs()) {
            throw new IOException("Cannot create folder " + dir);
        }
        return new File(d, name);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
