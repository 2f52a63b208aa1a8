/*
 * Holds one row of a coach's figures as read from JSON: a saleTime kept as text, a float amount
 * and three int counts, with unknown keys skipped and absent numbers left at 0.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 教练每日业绩
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CoachMyAmount {
    /**
     * Kept as received with no date parsing, so comparing two rows by this field is a plain string
     * comparison.
     */
    private String saleTime;
    private float saleAmount;
    private int saleCount;
    private int courseCount;
    private int experCount;

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public float getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(float saleAmount) {
        this.saleAmount = saleAmount;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getExperCount() {
        return experCount;
    }

    public void setExperCount(int experCount) {
        this.experCount = experCount;
    }
}
