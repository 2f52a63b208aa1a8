/*
 * Wraps one AdviserAmount.RankingBean entry, passed in through the constructor and replaceable
 * later through the setter, with no null check.
 */
package org.selvivik.gym.event;

import org.selvivik.gym.entity.AdviserAmount;

public class AdviserAmountIntentEvent {
    private AdviserAmount.RankingBean bean;

    public AdviserAmountIntentEvent(AdviserAmount.RankingBean bean) {
        this.bean = bean;
    }

    public AdviserAmount.RankingBean getBean() {
        return bean;
    }

    public void setBean(AdviserAmount.RankingBean bean) {
        this.bean = bean;
    }
}
