/*
 * Holds a member's leave summary as read from JSON. The top level has name and avatar, an isLeave
 * flag kept as an int, a remaining count, two day totals and a list of leave records. Each record
 * carries a type code, a creation, begin and end time as text, a description and a proveImages
 * string. The class only stores values: it does not compute the day totals from the records or
 * check that a record's begin comes before its end. Unknown keys are skipped at both levels.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

/**
 * The leave a member took: days left and the records.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LeaveInfo {

    private String memberName;
    private String memberAvator;
    /**
     * An int rather than a boolean, so callers compare it with a number, and an absent key reads
     * as 0.
     */
    private int isLeave;
    private int surplusCount;
    /**
     * noReasonLeaveDays and reasonLeaveDays are stored totals that are not summed from the list
     * entries.
     */
    private int noReasonLeaveDays;
    private int reasonLeaveDays;
    /**
     * Stays null rather than empty when the key is absent, so check it before iterating.
     */
    private List<ListBean> list;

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

    public int getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(int isLeave) {
        this.isLeave = isLeave;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public int getNoReasonLeaveDays() {
        return noReasonLeaveDays;
    }

    public void setNoReasonLeaveDays(int noReasonLeaveDays) {
        this.noReasonLeaveDays = noReasonLeaveDays;
    }

    public int getReasonLeaveDays() {
        return reasonLeaveDays;
    }

    public void setReasonLeaveDays(int reasonLeaveDays) {
        this.reasonLeaveDays = reasonLeaveDays;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListBean {

        /**
         * A bare int code that this class does not define, reading as 0 when absent.
         */
        private int leaveType;
        private String createTime;
        /**
         * Both times are kept as received text, and no ordering between them is enforced.
         */
        private String beginTime;
        private String endTime;
        private String leaveDesc;
        /**
         * A single String even though the name is plural. This class never splits it.
         */
        private String proveImages;

        public int getLeaveType() {
            return leaveType;
        }

        public void setLeaveType(int leaveType) {
            this.leaveType = leaveType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public String getLeaveDesc() {
            return leaveDesc;
        }

        public void setLeaveDesc(String leaveDesc) {
            this.leaveDesc = leaveDesc;
        }

        public String getProveImages() {
            return proveImages;
        }

        public void setProveImages(String proveImages) {
            this.proveImages = proveImages;
        }
    }
}
