/*
 * Holds the serializable filter state for a list query: text search, gender, age, visit, expiry,
 * card and adviser or coach criteria, plus a type saying which kind of query it is. Int filters
 * use -1 as their cleared value, while the Integer expiry bounds and searchVal use null. Each
 * init* method clears the filters first, then sets one criterion and returns this for chaining,
 * whereas initInfilter overwrites the filter fields without clearing. init never touches the
 * display names, cardName, shopId or type, so these carry over from one query to the next.
 */
package org.selvivik.gym.vo;

import java.io.Serializable;

public class Search implements Serializable{


    /**
     * type holds one of these three values and starts at TYPE_NORMAL.
     */
    public static final int TYPE_NORMAL = 0; // 默认查询
    public static final int TYPE_SEARCH_VAL = 1; // 查询框查询
    public static final int TYPE_INFILTER = 2; // 筛选查询

    private int sex = -1; // 性别
    private int minAge = -1;
    private int maxAge = -1;
    private int notComeDay = -1; // 未见面

    private int notVisitTime = -1; // 未回访时间(1-7)  +天（1,2,3）  +周（1,2） +月（1,2,3,5,6）
    /**
     * This is Integer rather than int, so null, not -1, marks an unset bound, and init sets both
     * bounds back to null.
     */
    private Integer overDayBg; // 会员到期天数范围
    private Integer overDayEnd;// 会员到期天数范围

    private int cardType = -1; // 卡类型

    private int globalUse = -1; // 全能卡
    private int adviserId = -1;
    private int coachId = -1;

    private int surplusCount = -1;// 卡总次数 / 时长

    /**
     * The cleared text is null, not "", and init restores null.
     */
    private String searchVal = null;

    /**
     *  用于区分  全部 我的 学员
     *  =1 我的 <br>
     *  =2 学员 <br>
     *  =其余  全部 <br>
     *  {@link #initCoachIdForStu(int)}
     */
    private int exitCoach = -1;

    private int comeCount = -1; // 来访次数

    private String adviserName=""; // 顾问
    private String coachName=""; // 教练

    private int type = TYPE_NORMAL;
    private String cardName;

    private String shopId;


    public Search(){}

