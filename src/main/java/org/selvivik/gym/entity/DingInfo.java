/*
 * Holds one record that Jackson fills from JSON while ignoring unknown keys: creation time, status
 * code, operator name, record type code and amount.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 定金信息
 * 
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DingInfo {

	private String createTime;
	/**
	 * depositStatus and recordType are raw int codes passed through unchanged; 0 also means the
	 * key was missing.
	 */
	private int depositStatus;
	private String operatorName;
	private int recordType;
	/**
	 * saleAmount is a float, so fractional amounts such as 99.5 are kept.
	 */
	private float saleAmount;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getDepositStatus() {
		return depositStatus;
	}

	public void setDepositStatus(int depositStatus) {
		this.depositStatus = depositStatus;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public int getRecordType() {
		return recordType;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public float getSaleAmount() {
		return saleAmount;
	}

	public void setSaleAmount(float saleAmount) {
		this.saleAmount = saleAmount;
	}
}
