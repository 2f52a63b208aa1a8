package org.selvivik.gym.event.old;

/**
 * 参照列表界面刷新
 */
public class EliminateRefreshEvent {
}
