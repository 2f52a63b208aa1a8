/*
 * Jackson-bound DTO for one message entry: the member involved, the adviser, channel and card, a
 * time, and counts of records and leave. It holds only fields with getters and setters and no
 * logic. ignoreUnknown lets extra JSON keys through, while absent ones stay 0 or null.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One unread notice of the adviser's message list (flag_message_list).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdviserMsg {
    private int memberId;
    private String memberName;
    /**
     * The JSON property name comes from the getMemberAvator and setMemberAvator accessors, so
     * correcting the spelling there would stop this key being read.
     */
    private String memberAvator;
    private String adviserName;
    private String channel;
    private String cardName;
    /**
     * Kept as the server's text; no date parsing happens here.
     */
    private String createTime;
    private String fromMemberName;
    /**
     * Int counts and a type code: an absent key leaves 0, which cannot be told apart from a sent
     * 0.
     */
    private int recordTimes;
    private int recordDays;
    private int leaveType;
    private int leaveDays;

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

    public String getAdviserName() {
        return adviserName;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFromMemberName() {
        return fromMemberName;
    }

    public void setFromMemberName(String fromMemberName) {
        this.fromMemberName = fromMemberName;
    }

    public int getRecordTimes() {
        return recordTimes;
    }

    public void setRecordTimes(int recordTimes) {
        this.recordTimes = recordTimes;
    }

    public int getRecordDays() {
        return recordDays;
    }

    public void setRecordDays(int recordDays) {
        this.recordDays = recordDays;
    }

    public int getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(int leaveType) {
        this.leaveType = leaveType;
    }

    public int getLeaveDays() {
        return leaveDays;
    }

    public void setLeaveDays(int leaveDays) {
        this.leaveDays = leaveDays;
    }
}
