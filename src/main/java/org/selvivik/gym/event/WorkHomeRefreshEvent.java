package org.selvivik.gym.event;

/** 刷新首页提示  */

public class WorkHomeRefreshEvent {
}
