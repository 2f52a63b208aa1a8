/*
 * Combines a staff record with one membership card's details in a single object for display. The
 * two-argument constructor copies the staff fields into the StaffListBean parent and the card
 * fields from a RoleSetmeal. After construction, only umealId and the isAdd flag can be changed.
 */
package org.selvivik.gym.vo;

import org.selvivik.gym.entity.RoleSetmeal;
import org.selvivik.gym.entity.StaffListBean;

/**
 * 员工，加上卡类型
 */
public class StaffListBenVo extends StaffListBean {
	private int count;// 可用次数团课课时,次卡课时
	private String createTime;// 创建时间
	private int mealDay;// 期限几天
	private String mealImage;// 图标
	private String mealName;// 卡名称
	private int mealNum;// 次数
	private int mealType;// 卡类型
	private double surplusMoney;// 储值的钱
	private double totalMoney;// 总金额
	private int umealId;// 记录此会员卡的关联ID
	private int useCount;// 已用次数

	public boolean isAdd() {
		return isAdd;
	}

	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}

	/**
	 * Starts false under both constructors and changes only through setAdd.
	 */
	private boolean isAdd = false;

	public StaffListBenVo() {

	}

	/**
	 * Copies the values both sources hold at call time. createTime is not copied and stays null,
	 * and umealId stays 0 until setUmealId is called. Passing null for either argument throws
	 * NullPointerException.
	 */
	public StaffListBenVo(RoleSetmeal roleSetmeal, StaffListBean staffListBean) {
		super(staffListBean.getDeptId(), staffListBean.getStaffId(),
				staffListBean.getStaffLevel(), staffListBean.getStaffStatus(),
				staffListBean.getUserAvator(), staffListBean.getUserName(),
				staffListBean.getUserPhone(), staffListBean.getBeginTime(),
				staffListBean.getEndTime());
		this.count = roleSetmeal.getCount();
		this.mealDay = roleSetmeal.getMealDay();
		this.mealImage = roleSetmeal.getMealImage();
		this.mealName = roleSetmeal.getMealName();
		this.mealNum = roleSetmeal.getMealNum();
		this.mealType = roleSetmeal.getMealType();
		this.surplusMoney = roleSetmeal.getSurplusMoney();
		this.totalMoney = roleSetmeal.getTotalMoney();
		this.useCount = roleSetmeal.getUseCount();
	}

	/**
	 * 可用次数团课课时,次卡课时
	 */
	public int getCount() {
		return count;
	}

	/**
	 * 创建时间
	 */
	public String getCreateTime() {
		return createTime;
	}

	/**
	 * 期限几天
	 */
	public int getMealDay() {
		return mealDay;
	}

	/**
	 * 图标
	 */
	public String getMealImage() {
		return mealImage;
	}

	/**
	 * 卡名称
	 */
	public String getMealName() {
		return mealName;
	}

	/**
	 * 次数
	 */
	public int getMealNum() {
		return mealNum;
	}

	/**
	 * 卡类型
	 */
	public int getMealType() {
		return mealType;
	}

	/**
	 * 储值的钱
	 */
	public double getSurplusMoney() {
		return surplusMoney;
	}

	/**
	 * 总金额
	 */
	public double getTotalMoney() {
		return totalMoney;
	}

	/**
	 * 记录此会员卡的关联ID
	 */
	public int getUmealId() {
		return umealId;
	}

	/**
	 * 已用次数
	 */
	public int getUseCount() {
		return useCount;
	}

	public void setUmealId(int umealId) {
		this.umealId = umealId;
	}

}
