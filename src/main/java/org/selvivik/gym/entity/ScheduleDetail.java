/*
 * Plain bean for one schedule entry tied to a member, with begin time, day, type, description and
 * source channel stored exactly as set. It carries no Jackson annotation, so whether extra JSON
 * keys are tolerated depends on the mapper configuration used to read it.
 */
package org.selvivik.gym.entity;

public class ScheduleDetail {
    /**
     * beginTime and courserDay are free-form Strings; no ordering or format is enforced here.
     */
    private String beginTime;
    private String courserDay;
    private int scheduleType;
    private int memberGender;

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    private int scheduleId;

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    private String memberPhone;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public int getMemberGender() {
        return memberGender;
    }

    public void setMemberGender(int memberGender) {
        this.memberGender = memberGender;
    }

    public String getCourserDay() {
        return courserDay;
    }

    public void setCourserDay(String courserDay) {
        this.courserDay = courserDay;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getScheduleDesc() {
        return scheduleDesc;
    }

    public void setScheduleDesc(String scheduleDesc) {
        this.scheduleDesc = scheduleDesc;
    }

    private String memberName;
    private String scheduleDesc;
    /**
     * sourceChannel is a String in this class but an int in Reserve, so mapping between the two
     * needs an explicit conversion.
     */
    private String sourceChannel;

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }
}
