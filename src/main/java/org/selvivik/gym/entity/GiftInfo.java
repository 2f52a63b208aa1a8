/*
 * Holds a member's gift summary as read from JSON. The top level carries name and avatar,
 * give-days, give-times and give-price totals and a goods count, followed by a list of records
 * that repeat the same give and goods fields per entry. The class only stores what arrives: it
 * never sums the records, so the top totals and the list can disagree, and neither is recomputed
 * from the other. Unknown keys are skipped at both levels.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

/**
 * The gifts a member was given: totals and the records.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftInfo {

    private String memberName;
    private String memberAvator;
    /**
     * giveDays and giveTimes are ints that read as 0 when absent.
     */
    private int giveDays;
    private int giveTimes;
    /**
     * Text rather than a number at both levels, so any arithmetic needs a parse first. A null here
     * means the key was absent.
     */
    private String givePrice;
    private int goodsCount;
    /**
     * Stays null rather than empty when the key is absent, so iterate only after a null check.
     */
    private List<ListBean> list;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberAvator() {
        return memberAvator;
    }

    public void setMemberAvator(String memberAvator) {
        this.memberAvator = memberAvator;
    }

    public int getGiveDays() {
        return giveDays;
    }

    public void setGiveDays(int giveDays) {
        this.giveDays = giveDays;
    }

    public int getGiveTimes() {
        return giveTimes;
    }

    public void setGiveTimes(int giveTimes) {
        this.giveTimes = giveTimes;
    }

    public String getGivePrice() {
        return givePrice;
    }

    public void setGivePrice(String givePrice) {
        this.givePrice = givePrice;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each record has every give and goods field. Those its JSON omits stay 0 or null, and
     * recordType is a bare int code that this class does not define.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListBean {

        private String recordTime;
        private String recordDesc;
        /**
         * Reads as 0 when absent, which matches a real code of 0.
         */
        private int recordType;
        private int giveTimes;
        private int giveDays;
        private String givePrice;
        private String goodsName;
        private int goodsCount;
        /**
         * Kept apart from goodsCount, so displaying a count together with its unit text is done
         * outside this class.
         */
        private String unitName;

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getRecordDesc() {
            return recordDesc;
        }

        public void setRecordDesc(String recordDesc) {
            this.recordDesc = recordDesc;
        }

        public int getRecordType() {
            return recordType;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public int getGiveTimes() {
            return giveTimes;
        }

        public void setGiveTimes(int giveTimes) {
            this.giveTimes = giveTimes;
        }

        public int getGiveDays() {
            return giveDays;
        }

        public void setGiveDays(int giveDays) {
            this.giveDays = giveDays;
        }

        public String getGivePrice() {
            return givePrice;
        }

        public void setGivePrice(String givePrice) {
            this.givePrice = givePrice;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
