/*
 * Event naming the maintain-list tab a new record belongs to. The no-argument constructor leaves
 * type at 0.
 */
package org.selvivik.gym.event;

/**
 * 新增维护记录: type 为维护列表的标签页 (0 会籍)
 */
public class AddMaintainEvent {

    private int type;

    public AddMaintainEvent() {
    }

    public AddMaintainEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
