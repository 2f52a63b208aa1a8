/*
 * Jackson-bound DTO for one history row: a sale time kept as text and a float amount; unknown JSON
 * keys are ignored and absent ones leave null or 0.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One sale in the adviser's own sales history (new_achievement_list).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AmountHistory {
    private String saleTime;
    private float saleAmount;

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public float getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(float saleAmount) {
        this.saleAmount = saleAmount;
    }
}
