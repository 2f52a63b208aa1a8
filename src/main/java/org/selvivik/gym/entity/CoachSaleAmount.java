/*
 * Holds one coach's sales row: coach id, coach name, a count, a no value and a float sale amount.
 * All fields are plain mutable properties with no checks.
 */
package org.selvivik.gym.entity;

public class CoachSaleAmount {

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int count;

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    private String coachName;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public float getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(float saleAmount) {
        this.saleAmount = saleAmount;
    }

    /**
     * Stored as given; this class never assigns or orders it.
     */
    private int no;
    private float saleAmount;

    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    private int coachId; //教练id
}
