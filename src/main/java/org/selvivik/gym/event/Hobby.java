/*
 * Member hobby record read from JSON, with unknown properties ignored. It is Serializable, so it
 * can be passed as a Serializable extra. Besides the ids and codes from the server, it carries the
 * check flag, which has its own getter and setter.
 */
package org.selvivik.gym.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 会员爱好 (get_gk_hobby.json)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Hobby implements Serializable {

    private int hobbyId;
    private String hobbyName;
    private int hobbyGener;
    private int hobbyType;
    private int shopId;
    private int staffId;
    /**
     * Starts false on every new instance. Since unknown properties are ignored, it stays false
     * after a read unless the JSON carries a check field.
     */
    private boolean check;

    public int getHobbyId() {
        return hobbyId;
    }

    public void setHobbyId(int hobbyId) {
        this.hobbyId = hobbyId;
    }

    public String getHobbyName() {
        return hobbyName;
    }

    public void setHobbyName(String hobbyName) {
        this.hobbyName = hobbyName;
    }

    public int getHobbyGener() {
        return hobbyGener;
    }

    public void setHobbyGener(int hobbyGener) {
        this.hobbyGener = hobbyGener;
    }

    public int getHobbyType() {
        return hobbyType;
    }

    public void setHobbyType(int hobbyType) {
        this.hobbyType = hobbyType;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
