/*
 * Carries one operation row as Jackson reads it, skipping JSON keys it has no property for. Each
 * list fills a different subset of fields, and the others keep 0 or null. Accessors copy values in
 * and out with no checks. Because the two timestamps follow the fixed-width pattern named above,
 * comparing them as strings gives the same order as comparing the times, provided the server keeps
 * to that pattern.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One row of the amount, card, deposit and transfer lists. createTime and saleTime are "yyyy-MM-dd HH:mm:ss".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OperateTip {

    /**
     * An absent memberId reads as 0, since the field is a primitive int.
     */
    private int memberId;
    private String memberName;
    /**
     * The JSON key is matched through the accessor names, so memberAvator keeps this spelling;
     * renaming the accessors would make Jackson drop the value as unknown.
     */
    private String memberAvator;
    private int memberType;
    private String operatorName;
    /**
     * A value in the stated pattern is 19 characters long, 10 for the date, 1 space and 8 for the
     * time. Parsing needs that same pattern.
     */
    private String createTime;
    private String saleTime;
    /**
     * type and payType are unchecked int codes, and nothing here maps them to names.
     */
    private int type;
    private int payType;
    /**
     * saleAmount and amount are separate floats, and nothing here computes one from the other.
     */
    private float saleAmount;
    private float amount;
    /**
     * cardName, goodsName and courseName are independent strings that a row may leave null.
     */
    private String cardName;
    private String goodsName;
    /**
     * depositStatus and recordType accept any int; 0 is what an absent key leaves.
     */
    private int depositStatus;
    private int recordType;
    /**
     * staffName, adviserName and operatorName are separate strings with no link between them here.
     */
    private String staffName;
    private String bracelet;
    private String adviserName;
    private String courseName;
    private int courseGenre;
    private int totalCount;
    /**
     * The class comment gives no format for endTime, unlike createTime and saleTime, so do not
     * assume the same pattern when parsing it.
     */
    private String endTime;
    /**
     * These three fields have the same names as in MemberTip, so the same JSON keys fill both
     * classes.
     */
    private String fromMemberName;
    private int recordDays;
    private int recordTimes;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public float getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(float saleAmount) {
        this.saleAmount = saleAmount;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getBracelet() {
        return bracelet;
    }

    public void setBracelet(String bracelet) {
        this.bracelet = bracelet;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseGenre() {
        return courseGenre;
    }

    public void setCourseGenre(int courseGenre) {
        this.courseGenre = courseGenre;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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
}
