/*
 * Holds one scheduled lesson as Jackson reads it from the listed responses, skipping keys it has
 * no property for. Each response fills only its subset of the lesson, coach, member, course, time,
 * count and record fields, and the rest keep their initial values. Jackson assigns a property only
 * when its key is present, so after parsing a conf field that still holds -1 marks a key that was
 * not sent. Accessors do no checks.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 排课 (getCoachList.json, getCoachScheduleInfo.json, course_record_info.json).
 * As in Rehearse, the conf fields start at -1 so an absent key is told apart from 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Schedule {

    /**
     * scheduleId is a long, but ScheduleMsg holds scheduleId as an int. Passing the id there needs
     * a narrowing cast, which drops the high bits of any value above Integer.MAX_VALUE.
     */
    private long scheduleId;
    /**
     * scheduleType, courseStatus and courseSource are unchecked int codes, and an absent key
     * leaves 0, which cannot be told from a sent 0.
     */
    private int scheduleType;
    private int courseStatus;
    private int courseSource;
    /**
     * confirm is separate from the four conf fields and starts at 0, not -1, so it cannot flag a
     * missing key.
     */
    private int confirm;
    private int coachId;
    private String coachName;
    /**
     * memberId holds one member while memberIds holds several as one string, and nothing here
     * keeps the two consistent.
     */
    private int memberId;
    private String memberName;
    private String memberAvator;
    /**
     * memberIds is raw text; splitting it into ids is left to the caller.
     */
    private String memberIds;
    private int courseInfoId;
    private String courseInfoName;
    private String courseName;
    private int memberCourseId;
    /**
     * courserDay, beginTime and endTime are separate strings, and nothing here checks that
     * beginTime comes before endTime.
     */
    private String courserDay;
    private String beginTime;
    private String endTime;
    private String scheduleDesc;
    private String courseImage;
    /**
     * totalCount and surplusCount are stored independently, with no check that surplusCount stays
     * within totalCount.
     */
    private int totalCount;
    private int surplusCount;
    private int recordId;
    private String recordDesc;
    /**
     * recordImages is kept as one string, and any splitting is left to the caller.
     */
    private String recordImages;
    private int buyCourseLeave;
    /**
     * Example: JSON with coachConf 1 but no memberConf leaves coachConf at 1, memberConf at -1,
     * and isConf and coachManagerConf at -1 as well.
     */
    private int isConf = -1;
    private int coachConf = -1;
    private int coachManagerConf = -1;
    private int memberConf = -1;

    public long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public int getCourseSource() {
        return courseSource;
    }

    public void setCourseSource(int courseSource) {
        this.courseSource = courseSource;
    }

    public int getConfirm() {
        return confirm;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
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

    public String getMemberAvator() {
        return memberAvator;
    }

    public void setMemberAvator(String memberAvator) {
        this.memberAvator = memberAvator;
    }

    public String getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(String memberIds) {
        this.memberIds = memberIds;
    }

    public int getCourseInfoId() {
        return courseInfoId;
    }

    public void setCourseInfoId(int courseInfoId) {
        this.courseInfoId = courseInfoId;
    }

    public String getCourseInfoName() {
        return courseInfoName;
    }

    public void setCourseInfoName(String courseInfoName) {
        this.courseInfoName = courseInfoName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getMemberCourseId() {
        return memberCourseId;
    }

    public void setMemberCourseId(int memberCourseId) {
        this.memberCourseId = memberCourseId;
    }

    public String getCourserDay() {
        return courserDay;
    }

    public void setCourserDay(String courserDay) {
        this.courserDay = courserDay;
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

    public String getScheduleDesc() {
        return scheduleDesc;
    }

    public void setScheduleDesc(String scheduleDesc) {
        this.scheduleDesc = scheduleDesc;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getRecordDesc() {
        return recordDesc;
    }

    public void setRecordDesc(String recordDesc) {
        this.recordDesc = recordDesc;
    }

    public String getRecordImages() {
        return recordImages;
    }

    public void setRecordImages(String recordImages) {
        this.recordImages = recordImages;
    }

    public int getBuyCourseLeave() {
        return buyCourseLeave;
    }

    public void setBuyCourseLeave(int buyCourseLeave) {
        this.buyCourseLeave = buyCourseLeave;
    }

    /**
     * Jackson strips the get prefix, so this getter and its setter map to the JSON key isConf;
     * renaming them changes the key that is read.
     */
    public int getIsConf() {
        return isConf;
    }

    public void setIsConf(int isConf) {
        this.isConf = isConf;
    }

    public int getCoachConf() {
        return coachConf;
    }

    public void setCoachConf(int coachConf) {
        this.coachConf = coachConf;
    }

    public int getCoachManagerConf() {
        return coachManagerConf;
    }

    public void setCoachManagerConf(int coachManagerConf) {
        this.coachManagerConf = coachManagerConf;
    }

    public int getMemberConf() {
        return memberConf;
    }

    /**
     * The setter accepts any int, including -1, so a caller can put the field back in the not-sent
     * state.
     */
    public void setMemberConf(int memberConf) {
        this.memberConf = memberConf;
    }
}
