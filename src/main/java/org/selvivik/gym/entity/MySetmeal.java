/*
 * Holds one set meal or come-on pack the shop owns, filled by Jackson with unknown keys skipped.
 * It implements Serializable so instances can go through Java object serialization. Every field is
 * a primitive or String, so serialization needs nothing more.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A set meal (mealType 0) or come-on pack (1) the shop holds; -1 stands for none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MySetmeal implements Serializable {

    /**
     * mealType is a primitive, so it starts at 0 until Jackson or a setter assigns it; the none
     * value -1 appears only when it is set explicitly.
     */
    private int mealType;
    private String mealName;
    /**
     * mealNum, useCount and count are separate ints, and nothing here derives one from another or
     * keeps useCount within a limit.
     */
    private int mealNum;
    private int useCount;
    private int count;
    private int mealDay;
    /**
     * totalMoney is a float, while RoleSetmeal keeps its money as double, so copying a value there
     * widens it and copying back needs a cast.
     */
    private float totalMoney;
    /**
     * beginTime and endTime are text with no format enforced here.
     */
    private String beginTime;
    private String endTime;
    private int umealId;

    public int getMealType() {
        return mealType;
    }

    public void setMealType(int mealType) {
        this.mealType = mealType;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public int getMealNum() {
        return mealNum;
    }

    public void setMealNum(int mealNum) {
        this.mealNum = mealNum;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMealDay() {
        return mealDay;
    }

    public void setMealDay(int mealDay) {
        this.mealDay = mealDay;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getUmealId() {
        return umealId;
    }

    public void setUmealId(int umealId) {
        this.umealId = umealId;
    }
}
