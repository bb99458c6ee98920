package com.alrivan.syw.mypart.model;

/**
 * 修改简介
 */

public interface UpdateUserInfoModel {
    /**
     * All three arguments are Strings, so a wrong order in photoUrl, sex, nickName is not caught.
     */
    void updateInfo(String photoUrl,String sex,String nickName);

}
