/*
 * Holds one staff entry read from JSON, with id, name, level and avatar, plus a local boolean
 * check flag that starts false.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdviserWork {

    private int staffId;
    private String userName;
    private int staffLevel;
    private String userAvator;
    /**
     * Through isCheck and setCheck Jackson exposes this as a property named check; a JSON key
     * isCheck has no matching property and is dropped by ignoreUnknown.
     */
    private boolean isCheck=false;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public int getStaffLevel() {
        return staffLevel;
    }

    public void setStaffLevel(int staffLevel) {
        this.staffLevel = staffLevel;
    }

    public String getUserAvator() {
        return userAvator;
    }

    public void setUserAvator(String userAvator) {
        this.userAvator = userAvator;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
