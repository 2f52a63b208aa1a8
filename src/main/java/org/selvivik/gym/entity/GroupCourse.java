/*
 * Holds one scheduled course row read from JSON and doubles as a list item. getItemType always
 * returns 1, so every instance reports the same view type to the adapter library's multi-type
 * lists. The class is Serializable, and every field is an int or a String, so default Java
 * serialization covers all of it without custom code. Begin time, end time and minute stay as
 * text, and nothing here parses them or checks beginTime against endTime.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.sylevel.library.adapter.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 团体课 (scheduleType 1); in the rest grid hour 24 is a full day
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupCourse implements Serializable, MultiItemEntity {
    /**
     * Reads as 0 when the key is absent, so 0 cannot mark a real schedule.
     */
    private int scheduleId;
    private String courseInfoName;
    private int coachId;
    private String coachName;
    private String beginTime;
    private String endTime;
    private String minute;
    /**
     * A plain int that is not enforced anywhere here. It reads as 0 when absent.
     */
    private int maxNum;
    private int week;
    private String address;
    private String scheduleDesc;
    private String courseImage;
    /**
     * Code that turns this value into a clock time has to test for the special 24 value before
     * formatting, because 24 is not a valid hour of day.
     */
    private int hour;

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getCourseInfoName() {
        return courseInfoName;
    }

    public void setCourseInfoName(String courseInfoName) {
        this.courseInfoName = courseInfoName;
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

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    /**
     * The adapter tells views apart by this number. Another item class in the same list that also
     * returned 1 would get this class's view type.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
