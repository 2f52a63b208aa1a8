/*
 * Jackson-bound report DTO made of a total plus four lists, each element a nested bean with its
 * own breakdown. ignoreUnknown sits on the outer class and on every nested bean, so extra JSON
 * keys never fail deserialization. Missing keys keep Java defaults: 0 for numbers and null for
 * strings and lists. Jackson binds each private field through the matching public getter and
 * setter names, so renaming an accessor changes the JSON property it reads.
 */
package org.selvivik.gym.entity;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Sales report of an adviser or a department over a date range (get_deal_bill):
 * the total, the amount per sale type, the members per channel, the sales per card and the ranking.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdviserAmount {
    /**
     * An absent key leaves 0, which cannot be told apart from a real zero total.
     */
    private float totalAmount;
    /**
     * Null when the JSON omits the key; an empty array gives an empty list. The same holds for the
     * three lists below.
     */
    private List<SaleTypeBean> saleType;
    private List<ChannelBean> channel;
    private List<CategoryBean> category;
    private List<RankingBean> ranking;

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<SaleTypeBean> getSaleType() {
        return saleType;
    }

    public void setSaleType(List<SaleTypeBean> saleType) {
        this.saleType = saleType;
    }

    public List<ChannelBean> getChannel() {
        return channel;
    }

    public void setChannel(List<ChannelBean> channel) {
        this.channel = channel;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public List<RankingBean> getRanking() {
        return ranking;
    }

    public void setRanking(List<RankingBean> ranking) {
        this.ranking = ranking;
    }

    /**
     * One amount for each integer sale-type code; the codes are not decoded in this class.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SaleTypeBean {
        private int saleType;
        private float saleAmount;

        public int getSaleType() {
            return saleType;
        }

        public void setSaleType(int saleType) {
            this.saleType = saleType;
        }

        public float getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(float saleAmount) {
            this.saleAmount = saleAmount;
        }
    }

    /**
     * A member count for one channel name.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChannelBean {
        private String channel;
        private int count;

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Per-card totals: the amount and the number of sales for one card name.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CategoryBean {
        private String cardName;
        private float saleAmount;
        private int saleCount;

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public float getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(float saleAmount) {
            this.saleAmount = saleAmount;
        }

        public int getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(int saleCount) {
            this.saleCount = saleCount;
        }
    }

    /**
     * One row of the ranking list, identified by adviser id and name.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RankingBean {
        private int adviserId;
        private String adviserName;
        /**
         * Unlike the other amounts in this report, this is a String, so a JSON number arrives as
         * its text and any formatting or parsing is left to the caller.
         */
        private String saleAmount;
        private int count;
        private int num;

        public int getAdviserId() {
            return adviserId;
        }

        public void setAdviserId(int adviserId) {
            this.adviserId = adviserId;
        }

        public String getAdviserName() {
            return adviserName;
        }

        public void setAdviserName(String adviserName) {
            this.adviserName = adviserName;
        }

        public String getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(String saleAmount) {
            this.saleAmount = saleAmount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
