/*
 * Wraps one CoachAmount.BillListBean entry passed in through the constructor; a null bean is
 * accepted and returned unchanged by the getter.
 */
package org.selvivik.gym.event;

import org.selvivik.gym.entity.CoachAmount;

public class CoachAmountIntentEvent {
    private CoachAmount.BillListBean bean;

    public CoachAmountIntentEvent(CoachAmount.BillListBean bean) {
        this.bean = bean;
    }

    public CoachAmount.BillListBean getBean() {
        return bean;
    }

    public void setBean(CoachAmount.BillListBean bean) {
        this.bean = bean;
    }
}