    /**
     * Sets every field directly from its argument, with no clearing step.
     */
    public Search(int sex, int minAge, int maxAge, int notComeDay, int notVisitTime, Integer overDayBg, Integer overDayEnd, int cardType, int globalUse, int adviserId, int coachId, int surplusCount, String searchVal, int exitCoach, int comeCount, String cardName, String adviserName, String coachName, int type, String shopId) {
        this.sex = sex;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.notComeDay = notComeDay;
        this.notVisitTime = notVisitTime;
        this.overDayBg = overDayBg;
        this.overDayEnd = overDayEnd;
        this.cardType = cardType;
        this.globalUse = globalUse;
        this.adviserId = adviserId;
        this.coachId = coachId;
        this.surplusCount = surplusCount;
        this.searchVal = searchVal;
        this.exitCoach = exitCoach;
        this.comeCount = comeCount;
        this.cardName = cardName;
        this.adviserName = adviserName;
        this.coachName = coachName;
        this.type = type;
        this.shopId = shopId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Resets the object passed in, which need not be this one, though every call here passes this.
     * It leaves adviserName, coachName, type, cardName and shopId unchanged, so a coach name set
     * earlier survives the reset.
     */
    public void init(Search search){
        search.setSex(-1);
        search.setMinAge(-1);
        search.setMaxAge(-1);
        search.setNotComeDay(-1);
        search.setNotVisitTime(-1);
        search.setOverDayBg(null);
        search.setOverDayEnd(null);
        search.setCardType(-1);
        search.setGlobalUse(-1);

        search.setAdviserId(-1);
        search.setCoachId(-1);
        search.setSurplusCount(-1);
        search.setSearchVal(null);
        search.setExitCoach(-1);
        search.setComeCount(-1);
    }

    /**
     * Clears first because init sets exitCoach back to -1, so assigning it before init would lose
     * the value.
     */
    public Search initCoachNormal(int coachTypeValue){
        init(this);
        this.exitCoach = coachTypeValue;
        return this;
    }

    /**
     * 用于学员列表 只查询当前教练的
     *
     * @param coachId 教练id
     */
    public Search initCoachIdForStu(int coachId){
        // The value 2 selects the students view under the exitCoach rule, and coachId narrows it
        // to one coach. For example, initCoachIdForStu(15) leaves exitCoach at 2, coachId at 15
        // and every other cleared filter at its cleared value.
        init(this);
        this.exitCoach = 2;
        this.coachId = coachId;
        return this;
    }

    /**
     * After the clear only the text value is set, and adviserId and coachId are back at -1.
     */
    public Search initSearchVal(String searchVal){
        init(this);
        this.searchVal = searchVal;
        return this;
    }

    /**
     * Unlike the init methods, this does not clear first, so adviserId, coachId, exitCoach and
     * searchVal keep their current values.
     */
    private void initInfilter(int sex, int minAge, int maxAge, int notComeDay, int notVisitTime, Integer overDayBg, Integer overDayEnd, int cardType, int globalUse, int surplusCount, int comeCount) {
        this.sex = sex;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.notComeDay = notComeDay;
        this.notVisitTime = notVisitTime;
        this.overDayBg = overDayBg;
        this.overDayEnd = overDayEnd;
        this.cardType = cardType;
        this.globalUse = globalUse;
        this.surplusCount = surplusCount;
        this.comeCount = comeCount;
    }


    /**
     * Does the same as the private overload and also sets adviserId. searchVal is not cleared
     * here, so an earlier text query stays in the object unless the caller resets it.
     */
    public void initInfilter(int sex, int minAge, int maxAge, int notComeDay, int notVisitTime, Integer overDayBg, Integer overDayEnd, int cardType, int globalUse, int surplusCount, int comeCount, int adviserId) {
        initInfilter(sex,minAge,maxAge,notComeDay,notVisitTime,overDayBg,overDayEnd,cardType,globalUse,surplusCount,comeCount);
        this.adviserId = adviserId;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns this, so a caller can write new
     * Search().initSearchVal(text).setType(TYPE_SEARCH_VAL).
     */
    public Search setType(int type) {
        this.type = type;
        return this;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public int getNotComeDay() {
        return notComeDay;
    }

    public void setNotComeDay(int notComeDay) {
        this.notComeDay = notComeDay;
    }

    public int getNotVisitTime() {
        return notVisitTime;
    }

    public void setNotVisitTime(int notVisitTime) {
        this.notVisitTime = notVisitTime;
    }

    public Integer getOverDayBg() {
        return overDayBg;
    }

    public void setOverDayBg(Integer overDayBg) {
        this.overDayBg = overDayBg;
    }

    public Integer getOverDayEnd() {
        return overDayEnd;
    }

    public void setOverDayEnd(Integer overDayEnd) {
        this.overDayEnd = overDayEnd;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getGlobalUse() {
        return globalUse;
    }

    public void setGlobalUse(int globalUse) {
        this.globalUse = globalUse;
    }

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

    public int getSurplusCount() {
        return surplusCount;
    }

    /**
     * This setter is private, so outside code can set surplusCount only through the full
     * constructor or initInfilter.
     */
    private void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public String getSearchVal() {
        return searchVal;
    }

    public void setSearchVal(String searchVal) {
        this.searchVal = searchVal;
    }

    public int getExitCoach() {
        return exitCoach;
    }

    /**
     * Returns this for chaining, like setType and setCardName.
     */
    public Search setExitCoach(int exitCoach) {
        this.exitCoach = exitCoach;
        return this;
    }

    public int getComeCount() {
        return comeCount;
    }

    public void setComeCount(int comeCount) {
        this.comeCount = comeCount;
    }

    public String getCardName() {
        return cardName;
    }

    public Search setCardName(String cardName) {
        this.cardName = cardName;
        return this;
    }
}
