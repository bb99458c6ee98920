package com.alrivan.syw.mypart.model;

/**
 * 修改简介
 */

public interface UpdateUserInfoModel {
    /**
     * All three arguments are Strings, so a wrong order in uid, sign, nai is not caught.
     */
    void updateInfo(String uid,String sign,String nai);

}
