/*
 * Holds a real-name verification reply: a result code and a nested record with name, work age,
 * phone, ID card number and work type, all as strings. It has no setters, so values come in only
 * through direct field filling, such as Gson's.
 */
package com.alrivan.syw.bean;

/**
 * 实名认证信息
 */

public class Approve {

    /**
     * The upper-case name matches the JSON key "Result" that other code reads.
     */
    private String Result;
    private UserRealBean userReal;

    public String getResult() {
        return Result;
    }

    public UserRealBean getUserReal() {
        return userReal;
    }

    public static class UserRealBean {
        private String name;
        private String workage;
        private String phone;
        private String idcard;
        private String worktype;

        public String getName() {
            return name;
        }

        public String getWorkage() {
            return workage;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getWorktype() {
            return worktype;
        }
    }
}
