/*
 * Holds one bill detail line: its id, shop id, creation time as text, a description, a money
 * amount and two integer codes for the detail type and the payment type, all set and read through
 * plain accessors.
 */
package org.selvivik.gym.entity;

public class BillRecord {
    private String createTime;
    private String detailDesc;
    private int detailId;
    /**
     * A double amount: 0.1 plus 0.2 gives 0.30000000000000004, so totals over several lines need
     * rounding before display.
     */
    private double detailMoney;
    private int detailType;
    private int payType;
    private int shopId;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public void setDetailMoney(double detailMoney) {
        this.detailMoney = detailMoney;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public int getDetailId() {
        return detailId;
    }

    public double getDetailMoney() {
        return detailMoney;
    }

    public int getDetailType() {
        return detailType;
    }

    public int getPayType() {
        return payType;
    }

    public int getShopId() {
        return shopId;
    }
}
