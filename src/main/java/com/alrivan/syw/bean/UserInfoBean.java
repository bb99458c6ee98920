/*
 * Models the user reply returned by several account requests. It holds a result code, account
 * flags and figures as strings, a purse with numeric balance, flow and time counters, and the user
 * profile. The outer class and both nested classes are Serializable, so the whole graph can be
 * serialized in one piece. That only works while every nested type stays Serializable.
 */
package com.alrivan.syw.bean;

import java.io.Serializable;

/**
 * 用户信息（登录、查询用户、开网、充值的返回）
 */

public class UserInfoBean implements Serializable {

    private String Result;
    private String cannet;
    private String area;
    private String token;
    private String userStatus;
    private String money;
    private String userWhenLong;
    private PurseBean purse;
    private UserBean user;

    public String getResult() {
        return Result;
    }

    public String getMoney() {
        return money;
    }

    /**
     * money is the only top-level field with a setter, so callers can change it in place after the
     * reply arrives.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getUserWhenLong() {
        return userWhenLong;
    }

    public PurseBean getPurse() {
        return purse;
    }

    public UserBean getUser() {
        return user;
    }

    public static class PurseBean implements Serializable {
        private int purseId;
        private int userId;
        /**
         * whenLong is held as a long and can be set, while the other purse counters are read-only
         * doubles or ints.
         */
        private long whenLong;
        private double flow;
        private double availableHour;
        private double balance;
        private double totalFlow;
        private double totalHour;
        private int todaytime;
        private int struts;

        public long getWhenLong() {
            return whenLong;
        }

        public void setWhenLong(long whenLong) {
            this.whenLong = whenLong;
        }

        public double getFlow() {
            return flow;
        }

        public double getBalance() {
            return balance;
        }
    }

    /**
     * Only the id, phone, sex, name and head image have getters; password and the other fields
     * stay internal.
     */
    public static class UserBean implements Serializable {
        private String userId;
        private String phone;
        private int sex;
        private String userName;
        private String password;
        private String headImg;
        private String birthday;
        private int ifPush;
        private String address;
        private long regTime;

        public String getUserId() {
            return userId;
        }

        public String getPhone() {
            return phone;
        }

        public int getSex() {
            return sex;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
