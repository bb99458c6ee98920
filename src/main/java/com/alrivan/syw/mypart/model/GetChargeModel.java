package com.alrivan.syw.mypart.model;

/**
 *充值相关的
 */

public interface GetChargeModel {
    /**
     * All nine arguments are Strings, so swapping two of them compiles without complaint.
     */
    void getCharge(String userId,String sid,String amount,String pay,String face,String number,String code,String address,String symbol);
}
