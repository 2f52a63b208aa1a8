/*
 * Plain bean holding one shop's id, name and head count for the chain member search. Setters fill
 * it field by field and getters return the values unchanged.
 */
package org.selvivik.gym.entity;

/**
 * Head count of one shop in the chain member search.
 */
public class ShopPeopleCount {

    private int shopId;
    private String shopName;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
