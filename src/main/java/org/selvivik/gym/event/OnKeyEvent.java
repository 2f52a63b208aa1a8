package org.selvivik.gym.event;

import android.view.KeyEvent;

/**
 * 返回键事件, MainActivity 首页时交给 MsgFragment 的 WebView 处理
 */
public class OnKeyEvent {

    private int keyCode;
    private KeyEvent event;

    public OnKeyEvent(int keyCode, KeyEvent event) {
        this.keyCode = keyCode;
        this.event = event;
    }
}
