/*
 * Pairs a coach id with a CoachAmount payload. The constructor sets both and setters can replace
 * either afterwards. Nothing checks that the id matches the amount or that the amount is non-null.
 */
package org.selvivik.gym.event;

import org.selvivik.gym.entity.CoachAmount;

/**
 * Same shape as AdviserAmountEvent, with CoachAmount and a coach id.
 */
public class CoachAmountEvent {
    private int coachId;
    private CoachAmount amount;

    public CoachAmountEvent(int coachId, CoachAmount amount) {
        this.coachId = coachId;
        this.amount = amount;
    }

    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    public CoachAmount getAmount() {
        return amount;
    }

    public void setAmount(CoachAmount amount) {
        this.amount = amount;
    }
}
