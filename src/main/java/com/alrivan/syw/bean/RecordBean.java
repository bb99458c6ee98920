/*
 * Holds a Result string and a list of CrlistBean records, each with integer crId and userId plus
 * string date, money and message fields; both levels only store and return values.
 */
package com.alrivan.syw.bean;

import java.util.List;

public class RecordBean {

    private String Result;
    private List<CrlistBean> crlist;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }


    public List<CrlistBean> getCrlist() {
        return crlist;
    }

    public void setCrlist(List<CrlistBean> crlist) {
        this.crlist = crlist;
    }

    /**
     * Declared without static, so every CrlistBean belongs to an enclosing RecordBean, and code
     * outside this class can only create one through an existing instance, as outer.new
     * CrlistBean().
     */
    public class CrlistBean {
        private int crId;
        private int userId;
        /**
         * The date and the amount are held as strings, so parsing and formatting are left to the
         * caller.
         */
        private String consumedate;
        private String consumemoney;
        private String message;

        public int getCrId() {
            return crId;
        }

        public void setCrId(int crId) {
            this.crId = crId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getConsumedate() {
            return consumedate;
        }

        public void setConsumedate(String consumedate) {
            this.consumedate = consumedate;
        }

        public String getConsumemoney() {
            return consumemoney;
        }

        public void setConsumemoney(String consumemoney) {
            this.consumemoney = consumemoney;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
