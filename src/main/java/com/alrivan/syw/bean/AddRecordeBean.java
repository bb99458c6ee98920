/*
 * Holds a reply made of a Result string and a list of cash-flow entries, each entry a
 * CashflowListBean whose fields are all strings. The outer class only stores and returns what it
 * is given, and the nested class does the same for each entry, so any parsing or checking of
 * amounts, times or ids happens outside it.
 */
package com.alrivan.syw.bean;

import java.util.List;

/**
 * 补充记录的bean
 */

public class AddRecordeBean {

    private String Result;

    /**
     * Null until set, so code walking the entries must handle a missing list as well as an empty
     * one.
     */
    private List<CashflowListBean> CashflowList;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public List<CashflowListBean> getCashflowList() {
        return CashflowList;
    }

    public void setCashflowList(List<CashflowListBean> CashflowList) {
        this.CashflowList = CashflowList;
    }

    /**
     * Static, so entries can be built without an enclosing AddRecordeBean. Every field is a
     * String, including the amount and the time, so numeric and date handling is left to the
     * caller.
     */
    public static class CashflowListBean {
        private String serialId;
        private String cashflowId;
        private String cuTime;
        private String cuAmount;
        private String cuType;
        private String payType;
        private String gatheringType;
        private String fromUserId;
        private String toUserId;
        private String number;

        public String getSerialId() {
            return serialId;
        }

        /**
         * Unlike the other setters, this one returns the entry itself, so a call such as new
         * CashflowListBean().setSerialId(id) can be chained or passed on directly.
         */
        public CashflowListBean setSerialId(String serialId) {
            this.serialId = serialId;
            return this;
        }

        public String getCashflowId() {
            return cashflowId;
        }

        public void setCashflowId(String cashflowId) {
            this.cashflowId = cashflowId;
        }

        public String getCuTime() {
            return cuTime;
        }

        public void setCuTime(String cuTime) {
            this.cuTime = cuTime;
        }

        public String getCuAmount() {
            return cuAmount;
        }

        public void setCuAmount(String cuAmount) {
            this.cuAmount = cuAmount;
        }

        public String getCuType() {
            return cuType;
        }

        public void setCuType(String cuType) {
            this.cuType = cuType;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getGatheringType() {
            return gatheringType;
        }

        public void setGatheringType(String gatheringType) {
            this.gatheringType = gatheringType;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }

        public String getToUserId() {
            return toUserId;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
