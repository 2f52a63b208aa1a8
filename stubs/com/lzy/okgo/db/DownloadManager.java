// Stand-in for OkGo's download records (not served): kept in memory, one Progress per tag. A
// download whose record is deleted stops and is forgotten.
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<String, Progress> records = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    // Null when no download with this tag is recorded.
    public Progress get(String tag) {
        return records.get(tag);
    }

    public void replace(Progress progress) {
        records.put(progress.tag, progress);
    }

    public void delete(String tag) {
        records.remove(tag);
    }

    public void clear() {
        records.clear();
    }
}
