/*
 * Holds the customer statistics detail: one sale summary plus lists of bracelet sales, goods sales
 * and per-staff sales, all filled by Jackson from one JSON object. The outer class and each nested
 * class ignore unknown properties, so extra keys at any depth are skipped instead of failing.
 * Jackson leaves a list null when its key is absent, so callers must null-check before iterating.
 * The nested types are static, which lets Jackson build them without an enclosing CustomerAmount
 * instance.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 客户统计详情
 * 
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerAmount {

	/**
	 * A single summary object, null if the JSON omits the sale key.
	 */
	private SaleBean sale;

	/**
	 * bracelet, goods and staff are lists of the nested beans below, each element deserialized
	 * independently.
	 */
	private List<BraceletBean> bracelet;

	private List<GoodsBean> goods;

	private List<StaffBean> staff;

	public SaleBean getSale() {
		return sale;
	}

	public void setSale(SaleBean sale) {
		this.sale = sale;
	}

	public List<BraceletBean> getBracelet() {
		return bracelet;
	}

	public void setBracelet(List<BraceletBean> bracelet) {
		this.bracelet = bracelet;
	}

	public List<GoodsBean> getGoods() {
		return goods;
	}

	public void setGoods(List<GoodsBean> goods) {
		this.goods = goods;
	}

	public List<StaffBean> getStaff() {
		return staff;
	}

	public void setStaff(List<StaffBean> staff) {
		this.staff = staff;
	}

	/**
	 * Splits sales into the bracelet total and the goods total as two separate floats; nothing
	 * here sums them.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class SaleBean {

		private float braceletAmount;
		private float goodsSaleAmount;

		public float getBraceletAmount() {
			return braceletAmount;
		}

		public void setBraceletAmount(float braceletAmount) {
			this.braceletAmount = braceletAmount;
		}

		public float getGoodsSaleAmount() {
			return goodsSaleAmount;
		}

		public void setGoodsSaleAmount(float goodsSaleAmount) {
			this.goodsSaleAmount = goodsSaleAmount;
		}
	}

	/**
	 * One bracelet sale entry. Its begin and end times stay as the strings received, and it
	 * carries the operator only by name.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class BraceletBean {

		private String beginTime;
		private String bracelet;
		private String endTime;
		private String operatorName;
		private float saleAmount;

		public String getBeginTime() {
			return beginTime;
		}

		public void setBeginTime(String beginTime) {
			this.beginTime = beginTime;
		}

		public String getBracelet() {
			return bracelet;
		}

		public void setBracelet(String bracelet) {
			this.bracelet = bracelet;
		}

		public String getEndTime() {
			return endTime;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public String getOperatorName() {
			return operatorName;
		}

		public void setOperatorName(String operatorName) {
			this.operatorName = operatorName;
		}

		public float getSaleAmount() {
			return saleAmount;
		}

		public void setSaleAmount(float saleAmount) {
			this.saleAmount = saleAmount;
		}
	}

	/**
	 * One goods line pairing a name with a quantity sold and the amount taken for it.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class GoodsBean {

		private String goodsName;
		private float saleAmount;
		private int saleCount;

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public float getSaleAmount() {
			return saleAmount;
		}

		public void setSaleAmount(float saleAmount) {
			this.saleAmount = saleAmount;
		}

		public int getSaleCount() {
			return saleCount;
		}

		public void setSaleCount(int saleCount) {
			this.saleCount = saleCount;
		}
	}

	/**
	 * Per-operator sales. It carries both operatorId and operatorName, so rows can be matched by
	 * id rather than by name; num is an int count kept as given.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class StaffBean {

		private int operatorId;
		private int num;
		private String operatorName;
		private float saleAmount;

		public int getOperatorId() {
			return operatorId;
		}

		public void setOperatorId(int operatorId) {
			this.operatorId = operatorId;
		}

		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public String getOperatorName() {
			return operatorName;
		}

		public void setOperatorName(String operatorName) {
			this.operatorName = operatorName;
		}

		public float getSaleAmount() {
			return saleAmount;
		}

		public void setSaleAmount(float saleAmount) {
			this.saleAmount = saleAmount;
		}
	}
}
