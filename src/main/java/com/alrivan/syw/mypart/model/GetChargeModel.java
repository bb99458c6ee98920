/*
 * Contract for requesting a payment charge from amount, channel, client IP and user details.
 */
package com.alrivan.syw.mypart.model;

/**
 *充值相关的
 */

public interface GetChargeModel {
    void getCharge(String userId,String amount,String channel,String subjectString,String body,String clientIp,String cuTypeshort,String number,String phone);
}
