/*
 * Serializable, mutable record of one course entry for a member: coach, category and course names,
 * course id and type, deal and receipt serials, total and remaining counts, sale amount and time,
 * begin and end times, a record id and a record time. Accessors assign and return single fields
 * without checks; setRecordTime alone returns the object for chaining. Field declarations sit
 * between accessors, which Java permits.
 */
package org.selvivik.gym.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and adding or
 * changing members can make earlier serialized instances fail to deserialize.
 */
public class MemberCoach  implements Serializable {
private String coachName;
    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }


    private String categoryName;
private  String dealSerial;
	/**
	 * totalCount and surplusCount are independent ints; nothing here keeps surplusCount within
	 * totalCount or non-negative.
	 */
	private  int totalCount;
    private String beginTime;
    private int courseId;
    private String endTime;
    private int surplusCount;

    public int getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(int saleAmount) {
        this.saleAmount = saleAmount;
    }

    /**
     * An int, so a fractional amount has to be rounded or scaled before it is stored here.
     */
    private int saleAmount;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    private int recordId;

    public int getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDealSerial() {
        return dealSerial;
    }

    public void setDealSerial(String dealSerial) {
        this.dealSerial = dealSerial;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    private String saleTime;

	public int getCourseType() {
		return courseType;
	}

	public void setCourseType(int courseType) {
		this.courseType = courseType;
	}

	private int courseType;

	public String getReceiptSerial() {
		return receiptSerial;
	}

	public void setReceiptSerial(String receiptSerial) {
		this.receiptSerial = receiptSerial;
	}

	private String receiptSerial;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    private String courseName;

    public String getRecordTime() {
        return recordTime;
    }

    /**
     * Returns this for chaining: after coach.setRecordTime(t), calling getRecordTime() on the
     * returned object gives t.
     */
    public MemberCoach setRecordTime(String recordTime) {
        this.recordTime = recordTime;
        return this;
    }

    private  String recordTime;
}
