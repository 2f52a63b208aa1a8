/*
 * Describes one student in a coach's list, with a checked flag for selection state that starts
 * false.
 */
package org.selvivik.gym.entity;

/**
 * 我的学员的对象
 */
public class MemberOfCoach {

	private int memberId;
	private String cardName;
	private String memberName;
	private String memberAvator;
	/**
	 * adviser and adviserName are separate fields with separate setters; setting one leaves the
	 * other unchanged.
	 */
	private String adviser;
	private String adviserName;
	private String createTime;
	private boolean checked = false;

	public String getAdviser() {
		return adviser;
	}

	/**
	 * Returns this, as does setCardName, so both can be chained; the other setters return void.
	 */
	public MemberOfCoach setAdviser(String adviser) {
		this.adviser = adviser;
		return this;
	}

	public String getCardName() {
		return cardName;
	}

	public MemberOfCoach setCardName(String cardName) {
		this.cardName = cardName;
		return this;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Changes only this flag; no other field depends on it.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getAdviserName() {
		return adviserName;
	}

	public void setAdviserName(String adviserName) {
		this.adviserName = adviserName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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
}
