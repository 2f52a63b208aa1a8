/*
 * Carries one member's card and sign-in details in a bean that Jackson can bind from JSON,
 * skipping unknown properties, and that Android can pass as a Parcelable. writeToParcel and the
 * private Parcel constructor handle the same thirteen fields in the same order, with strings and
 * ints interleaved, and CREATOR calls that constructor to rebuild instances. Any field that is
 * added or reordered must change both methods together, or the values read back shift into the
 * wrong fields.
 */
package org.selvivik.gym.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CoachTest implements Parcelable {
    private String cardSerial;
    private int memberId;
    private String memberName;
    private String signTime;
    private int surplusCount;
    private int totalCount;
    private String beginTime;
    private String cardName;
    private String endTime;
    private String memberAvator;

    public int getBuyCourseLeave() {
        return buyCourseLeave;
    }

    public void setBuyCourseLeave(int buyCourseLeave) {
        this.buyCourseLeave = buyCourseLeave;
    }

    /**
     * Starts at -1 rather than 0, so an unset value can be told apart from zero; the parcel round
     * trip carries -1 through unchanged.
     */
    private int buyCourseLeave = -1;

    public String getMemberAvator() {
        return memberAvator;
    }

    public void setMemberAvator(String memberAvator) {
        this.memberAvator = memberAvator;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    /**
     * Also starts at -1 for the same reason, and is written and read back as an int like
     * buyCourseLeave.
     */
    private int scheduleId = -1;

    public String getCardSerial() {
        return cardSerial;
    }

    public void setCardSerial(String cardSerial) {
        this.cardSerial = cardSerial;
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

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    /**
     * Keeps the field defaults, -1 for buyCourseLeave and scheduleId and 0 for groupType; Jackson
     * relies on this no-argument constructor to create instances.
     */
    public CoachTest() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel holds no field
     * names and position alone decides where each value lands. Field initializers run first, but
     * every defaulted field is then overwritten with the value read back.
     */
    private CoachTest(Parcel in) {
        cardSerial = in.readString();
        memberId = in.readInt();
        memberName = in.readString();
        signTime = in.readString();
        surplusCount = in.readInt();
        totalCount = in.readInt();
        memberAvator = in.readString();
        buyCourseLeave = in.readInt();
        beginTime = in.readString();
        cardName = in.readString();
        endTime = in.readString();
        scheduleId = in.readInt();
        groupType = in.readInt();
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * Explicitly 0, the same as the int default; it is the last value in the parcel order.
     */
    private int groupType = 0;

    /**
     * Parcelable requires this static field: Android uses createFromParcel to rebuild an instance,
     * and newArray to allocate arrays of the given size.
     */
    public static final Creator<CoachTest> CREATOR = new Creator<CoachTest>() {
        @Override
        public CoachTest createFromParcel(Parcel in) {
            return new CoachTest(in);
        }

        @Override
        public CoachTest[] newArray(int size) {
            return new CoachTest[size];
        }
    };

    /**
     * Returns 0, meaning the parcel carries no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor reads them; changing one side
     * without the other corrupts every value after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardSerial);
        dest.writeInt(memberId);
        dest.writeString(memberName);
        dest.writeString(signTime);
        dest.writeInt(surplusCount);
        dest.writeInt(totalCount);
        dest.writeString(memberAvator);
        dest.writeInt(buyCourseLeave);
        dest.writeString(beginTime);
        dest.writeString(cardName);
        dest.writeString(endTime);
        dest.writeInt(scheduleId);
        dest.writeInt(groupType);
    }
}
