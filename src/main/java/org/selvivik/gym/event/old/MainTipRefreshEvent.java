package org.selvivik.gym.event.old;

/**
 * 主界面底部未读消息刷新
 */

public class MainTipRefreshEvent {
}
