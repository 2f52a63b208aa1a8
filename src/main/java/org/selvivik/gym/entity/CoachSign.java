/*
 * Holds one member row of a sign-in list as read from JSON: the member's id, name and avatar text,
 * a card name, an entry time kept as text, and two counts. Extra JSON keys are skipped, and absent
 * counts read as 0.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 今日签到会员 (to_day_sign.json)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CoachSign {

    private int memberId;
    private String memberName;
    private String memberAvator;
    private String cardName;
    private String intoTime;
    /**
     * totalCount and surplusCount are independent ints, and nothing here keeps surplusCount at or
     * below totalCount, so a "3/10" style display shows whatever values arrived.
     */
    private int totalCount;
    private int surplusCount;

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

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getIntoTime() {
        return intoTime;
    }

    public void setIntoTime(String intoTime) {
        this.intoTime = intoTime;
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
}
