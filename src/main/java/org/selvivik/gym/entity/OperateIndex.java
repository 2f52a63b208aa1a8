/*
 * Holds one set of dashboard figures read from JSON: ten scalar totals plus two lists of per-type
 * records, one of AdviserListBean and one of CoachListBean. Jackson builds it through the implicit
 * no-argument constructor and the setters, and the getters hand the values back; nothing here
 * computes or checks a value. Both nested beans carry the same three int fields, finishNum, typeId
 * and workNum, but they are separate types, so code written for one list does not accept the
 * other.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Unknown JSON properties are skipped instead of failing the whole read, so extra server fields do
 * not break parsing. A property absent from the payload leaves its field at the Java default,
 * which is 0 for the counts.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OperateIndex {

    private int bodyTestCount;
    private int courseCount;
    private int exceptionCount;
    private int giveCount;
    private int leaveCount;
    private int newMember;
    private int newStudent;
    private int reserveCount;
    /**
     * The only fractional value here; it is held as a double while every other total is an int.
     */
    private double saleAmount;
    private int signCount;

    /**
     * Stays null when the JSON has no adviserList, so callers must check for null before
     * iterating. An empty JSON array gives an empty list instead.
     */
    private List<AdviserListBean> adviserList;

    private List<CoachListBean> coachList;

    public int getBodyTestCount() {
        return bodyTestCount;
    }

    public void setBodyTestCount(int bodyTestCount) {
        this.bodyTestCount = bodyTestCount;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getExceptionCount() {
        return exceptionCount;
    }

    public void setExceptionCount(int exceptionCount) {
        this.exceptionCount = exceptionCount;
    }

    public int getGiveCount() {
        return giveCount;
    }

    public void setGiveCount(int giveCount) {
        this.giveCount = giveCount;
    }

    public int getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(int leaveCount) {
        this.leaveCount = leaveCount;
    }

    public int getNewMember() {
        return newMember;
    }

    public void setNewMember(int newMember) {
        this.newMember = newMember;
    }

    public int getNewStudent() {
        return newStudent;
    }

    public void setNewStudent(int newStudent) {
        this.newStudent = newStudent;
    }

    public int getReserveCount() {
        return reserveCount;
    }

    public void setReserveCount(int reserveCount) {
        this.reserveCount = reserveCount;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public List<AdviserListBean> getAdviserList() {
        return adviserList;
    }

    public void setAdviserList(List<AdviserListBean> adviserList) {
        this.adviserList = adviserList;
    }

    public List<CoachListBean> getCoachList() {
        return coachList;
    }

    public void setCoachList(List<CoachListBean> coachList) {
        this.coachList = coachList;
    }

    /**
     * Static, so Jackson can create it without an enclosing OperateIndex instance. It carries its
     * own ignoreUnknown annotation, so extra properties inside each list element are skipped as
     * well.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AdviserListBean {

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

    /**
     * Has the same three fields as AdviserListBean but is a distinct type, read for each element
     * of coachList; changing one bean does not change the other.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CoachListBean {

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
