/*
 * Plain bean for one card balance change: time and notes as text, a double amount and the
 * operator's name. Unlike most entity classes here, it has no ignoreUnknown annotation, so under
 * Jackson's defaults any unexpected JSON key fails deserialization.
 */
package org.selvivik.gym.entity;

/**
 * 会员卡余额变动记录
 */
public class CardBalance {

    private String createTime;
    private String notes;
    private double amount;
    private String operatorName;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }
}
