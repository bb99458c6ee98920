/*
 * Contract for fetching a user's info by id, plus login and logout actions.
 */
package com.alrivan.syw.mypart.model;

/**
 * 获取用户信息
 */

public interface GetUserInfoModel {
    void getInfo(String uid);

    void Logout();

    void Login();
}
