/*
 * Holds one sales figure keyed by an int courseType, with a float amount and an int count, each
 * through a plain getter and setter.
 */
package org.selvivik.gym.entity;

public class CoachSaleDetail {
    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    private int courseType;

    public float getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(float saleAmount) {
        this.saleAmount = saleAmount;
    }

    private float saleAmount;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int count;

}
