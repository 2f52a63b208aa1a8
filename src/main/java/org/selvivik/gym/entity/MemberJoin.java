/*
 * Holds one member's join record as a plain mutable bean, together with card, course, channel,
 * leave and visit-count details. Each field is read and written only through its own getter and
 * setter, with no validation, conversion or link between fields, so callers may fill any subset in
 * any order. The class-level Jackson annotation makes deserialization skip JSON properties that
 * have no matching field instead of failing. Only setTime returns the instance for chaining; every
 * other setter returns void.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 新会员 进馆类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberJoin {
    /**
     * Free-form text with no date parsing here, so its format is whatever the caller stores; the
     * same holds for createTime, endTime, saleTime and gatherTime.
     */
    private String time;
    private String cardName;
    private String memberName;//(String): 会员昵称,
    private String memberAvator;//(String): 会员头像,
    private String adviserName;//(String): 跟进人名,
    /**
     * Stored as given; a code outside the listed ones is accepted unchanged.
     */
    private int memberType;//(int): 会员类型 1 私教 2 员工 3 普通,
    private String createTime;//(String): 关联时间,
    private int memberId;//(int): 会员ID,
    private int adviserId;//(int): 跟进人ID

    /** 卡券编号*/
    private String cardSerial;
    /** 到期时间*/
    private String endTime;
    /** 类型*/
    private int courseType;
    /** 金额*/
    private double amount;
    /** 操作人*/
    private String operatorName;
    /** 售卖时间*/
    private String saleTime;
    /** 卡券用途 -1私教 0团课 1会籍*/
    private int courseGenre;
    /** 到馆时间*/
    private String gatherTime;
    /** 是否核销*/
    private int isTocard;
    /** 留资渠道*/
    private String sourceChannel;
    /** 具体渠道*/
    private String channel;
    /** 具体渠道备注*/
    private String channelNote;
    /** 课程名称*/
    private String courseName;
    /** 销售顾问*/
    private String coachName = "";
    /** 是否阅读*/
    private int readFlag;
    /** 请假时长*/
    private int leaveDays;
    /** 未读请假操作类型 1 修改 2 删除*/
    private int leaveType;
    /** 剩余次数*/
    private int surplusCount;
    /** 总次数*/
    private int totalCount;
    /** 进馆渠道*/
    private String sourceNote = "";
    /** 教练ID*/
    private int coachId;

    /**
     * Returns the empty string rather than null until a setter replaces the field's initial value.
     */
    public String getSourceNote() {
        return sourceNote;
    }

    /**
     * Passing null overrides the empty-string default, after which getSourceNote returns null.
     */
    public void setSourceNote(String sourceNote) {
        this.sourceNote = sourceNote;
    }

    public String getCardSerial() {
        return cardSerial;
    }

    public void setCardSerial(String cardSerial) {
        this.cardSerial = cardSerial;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The only fractional field in the class; it is held as a double, with no rounding or currency
     * handling here.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getCourseGenre() {
        return courseGenre;
    }

    /**
     * Accepts any int; the -1/0/1 meanings in the field note are not enforced.
     */
    public void setCourseGenre(int courseGenre) {
        this.courseGenre = courseGenre;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getGatherTime() {
        return gatherTime;
    }

    public void setGatherTime(String gatherTime) {
        this.gatherTime = gatherTime;
    }

    /**
     * Kept as an int rather than a boolean, so any int a caller sets passes through untouched.
     */
    public int getIsTocard() {
        return isTocard;
    }

    public void setIsTocard(int isTocard) {
        this.isTocard = isTocard;
    }

    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannelNote() {
        return channelNote;
    }

    public void setChannelNote(String channelNote) {
        this.channelNote = channelNote;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns this so a caller can set the time inline, e.g. new MemberJoin().setTime(t), while
     * the object is being built.
     */
    public MemberJoin setTime(String time) {
        this.time = time;
        return this;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getMemberAvator() {
        return memberAvator;
    }

    public void setMemberAvator(String memberAvator) {
        this.memberAvator = memberAvator;
    }

    public void setAdviserId(int adviserId) {
        this.adviserId = adviserId;
    }
    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }
    public int getAdviserId() {
        return adviserId;
    }
    public String getAdviserName() {
        return adviserName;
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
    public int getMemberType() {
        return memberType;
    }

    /**
     * Like sourceNote, this field starts as an empty string, so an instance whose coach name was
     * never set yields "" here.
     */
    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    /**
     * Read state is an int, not a boolean; any value a caller sets is kept.
     */
    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public int getLeaveDays() {
        return leaveDays;
    }

    public void setLeaveDays(int leaveDays) {
        this.leaveDays = leaveDays;
    }

    /**
     * This int follows the 1/2 codes in its own field note, not the leave reason codes used by
     * MemberLeave.
     */
    public int getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(int leaveType) {
        this.leaveType = leaveType;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    /**
     * Set independently of totalCount; nothing here keeps the remaining count at or below the
     * total.
     */
    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
