/*
 * Pairs an adviser id and a coach id with one person's name, avatar and two integer work counts,
 * decoded by Jackson with unknown keys skipped. Both ids default to 0 when their keys are absent,
 * so a 0 may simply mean the key was missing.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdviserWorkDone {

    private int adviserId;
    private int coachId;
    private int finishNum;
    private String userAvator;
    private String userName;
    /**
     * No relation between workNum and finishNum is enforced here; either may exceed the other.
     */
    private int workNum;

    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    public String getUserAvator() {
        return userAvator;
    }

    public void setUserAvator(String userAvator) {
        this.userAvator = userAvator;
    }

    public int getAdviserId() {
        return adviserId;
    }

    public void setAdviserId(int adviserId) {
        this.adviserId = adviserId;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getWorkNum() {
        return workNum;
    }

    public void setWorkNum(int workNum) {
        this.workNum = workNum;
    }
}
