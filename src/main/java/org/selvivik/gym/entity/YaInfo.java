/*
 * Jackson-mapped record of a deposit: creation time as text, the amount, a status code and the
 * operator name. Unknown JSON properties are ignored instead of causing an error.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class YaInfo {

    private String createTime;
    /**
     * A float cannot hold most decimal amounts exactly, for example 0.1, so round or format before
     * showing or summing deposits.
     */
    private float deposit;
    private int depositStatus;
    private String operatorName;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public float getDeposit() {
        return deposit;
    }

    public void setDeposit(float deposit) {
        this.deposit = deposit;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }
}
