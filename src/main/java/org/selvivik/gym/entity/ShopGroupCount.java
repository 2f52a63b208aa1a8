/*
 * Holds one shop's row in a chain report, with no checks in its accessors. A report fills either
 * count or the amounts, and the fields it leaves out stay 0, so reading the wrong field gives 0
 * rather than an error. It has no Jackson annotation and does not implement Serializable.
 */
package org.selvivik.gym.entity;

/**
 * One shop's row in the chain category reports: a head count or sale, charge and consume amounts.
 */
public class ShopGroupCount {

    private int shopId;
    private String shopName;
    private int count;
    /**
     * The three amounts are independent floats, and nothing here adds them up or compares them.
     */
    private float saleAmount;
    private float chargeAmount;
    private float consumeAmount;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(float saleAmount) {
        this.saleAmount = saleAmount;
    }

    public float getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(float chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public float getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(float consumeAmount) {
        this.consumeAmount = consumeAmount;
    }
}
