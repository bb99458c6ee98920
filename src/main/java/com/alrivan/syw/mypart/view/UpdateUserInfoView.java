package com.alrivan.syw.mypart.view;

/**
 *更新个人信息
 */

public interface UpdateUserInfoView {
    /**
     * Hands sign and nai back along with a text, in that order.
     */
    void updateInfoSuccess(String text,String sign,String nai);

}
