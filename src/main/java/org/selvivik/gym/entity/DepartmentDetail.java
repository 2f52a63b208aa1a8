/*
 * Holds one staff member entry of a department group: join time, staff id, level, user id and user
 * name, set and read through plain accessors. It has no @JsonIgnoreProperties, so under Jackson's
 * default settings an unexpected JSON property raises an error instead of being skipped.
 */
package org.selvivik.gym.entity;

/**
 * 部门分组
 * 
 * 
 */
public class DepartmentDetail {

	/**
	 * joinTime is kept as the raw string received, and staffLevel is a plain int code.
	 */
	private String joinTime;
	private int staffId;
	private int staffLevel;
	private int userId;
	private String userName;

	public void setJoinTime(String joinTime) {
		this.joinTime = joinTime;
	}

	public void setStaffId(int staffId) {
		this.staffId = staffId;
	}

	public void setStaffLevel(int staffLevel) {
		this.staffLevel = staffLevel;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getJoinTime() {
		return joinTime;
	}

	public int getStaffId() {
		return staffId;
	}

	public int getStaffLevel() {
		return staffLevel;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}
}
