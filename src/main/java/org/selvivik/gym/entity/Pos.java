/*
 * Holds a coachId with courseCount, posCount, posAmount and the userName and userAvator strings.
 * Jackson reads it from JSON through the setters and ignores unknown properties.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Pos {

    private int coachId;
    private int courseCount;
    /**
     * Held as text, unlike the int counts beside it, so any arithmetic needs the caller to parse
     * it first. A non-numeric string is kept as it is.
     */
    private String posAmount;
    private int posCount;
    private String userAvator;
    private String userName;

    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public String getPosAmount() {
        return posAmount;
    }

    public void setPosAmount(String posAmount) {
        this.posAmount = posAmount;
    }

    public int getPosCount() {
        return posCount;
    }

    public void setPosCount(int posCount) {
        this.posCount = posCount;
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
