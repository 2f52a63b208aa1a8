/*
 * Wraps one CustomerAmount.StaffBean entry, passed in through the constructor and replaceable
 * through the setter, with no null check on the bean.
 */
package org.selvivik.gym.event;

import org.selvivik.gym.entity.CustomerAmount;

public class CustomerAmountIntentEvent {
    private CustomerAmount.StaffBean bean;

    public CustomerAmountIntentEvent(CustomerAmount.StaffBean bean) {
        this.bean = bean;
    }

    public CustomerAmount.StaffBean getBean() {
        return bean;
    }

    public void setBean(CustomerAmount.StaffBean bean) {
        this.bean = bean;
    }
}
