/*
 * Dashboard DTO: a ModelBean of counts and a consume total, plus two lists of amounts keyed by
 * integer codes, one by pay type and one by order type. Neither this class nor its nested beans
 * carry ignoreUnknown, so under Jackson's defaults any JSON key without a matching property fails
 * the whole read. Absent keys leave 0 for numbers and null for the bean and the lists.
 */
package org.selvivik.gym.entity;

import java.util.List;

/**
 * Chain dashboard: head counts in model, sales per pay type and sales per order type.
 */
public class ChainIndex {

    /**
     * Null when the response has no model key, so reading its counts needs a null check first.
     */
    private ModelBean model;
    private List<PayTypeBean> payType;
    private List<TypeBean> type;

    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public List<PayTypeBean> getPayType() {
        return payType;
    }

    public void setPayType(List<PayTypeBean> payType) {
        this.payType = payType;
    }

    public List<TypeBean> getType() {
        return type;
    }

    public void setType(List<TypeBean> type) {
        this.type = type;
    }

    /**
     * Four int head counts and a float amount, with nothing derived from them.
     */
    public static class ModelBean {
        private int signCount;
        private int gatherCount;
        private int memberCount;
        private int studentCount;
        private float consumeAmount;

        public int getSignCount() {
            return signCount;
        }

        public void setSignCount(int signCount) {
            this.signCount = signCount;
        }

        public int getGatherCount() {
            return gatherCount;
        }

        public void setGatherCount(int gatherCount) {
            this.gatherCount = gatherCount;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(int studentCount) {
            this.studentCount = studentCount;
        }

        public float getConsumeAmount() {
            return consumeAmount;
        }

        public void setConsumeAmount(float consumeAmount) {
            this.consumeAmount = consumeAmount;
        }
    }

    /**
     * The sale amount for one integer pay-type code; the codes are not decoded here.
     */
    public static class PayTypeBean {
        private int payType;
        private float saleAmount;

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public float getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(float saleAmount) {
            this.saleAmount = saleAmount;
        }
    }

    /**
     * The sale amount for one integer type code; as with pay types, no mapping of the codes exists
     * in this class.
     */
    public static class TypeBean {
        private int type;
        private float saleAmount;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public float getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(float saleAmount) {
            this.saleAmount = saleAmount;
        }
    }
}
