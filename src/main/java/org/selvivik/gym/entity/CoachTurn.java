/*
 * Holds one row of a transfer list. Per its doc comment, this single class reads two differently
 * shaped JSON rows. Every member, card, coach and staff field therefore exists on each instance,
 * and a row fills only the keys its JSON carries; the rest keep 0, null or false. A reader must
 * know which list a row came from before trusting a field that may simply be unfilled. The checked
 * flag starts false on every new row and changes only through setChecked, or through a checked key
 * if the JSON happens to carry one.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 转客列表的一行: 会员行 (transfer_member_coach.json) 或教练行 (transfer_member_list.json)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CoachTurn {

    /**
     * memberId, coachId and staffId are primitive ints, so an absent key reads as 0, and 0 cannot
     * tell a real id apart from an unfilled one.
     */
    private int memberId;
    private String memberName;
    private String memberAvator;
    private int memberType;
    private int coachId;
    private String coachName;
    private String cardName;
    /**
     * Read as sent and not derived from any time field here. It is 0 when absent.
     */
    private int days;
    private int totalCount;
    /**
     * Like in the other entities, surplusCount is not checked against totalCount.
     */
    private int surplusCount;
    /**
     * Selection state lives on the row object itself. Reading the list again builds new rows with
     * checked false, unless the JSON supplies the key.
     */
    private boolean checked;
    private int staffId;
    private String userName;
    private String userAvator;
    /**
     * courseCount, memberCount and overdueCount are plain ints that stay 0 on rows whose JSON
     * lacks them.
     */
    private int courseCount;
    private int memberCount;
    private int overdueCount;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberAvator() {
        return memberAvator;
    }

    public void setMemberAvator(String memberAvator) {
        this.memberAvator = memberAvator;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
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

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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

    public String getUserAvator() {
        return userAvator;
    }

    public void setUserAvator(String userAvator) {
        this.userAvator = userAvator;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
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
}
