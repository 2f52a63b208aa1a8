/*
 * Describes one card product: its name, description, category, type and shop, several prices, day
 * and times limits, leave-day rules, a limit rule string and a list of consume types. It is a
 * plain mutable bean; each value is stored as given, and nothing is derived or checked. Only
 * setOncePrice returns this for chaining. Prices mix double and float, so commonUseFee keeps less
 * precision than the double prices.
 */
package org.selvivik.gym.entity;

import java.util.List;

public class Card {

    private String cardDesc;
    private double truansformPrice;
    private int categoryId;
    private double repairPrice;
    private int cardDays;
    /**
     * commonUseFee is a float while the other prices are doubles; widening it shows the rounding,
     * so 0.1f becomes 0.10000000149011612.
     */
    private float commonUseFee;
    private String cardName;
    private double cardPrice;
    /**
     * maxLeaveDays and minOnceLeaveDays are stored independently; nothing keeps the minimum at or
     * below the maximum.
     */
    private int maxLeaveDays;
    private int effectiveDays;
    /**
     * commonUseOn is an int, not a boolean; this class gives its values no meaning.
     */
    private int commonUseOn;
    private int cardTimes;
    private double oncePrice;
    private int shopId;
    private int minOnceLeaveDays;
    /**
     * The limit rule is kept as raw text; nothing here parses it.
     */
    private String cardLimitRule;

    private int cardType;

    public List<CardConsumeType> getItemList() {
        return itemList;
    }

    public void setItemList(List<CardConsumeType> itemList) {
        this.itemList = itemList;
    }

    /**
     * Stays null until setItemList is called; the setter stores the caller's list reference, so
     * later changes to that list show through getItemList.
     */
    private List<CardConsumeType> itemList;


    public double getOncePrice() {
        return oncePrice;
    }

    /**
     * Returns this so the once price can be set in a chain; every other setter returns void.
     */
    public Card setOncePrice(double oncePrice) {
        this.oncePrice = oncePrice;
        return this;
    }


    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public double getCardPrice() {
        return cardPrice;
    }

    public void setCardPrice(double cardPrice) {
        this.cardPrice = cardPrice;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }


    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCardDays() {
        return cardDays;
    }

    public void setCardDays(int cardDays) {
        this.cardDays = cardDays;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }


    public String getCardLimitRule() {
        return cardLimitRule;
    }

    public void setCardLimitRule(String cardLimitRule) {
        this.cardLimitRule = cardLimitRule;
    }

    public int getCardTimes() {
        return cardTimes;
    }

    public void setCardTimes(int cardTimes) {
        this.cardTimes = cardTimes;
    }

    public float getCommonUseFee() {
        return commonUseFee;
    }

    public void setCommonUseFee(float commonUseFee) {
        this.commonUseFee = commonUseFee;
    }

    public int getCommonUseOn() {
        return commonUseOn;
    }

    public void setCommonUseOn(int commonUseOn) {
        this.commonUseOn = commonUseOn;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public int getMaxLeaveDays() {
        return maxLeaveDays;
    }

    public void setMaxLeaveDays(int maxLeaveDays) {
        this.maxLeaveDays = maxLeaveDays;
    }

    public int getMinOnceLeaveDays() {
        return minOnceLeaveDays;
    }

    public void setMinOnceLeaveDays(int minOnceLeaveDays) {
        this.minOnceLeaveDays = minOnceLeaveDays;
    }

    public double getRepairPrice() {
        return repairPrice;
    }

    public void setRepairPrice(double repairPrice) {
        this.repairPrice = repairPrice;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public double getTruansformPrice() {
        return truansformPrice;
    }

    public void setTruansformPrice(double truansformPrice) {
        this.truansformPrice = truansformPrice;
    }
}
