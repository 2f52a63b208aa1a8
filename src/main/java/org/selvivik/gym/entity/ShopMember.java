/*
 * Plain bean describing one member of a shop together with card, visit-count and adviser data,
 * each value stored and returned unchanged. It has no JSON annotation, so handling of keys without
 * a matching setter depends on how the mapper reading it is configured. memberAvator and
 * memberPhone are declared apart from the other fields, which changes nothing about behavior.
 */
package org.selvivik.gym.entity;

public class ShopMember {
    private int adviserId;
    private String cardName;
    /**
     * cardSerial is a String and cardType an int code; no link between the card fields is
     * enforced.
     */
    private String cardSerial;
    private int cardType;
    /**
     * comeCount, notComeDay, notVisitTime, overDay and surplusCount are plain ints with no bounds
     * check. All default to 0 when absent, so 0 cannot be told apart from missing.
     */
    private int comeCount;
    private int globalUseOn;
    private int memberAge;
    /**
     * memberGender is a String here, whereas Reserve and ScheduleDetail hold gender as an int, so
     * code sharing gender handling across these beans must convert.
     */
    private String memberGender;
    private int memberId;
    private String memberName;
    private int notComeDay;
    private int notVisitTime;
    private int overDay;

    public String getMemberAvator() {
        return memberAvator;
    }

    public void setMemberAvator(String memberAvator) {
        this.memberAvator = memberAvator;
    }

    private String memberAvator;
    private String memberPhone;
    /**
     * pinyinCode is stored as given; nothing here derives it from memberName, so the two can
     * disagree if only one is set.
     */
    private String pinyinCode;
    /**
     * shopId and shopName are independent; setting one does not update the other.
     */
    private int shopId;
    private String shopName;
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

    public int getComeCount() {
        return comeCount;
    }

    public void setComeCount(int comeCount) {
        this.comeCount = comeCount;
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

    public int getNotComeDay() {
        return notComeDay;
    }

    public void setNotComeDay(int notComeDay) {
        this.notComeDay = notComeDay;
    }

    public int getNotVisitTime() {
        return notVisitTime;
    }

    public void setNotVisitTime(int notVisitTime) {
        this.notVisitTime = notVisitTime;
    }

    public int getOverDay() {
        return overDay;
    }

    public void setOverDay(int overDay) {
        this.overDay = overDay;
    }

    public String getPinyinCode() {
        return pinyinCode;
    }

    public void setPinyinCode(String pinyinCode) {
        this.pinyinCode = pinyinCode;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }
}
