package com.alrivan.syw.mypart.view;

/**
 *更新个人信息
 */

public interface UpdateUserInfoView {
    /**
     * Hands nickName and sex back along with the photoUrl, in that order.
     */
    void updateInfoSuccess(String photoUrl,String nickName,String sex);

}
