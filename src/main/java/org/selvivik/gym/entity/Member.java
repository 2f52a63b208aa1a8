/*
 * Serializable, mutable record of one gym member combining personal details, card and course data,
 * assigned adviser and coach, visit and absence figures and money amounts. Each accessor reads or
 * assigns one field with no validation or conversion; only setCourseJson returns the object so
 * calls can be chained. Several values exist in two forms, such as endTime and endTimex or
 * surplusCount and surplusCountx, and nothing here keeps each pair in step, so whoever fills the
 * object sets both. adviserId and coachId start at -1, every other instance number at 0 and every
 * reference at null.
 */
package org.selvivik.gym.entity;

import java.io.Serializable;
import java.util.List;

public class Member implements Serializable {
    /**
     * Fixed serialization identifier; serialized Member data only reads back into a class with
     * this value, and every MemberShip held in courseJson must itself be serializable or writing
     * the object fails.
     */
    private static final long serialVersionUID = 3403260668977884168L;
    /**
     * Starts at -1 instead of 0 so a member with no adviser assigned is distinguishable from an
     * adviser id of 0.
     */
    private int adviserId = -1;
    private int cardId;
    private String cardName;
    private int comeCount;
    private String courseName;
    /**
     * coursePrice and cardPrice are double while cardBalance is float and the adviser, coach and
     * bail amounts are strings, so combining them in arithmetic needs explicit conversion, and
     * float keeps fewer significant digits.
     */
    private double coursePrice;
    private String endTime;//到期时间
    /**
     * isLeave is an int flag and leaveDays a separate count; setting one does not adjust the
     * other.
     */
    private int isLeave;
    private int fromCoachId;
    private String fromCoachName;
    private String healthImages;
    private String healthInfo;
    private int leaveDays;
    /**
     * memberAge is stored apart from memberBirthday and not derived from it, so the two can
     * disagree if only one is set.
     */
    private int memberAge;
    private String memberAvator;
    private String memberBirthday;
    private int memberGender;
    private String memberHobby;
    private int memberId;
    private String memberIdcard;
    private String memberLabel;
    private String memberName;
    private String memberPhone;
    private int memberType;
    private String remarkInfo;
    private String reserveTime;
    private int reserveType;
    private int shopId;
    private String signTime;

    /**
     * sourceChannel is an int code while channel and channelNote are strings; all three are
     * assigned independently.
     */
    private int sourceChannel;
    private int surplusCount;
    private String vo;

    /**
     * Holds the list reference given to setCourseJson, not a copy, and is null until set.
     */
    private List<MemberShip> courseJson;

    private String cardSerial;
    private String pinyinCode;
    private int neetPrompt;
    private int giveCount;
    private int giveType;
    private String visitTiem;

    /**
     * Binary float cannot hold values such as 0.1 exactly, so sums of many balances can drift by
     * small fractions.
     */
    private float cardBalance;
    private String adviserName;

    private String channel;//渠道

    private String createTime;//创办卡的时间
    private String fromMemberName;

    private int cardType;
    private double cardPrice;
    private String beginTime;
    /**
     * checkCount and comeCount are separate ints; neither is derived from the other here.
     */
    private int checkCount;
    private String coachName;
    /**
     * surplusTimes, giveTimes, giveDays, giveCount and giveType are all separate ints; nothing
     * here combines them into a total.
     */
    private int surplusTimes;
    private int giveTimes;
    private int giveDays;

    /**
     * notVisitTime and notComeDay are int counts, unlike visitTiem and the two visit-time fields
     * below, which hold times as text.
     */
    private int notVisitTime;
    private int notComeDay;

    /**
     * 到店时间  会籍
     */
    private String advisterVisitTime;

    /**
     * 到店时间  教练
     */
    private String coachVisitTime;

    public String getAdvisterVisitTime() {
        return advisterVisitTime;
    }

    public void setAdvisterVisitTime(String advisterVisitTime) {
        this.advisterVisitTime = advisterVisitTime;
    }

