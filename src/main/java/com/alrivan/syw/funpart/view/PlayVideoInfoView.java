/*
 * GetInfoSuccess gets the parsed details; popDialog runs for result code "0".
 */
package com.alrivan.syw.funpart.view;

import com.alrivan.syw.bean.GetPlayInfoBean;

/**
 * 视频播放信息
 */

public interface PlayVideoInfoView {
    void GetInfoSuccess(GetPlayInfoBean info);
    void popDialog();
}
