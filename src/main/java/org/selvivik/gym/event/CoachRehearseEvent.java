package org.selvivik.gym.event;

/**
 * 推送: reload the waiting class (0) or body test (1) records
 */
public class CoachRehearseEvent {
    private int type;

    public CoachRehearseEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
