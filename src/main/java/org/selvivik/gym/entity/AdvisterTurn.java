/*
 * Jackson-bound DTO for one member row in a transfer list, carrying the member, card, channel, day
 * and count figures, and the currently assigned adviser and coach. Unknown JSON keys are ignored
 * and absent ones stay 0, null or false. Besides the server fields it holds a checked flag that
 * list code can toggle in place.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 待转会员 (顾问/教练转客列表与搜索)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdvisterTurn {

    private int memberId;
    private String memberName;
    /**
     * The accessor names fix this spelling as the JSON key, so renaming them changes what is read.
     */
    private String memberAvator;
    /**
     * An integer type code that this class does not decode.
     */
    private int memberType;
    private String cardName;
    private String channel;
    private int days;
    /**
     * Two separate counts that nothing here relates; no remaining value is derived from the total.
     */
    private int totalCount;
    private int surplusCount;
    private int adviserId;
    private String adviserName;
    private int coachId;
    private String coachName;
    /**
     * Local selection state. Because isChecked and setChecked form a "checked" property, Jackson
     * also sets it if a response contains that key.
     */
    private boolean checked;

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

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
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

    public int getAdviserId() {
        return adviserId;
    }

    public void setAdviserId(int adviserId) {
        this.adviserId = adviserId;
    }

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

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
