/*
 * Holds one coach entry that Jackson binds from JSON, skipping unknown properties: an id, a name,
 * an avatar string, a reservation count and an isReserve value, plus a separate user name and user
 * avatar. Every field is a plain mutable property with no checks.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 教练
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Coach {
    private int coachId; //教练id
    private String adviserName; //教练名称
    /**
     * Int count that reads 0 when the property is missing from bound JSON.
     */
    private int reserveCount; //预约数量
    private String userName;
    /**
     * Kept as an int rather than a boolean, so any number the source sends is stored as is; it
     * defaults to 0 when absent.
     */
    private int isReserve;

    public int getIsReserve() {
        return isReserve;
    }

    public void setIsReserve(int isReserve) {
        this.isReserve = isReserve;
    }

    public String getAdviserAvator() {
        return adviserAvator;
    }

    public void setAdviserAvator(String adviserAvator) {
        this.adviserAvator = adviserAvator;
    }

    private String adviserAvator; //教练头像

    public String getAdviserName() {
        return adviserName;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    public int getReserveCount() {
        return reserveCount;
    }

    public void setReserveCount(int reserveCount) {
        this.reserveCount = reserveCount;
    }

    public String getUserAvator() {
        return userAvator;
    }

    public void setUserAvator(String userAvator) {
        this.userAvator = userAvator;
    }

    private String userAvator;  //用户头像

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
