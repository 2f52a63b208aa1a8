// Stand-in for OkGo's Progress (not served): the state of one download, shared with its listeners.
package com.lzy.okgo.model;

public class Progress {

    public static final int NONE = 0;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public final String tag;
    public volatile int status = NONE;
    // 0 to 1; stays 0 while the size is unknown.
    public volatile float fraction;
    public volatile Throwable exception;

    public Progress(String tag) {
        this.tag = tag;
    }
}
