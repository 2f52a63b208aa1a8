/*
 * Mutable, serializable record for one sellable item in a shop: identity, naming, category,
 * prices, two separate stock counts with their own warning thresholds, a stock-management flag and
 * a selection state used while picking items. Every method is a plain getter or setter that reads
 * or assigns one field with no validation, conversion or cross-field check, so callers decide
 * every value. Several numeric fields start at -1 instead of the Java default of 0, so a value
 * that was never assigned can be told apart from a real zero.
 */
package org.selvivik.gym.entity;

import java.io.Serializable;

public class Goods implements Serializable {

    /**
     * Fixed identifier for Java serialization: serialized instances only read back into a class
     * declaring the same value, so keep it when adding fields.
     */
    private static final long serialVersionUID = 8837626596579378940L;

    private String goodsDesc;
    private int goodsId;
    private String goodsName;
    /**
     * Starts at -1 so an unpriced item differs from one sold for 0; buyPrice and innerPrice use
     * the same default, and float stores these amounts with binary rounding.
     */
    private float salePrice = -1;
    private String unitName;
    private int gp;
    private int p;
    private String categoryName;
    /**
     * -1 here and in cangkuStockCount marks a count never set, distinct from an empty stock of 0;
     * the two counts are independent and nothing here moves units between them.
     */
    private int bataiStockCount = -1; // 吧台库存
    private float buyPrice = -1;
    private int cangkuStockCount = -1; // 仓库库存
    private String goodsPinyin;
    private int catgoryId;
    private int discount;
    private int goodsStatus;
    /**
     * Numeric unit code defaulting to -1, stored apart from unitName; nothing here keeps the two
     * consistent.
     */
    private int goodsUnit = -1;
    private float innerPrice = -1;
    private int shopId;

    /**
     * Both thresholds default to 0 and are only stored; nothing in this class compares them with
     * the stock counts.
     */
    private int stockWarnBatai = 0; //吧台预警
    private int stockWarnCangku = 0;//仓库预警
    /**
     * Defaults to -1, so code reading it must handle an unset state besides the values it is
     * given.
     */
    private int allowStockManage = -1; //是否进行库存管理
    /**
     * Independent of isChoice: changing either through its setter leaves the other unchanged.
     */
    private int choiceCount = 0; //选中数量

    public int getChoiceCount() {
        return choiceCount;
    }

    public void setChoiceCount(int choiceCount) {
        this.choiceCount = choiceCount;
    }

    //选中
    private boolean isChoice;

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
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

    public float getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getGp() {
        return gp;
    }

    public void setGp(int gp) {
        this.gp = gp;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getGoodsPinyin() {
        return goodsPinyin;
    }

    public void setGoodsPinyin(String goodsPinyin) {
        this.goodsPinyin = goodsPinyin;
    }

    public int getBataiStockCount() {
        return bataiStockCount;
    }

    public void setBataiStockCount(int bataiStockCount) {
        this.bataiStockCount = bataiStockCount;
    }

    public float getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(float buyPrice) {
        this.buyPrice = buyPrice;
    }

    public int getCangkuStockCount() {
        return cangkuStockCount;
    }

    public void setCangkuStockCount(int cangkuStockCount) {
        this.cangkuStockCount = cangkuStockCount;
    }

    public int getCatgoryId() {
        return catgoryId;
    }

    public void setCatgoryId(int catgoryId) {
        this.catgoryId = catgoryId;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public int getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(int goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public float getInnerPrice() {
        return innerPrice;
    }

    public void setInnerPrice(float innerPrice) {
        this.innerPrice = innerPrice;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getAllowStockManage() {
        return allowStockManage;
    }

    public void setAllowStockManage(int allowStockManage) {
        this.allowStockManage = allowStockManage;
    }

    public int getStockWarnCangku() {
        return stockWarnCangku;
    }

    public void setStockWarnCangku(int stockWarnCangku) {
        this.stockWarnCangku = stockWarnCangku;
    }

    public int getStockWarnBatai() {
        return stockWarnBatai;
    }

    public void setStockWarnBatai(int stockWarnBatai) {
        this.stockWarnBatai = stockWarnBatai;
    }
}
