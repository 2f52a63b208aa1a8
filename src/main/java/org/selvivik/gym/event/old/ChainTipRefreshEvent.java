package org.selvivik.gym.event.old;

/**
 * 连锁界面诗句更新
 */
public class ChainTipRefreshEvent {
}
