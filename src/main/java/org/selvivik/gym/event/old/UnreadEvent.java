package org.selvivik.gym.event.old;

/**
 * 数据回执刷新
 */
public class UnreadEvent {
}
