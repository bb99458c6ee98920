/*
 * Contract for topping up an account with a card number, password and phone.
 */
package com.alrivan.syw.mypart.model;

/**
 * 卡号充值
 */

public interface CardMoneyModel {
    void addMoney(String cardNumber,String cardPassword,String phone);
}
