/*
 * Holds an order as Jackson reads it: header fields plus a list of line items of the nested
 * ItemListBean type. Both classes skip unknown JSON keys and implement Serializable, so a whole
 * order with its items can be serialized. totalPrice is stored as sent, and nothing here sums the
 * items.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * An order for a set meal or a come-on pack.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayOrder implements Serializable {

    private int orderId;
    private String paymentTime;
    /**
     * totalPrice is a float kept apart from the items, and changing an item's price or count does
     * not update it.
     */
    private float totalPrice;
    /**
     * itemList stays null when the JSON has no itemList key, so callers that iterate it need a
     * null check. When the key is present, Jackson builds the list, which may be empty.
     */
    private List<ItemListBean> itemList;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * The nested class is static because Jackson cannot construct a non-static inner class without
     * an enclosing instance. It is Serializable because Java serialization of a PayOrder also
     * writes the list's elements and throws NotSerializableException for one that is not.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ItemListBean implements Serializable {

        private String goodsName;
        /**
         * Each item keeps price and count separately, and no line total is stored.
         */
        private float price;
        private int count;
        private int mealNum;
        private int mealDay;
        /**
         * beginTime is text with no format enforced here.
         */
        private String beginTime;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getMealNum() {
            return mealNum;
        }

        public void setMealNum(int mealNum) {
            this.mealNum = mealNum;
        }

        public int getMealDay() {
            return mealDay;
        }

        public void setMealDay(int mealDay) {
            this.mealDay = mealDay;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }
    }
}
