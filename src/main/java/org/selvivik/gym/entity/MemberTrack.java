/*
 * Holds one follow-up entry a coach wrote about a member, with its text, images, time and shop. It
 * implements the adapter library's MultiItemEntity interface by reporting a fixed item type.
 * Fields are plain, unvalidated getter/setter pairs.
 */
package org.selvivik.gym.entity;

import com.sylevel.library.adapter.entity.MultiItemEntity;

/**
 * 会员跟踪
 */
public class MemberTrack implements MultiItemEntity{
	private int recordId;
	private String coachName;// (String): 教练名称 ,
	private int coachId;//(int): 教练ID,
	private String recordTime;//(String): 跟进时间,
	private int memberId;//(int): 会员ID,
	private String recordDesc;//(String): 跟进描述,
	/**
	 * Kept as one String; this class does not split or check the comma separation described in the
	 * note.
	 */
	private String recordImages;//(String): 图片图片 使用逗号分割,
	private int shopId;//(int): 所在门店,

	public String getCoachName() {
		return coachName;
	}

	public void setCoachName(String coachName) {
		this.coachName = coachName;
	}

	public void setCoachId(int coachId) {
		this.coachId = coachId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
	public void setRecordDesc(String recordDesc) {
		this.recordDesc = recordDesc;
	}
	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}
	public void setRecordImages(String recordImages) {
		this.recordImages = recordImages;
	}
	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
	public int getCoachId() {
		return coachId;
	}
	public int getMemberId() {
		return memberId;
	}
	public String getRecordDesc() {
		return recordDesc;
	}
	public int getRecordId() {
		return recordId;
	}
	public String getRecordImages() {
		return recordImages;
	}
	public String getRecordTime() {
		return recordTime;
	}
	public int getShopId() {
		return shopId;
	}

	/**
	 * Returns 1 for every instance regardless of field values, so all tracks share one item type.
	 */
	@Override
	public int getItemType() {
		return 1;
	}
}
