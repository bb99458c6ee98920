/*
 * Callbacks that receive a charge result string on success, or an error notice.
 */
package com.alrivan.syw.mypart.view;

/**
 *充值个人信息
 */

public interface GetChargeView {
    void getChargeSuccess(String charge);
    void getChargeError();

}
