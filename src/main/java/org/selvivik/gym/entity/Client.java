/*
 * Describes one member record as a mutable bean that Jackson can bind from JSON, skipping any
 * property the class does not declare, and that Java serialization can write because it implements
 * Serializable. Each field has its own getter and setter, and none of them validates, converts or
 * derives a value. Most setters return nothing, but setCharxDay and setMemberAvator return the
 * instance so they can be chained. Fields left out of the JSON keep their defaults: 0, null or
 * false, except adviserId, which starts at -1.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 客户
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Client implements Serializable {
    /**
     * Int id, so a member whose id was never set or bound reads as 0.
     */
    private int memberId;  //会员id
    private String memberName; //会员名称
    private String memberPhone; //电话
    private int memberType;  //类型
    private String pinyinCode; //简拼码
    /**
     * Kept as a bare int; this class holds no lookup from it to channelNote or sourceImage, which
     * are set on their own.
     */
    private int sourceChannel;  //来源渠道
    /**
     * Kept as a string, so no date parsing or format check happens here; the same holds for
     * gatherTime, advisterVisitTime and reserveTime.
     */
    private String createTime;  //创建时间
    private int shopId; //门店id
    private String shopName; //门店名称
    /**
     * Its setter returns this, so it can be set in one chain with setMemberAvator.
     */
    private int charxDay;
    private String memberAvator;
    private String fromMemberName;
    private int memberLevel;

    public String getGatherTime() {
        return gatherTime;
    }

    public void setGatherTime(String gatherTime) {
        this.gatherTime = gatherTime;
    }

    private String gatherTime;

    public String getAdvisterVisitTime() {
        return advisterVisitTime;
    }

    public void setAdvisterVisitTime(String advisterVisitTime) {
        this.advisterVisitTime = advisterVisitTime;
    }

    private String advisterVisitTime;

    public String getFromMemberName() {
        return fromMemberName;
    }

    public void setFromMemberName(String fromMemberName) {
        this.fromMemberName = fromMemberName;
    }

    public int getAdviserId() {
        return adviserId;
    }

    /**
     * Starts at -1 rather than the int default 0, so an adviser id that was never set or bound
     * reads as -1; the no-argument construction Jackson uses keeps this initializer.
     */
    private int adviserId = -1;

    public int getNeedLeave() {
        return needLeave;
    }

    public void setNeedLeave(int needLeave) {
        this.needLeave = needLeave;
    }

    private int needLeave;

    public int getMemberGender() {
        return memberGender;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public void setMemberGender(int memberGender) {
        this.memberGender = memberGender;
    }

    /**
     * Held as an int here, while CoachMember keeps memberGender as a string, so values cannot be
     * copied between the two without conversion.
     */
    private int memberGender;
    private String reserveTime;

    public String getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(String audioInfo) {
        this.audioInfo = audioInfo;
    }

    private String audioInfo;

    public String getMemberLabel() {
        return memberLabel;
    }

    public void setMemberLabel(String memberLabel) {
        this.memberLabel = memberLabel;
    }

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    private String memberLabel;

    public void setAdviserId(int adviserId) {
        this.adviserId = adviserId;
    }

    public String getChannelNote() {
        return channelNote;
    }

    public void setChannelNote(String channelNote) {
        this.channelNote = channelNote;
    }

    private String remarkInfo;

    private String channelNote;
    private String sourceImage;

    public String getSourceImage() {
        return sourceImage;
    }

    public void setSourceImage(String sourceImage) {
        this.sourceImage = sourceImage;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    private String cardName;

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    /**
     * Starts false; because the accessors are named isAll and setAll, bean tools such as Jackson
     * see the property as all rather than isAll.
     */
    private boolean isAll = false;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setPinyinCode(String pinyinCode) {
        this.pinyinCode = pinyinCode;
    }

    public void setSourceChannel(int sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public int getMemberType() {
        return memberType;
    }

    public String getPinyinCode() {
        return pinyinCode;
    }

    public int getSourceChannel() {
        return sourceChannel;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public String getAdviserName() {
        return adviserName;
    }

    private String adviserName;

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

    public int getCharxDay() {
        return charxDay;
    }

    /**
     * Returns this so calls can be chained, e.g. new Client().setCharxDay(3).setMemberAvator(a)
     * sets both fields and yields the same object.
     */
    public Client setCharxDay(int charxDay) {
        this.charxDay = charxDay;
        return this;
    }

    public String getMemberAvator() {
        return memberAvator;
    }

    public Client setMemberAvator(String memberAvator) {
        this.memberAvator = memberAvator;
        return this;
    }

    public int getComeNum() {
        return comeNum;
    }

    public void setComeNum(int comeNum) {
        this.comeNum = comeNum;
    }

    /**
     * Int count that defaults to 0, so a zero count and one missing from bound JSON look the same.
     */
    private int comeNum;

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberHobby() {
        return memberHobby;
    }

    public void setMemberHobby(String memberHobby) {
        this.memberHobby = memberHobby;
    }

    private String memberHobby;

    public int getPresentStatus() {
        return presentStatus;
    }

    public void setPresentStatus(int presentStatus) {
        this.presentStatus = presentStatus;
    }

    /**
     * Int status stored as given; an unset value reads as 0.
     */
    private int presentStatus;
}
