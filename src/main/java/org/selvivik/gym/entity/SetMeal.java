/*
 * Holds one set meal or come-on pack on sale as Jackson reads it, skipping unknown keys. Unlike
 * MySetmeal and PayOrder, it does not implement Serializable.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A set meal or come-on pack on sale.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SetMeal {

    private int mealId;
    private String mealName;
    private int mealNum;
    /**
     * mealPrice is a float stored as sent, and nothing here multiplies it by mealNum.
     */
    private float mealPrice;

    public int getMealId() {
        return mealId;
    }

    public void setMealId(int mealId) {
        this.mealId = mealId;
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

    public float getMealPrice() {
        return mealPrice;
    }

    public void setMealPrice(float mealPrice) {
        this.mealPrice = mealPrice;
    }
}
