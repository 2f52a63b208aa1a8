/*
 * Holds one exception-operation entry as Jackson reads it, skipping unknown keys. modifyJson is
 * kept as raw text, so showing the before and after values needs a separate parse by the caller.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An exception operation; modifyJson is a JSON array of {name, before, after}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OperateWarn {

    /**
     * type is an unchecked int that stays 0 when the key is absent.
     */
    private int type;
    private String createTime;
    private String memberName;
    private String modifyNote;
    private String operation;
    /**
     * Jackson copies a JSON string value into this field as it is. Each element's name, before and
     * after fields exist only after the caller parses it.
     */
    private String modifyJson;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getModifyNote() {
        return modifyNote;
    }

    public void setModifyNote(String modifyNote) {
        this.modifyNote = modifyNote;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getModifyJson() {
        return modifyJson;
    }

    public void setModifyJson(String modifyJson) {
        this.modifyJson = modifyJson;
    }
}
