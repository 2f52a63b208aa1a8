/*
 * Holds one scheduled course entry with member, coach, card, timing, count, record and
 * confirmation fields. Jackson fills it from JSON through the public no-argument constructor and
 * the setters. It also implements Parcelable so an instance can travel in an Android Parcel:
 * writeToParcel flattens all thirty-two fields in a fixed order, and CREATOR rebuilds an object
 * through the private Parcel constructor, which reads them back in that same order. The two
 * sequences must stay in lock step, and the scattered field declaration order plays no part in
 * them.
 */
package org.selvivik.gym.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped. Properties missing from the JSON leave the field at its
 * initializer, which is -1 for the four confirmation fields and the Java default elsewhere.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Rehearse implements Parcelable {
    private String beginTime;

    private String cardName;

    private String coachName;

    private String courseInfoName;

    private int courseStatus;

    private String courserDay;

    private String endTime;

    private String memberAvator;

    private int memberId;

    private String memberName;

    /**
     * A long, unlike the other ids, so it travels with writeLong and readLong. Switching either
     * side to an int call would shift every value read after it.
     */
    private long scheduleId;

    private int scheduleType;

    private int surplusCount;

    private int totalCount;

    /**
     * Kept as a single String, not a list; any splitting is left to the caller.
     */
    private String memberIds;
    private String courseEndTime;
    private String courseName;
    private int courseType;
    private int courseUnit;
    private String operationName;
    private String recordDesc;
    private String recordImages;

    /**
     * These three start at -1, so a value never set by JSON or a setter differs from 0. The Parcel
     * constructor overwrites them with whatever was written, so -1 survives a round trip only if
     * the field was still -1 when written.
     */
    private int memberConf = -1;
    private int coachConf = -1;
    private int coachManagerConf = -1;
    private int buyCourseLeave;
    private int recordId;
    private String scheduleDesc;

    /**
     * The accessors come before the coachId field; Java lets a method use a field declared later,
     * so this layout has no effect.
     */
    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    /**
     * Declared after its accessors; in the Parcel it is written and read next to last, just before
     * isConf.
     */
    private int coachId;


    public int getIsConf() {
        return isConf;
    }

    public void setIsConf(int isConf) {
        this.isConf = isConf;
    }

    /**
     * Also starts at -1, like the other three confirmation fields, but it is set separately, and
     * nothing here keeps it consistent with memberConf, coachConf or coachManagerConf.
     */
    private int isConf = -1;

    public int getConfirm() {
        return confirm;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    /**
     * Defaults to 0, not -1, so an unset confirm reads as 0.
     */
    private int confirm;

    public int getCourseSource() {
        return courseSource;
    }

    public void setCourseSource(int courseSource) {
        this.courseSource = courseSource;
    }

    private int courseSource;


    public String getScheduleDesc() {
        return scheduleDesc;
    }

    public void setScheduleDesc(String scheduleDesc) {
        this.scheduleDesc = scheduleDesc;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getMemberConf() {
        return memberConf;
    }

    public void setMemberConf(int memberConf) {
        this.memberConf = memberConf;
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

    public int getBuyCourseLeave() {
        return buyCourseLeave;
    }

    public void setBuyCourseLeave(int buyCourseLeave) {
        this.buyCourseLeave = buyCourseLeave;
    }


    public String getBeginTime() {
        return this.beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCardName() {
        return this.cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCoachName() {
        return this.coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getCourseInfoName() {
        return this.courseInfoName;
    }

    public void setCourseInfoName(String courseInfoName) {
        this.courseInfoName = courseInfoName;
    }

    public int getCourseStatus() {
        return this.courseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getCourserDay() {
        return this.courserDay;
    }

    public void setCourserDay(String courserDay) {
        this.courserDay = courserDay;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMemberAvator() {
        return this.memberAvator;
    }

    public void setMemberAvator(String memberAvator) {
        this.memberAvator = memberAvator;
    }

    public int getMemberId() {
        return this.memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return this.memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public long getScheduleId() {
        return this.scheduleId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getScheduleType() {
        return this.scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public int getSurplusCount() {
        return this.surplusCount;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(String memberIds) {
        this.memberIds = memberIds;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getCourseUnit() {
        return courseUnit;
    }

    public void setCourseUnit(int courseUnit) {
        this.courseUnit = courseUnit;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.beginTime);
        dest.writeString(this.cardName);
        dest.writeString(this.coachName);
        dest.writeString(this.courseInfoName);
        dest.writeInt(this.courseStatus);
        dest.writeString(this.courserDay);
        dest.writeString(this.endTime);
        dest.writeString(this.memberAvator);
        dest.writeInt(this.memberId);
        dest.writeString(this.memberName);
        dest.writeLong(this.scheduleId);
        dest.writeInt(this.scheduleType);
        dest.writeInt(this.surplusCount);
        dest.writeInt(this.totalCount);
        // From here the order differs from the field declaration order: buyCourseLeave comes
        // before the three confirmation values and recordId, and the constructor follows the same
        // sequence.
        dest.writeInt(this.buyCourseLeave);
        dest.writeInt(this.memberConf);
        dest.writeInt(this.coachConf);
        dest.writeInt(this.coachManagerConf);
        dest.writeInt(this.recordId);

        // Second group, written after recordId. A new field must be added at the same position
        // both here and in the constructor, for instance after isConf at the end of each.
        dest.writeString(this.memberIds);
        dest.writeString(this.courseEndTime);
        dest.writeString(this.courseName);
        dest.writeInt(this.courseType);
        dest.writeInt(this.courseUnit);
        dest.writeString(this.operationName);
        dest.writeString(this.recordDesc);
        dest.writeString(this.scheduleDesc);
        dest.writeString(this.recordImages);
        // confirm, courseSource, coachId and isConf are written last, in the exact order repeated
        // by the constructor's last four reads.
        dest.writeInt(this.confirm);
        dest.writeInt(this.courseSource);
        dest.writeInt(this.coachId);
        dest.writeInt(this.isConf);
    }

    /**
     * Used by Jackson and by ordinary code. Field initializers run here, so the four confirmation
     * fields start at -1.
     */
    public Rehearse() {
    }

    /**
     * Private, so only CREATOR builds instances from a Parcel. The initializers run first, then
     * each read below replaces its field, taking values in the order writeToParcel produced them.
     */
    private Rehearse(Parcel in) {
        this.beginTime = in.readString();
        this.cardName = in.readString();
        this.coachName = in.readString();
        this.courseInfoName = in.readString();
        this.courseStatus = in.readInt();
        this.courserDay = in.readString();
        this.endTime = in.readString();
        this.memberAvator = in.readString();
        this.memberId = in.readInt();
        this.memberName = in.readString();
        this.scheduleId = in.readLong();
        this.scheduleType = in.readInt();
        this.surplusCount = in.readInt();
        this.totalCount = in.readInt();
        this.buyCourseLeave = in.readInt();
        this.memberConf = in.readInt();
        this.coachConf = in.readInt();
        this.coachManagerConf = in.readInt();
        this.recordId = in.readInt();

        this.memberIds = in.readString();
        this.courseEndTime = in.readString();
        this.courseName = in.readString();
        this.courseType = in.readInt();
        this.courseUnit = in.readInt();
        this.operationName = in.readString();
        this.recordDesc = in.readString();
        this.scheduleDesc = in.readString();
        this.recordImages = in.readString();
        this.confirm = in.readInt();
        this.courseSource = in.readInt();
        this.coachId = in.readInt();
        this.isConf = in.readInt();
    }

    /**
     * Android looks up this public static final field by name when unparcelling. createFromParcel
     * delegates to the private constructor, and newArray returns an array whose slots are all
     * null.
     */
    public static final Creator<Rehearse> CREATOR = new Creator<Rehearse>() {
        @Override
        public Rehearse createFromParcel(Parcel source) {
            return new Rehearse(source);
        }

        @Override
        public Rehearse[] newArray(int size) {
            return new Rehearse[size];
        }
    };
}
