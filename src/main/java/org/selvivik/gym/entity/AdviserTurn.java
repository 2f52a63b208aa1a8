/*
 * Carries one staff member's figures: staff id, user name, avatar string and four integer counts.
 * Jackson maps it from JSON and ignores keys that have no matching property, so absent counts stay
 * at 0.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdviserTurn {

    private int staffId;
    private String userName;
    private String userAvator;
    private int memberCount;
    private int courseCount;
    private int overdueCount;
    /**
     * Jackson binds this from the key cusomerCount, spelled as in the getter and setter; a payload
     * without that exact key leaves the count at 0.
     */
    private int cusomerCount;

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public String getUserAvator() {
        return userAvator;
    }

    public void setUserAvator(String userAvator) {
        this.userAvator = userAvator;
    }

    public int getCusomerCount() {
        return cusomerCount;
    }

    public void setCusomerCount(int cusomerCount) {
        this.cusomerCount = cusomerCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getOverdueCount() {
        return overdueCount;
    }

    public void setOverdueCount(int overdueCount) {
        this.overdueCount = overdueCount;
    }

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
