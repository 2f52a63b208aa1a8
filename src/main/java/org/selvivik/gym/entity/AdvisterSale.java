/*
 * Holds one sale line for an adviser: a record id, adviser id and name, an amount, a time as text
 * and an integer no, each set and read through plain accessors.
 */
package org.selvivik.gym.entity;

public class AdvisterSale {
    private int adviserId;
    private String adviserName;
    /**
     * A float amount: 9999.99 is stored as 9999.990234375, so sums over many sales can drift in
     * the cents.
     */
    private float saleAmount;
    private String saleTime;
    /**
     * no is set and read as given; this class never computes it.
     */
    private int no;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    private int recordId;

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

    public void setAdviserId(int adviserId) {
        this.adviserId = adviserId;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public int getAdviserId() {
        return adviserId;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public int getNo() {
        return no;
    }
}
