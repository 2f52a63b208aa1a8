/*
 * Plain bean holding one shop's id, name and sale amount for the chain income report, filled and
 * read through its setters and getters.
 */
package org.selvivik.gym.entity;

/**
 * One shop's sales in the chain income report.
 */
public class ShopSale {

    private int shopId;
    private String shopName;
    /**
     * Kept as a double, unlike the saleAmount of StockDayDetail, which is a string.
     */
    private double saleAmount;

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

    public double getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }
}
