/*
 * Jackson-bound record of a card's charge or consume entry, where every field is a String. Times
 * and amounts therefore stay in the server's formatting, and a JSON number is taken in as its
 * text. Unknown keys are ignored and absent ones stay null.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A charge or consume record of a member card. The values go straight into setText.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardInfo {

    private String chargeTime;
    /**
     * Text rather than a number, so sums or comparisons need parsing first, and a null means the
     * key was absent.
     */
    private String chargeAmount;
    private String createTime;
    private String notes;
    /**
     * Like chargeAmount, this is text, so no sign or precision handling happens in this class.
     */
    private String amount;
    private String operatorName;

    public String getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }
}