    public String getCoachVisitTime() {
        return coachVisitTime;
    }

    public void setCoachVisitTime(String coachVisitTime) {
        this.coachVisitTime = coachVisitTime;
    }

    public int getReserveType() {
        return reserveType;
    }

    public void setReserveType(int reserveType) {
        this.reserveType = reserveType;
    }

    /**
     * Reads a field declared further down; field order inside a class does not affect access from
     * methods.
     */
    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }


    /**
     * Defaults to -1 like adviserId, so an unassigned coach can be detected by comparing with -1.
     */
    private int coachId = -1;
    /**
     * These three amounts are held as text, so callers parse them before computing and must handle
     * null or non-numeric content themselves.
     */
    private String adviserAmount;
    private String coachAmount;
    private String bailAmount;

    public String getAdviserAmount() {
        return adviserAmount;
    }

    public void setAdviserAmount(String adviserAmount) {
        this.adviserAmount = adviserAmount;
    }

    public String getCoachAmount() {
        return coachAmount;
    }

    public void setCoachAmount(String coachAmount) {
        this.coachAmount = coachAmount;
    }

    public String getBailAmount() {
        return bailAmount;
    }

    public void setBailAmount(String bailAmount) {
        this.bailAmount = bailAmount;
    }

    /**
     * A second end-time string kept beside endTime; the two are assigned separately and can
     * differ.
     */
    private String endTimex;
    public String getEndTimex() {
        return endTimex;
    }

    public void setEndTimex(String endTimex) {
        this.endTimex = endTimex;
    }

    public int getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(int isLeave) {
        this.isLeave = isLeave;
    }

    public int getFromCoachId() {
        return fromCoachId;
    }

    public void setFromCoachId(int fromCoachId) {
        this.fromCoachId = fromCoachId;
    }

    public String getFromCoachName() {
        return fromCoachName;
    }

    public void setFromCoachName(String fromCoachName) {
        this.fromCoachName = fromCoachName;
    }

    public String getVo() {
        return vo;
    }

    public void setVo(String vo) {
        this.vo = vo;
    }

    /**
     * String companions to the int surplusCount, plus a total that exists only as text; nothing
     * converts between the string and int forms.
     */
    private String surplusCountx;
    private String totalCountx;

    public String getSurplusCountx() {
        return surplusCountx;
    }

    public void setSurplusCountx(String surplusCountx) {
        this.surplusCountx = surplusCountx;
    }

    public String getTotalCountx() {
        return totalCountx;
    }

    public void setTotalCountx(String totalCountx) {
        this.totalCountx = totalCountx;
    }

    private String channelNote;

    public String getChannelNote() {
        return channelNote;
    }

    public void setChannelNote(String channelNote) {
        this.channelNote = channelNote;
    }

    public int getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(int sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public String getFromMemberName() {
        return fromMemberName;
    }

    public void setFromMemberName(String fromMemberName) {
        this.fromMemberName = fromMemberName;
    }

    public String getMemberHobby() {
        return memberHobby;
    }

    public void setMemberHobby(String memberHobby) {
        this.memberHobby = memberHobby;
    }

    public String getMemberLabel() {
        return memberLabel;
    }

    public void setMemberLabel(String memberLabel) {
        this.memberLabel = memberLabel;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public float getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(float cardBalance) {
        this.cardBalance = cardBalance;
    }

    /**
     * Plain int day count; like the other int fields it reads 0 when never assigned.
     */
    private int days;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getVisitTiem() {
        return visitTiem;
    }

    public void setVisitTiem(String visitTiem) {
        this.visitTiem = visitTiem;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public List<MemberShip> getCourseJson() {
        return courseJson;
    }

    /**
     * Returns this, unlike the void setters, so new Member().setCourseJson(list) yields the same
     * Member for further calls; the list itself is stored without copying.
     */
    public Member setCourseJson(List<MemberShip> courseJson) {
        this.courseJson = courseJson;
        return this;
    }

    public int getGiveCount() {
        return giveCount;
    }

    public void setGiveCount(int giveCount) {
        this.giveCount = giveCount;
    }

    public int getGiveType() {
        return giveType;
    }

    public void setGiveType(int giveType) {
        this.giveType = giveType;
    }

    public int getNeetPrompt() {
        return neetPrompt;
    }

    public void setNeetPrompt(int neetPrompt) {
        this.neetPrompt = neetPrompt;
    }


    public String getPinyinCode() {
        return pinyinCode;
    }

    public void setPinyinCode(String pinyinCode) {
        this.pinyinCode = pinyinCode;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public double getCardPrice() {
        return cardPrice;
    }

    public void setCardPrice(double cardPrice) {
        this.cardPrice = cardPrice;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public int getComeCount() {
        return comeCount;
    }

    public void setComeCount(int comeCount) {
        this.comeCount = comeCount;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public double getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(double coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getGiveDays() {
        return giveDays;
    }

    public void setGiveDays(int giveDays) {
        this.giveDays = giveDays;
    }

    public int getGiveTimes() {
        return giveTimes;
    }

    public void setGiveTimes(int giveTimes) {
        this.giveTimes = giveTimes;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    /**
     * Declared after its accessors, which Java allows; it stays null until setJoinTime runs.
     */
    private String joinTime;

    public int getLeaveDays() {
        return leaveDays;
    }

    public void setLeaveDays(int leaveDays) {
        this.leaveDays = leaveDays;
    }

    public String getMemberAvator() {
        return memberAvator;
    }

    public void setMemberAvator(String memberAvator) {
        this.memberAvator = memberAvator;
    }

    public int getMemberGender() {
        return memberGender;
    }

    public void setMemberGender(int memberGender) {
        this.memberGender = memberGender;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public int getSurplusTimes() {
        return surplusTimes;
    }

    public void setSurplusTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getCardSerial() {
        return cardSerial;
    }

    public void setCardSerial(String cardSerial) {
        this.cardSerial = cardSerial;
    }

    /**
     * Health data, birthday, id card number and phone are strings accepted exactly as given, with
     * no format check.
     */
    public void setHealthImages(String healthImages) {
        this.healthImages = healthImages;
    }

    public void setHealthInfo(String healthInfo) {
        this.healthInfo = healthInfo;
    }

    public void setMemberBirthday(String memberBirthday) {
        this.memberBirthday = memberBirthday;
    }

    public void setMemberIdcard(String memberIdcard) {
        this.memberIdcard = memberIdcard;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getHealthImages() {
        return healthImages;
    }

    public String getHealthInfo() {
        return healthInfo;
    }

    public String getMemberBirthday() {
        return memberBirthday;
    }

    public String getMemberIdcard() {
        return memberIdcard;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getCardId() {
        return cardId;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getShopId() {
        return shopId;
    }

    /**
     * An int flag defaulting to 0, so an instance that never received it reports 0.
     */
    private int globalUseOn;

    public void setAdviserId(int adviserId) {
        this.adviserId = adviserId;
    }

    public void setGlobalUseOn(int globalUseOn) {
        this.globalUseOn = globalUseOn;
    }

    public void setMemberAge(int memberAge) {
        this.memberAge = memberAge;
    }

    public void setNotComeDay(int notComeDay) {
        this.notComeDay = notComeDay;
    }

    public void setNotVisitTime(int notVisitTime) {
        this.notVisitTime = notVisitTime;
    }

    public void setOverDay(int overDay) {
        this.overDay = overDay;
    }

    public int getAdviserId() {
        return adviserId;
    }

    public int getGlobalUseOn() {
        return globalUseOn;
    }

    public int getMemberAge() {
        return memberAge;
    }

    public int getNotComeDay() {
        return notComeDay;
    }

    public int getNotVisitTime() {
        return notVisitTime;
    }

    public int getOverDay() {
        return overDay;
    }

    /**
     * Declared last but used by getOverDay and setOverDay above; unset it reads 0.
     */
    private int overDay;
}
