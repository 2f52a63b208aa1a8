/*
 * Collects the figures for a coach's home page in one bean that Jackson binds from JSON, skipping
 * unknown properties. Amounts are floats, counts are ints, and workList holds WorkListBean rows,
 * each pairing a typeId with a workNum and a finishNum. No totals are computed here; every value
 * is stored as it arrives.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 教练首页实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CoachIndex {

    /**
     * A float, unlike the int counts, so amounts can carry decimals but only at float precision;
     * e.g. 0.1 is stored only approximately.
     */
    private float courseAmount;
    private int courseCount;
    private int leaveCount;
    private int memberCount;
    private int memberCourseCount;
    private int reserveBoday;
    private int reserveCourse;
    /**
     * Also a float, with the same precision limits as courseAmount.
     */
    private float saleAmount;
    private int saleCount;
    private int signCount;
    /**
     * Null rather than empty when the JSON has no workList value, so callers that iterate it must
     * test for null first.
     */
    private List<WorkListBean> workList;

    public int getCourseCount() {
        return courseCount;
    }

    public float getCourseAmount() {
        return courseAmount;
    }

    public void setCourseAmount(float courseAmount) {
        this.courseAmount = courseAmount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(int leaveCount) {
        this.leaveCount = leaveCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getMemberCourseCount() {
        return memberCourseCount;
    }

    public void setMemberCourseCount(int memberCourseCount) {
        this.memberCourseCount = memberCourseCount;
    }

    public int getReserveBoday() {
        return reserveBoday;
    }

    public void setReserveBoday(int reserveBoday) {
        this.reserveBoday = reserveBoday;
    }

    public int getReserveCourse() {
        return reserveCourse;
    }

    public void setReserveCourse(int reserveCourse) {
        this.reserveCourse = reserveCourse;
    }

    public float getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(float saleAmount) {
        this.saleAmount = saleAmount;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public List<WorkListBean> getWorkList() {
        return workList;
    }

    public void setWorkList(List<WorkListBean> workList) {
        this.workList = workList;
    }

    /**
     * Static, so Jackson can create rows without an outer CoachIndex instance; unknown properties
     * inside a row are skipped as well.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class WorkListBean {

        /**
         * finishNum and workNum are stored independently; this class does not relate one to the
         * other.
         */
        private int finishNum;
        private int typeId;
        private int workNum;

        public int getFinishNum() {
            return finishNum;
        }

        public void setFinishNum(int finishNum) {
            this.finishNum = finishNum;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getWorkNum() {
            return workNum;
        }

        public void setWorkNum(int workNum) {
            this.workNum = workNum;
        }
    }
}
