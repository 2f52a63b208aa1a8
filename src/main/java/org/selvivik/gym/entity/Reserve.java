/*
 * Carries one record that combines member identity and phone, adviser and staff ids, source
 * channel and description, visit fields, images and several time strings, all as plain properties
 * mapped by Jackson. Fields are declared in scattered places next to or after their accessors,
 * which has no effect on behavior, since property names come from the getter and setter pairs.
 * Nothing is computed here, so every value is what the JSON or the calling code put in. The
 * ignoreUnknown flag drops keys that match no setter instead of raising an error.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Reserve {
    /**
     * The int fields default to 0 when not supplied; only buyCourseLeave has a different starting
     * value.
     */
    private int reserveId;

    public String getReserveImages() {
        return reserveImages;
    }

    public void setReserveImages(String reserveImages) {
        this.reserveImages = reserveImages;
    }

    private String reserveImages;

    public int getBuyCourseLeave() {
        return buyCourseLeave;
    }

    public void setBuyCourseLeave(int buyCourseLeave) {
        this.buyCourseLeave = buyCourseLeave;
    }

    /**
     * Starts at -1 rather than 0, so a record whose JSON has no buyCourseLeave keeps -1 and
     * callers can tell absence apart from a real 0.
     */
    private int buyCourseLeave = -1;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    private String courseName;

    public String getReserveDesc() {
        return reserveDesc;
    }

    public void setReserveDesc(String reserveDesc) {
        this.reserveDesc = reserveDesc;
    }

    private String reserveDesc;

    public String getChannelNote() {
        return channelNote;
    }

    public void setChannelNote(String channelNote) {
        this.channelNote = channelNote;
    }

    private String channelNote;

    public String getGatherTime() {
        return gatherTime;
    }

    public void setGatherTime(String gatherTime) {
        this.gatherTime = gatherTime;
    }

    private String gatherTime;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    private int flag;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    private String channel;

    public String getMemberAvator() {
        return memberAvator;
    }

    public void setMemberAvator(String memberAvator) {
        this.memberAvator = memberAvator;
    }

    private String memberAvator;

    public String getSourceImage() {
        return sourceImage;
    }

    /**
     * Unlike the other setters this one returns the same instance, so calls can be chained, e.g.
     * new Reserve().setSourceImage(s) still yields the Reserve.
     */
    public Reserve setSourceImage(String sourceImage) {
        this.sourceImage = sourceImage;
        return this;
    }

    private String sourceImage;

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    private String remarkInfo;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    private int memberId;

    public void setAdviserId(int adviserId) {
        this.adviserId = adviserId;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public void setMemberGender(int memberGender) {
        this.memberGender = memberGender;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public void setSourceChannel(int sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public void setSourceDesc(String sourceDesc) {
        this.sourceDesc = sourceDesc;
    }

    public int getAdviserId() {
        return adviserId;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public int getMemberGender() {
        return memberGender;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public int getSourceChannel() {
        return sourceChannel;
    }

    public String getSourceDesc() {
        return sourceDesc;
    }

    /**
     * These member and adviser fields back the accessors grouped above. sourceChannel is an int
     * here while ScheduleDetail keeps it as a String, so values cannot be copied between the two
     * without conversion.
     */
    private int adviserId;
    private String adviserName;
    private int memberGender;
    private String memberName;
    private String memberPhone;
    private String reserveTime;
    private int sourceChannel;
    private String sourceDesc;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    private String cardName;

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    /**
     * memberType and visitGenre are bare int codes whose meaning is decided by the code that reads
     * them; nothing here checks their range.
     */
    private int memberType;
    private String visitContent;
    private int visitGenre;
    private String visitTime;

    public String getVisitContent() {
        return visitContent;
    }

    public void setVisitContent(String visitContent) {
        this.visitContent = visitContent;
    }

    public int getVisitGenre() {
        return visitGenre;
    }

    public void setVisitGenre(int visitGenre) {
        this.visitGenre = visitGenre;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Time values such as createTime, reserveTime, gatherTime and visitTime are kept as Strings in
     * whatever format the source sends; no parsing or validation happens here.
     */
    private String createTime;

    public int getReserveId() {
        return reserveId;
    }

    public void setReserveId(int reserveId) {
        this.reserveId = reserveId;
    }

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    private int staffId;
    private int typeId;


}
