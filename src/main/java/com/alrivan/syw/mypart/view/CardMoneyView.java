package com.alrivan.syw.mypart.view;

/**
 *卡号充值返回
 */

public interface CardMoneyView {
    /**
     * The user info arrives as a JSON String, so callers parse it into a UserInfoBean.
     */
    void success(String userInfoJson);

    void fail();
}
