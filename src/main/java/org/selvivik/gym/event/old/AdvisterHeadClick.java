package org.selvivik.gym.event.old;

/**
 * 顾问选中刷新界面
 */
class AdvisterHeadClick {
}
