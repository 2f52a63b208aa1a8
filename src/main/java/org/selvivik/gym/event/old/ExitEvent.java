package org.selvivik.gym.event.old;

/**
 * 退出所有界面
 */
public class ExitEvent {
}
