package org.selvivik.gym.event.old;

/**
 * 销售 跟新物品导致的刷新
 */
public class GoodsRefushEvent {
}
