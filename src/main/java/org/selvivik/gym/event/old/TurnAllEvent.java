package org.selvivik.gym.event.old;

/**
 * 全选/取消全选 the rows of the list of the given type
 */
public class TurnAllEvent {
    private int type;
    private boolean choise;

    public TurnAllEvent(int type, boolean choise) {
        this.type = type;
        this.choise = choise;
    }

    public int getType() {
        return type;
    }

    public boolean isChoise() {
        return choise;
    }
}
