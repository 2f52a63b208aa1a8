/*
 * Holds one coach follow-up visit record that Jackson fills from JSON, skipping unknown
 * properties, and that Android can carry between components through a Parcel. Android rebuilds it
 * through CREATOR, which hands the Parcel to the private constructor. That constructor must read
 * back the same sixteen fields, in the same order and with the same types, that writeToParcel
 * wrote. Parcels carry no field names, so a change on one side only silently shifts every later
 * value.
 */
package org.selvivik.gym.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 教练回访记录
 * 
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CoachVisit implements Parcelable {

	private String coachName;
	private int buyCourseLeave;
	private String cardName;
	private String memberAvator;
	private int memberId;
	private String memberName;
	private int recordId;
	private String reserveTimeBg;
	private String reserveTimeEnd;
	private String visitContent;
	private int visitGenre;
	private String visitImages;
	private String visitTime;
	private String courseName;
	private int surplusCount;
	private int totalCount;

	public String getCoachName() {
		return coachName;
	}

	public void setCoachName(String coachName) {
		this.coachName = coachName;
	}

	public int getBuyCourseLeave() {
		return buyCourseLeave;
	}

	public void setBuyCourseLeave(int buyCourseLeave) {
		this.buyCourseLeave = buyCourseLeave;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getMemberAvator() {
		return memberAvator;
	}

	public void setMemberAvator(String memberAvator) {
		this.memberAvator = memberAvator;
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

	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public String getReserveTimeBg() {
		return reserveTimeBg;
	}

	public void setReserveTimeBg(String reserveTimeBg) {
		this.reserveTimeBg = reserveTimeBg;
	}

	public String getReserveTimeEnd() {
		return reserveTimeEnd;
	}

	public void setReserveTimeEnd(String reserveTimeEnd) {
		this.reserveTimeEnd = reserveTimeEnd;
	}

	public String getVisitContent() {
		return visitContent;
	}

	public void setVisitContent(String visitContent) {
		this.visitContent = visitContent;
	}

	public int getVisitGenre() {
		return visitGenre;
	}

	public void setVisitGenre(int visitGenre) {
		this.visitGenre = visitGenre;
	}

	public String getVisitImages() {
		return visitImages;
	}

	public void setVisitImages(String visitImages) {
		this.visitImages = visitImages;
	}

	public String getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(String visitTime) {
		this.visitTime = visitTime;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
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

	@Override
	public int describeContents() {
		// Returns 0 because the object holds only ints and strings and no file descriptors.
		return 0;
	}

	/**
	 * Writes the fields in a fixed order that the private Parcel constructor mirrors; any field
	 * added here must be read at the same position there.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// 序列化
		dest.writeInt(buyCourseLeave);
		dest.writeString(cardName);
		dest.writeString(memberAvator);
		dest.writeInt(memberId);
		dest.writeString(memberName);
		dest.writeInt(recordId);
		dest.writeString(reserveTimeBg);
		dest.writeString(reserveTimeEnd);
		dest.writeString(visitContent);
		dest.writeInt(visitGenre);
		dest.writeString(visitImages);
		dest.writeString(visitTime);
		dest.writeString(courseName);
		dest.writeInt(surplusCount);
		dest.writeInt(totalCount);
		// coachName is declared first but written last, so the reader must also take it last.
		dest.writeString(coachName);
	}

	/**
	 * The public no-arg constructor lets Jackson create an instance before calling the setters,
	 * since the only other constructor is private and takes a Parcel.
	 */
	public CoachVisit() {
		super();
	}

	/**
	 * Android looks up a public static field named exactly CREATOR to rebuild instances, so its
	 * name and modifiers must stay as they are.
	 */
	public static final Parcelable.Creator<CoachVisit> CREATOR = new Parcelable.Creator<CoachVisit>() {
		@Override
		public CoachVisit createFromParcel(Parcel source) {
			return new CoachVisit(source);
		}

		@Override
		public CoachVisit[] newArray(int size) {
			// Returns an array of the requested size whose slots are all null.
			return new CoachVisit[size];
		}
	};

	/**
	 * Reads in exactly the order writeToParcel writes. If the order drifts, a string would be read
	 * where an int was written and every later field would shift.
	 */
	private CoachVisit(Parcel source) {
		buyCourseLeave = source.readInt();
		cardName = source.readString();
		memberAvator = source.readString();
		memberId = source.readInt();
		memberName = source.readString();
		recordId = source.readInt();
		reserveTimeBg = source.readString();
		reserveTimeEnd = source.readString();
		visitContent = source.readString();
		visitGenre = source.readInt();
		visitImages = source.readString();
		visitTime = source.readString();
		courseName = source.readString();
		surplusCount = source.readInt();
		totalCount = source.readInt();
		coachName = source.readString();
	}

}
