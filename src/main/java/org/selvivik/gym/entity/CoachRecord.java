/*
 * Holds one follow-up record for a member: adviser, coach name, shop, record id, visit content,
 * time, type and an images string. It implements the library's MultiItemEntity by answering
 * getItemType with 0 for every instance. Fields are mutable, and only setVisitImages returns this
 * for chaining.
 */
package org.selvivik.gym.entity;

import com.sylevel.library.adapter.entity.MultiItemEntity;

/**
 * 教练跟进记录实体
 */
public class CoachRecord implements MultiItemEntity {

    private int adviserId;

    public String getVisitImages() {
        return visitImages;
    }

    public CoachRecord setVisitImages(String visitImages) {
        this.visitImages = visitImages;
        return this;
    }

    /**
     * A single string; this class never splits or parses it into separate images.
     */
    private String visitImages;

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    private String coachName;

    public void setAdviserId(int adviserId) {
        this.adviserId = adviserId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setVisitContent(String visitContent) {
        this.visitContent = visitContent;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }

    private int memberId;
    private int recordId;
    private int shopId;
    private String visitContent;
    /**
     * Kept as a string, so no time parsing or format check happens here.
     */
    private String visitTime;
    /**
     * An int that getItemType never reads.
     */
    private int visitType;

    public int getAdviserId() {
        return adviserId;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getShopId() {
        return shopId;
    }

    public String getVisitContent() {
        return visitContent;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public int getVisitType() {
        return visitType;
    }

    /**
     * Always 0, whatever visitType or any other field holds, so every record reports the same item
     * type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
