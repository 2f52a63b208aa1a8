/*
 * Holds one follow-up or visit record as plain fields with getters and setters, covering visit,
 * reservation, course and record details in one flat class. Times, image fields and texts all stay
 * as Strings, and type, visitGenre and categoryId are bare ints. buyCourseLeave is the only field
 * that starts at a value other than its type's default.
 */
package org.selvivik.gym.entity;

/**
 * 维护/回访记录 (new_visit_list 的一条)
 */
public class Maintain {

    /**
     * type and visitGenre are int codes whose values this class does not define, and each reads as
     * 0 when never set.
     */
    private int type;
    private int visitGenre;
    private String visitTime;
    private String visitContent;
    /**
     * visitImages and recordImages are single Strings that this class does not split.
     */
    private String visitImages;
    private String userName;
    /**
     * Reservation, begin, end and creation times are all kept as text, and no field is derived
     * from another.
     */
    private String reserveTime;
    private String reserveTimeBg;
    private String beginTime;
    private String endTime;
    private String createTime;
    private String courseName;
    private String coachName;
    /**
     * The initializer runs in the implicit no-argument constructor. A record filled only through
     * setters that never calls setBuyCourseLeave therefore keeps -1 instead of 0, so a rating of 0
     * stays distinct.
     */
    private int buyCourseLeave = -1;// 购课意向星级, -1 为无
    private String recordDesc;
    private String recordImages;
    /**
     * Reads as 0 when never set, which matches a real id of 0.
     */
    private int categoryId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVisitGenre() {
        return visitGenre;
    }

    public void setVisitGenre(int visitGenre) {
        this.visitGenre = visitGenre;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getVisitContent() {
        return visitContent;
    }

    public void setVisitContent(String visitContent) {
        this.visitContent = visitContent;
    }

    public String getVisitImages() {
        return visitImages;
    }

    public void setVisitImages(String visitImages) {
        this.visitImages = visitImages;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public String getReserveTimeBg() {
        return reserveTimeBg;
    }

    public void setReserveTimeBg(String reserveTimeBg) {
        this.reserveTimeBg = reserveTimeBg;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public int getBuyCourseLeave() {
        return buyCourseLeave;
    }

    public void setBuyCourseLeave(int buyCourseLeave) {
        this.buyCourseLeave = buyCourseLeave;
    }

    public String getRecordDesc() {
        return recordDesc;
    }

    public void setRecordDesc(String recordDesc) {
        this.recordDesc = recordDesc;
    }

    public String getRecordImages() {
        return recordImages;
    }

    public void setRecordImages(String recordImages) {
        this.recordImages = recordImages;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
