/*
 * Package-private wrapper around one AdvisterTurn, so only classes in the same package can create
 * or read it.
 */
package org.selvivik.gym.event.old;

import org.selvivik.gym.entity.AdvisterTurn;

/**
 * 处理转出
 */
class TurnEvent {

    private AdvisterTurn turn;

    public TurnEvent(AdvisterTurn turn) {
        this.turn = turn;
    }

    public AdvisterTurn getTurn() {
        return turn;
    }

    public void setTurn(AdvisterTurn turn) {
        this.turn = turn;
    }
}
