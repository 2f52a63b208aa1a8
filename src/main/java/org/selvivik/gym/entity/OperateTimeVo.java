/*
 * Holds float amounts for one recordDay or saleTime: charge, resume and mortgage amounts, adviser
 * and coach deposits, and a sale amount, with the two time values kept as strings. Nothing here
 * computes or relates the amounts; each setter replaces one field.
 */
package org.selvivik.gym.entity;

public class OperateTimeVo {

    /**
     * All amounts are float and stay 0.0f when their setter is never called, so a missing value
     * cannot be told apart from a real zero.
     */
    private float chargeAmount;
    private float resumeAmount;
    private float mortgageAmount;
    private float adviserDeposit;
    private float coachDeposit;
    /**
     * Stored as given text; no date parsing or validation happens here.
     */
    private String recordDay;
    private float saleAmount;
    private String saleTime;

    public float getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(float chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public float getResumeAmount() {
        return resumeAmount;
    }

    public void setResumeAmount(float resumeAmount) {
        this.resumeAmount = resumeAmount;
    }

    public float getMortgageAmount() {
        return mortgageAmount;
    }

    public void setMortgageAmount(float mortgageAmount) {
        this.mortgageAmount = mortgageAmount;
    }

    public String getRecordDay() {
        return recordDay;
    }

    public void setRecordDay(String recordDay) {
        this.recordDay = recordDay;
    }

    public float getAdviserDeposit() {
        return adviserDeposit;
    }

    public void setAdviserDeposit(float adviserDeposit) {
        this.adviserDeposit = adviserDeposit;
    }

    public float getCoachDeposit() {
        return coachDeposit;
    }

    public void setCoachDeposit(float coachDeposit) {
        this.coachDeposit = coachDeposit;
    }

    public float getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(float saleAmount) {
        this.saleAmount = saleAmount;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }
}
