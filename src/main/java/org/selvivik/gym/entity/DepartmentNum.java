/*
 * Holds headcount figures for one department: id, name, icon, type, join count and person count.
 * It is Serializable with a fixed serialVersionUID, so saved forms stay readable after compatible
 * field changes.
 */
package org.selvivik.gym.entity;

import java.io.Serializable;

/**
 * 部门人员统计
 * 
 * 
 */
public class DepartmentNum implements Serializable {

	/**
	 * Fixing the ID stops the JVM from deriving a new one from the class shape; keep it unchanged
	 * unless old serialized forms should be rejected.
	 */
	private static final long serialVersionUID = -4338823754676719990L;

	private String deptIcon;
	private int deptId;
	private String deptName;
	private int deptType;
	/**
	 * joinNum is an int but personNum is a String, so personNum must be parsed before any numeric
	 * comparison with joinNum.
	 */
	private int joinNum;
	private String personNum;

	public void setDeptIcon(String deptIcon) {
		this.deptIcon = deptIcon;
	}

	public void setDeptId(int deptId) {
		this.deptId = deptId;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setDeptType(int deptType) {
		this.deptType = deptType;
	}

	public void setJoinNum(int joinNum) {
		this.joinNum = joinNum;
	}

	public void setPersonNum(String personNum) {
		this.personNum = personNum;
	}

	public String getDeptIcon() {
		return deptIcon;
	}

	public int getDeptId() {
		return deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public int getDeptType() {
		return deptType;
	}

	public int getJoinNum() {
		return joinNum;
	}

	public String getPersonNum() {
		return personNum;
	}
}
