/*
 * Pairs a curServiceId value with a CustomerAmount payload. Both come from the constructor and can
 * be replaced through setters, and there are no checks, so a null amount reaches whoever reads the
 * event.
 */
package org.selvivik.gym.event;

import org.selvivik.gym.entity.CustomerAmount;

public class CustomerAmountEvent {
    private int curServiceId;
    private CustomerAmount amount;

    public CustomerAmountEvent(int curServiceId, CustomerAmount amount) {
        this.curServiceId = curServiceId;
        this.amount = amount;
    }

    public int getCurServiceId() {
        return curServiceId;
    }

    public void setCurServiceId(int curServiceId) {
        this.curServiceId = curServiceId;
    }

    public CustomerAmount getAmount() {
        return amount;
    }

    public void setAmount(CustomerAmount amount) {
        this.amount = amount;
    }
}
