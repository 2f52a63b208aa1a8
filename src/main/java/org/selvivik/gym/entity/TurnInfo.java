/*
 * Jackson-mapped data holder for one record that combines member, card, sale and staff fields,
 * filled through plain setters with no validation. Because unknown JSON properties are ignored,
 * extra fields in a payload are dropped instead of making deserialization fail.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TurnInfo {

    private String adviserName;
    private String cardName;
    private int memberId;
    private String memberName;
    private int memberType;
    private String operatorName;
    /**
     * Sale amount and sale time are kept as text exactly as received, so any arithmetic or date
     * comparison has to parse them first.
     */
    private String saleAmount;
    private String saleTime;
    private int type;
    /**
     * Starts at 0, so a missing value cannot be told apart from a real count of zero, unlike
     * recordDays below.
     */
    private int recordTimes;
    private String fromMemberName;
    /**
     * Defaults to -1, so an object built without this property, for example from JSON that omits
     * it, reports -1 rather than 0, and readers can tell "absent" from zero days.
     */
    private int recordDays = -1;

    public int getRecordTimes() {
        return recordTimes;
    }

    public void setRecordTimes(int recordTimes) {
        this.recordTimes = recordTimes;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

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

    public String getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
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
}
