/*
 * Holds the details of one course that Jackson fills from JSON, ignoring unknown properties. It is
 * Serializable without a declared serialVersionUID, so the JVM derives one from the class shape.
 * Adding or removing fields therefore changes that ID and breaks reading forms saved earlier.
 * Prices are kept as strings exactly as received, while ids, counts and category codes are ints.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 课程详情
 * 
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Course implements Serializable {
    /**
     * The explicit 0 equals Java's default for int; a nonzero value comes only from the
     * two-argument constructor or setType.
     */
    private int type = 0;
    /**课程信息ID*/
    private int courseInfoId;
    /**
     * memberCourseId and memberCount start at 0 like every other int here, so 0 also means the
     * JSON did not supply them.
     */
    private int memberCourseId = 0;
    private int memberCount = 0;

    private int courseDay;
    private String courseDesc;
    /**
     * courseGenre and courseType are stored as raw int codes and passed through unchanged.
     */
    private int courseGenre;//课程大类
    private int courseId;
    private String courseImages;
    private String courseName;
    /**
     * Kept as text, not a number, so callers must parse minPrice and coursePrice before comparing
     * or adding them.
     */
    private String minPrice;//最低价格
    private String coursePrice;//课程价格
    private int courseType;//课程小类
    private int shopId;//店铺ID
    /**
     * surplusCount and totalCount are independent setters; nothing here keeps surplusCount at or
     * below totalCount.
     */
    private int surplusCount;//剩余份数
    private int totalCount;//总份数
    private int onceTime;


    /**
     * Jackson needs this no-arg constructor because declaring the two-argument one removes the
     * implicit default.
     */
    public Course() {

    }

    /**
     * Builds a light entry from just a name and a type. For example, new Course("Yoga", 1) has
     * type 1, courseName "Yoga", every other int 0 and every other string null.
     */
    public Course(String courseName, int type) {
        this.courseName = courseName;
        this.type = type;
    }
    public int getOnceTime() {
        return onceTime;
    }

    public void setOnceTime(int onceTime) {
        this.onceTime = onceTime;
    }

    public int getCourseInfoId() {
        return courseInfoId;
    }

    public void setCourseInfoId(int courseInfoId) {
        this.courseInfoId = courseInfoId;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getMemberCourseId() {
        return memberCourseId;
    }

    public void setMemberCourseId(int memberCourseId) {
        this.memberCourseId = memberCourseId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCourseGenre() {
        return courseGenre;
    }

    public void setCourseGenre(int courseGenre) {
        this.courseGenre = courseGenre;
    }

    public int getCourseDay() {
        return courseDay;
    }

    public void setCourseDay(int courseDay) {
        this.courseDay = courseDay;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseImages() {
        return courseImages;
    }

    public void setCourseImages(String courseImages) {
        this.courseImages = courseImages;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
