package org.selvivik.gym.event.old;

/** 物品刷新界面 */
public class ShopEvent {
}
