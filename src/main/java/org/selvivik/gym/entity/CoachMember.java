/*
 * Holds one member record tied to an adviser id, with card details, age, gender, contact data, a
 * notComeDay count and a surplusCount. Each field is mutable with a plain getter and setter, and
 * nothing is validated or derived. It implements Serializable so Java serialization can write it,
 * but unlike Client and Coach it carries no Jackson annotation. Its field types differ from
 * Client's in places, so data moved between the two needs care.
 */
package org.selvivik.gym.entity;

import java.io.Serializable;

/**
 * 客户
 */
public class CoachMember implements Serializable {

    /**
     * Defaults to 0, while Client starts adviserId at -1, so code moving data between the two must
     * not treat 0 and -1 alike.
     */
    private int adviserId;
    private String cardName;
    /**
     * A string, so serials with leading zeros or letters keep their exact form.
     */
    private String cardSerial;
    private int cardType;
    private int globalUseOn;
    private int memberAge;
    private String memberAvator;
    /**
     * A string here, though Client stores memberGender as an int, so values cannot be copied
     * across without conversion.
     */
    private String memberGender;
    private int memberId;
    private String memberName;
    private String memberPhone;
    /**
     * Int, so an unset value reads as 0, the same as an explicit zero.
     */
    private int notComeDay;
    private String pinyinCode;
    /**
     * Stored as given; nothing here keeps it at or above zero.
     */
    private int surplusCount;

    public int getAdviserId() {
        return adviserId;
    }

    public void setAdviserId(int adviserId) {
        this.adviserId = adviserId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardSerial() {
        return cardSerial;
    }

    public void setCardSerial(String cardSerial) {
        this.cardSerial = cardSerial;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getGlobalUseOn() {
        return globalUseOn;
    }

    public void setGlobalUseOn(int globalUseOn) {
        this.globalUseOn = globalUseOn;
    }

    public int getMemberAge() {
        return memberAge;
    }

    public void setMemberAge(int memberAge) {
        this.memberAge = memberAge;
    }

    public String getMemberAvator() {
        return memberAvator;
    }

    public void setMemberAvator(String memberAvator) {
        this.memberAvator = memberAvator;
    }

    public String getMemberGender() {
        return memberGender;
    }

    public void setMemberGender(String memberGender) {
        this.memberGender = memberGender;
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

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public int getNotComeDay() {
        return notComeDay;
    }

    public void setNotComeDay(int notComeDay) {
        this.notComeDay = notComeDay;
    }

    public String getPinyinCode() {
        return pinyinCode;
    }

    public void setPinyinCode(String pinyinCode) {
        this.pinyinCode = pinyinCode;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }
}
