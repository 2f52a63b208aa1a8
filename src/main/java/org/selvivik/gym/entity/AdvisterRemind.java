/*
 * Holds the fields of one reminder about a member: the member and adviser, the card or course and
 * coach it concerns, a day figure and several integer counts. It is a plain mutable bean; some
 * fields are declared between the accessors, and no method derives one field from another.
 */
package org.selvivik.gym.entity;

public class AdvisterRemind {
    private String adviserName;
    /**
     * remindType is only an integer code; this class gives it no meaning or range.
     */
    private int remindType;
    private String cardName;
    private int days;
    private String memberAvator;
    private int memberId;
    private String memberName;
    private int count;
    /**
     * surplusTimes and surplusCount are separate fields with separate accessors; setting one
     * leaves the other at its prior value, 0 by default.
     */
    private int surplusTimes;
    private String courseName;
    private int coachId;
    private String coachName;

    public int getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    /**
     * Declared after its accessors; Java fields are visible throughout the class wherever they
     * appear, so the position has no effect.
     */
    private int surplusCount;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getCount() {
        return count;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setMemberAvator(String memberAvator) {
        this.memberAvator = memberAvator;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public String getCardName() {
        return cardName;
    }

    public int getDays() {
        return days;
    }

    public String getMemberAvator() {
        return memberAvator;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setAdviserId(int adviserId) {
        this.adviserId = adviserId;
    }

    /**
     * adviserId and memberPhone, like surplusCount, sit among the methods but behave as ordinary
     * instance fields.
     */
    private int adviserId;

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public int getAdviserId() {
        return adviserId;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    private String memberPhone;

    public void setSurplusTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    public int getSurplusTimes() {
        return surplusTimes;
    }
}
