/*
 * Groups one reply into a Result string, a PurseBean, a UserBean and three top-level values: vtid,
 * userWhenLong and money. Every member is a plain field with a getter and setter, so nothing here
 * validates, converts or links the values; for example, the userId in PurseBean and the userId in
 * UserBean are separate fields, and nothing keeps them equal. Primitive fields start at 0 and
 * object fields start at null, so a value that was never set cannot be told apart from a real
 * zero.
 */
package com.alrivan.syw.bean;

public class StartnetBean {

    private String Result;

    private PurseBean purse;

    private UserBean user;
    private String vtid;
    /**
     * Held as a long, like whenLong and regTime below, so it is not limited to the int range of
     * the other counters.
     */
    private long userWhenLong;
    /**
     * An int, so a fractional amount cannot be stored here, and 0 also stands for a value that was
     * never set.
     */
    private int money;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getVtid() {
        return vtid;
    }

    public void setVtid(String vtid) {
        this.vtid = vtid;
    }

    public PurseBean getPurse() {
        return purse;
    }

    public void setPurse(PurseBean purse) {
        this.purse = purse;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public long getUserWhenLong() {
        return userWhenLong;
    }

    public void setUserWhenLong(long userWhenLong) {
        this.userWhenLong = userWhenLong;
    }

    /**
     * Static nested class, so it can be created on its own without an enclosing StartnetBean. All
     * ten fields are numbers: nine ints and the long whenLong.
     */
    public static class PurseBean {
        private int purseId;
        private int userId;
        private long whenLong;
        /**
         * flow and totalFlow, like availableHour and totalHour, are independent fields; neither
         * total is worked out from the other value here.
         */
        private int flow;
        private int availableHour;
        private int balance;
        private int totalFlow;
        private int totalHour;
        private int todaytime;
        private int struts;

        public int getPurseId() {
            return purseId;
        }

        public void setPurseId(int purseId) {
            this.purseId = purseId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public long getWhenLong() {
            return whenLong;
        }

        public void setWhenLong(long whenLong) {
            this.whenLong = whenLong;
        }

        public int getFlow() {
            return flow;
        }

        public void setFlow(int flow) {
            this.flow = flow;
        }

        public int getAvailableHour() {
            return availableHour;
        }

        public void setAvailableHour(int availableHour) {
            this.availableHour = availableHour;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public int getTotalFlow() {
            return totalFlow;
        }

        public void setTotalFlow(int totalFlow) {
            this.totalFlow = totalFlow;
        }

        public int getTotalHour() {
            return totalHour;
        }

        public void setTotalHour(int totalHour) {
            this.totalHour = totalHour;
        }

        public int getTodaytime() {
            return todaytime;
        }

        public void setTodaytime(int todaytime) {
            this.todaytime = todaytime;
        }

        public int getStruts() {
            return struts;
        }

        public void setStruts(int struts) {
            this.struts = struts;
        }
    }

    /**
     * Static nested class holding one account. Only userId, phone, password, ifPush and regTime
     * have concrete types; sex, userName, headImg, birthday, address and inviteuserId are declared
     * as Object, so they accept any value, and callers must check and cast before use.
     */
    public static class UserBean {
        private int userId;
        private String phone;
        private Object sex;
        private Object userName;
        private String password;
        private Object headImg;
        private Object birthday;
        private int ifPush;
        private Object address;
        private long regTime;
        private Object inviteuserId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Returns whatever object was last stored, possibly null; its runtime type depends
         * entirely on what the setter was given.
         */
        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public Object getHeadImg() {
            return headImg;
        }

        public void setHeadImg(Object headImg) {
            this.headImg = headImg;
        }

        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public int getIfPush() {
            return ifPush;
        }

        public void setIfPush(int ifPush) {
            this.ifPush = ifPush;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public long getRegTime() {
            return regTime;
        }

        public void setRegTime(long regTime) {
            this.regTime = regTime;
        }

        public Object getInviteuserId() {
            return inviteuserId;
        }

        public void setInviteuserId(Object inviteuserId) {
            this.inviteuserId = inviteuserId;
        }
    }
}
