/*
 * Serializable holder for one shop's details and counts, with no Jackson annotation and no checks
 * in its accessors. Every field is an int or String, so Java serialization needs nothing more.
 */
package org.selvivik.gym.entity;

import java.io.Serializable;

/**
 * 店铺: id, 名称, logo, 电话, 地址, 创建时间; 套餐人数与已用人数; 人数统计
 */
public class Shop implements Serializable {

    private int shopId;
    private String shopName;
    private String shopLogo;
    private String shopPhone;
    private String shopAddress;
    /**
     * createTime is text with no format enforced here.
     */
    private String createTime;
    /**
     * mealNum and staffCount are set independently, and nothing here keeps staffCount at or below
     * mealNum or derives count from either.
     */
    private int mealNum;
    private int staffCount;
    private int count;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getMealNum() {
        return mealNum;
    }

    public void setMealNum(int mealNum) {
        this.mealNum = mealNum;
    }

    public int getStaffCount() {
        return staffCount;
    }

    public void setStaffCount(int staffCount) {
        this.staffCount = staffCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
