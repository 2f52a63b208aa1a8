/*
 * Holds a sale amount with an integer sale type, a channel label and an int color value, each read
 * and written through plain accessors.
 */
package org.selvivik.gym.entity;

public class AdvisterSaleDetail {
    /**
     * color is stored as a plain int; nothing here assigns or checks it.
     */
    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    private float saleAmount;
    private int sale_type;

    public void setSaleAmount(float saleAmount) {
        this.saleAmount = saleAmount;
    }

    public void setSale_type(int sale_type) {
        this.sale_type = sale_type;
    }

    public float getSaleAmount() {
        return saleAmount;
    }

    public int getSale_type() {
        return sale_type;
    }

    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }

    public String getSaleChannel() {
        return saleChannel;
    }

    private String saleChannel;
}
