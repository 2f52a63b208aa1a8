/*
 * Plain data record of one stock change for a goods item, holding the count before and after, a
 * time string, an order type code and the item's id and name.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips JSON properties that have no matching field instead of failing, so extra fields in
 * an incoming payload do not break deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsDynamic {
    /**
     * oldCount and newCount are stored independently; nothing here computes or checks their
     * difference.
     */
    private int oldCount;
    private  int newCount;
    private String createTime;
    private int orderType;
    private int goodsId;
    private String goodsName;

    public void setOldCount(int oldCount) {
        this.oldCount = oldCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOldCount() {
        return oldCount;
    }

    public int getNewCount() {
        return newCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
