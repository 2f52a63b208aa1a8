// Stand-in for OkServer's OkDownload (not served): creates download tasks and finds them by tag.
package com.lzy.okserver;

import com.lzy.okserver.download.DownloadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    // A new task for url, recorded under tag; an older task with the same tag is paused and dropped.
    public static DownloadTask request(String tag, String url) {
        DownloadTask old = INSTANCE.tasks.get(tag);
        if (old != null) {
            old.pause();
        }
        DownloadTask task = new DownloadTask(tag, url);
        INSTANCE.tasks.put(tag, task);
        return task;
    }

    public DownloadTask getTask(String tag) {
        return tasks.get(tag);
    }

    public void removeTask(String tag, DownloadTask task) {
        tasks.remove(tag, task);
    }
}
