/*
 * Pairs an adviser id with an AdviserAmount payload. The constructor sets both, setters can
 * replace either later, and the amount reference is stored as passed, so the sender and the
 * receivers share one instance.
 */
package org.selvivik.gym.event;

import org.selvivik.gym.entity.AdviserAmount;

public class AdviserAmountEvent {
    private int adviserId;
    private AdviserAmount amount;

    public AdviserAmountEvent(int adviserId, AdviserAmount amount) {
        this.adviserId = adviserId;
        this.amount = amount;
    }

    public int getAdviserId() {
        return adviserId;
    }

    public void setAdviserId(int adviserId) {
        this.adviserId = adviserId;
    }

    public AdviserAmount getAmount() {
        return amount;
    }

    public void setAmount(AdviserAmount amount) {
        this.amount = amount;
    }
}
