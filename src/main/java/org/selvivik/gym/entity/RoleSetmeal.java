/*
 * Holds one staff set meal together with the staff who use it in staffList. Its figures are stored
 * as received with no link between them. For instance, useCount is not subtracted from count or
 * mealNum here, and surplusMoney is not derived from totalMoney.
 */
package org.selvivik.gym.entity;

import java.util.List;

/**
 * 员工套餐及使用该套餐的员工
 */
public class RoleSetmeal {

    /**
     * staffList stays null until set, so callers that iterate it need a null check.
     */
    private List<StaffListBean> staffList;
    private int count;// 可用次数团课课时,次卡课时
    private int mealDay;// 期限几天
    private String mealImage;// 图标
    private String mealName;// 卡名称
    private int mealNum;// 次数
    private int mealType;// 卡类型
    /**
     * Both money fields are doubles, while MySetmeal holds totalMoney as a float, so copying from
     * here into MySetmeal needs a narrowing cast.
     */
    private double surplusMoney;// 储值的钱
    private double totalMoney;// 总金额
    private int useCount;// 已用次数

    public List<StaffListBean> getStaffList() {
        return staffList;
    }

    public void setStaffList(List<StaffListBean> staffList) {
        this.staffList = staffList;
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

    public String getMealImage() {
        return mealImage;
    }

    public void setMealImage(String mealImage) {
        this.mealImage = mealImage;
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

    public int getMealType() {
        return mealType;
    }

    public void setMealType(int mealType) {
        this.mealType = mealType;
    }

    public double getSurplusMoney() {
        return surplusMoney;
    }

    public void setSurplusMoney(double surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }
}
