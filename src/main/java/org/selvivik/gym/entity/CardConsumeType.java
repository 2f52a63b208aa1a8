package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A consume type of a card (notes) or a consume item of a card category (itemName, itemPrice).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardConsumeType {

    private String notes;
    private String itemName;
    private float itemPrice;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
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
