package com.alrivan.syw.mypart.view;

/**
 *卡号充值返回
 */

public interface CardMoneyView {
    /**
     * The amount arrives as a String, so callers parse it if they need a number.
     */
    void success(String money);

    void fail();
}
