/*
 * Pairs a dictionary id with its text value; the fields stay 0 and null until the setters run, and
 * nothing checks either value.
 */
package org.selvivik.gym.entity;

/**
 * 计量单位
 */
public class Unit {

    private int dictionaryId;
    private String dictionaryValue;

    public void setDictionaryId(int dictionaryId) {
        this.dictionaryId = dictionaryId;
    }

    public void setDictionaryValue(String dictionaryValue) {
        this.dictionaryValue = dictionaryValue;
    }

    public int getDictionaryId() {
        return dictionaryId;
    }

    public String getDictionaryValue() {
        return dictionaryValue;
    }
}
