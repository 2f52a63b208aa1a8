/*
 * Describes one visit record that links an adviser, a member and a shop, with the visit's type
 * code, its time and content as strings, and its images. It implements the adapter library's
 * MultiItemEntity so it can be placed in that library's multi-type lists. Every instance reports
 * item type 0, so all records share a single item type whatever their contents.
 */
package org.selvivik.gym.entity;

import com.sylevel.library.adapter.entity.MultiItemEntity;

public class AdvisterRecord implements MultiItemEntity {
    private int adviserId;
    private String adviserName;
    private int memberId;
    private int recordId;
    private int shopId;
    private String visitContent;
    private String visitTime;
    private int visitType;
    /**
     * All image references are held together in one String; nothing in this class splits it.
     */
    private String visitImages;

    public String getVisitImages() {
        return visitImages;
    }

    /**
     * Returns this so the image setter can be chained; every other setter here returns void.
     */
    public AdvisterRecord setVisitImages(String visitImages) {
        this.visitImages = visitImages;
        return this;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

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
     * Fixed at 0 regardless of visitType, so visitType has no effect on the item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
