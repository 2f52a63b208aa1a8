/*
 * Carries a success flag and an integer payType. The no-arg constructor leaves them at false and
 * 0, and by the code list on payType, 0 is the unpaid value.
 */
package org.selvivik.gym.event.old;

/**
 * 支付界面 完成装填
 */
public class PayEvent {

    private boolean success;
    private int payType; //0=未交费；1=成功全额付款；3=成功定金支付

    public PayEvent() {
    }

    public PayEvent(boolean success, int payType) {
        this.success = success;
        this.payType = payType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
