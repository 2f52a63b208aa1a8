/*
 * Represents one staff account with user, department, shop and role data, mapped from JSON by
 * Jackson and also passed around through Java serialization. It implements the library's
 * MultiItemEntity so a multi-type list can ask each item for its view type, which here is fixed.
 * Several ids start at -2 and canUpdate at true, so an instance whose JSON omits those keys keeps
 * -2 or true rather than 0 or false.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.sylevel.library.adapter.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class Staff implements MultiItemEntity ,Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized Staff objects readable after compatible
     * field changes; changing it makes them fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8551170374838015081L;

    /**
     * Defaults to true, so a Staff created without setting it counts as updatable.
     */
    private boolean canUpdate = true;

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public boolean isLeader() {
        return leader;
    }

    public void setLeader(boolean leader) {
        this.leader = leader;
    }

    private boolean leader;

    public String getLeaveStr() {
        return leaveStr;
    }

    public void setLeaveStr(String leaveStr) {
        this.leaveStr = leaveStr;
    }

    private String leaveStr;

    public int getAdviserId() {
        return adviserId;
    }

    public void setAdviserId(int adviserId) {
        this.adviserId = adviserId;
    }

    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    /**
     * adviserId, like staffId below, starts at -2 instead of 0, so an instance never given these
     * ids can be told apart from one with id 0.
     */
    private int adviserId = -2;
    private int coachId;

    public String getAdviserName() {
        return adviserName;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    private String adviserName;

    public int getUmealId() {
        return umealId;
    }

    public void setUmealId(int umealId) {
        this.umealId = umealId;
    }

    private int umealId;

    public List<Shop> getShopList() {
        return shopList;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    private String endTime;

    public void setShopList(List<Shop> shopList) {
        this.shopList = shopList;
    }

    /**
     * The JSON key for this list is "list", not "shopList"; Jackson binds it through this
     * annotation, and serializing writes it back under the same key.
     */
    @JsonProperty("list")
    private List<Shop> shopList;

    public String getUserAvator() {
        return userAvator;
    }

    public void setUserAvator(String userAvator) {
        this.userAvator = userAvator;
    }

    private String userAvator;

    public int getStaffStatus() {
        return staffStatus;
    }

    public void setStaffStatus(int staffStatus) {
        this.staffStatus = staffStatus;
    }

    /**
     * staffStatus and staffLevel are bare int codes with no range check.
     */
    private int staffStatus;
    private String joinTime;
    private int staffId = -2;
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

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    private int deptId;
    private String userPhone;
    private String createTime;
    private String pinyinCode;
    private int shopId;
    private String shopName;
    /**
     * shopIds is a single String while shopId and defaultShopId are ints; nothing here keeps them
     * consistent with each other or with shopList.
     */
    private String shopIds;
    private int defaultShopId;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPinyinCode() {
        return pinyinCode;
    }

    public void setPinyinCode(String pinyinCode) {
        this.pinyinCode = pinyinCode;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopIds() {
        return shopIds;
    }

    public void setShopIds(String shopIds) {
        this.shopIds = shopIds;
    }

    public int getDefaultShopId() {
        return defaultShopId;
    }

    public void setDefaultShopId(int defaultShopId) {
        this.defaultShopId = defaultShopId;
    }

    public int getDeptId() {
        return deptId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    /**
     * 获取item类型
     */
    @Override
    public int getItemType() {
        // Every Staff reports type 1, so all staff rows share one view type in a multi-type
        // adapter.
        return 1;
    }
}
