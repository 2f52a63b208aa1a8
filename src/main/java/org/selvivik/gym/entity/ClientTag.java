/*
 * Holds one label record with an id, genre, name, type, shop, staff id and an isCheck flag, and
 * implements Serializable. It can be built empty, from a name alone, or from a Hobby whose fields
 * are copied onto the label fields. Most setters return this for chaining.
 */
package org.selvivik.gym.entity;

import java.io.Serializable;

import org.selvivik.gym.event.Hobby;

public class ClientTag implements Serializable {
    private int labelId;
    private int labelGenre;
    private String labelName;
    private int labelType;
    private int shopId;
    private boolean isCheck;
    private int staffId;

    public int getStaffId() {
        return staffId;
    }

    /**
     * Unlike the other setters, it returns nothing, so it cannot sit inside a setter chain.
     */
    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }


    public ClientTag() {
    }

    /**
     * Copies the name, genre, type, shop and id from the hobby; staffId and isCheck are not copied
     * and stay 0 and false. A null hobby throws NullPointerException at the first getter call.
     */
    public ClientTag(Hobby hobby) {
        this.labelName = hobby.getHobbyName();
        this.labelGenre = hobby.getHobbyGener();
        this.labelType = hobby.getHobbyType();
        this.shopId = hobby.getShopId();
        this.labelId = hobby.getHobbyId();
    }

    /**
     * Only the name is set; labelId, labelGenre, labelType and shopId stay 0.
     */
    public ClientTag(String labelName) {
        this.labelName = labelName;
    }

    public int getLabelGenre() {
        return labelGenre;
    }

    public ClientTag setLabelGenre(int labelGenre) {
        this.labelGenre = labelGenre;
        return this;
    }

    public int getLabelId() {
        return labelId;
    }

    public ClientTag setLabelId(int labelId) {
        this.labelId = labelId;
        return this;
    }

    public String getLabelName() {
        return labelName;
    }

    public ClientTag setLabelName(String labelName) {
        this.labelName = labelName;
        return this;
    }

    public int getLabelType() {
        return labelType;
    }

    public ClientTag setLabelType(int labelType) {
        this.labelType = labelType;
        return this;
    }

    public int getShopId() {
        return shopId;
    }

    public ClientTag setShopId(int shopId) {
        this.shopId = shopId;
        return this;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Returns this, e.g. new ClientTag(name).setLabelType(1).setCheck(true) builds and flags a tag
     * in one expression.
     */
    public ClientTag setCheck(boolean check) {
        isCheck = check;
        return this;
    }
}
