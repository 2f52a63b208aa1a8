/*
 * Holds the header figures of the customer statistics view, which Jackson fills from JSON while
 * skipping unknown keys. Money totals are floats and head counts are ints. Any key missing from
 * the JSON leaves its field at 0.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 客户统计头部
 * <p/>
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerIndex {

	/**
	 * Amount fields are float, so values such as 12.5 keep their fraction, while newMember,
	 * newStudent and signCount below hold whole numbers.
	 */
	private float braceletAmount;
	private float consumeAmount;
	private float depositAmount;
	private float goodsAmount;
	private float mortgageAmount;
	/**
	 * Count fields are int, and a fractional JSON value may not fit them.
	 */
	private int newMember;
	private int newStudent;
	private float rechargeAmount;
	private int signCount;

	public float getBraceletAmount() {
		return braceletAmount;
	}

	public void setBraceletAmount(float braceletAmount) {
		this.braceletAmount = braceletAmount;
	}

	public float getConsumeAmount() {
		return consumeAmount;
	}

	public void setConsumeAmount(float consumeAmount) {
		this.consumeAmount = consumeAmount;
	}

	public float getDepositAmount() {
		return depositAmount;
	}

	public void setDepositAmount(float depositAmount) {
		this.depositAmount = depositAmount;
	}

	public float getGoodsAmount() {
		return goodsAmount;
	}

	public void setGoodsAmount(float goodsAmount) {
		this.goodsAmount = goodsAmount;
	}

	public float getMortgageAmount() {
		return mortgageAmount;
	}

	public void setMortgageAmount(float mortgageAmount) {
		this.mortgageAmount = mortgageAmount;
	}

	public int getNewMember() {
		return newMember;
	}

	public void setNewMember(int newMember) {
		this.newMember = newMember;
	}

	public int getNewStudent() {
		return newStudent;
	}

	public void setNewStudent(int newStudent) {
		this.newStudent = newStudent;
	}

	public float getRechargeAmount() {
		return rechargeAmount;
	}

	public void setRechargeAmount(float rechargeAmount) {
		this.rechargeAmount = rechargeAmount;
	}

	public int getSignCount() {
		return signCount;
	}

	public void setSignCount(int signCount) {
		this.signCount = signCount;
	}
}
