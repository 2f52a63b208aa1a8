/*
 * Holds one day's stock and sales record for a goods item: movement counts kept as Strings plus,
 * for each of five payment keys, a String value and a float amount. Jackson fills it through the
 * setters and skips unknown keys. Nothing is derived, so totals such as income across the payment
 * keys must be summed by the caller.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockDayRecord {
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String createTime;

    public String getEndStock() {
        return endStock;
    }

    public void setEndStock(String endStock) {
        this.endStock = endStock;
    }

    /**
     * endStock is not computed from intoCount, outCount and saleCount; all four are stored
     * independently as received.
     */
    private String endStock;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * goodsId is a String, not an int, so comparisons against numeric ids elsewhere need
     * conversion.
     */
    private String goodsId;

    public String getIntoCount() {
        return intoCount;
    }

    public void setIntoCount(String intoCount) {
        this.intoCount = intoCount;
    }

    private String intoCount;

    public String getOutCount() {
        return outCount;
    }

    public void setOutCount(String outCount) {
        this.outCount = outCount;
    }

    private String outCount;

    public String getPayCzk() {
        return payCzk;
    }

    public void setPayCzk(String payCzk) {
        this.payCzk = payCzk;
    }

    /**
     * Each payment key has two properties, a String one such as payCzk and a float one such as
     * payCzkAmount; they are set separately and nothing checks that they agree.
     */
    private String payCzk;

    public float getPayCzkAmount() {
        return payCzkAmount;
    }

    public void setPayCzkAmount(float payCzkAmount) {
        this.payCzkAmount = payCzkAmount;
    }

    /**
     * Float amounts default to 0.0 when the JSON omits them, so a missing amount and a real zero
     * look the same.
     */
    private float payCzkAmount;

    public String getPayWx() {
        return payWx;
    }

    public void setPayWx(String payWx) {
        this.payWx = payWx;
    }

    private String payWx;

    public float getPayWxAmount() {
        return payWxAmount;
    }

    public void setPayWxAmount(float payWxAmount) {
        this.payWxAmount = payWxAmount;
    }

    private float payWxAmount;

    public String getPayXj() {
        return payXj;
    }

    public void setPayXj(String payXj) {
        this.payXj = payXj;
    }

    private String payXj;

    public float getPayXjAmount() {
        return payXjAmount;
    }

    public void setPayXjAmount(float payXjAmount) {
        this.payXjAmount = payXjAmount;
    }

    private float payXjAmount;

    public String getPayYhk() {
        return payYhk;
    }

    public void setPayYhk(String payYhk) {
        this.payYhk = payYhk;
    }

    private String payYhk;

    public float getPayYhkAmount() {
        return payYhkAmount;
    }

    public void setPayYhkAmount(float payYhkAmount) {
        this.payYhkAmount = payYhkAmount;
    }

    private float payYhkAmount;

    public String getPayZfb() {
        return payZfb;
    }

    public void setPayZfb(String payZfb) {
        this.payZfb = payZfb;
    }

    private String payZfb;

    public float getPayZfbAmount() {
        return payZfbAmount;
    }

    public void setPayZfbAmount(float payZfbAmount) {
        this.payZfbAmount = payZfbAmount;
    }

    private float payZfbAmount;

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    private String saleCount;
}
