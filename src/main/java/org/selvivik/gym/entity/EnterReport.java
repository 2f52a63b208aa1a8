/*
 * Holds one point of the entry report: an int hours value paired with a float num.
 */
package org.selvivik.gym.entity;

/**
 * 进馆报表
 * 
 * 
 */
public class EnterReport {

	private int hours;
	/**
	 * num is a float, not an int, so fractional values are kept.
	 */
	private float num;

	public int getHours() {
		return hours;
	}

	public void setHours(int hours) {
		this.hours = hours;
	}

	public float getNum() {
		return num;
	}

	public void setNum(float num) {
		this.num = num;
	}
}
