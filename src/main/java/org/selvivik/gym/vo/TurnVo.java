/*
 * Carries one member's transfer away from an adviser: the member's id and type, plus the id and
 * name of the adviser the member leaves.
 */
package org.selvivik.gym.vo;

/**
 * 转移类
 */
public class TurnVo {
	/**
	 * This is the only constructor, so every instance starts with all four values set; the setters
	 * can replace them later.
	 */
	public TurnVo(int memberId, int memberType, int fromAdviserId,
			String fromAdviserName) {
		super();
		this.memberId = memberId;
		this.memberType = memberType;
		this.fromAdviserId = fromAdviserId;
		this.fromAdviserName = fromAdviserName;
	}

	private int memberId;// 会员id
	private int memberType;// 会员类型
	private int fromAdviserId;// 转出顾问id
	private String fromAdviserName;// 转出顾问名称

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public int getMemberType() {
		return memberType;
	}

	public void setMemberType(int memberType) {
		this.memberType = memberType;
	}

	public int getFromAdviserId() {
		return this.fromAdviserId;
	}

	public void setFromAdviserId(int fromAdviserId) {
		this.fromAdviserId = fromAdviserId;
	}

	public String getFromAdviserName() {
		return fromAdviserName;
	}

	public void setFromAdviserName(String fromAdviserName) {
		this.fromAdviserName = fromAdviserName;
	}

}
