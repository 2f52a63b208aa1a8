/*
 * Serializable value holder for one tag: the label text, an int type that TagCloudView.setTags
 * switches on to pick the child view it builds, begin and end hints used by the two-field input
 * kind, and a canChoiceNextTime flag held through its getter and setter.
 */
package org.selvivik.gym.utils.view.tag;

import java.io.Serializable;

/**
 *  标签Bean
 */
public class Tag implements Serializable {

    //标签文字
    private String label;
    //type值
    private int type;
    //私有变量，用于判断这个tag在下次showing的时候是否可以点击
    private boolean canChoiceNextTime = false;
    //hint
    private String hintBegin;
    private String hintend;

    /**
     * Leaves label null; it suits the type-4 double input, whose two fields take their hints from
     * hintBegin and hintend instead of a label.
     */
    public Tag(int type,String hintBegin,String hintend){
        this.type = type;
        this.hintBegin = hintBegin;
        this.hintend = hintend;
    }
    /**
     * Type stays 0, which TagCloudView builds as a plain check or text item.
     */
    public Tag(String label){
        super();
        this.label = label;
    }

    public Tag(String label,int type){
        super();
        this.label = label;
        this.type = type;
    }

    public Tag(String label,int type,boolean canChoiceNextTime){
        super();
        this.label = label;
        this.type = type;
        this.canChoiceNextTime = canChoiceNextTime;
    }
    
     public boolean isCanChoiceNextTime() {
        return canChoiceNextTime;
    }

    public void setCanChoiceNextTime(boolean canChoiceNextTime) {
        this.canChoiceNextTime = canChoiceNextTime;
    }


    public String getLabel() {
        return label;
    }

    public String getHintBegin() {
        return hintBegin;
    }

    public void setHintBegin(String hintBegin) {
        this.hintBegin = hintBegin;
    }

    public String getHintend() {
        return hintend;
    }

    public void setHintend(String hintend) {
        this.hintend = hintend;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
