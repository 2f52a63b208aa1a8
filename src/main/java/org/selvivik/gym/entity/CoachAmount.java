/*
 * Holds one sales-report response as five separate lists, each made of small nested beans that are
 * filled through their setters when read from JSON. The annotated classes skip JSON keys they do
 * not declare instead of failing the read. OverClassListBean extends CourseListBean and adds
 * nothing, so its rows reuse the three course-row fields. The lists share no state, and nothing
 * here links a row in one list to a row in another. A list whose key is absent stays null rather
 * than empty, so callers must check for null before iterating.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 教练销售业绩 (get_deal_bill.json)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CoachAmount {

    /**
     * Each row pairs a bare int course-type code with a float amount, and this class does not
     * define what the codes mean.
     */
    private List<CourseTypeBean> courseType;
    /**
     * Each row pairs a channel text with an int count, which reads as 0 when the count key is
     * absent.
     */
    private List<ChannelListBean> channelList;
    private List<CourseListBean> courseList;
    /**
     * The rows are typed OverClassListBean but hold exactly the CourseListBean fields, so any code
     * written for a CourseListBean also accepts them.
     */
    private List<OverClassListBean> overClassList;
    /**
     * Holds one row per coach, and unlike the other lists its amount field arrives as text.
     */
    private List<BillListBean> billList;

    public List<CourseTypeBean> getCourseType() {
        return courseType;
    }

    public void setCourseType(List<CourseTypeBean> courseType) {
        this.courseType = courseType;
    }

    public List<ChannelListBean> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelListBean> channelList) {
        this.channelList = channelList;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    public List<OverClassListBean> getOverClassList() {
        return overClassList;
    }

    public void setOverClassList(List<OverClassListBean> overClassList) {
        this.overClassList = overClassList;
    }

    public List<BillListBean> getBillList() {
        return billList;
    }

    public void setBillList(List<BillListBean> billList) {
        this.billList = billList;
    }

    /**
     * An absent courseType key leaves 0, which looks the same as a real code of 0.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CourseTypeBean {
        private int courseType;
        /**
         * A float keeps about seven significant digits, so 1234567.89 is stored as 1234567.875 and
         * prints as 1234567.9.
         */
        private float saleAmount;

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public float getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(float saleAmount) {
            this.saleAmount = saleAmount;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChannelListBean {
        private String channel;
        private int count;

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Also the parent of OverClassListBean, so a field added here appears in both kinds of row.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CourseListBean {
        private String courseName;
        private float saleAmount;
        private int saleCount;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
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
    }

    /** The same keys as a course row, for the classes taken. */
    public static class OverClassListBean extends CourseListBean {
    }

    /**
     * One coach's summary row, in which the numeric counts are ints that default to 0 when absent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BillListBean {
        private int coachId;
        private String coachName;
        /**
         * Kept as a String, unlike the float saleAmount fields above, so the text is shown exactly
         * as received. Any sum or comparison needs an explicit parse, which throws
         * NumberFormatException on non-numeric text.
         */
        private String saleAmount;
        private int saleCount;
        private int classCount;
        private int experCount;
        private int num;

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

        public String getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(String saleAmount) {
            this.saleAmount = saleAmount;
        }

        public int getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(int saleCount) {
            this.saleCount = saleCount;
        }

        public int getClassCount() {
            return classCount;
        }

        public void setClassCount(int classCount) {
            this.classCount = classCount;
        }

        public int getExperCount() {
            return experCount;
        }

        public void setExperCount(int experCount) {
            this.experCount = experCount;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
