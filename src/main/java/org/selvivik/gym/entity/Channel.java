/*
 * Holds one channel record as plain mutable fields with getters and setters; nothing is checked,
 * so any int or string, including null, is stored exactly as given.
 */
package org.selvivik.gym.entity;

/**
 * 渠道实体
 */
public class Channel {
    private int sourceId;  //渠道id
    private String sourceImage;  //渠道的图标
    private int sourceType;
    private int sourceValue;
    private String sourceNote;

    /**
     * Sets only sourceValue and sourceNote, so sourceId and sourceType stay 0 and sourceImage
     * stays null until their setters run.
     */
    public Channel(int sourceValue, String sourceNote) {
        this.sourceValue = sourceValue;
        this.sourceNote = sourceNote;
    }

    /**
     * Leaves every field at its default, 0 or null, for callers that fill the record through the
     * setters.
     */
    public Channel() {
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceValue() {
        return sourceValue;
    }

    public void setSourceValue(int sourceValue) {
        this.sourceValue = sourceValue;
    }

    public String getSourceNote() {
        return sourceNote;
    }

    public void setSourceNote(String sourceNote) {
        this.sourceNote = sourceNote;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceImage() {
        return sourceImage;
    }

    public void setSourceImage(String sourceImage) {
        this.sourceImage = sourceImage;
    }
}
