/*
 * Holds one int count; setNum returns the event itself, so updates can be chained.
 */
package org.selvivik.gym.event.old;

/**
 * 客户界面就诊件数刷新
 */
public class ClientEvent {

    private int num;

    public ClientEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public ClientEvent setNum(int num) {
        this.num = num;
        return this;
    }
}
