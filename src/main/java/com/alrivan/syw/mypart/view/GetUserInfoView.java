/*
 * Callback that receives the parsed UserInfoBean once user info has loaded.
 */
package com.alrivan.syw.mypart.view;

import com.alrivan.syw.bean.UserInfoBean;

/**
 *个人信息返回
 */

public interface GetUserInfoView {
    void getUserInfoSuccess(UserInfoBean userInfoBean);
}
