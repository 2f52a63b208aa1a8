package org.selvivik.gym.event;

/**
 * 发送此事件筛选完成 开始刷新数据
 */

public class MaintainFilterFinishEvent {
}
