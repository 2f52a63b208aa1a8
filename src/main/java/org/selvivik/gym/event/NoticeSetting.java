/*
 * Value object for one reminder setting, set once through the constructor. It has no setters, so a
 * change needs a new instance.
 */
package org.selvivik.gym.event;

/**
 * 提醒设置 of one remindType, as saved on the server
 */
public class NoticeSetting {
    private int remindGener;
    private int remindType;
    private int remindValue;

    public NoticeSetting(int remindGener, int remindType, int remindValue) {
        this.remindGener = remindGener;
        this.remindType = remindType;
        this.remindValue = remindValue;
    }

    public int getRemindGener() {
        return remindGener;
    }

    public int getRemindValue() {
        return remindValue;
    }
}
