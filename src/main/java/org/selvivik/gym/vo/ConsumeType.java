/*
 * A plain bean with a name and a float price. Jackson fills it through the no-argument constructor
 * and the setters, and skips JSON fields it does not know instead of failing the read.
 */
package org.selvivik.gym.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A consume item of a card category, sent as JSON in categoryItem.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsumeType {

    private String itemName;
    private float itemPrice;

    /**
     * Jackson needs this constructor to create the object before setting its fields.
     */
    public ConsumeType() {
    }

    public ConsumeType(String itemName, float itemPrice) {
        this.itemName = itemName;
        this.itemPrice = itemPrice;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public float getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(float itemPrice) {
        this.itemPrice = itemPrice;
    }
}
