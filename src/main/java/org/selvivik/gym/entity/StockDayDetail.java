/*
 * Holds one stock movement of a goods on one day: when it happened, its kind, the count before and
 * after, the sale amount and the operator. Unknown JSON properties are skipped on reading, so
 * extra server fields do not make the mapping fail.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One stock entry of a goods on one day. type: 0 盘点, 1 入库, 2 出库, 3 销售, 4 赠送出库.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StockDayDetail {
    private String createTime;
    private int type;
    private int oldCount;
    private int newCount;
    /**
     * Unlike the counts, the sale amount is kept as a string, so it must be parsed before any
     * arithmetic.
     */
    private String saleAmount;
    private String operatorName;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOldCount() {
        return oldCount;
    }

    public void setOldCount(int oldCount) {
        this.oldCount = oldCount;
    }

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }
}
