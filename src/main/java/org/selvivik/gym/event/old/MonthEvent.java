/*
 * Package-private holder of four independent boolean flags, all false until they are set. Nothing
 * ties last, current and next month together, so several flags can be true at once and the
 * receiver decides how to read that.
 */
package org.selvivik.gym.event.old;

/**
 * 菜单工具使用 选中月份
 */
class MonthEvent {
    private boolean lastMonth = false;
    private boolean month = false;
    private boolean nextMonth = false;
    private boolean isDone = false;

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean isDone) {
        this.isDone = isDone;
    }

    public boolean isLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(boolean lastMonth) {
        this.lastMonth = lastMonth;
    }

    public boolean isMonth() {
        return month;
    }

    public void setMonth(boolean month) {
        this.month = month;
    }

    public boolean isNextMonth() {
        return nextMonth;
    }

    public void setNextMonth(boolean nextMonth) {
        this.nextMonth = nextMonth;
    }
}
