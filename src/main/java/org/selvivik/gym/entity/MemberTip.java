/*
 * Carries one list row as Jackson reads it from JSON, and the class annotation makes Jackson skip
 * keys with no matching property, so extra server fields do not break parsing. Each list fills
 * only some of these fields. The rest keep Java defaults: 0 for ints and null for strings. Values
 * go in only through the setters and come out through the getters, with no checks or derived
 * state.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One row of the gift, leave, transfer and reminder lists.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberTip {

    /**
     * memberId is a primitive int, so a row whose JSON lacks the key reads as 0, and code cannot
     * tell an absent id from an id of 0.
     */
    private int memberId;
    private String memberName;
    /**
     * Jackson matches the JSON key through the accessor names, so memberAvator must stay spelled
     * as it is. If the getter and setter were renamed, the key would be skipped as unknown and the
     * value would stay null.
     */
    private String memberAvator;
    private int memberType;
    private String operatorName;
    private String cardName;
    private String createTime;
    /**
     * recordType, like the other int codes here, is stored with no range check, so any value the
     * server sends is kept.
     */
    private int recordType;
    private int giveTimes;
    private int giveDays;
    /**
     * givePrice is held as text while giveTimes and giveDays are ints, so totals over prices need
     * parsing first.
     */
    private String givePrice;
    /**
     * recordTime, createTime, beginTime and endTime are plain strings with no format enforced
     * here, so comparisons need the caller to parse them.
     */
    private String recordTime;
    private int leaveType;
    private int leaveDays;
    private String beginTime;
    private String endTime;
    private String channel;
    /**
     * fromMemberName holds only a name; no id of that member is carried in this row.
     */
    private String fromMemberName;
    private int recordDays;
    private int recordTimes;
    /**
     * surplusCount and totalCount are set independently, and nothing here keeps surplusCount at or
     * below totalCount.
     */
    private int surplusCount;
    private int totalCount;
    /**
     * flag and readFlag accept any int, and an absent key leaves them at 0.
     */
    private int flag;
    private int readFlag;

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

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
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

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getGiveTimes() {
        return giveTimes;
    }

    public void setGiveTimes(int giveTimes) {
        this.giveTimes = giveTimes;
    }

    public int getGiveDays() {
        return giveDays;
    }

    public void setGiveDays(int giveDays) {
        this.giveDays = giveDays;
    }

    public String getGivePrice() {
        return givePrice;
    }

    public void setGivePrice(String givePrice) {
        this.givePrice = givePrice;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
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

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getFromMemberName() {
        return fromMemberName;
    }

    public void setFromMemberName(String fromMemberName) {
        this.fromMemberName = fromMemberName;
    }

    public int getRecordDays() {
        return recordDays;
    }

    public void setRecordDays(int recordDays) {
        this.recordDays = recordDays;
    }

    public int getRecordTimes() {
        return recordTimes;
    }

    public void setRecordTimes(int recordTimes) {
        this.recordTimes = recordTimes;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getReadFlag() {
        return readFlag;
    }

    /**
     * setReadFlag changes only this object; no code shown here sends the new value back to the
     * server.
     */
    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }
}
