/*
 * Holds one reminder setting as five ints: remindId, remindMaxValue, remindMinValue, remindType
 * and shopId. Each has a plain setter and getter, and the class has no other logic.
 */
package org.selvivik.gym.entity;

/*
* 经营状况目标实体类
* */

public class Remind {
    private int remindId;
    private int remindMaxValue;

    public void setRemindId(int remindId){
        this.remindId = remindId;
    }
    public void setRemindMaxValue(int remindMaxValue){
        this.remindMaxValue = remindMaxValue;
    }
    /**
     * Stores the value as given. Nothing compares it with remindMaxValue, so a minimum above the
     * maximum is kept unchanged.
     */
    public void setRemindMinValue(int remindMinValue){
        this.remindMinValue = remindMinValue;
    }
    public void setRemindType(int remindType){
        this.remindType = remindType;
    }
    public void setShopId(int shopId){
        this.shopId = shopId;
    }
    public int getRemindId() {
        return remindId;
    }

    /**
     * These fields are declared between methods. Java resolves them regardless of position, so
     * this layout changes nothing.
     */
    private int remindMinValue;
    private int remindType;

    public int getRemindMaxValue() {
        return remindMaxValue;
    }

    public int getRemindMinValue() {
        return remindMinValue;
    }

    public int getRemindType() {
        return remindType;
    }

    public int getShopId() {
        return shopId;
    }

    private int shopId;


}
