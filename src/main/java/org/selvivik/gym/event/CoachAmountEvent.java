package org.selvivik.gym.event;

import org.selvivik.gym.entity.CoachAmount;

/**
 * Same shape as AdviserAmountEvent but with CoachAmount; the id field is still adviserId.
 */
public class CoachAmountEvent {
    private int adviserId;
    private CoachAmount amount;

    public CoachAmountEvent(int adviserId, CoachAmount amount) {
        this.adviserId = adviserId;
        this.amount = amount;
    }

    public int getAdviserId() {
        return adviserId;
    }

    public void setAdviserId(int adviserId) {
        this.adviserId = adviserId;
    }

    public CoachAmount getAmount() {
        return amount;
    }

    public void setAmount(CoachAmount amount) {
        this.amount = amount;
    }
}
