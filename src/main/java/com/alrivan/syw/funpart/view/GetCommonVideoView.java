/*
 * Callbacks from GetCommonVideoImpl: the get pair serves refreshes, the load pair serves more
 * pages, and getTabSuccess receives labels. The success methods receive raw JSON.
 */
package com.alrivan.syw.funpart.view;

import com.alrivan.syw.bean.TabListBean;

/**
 * 分类视频列表
 */

public interface GetCommonVideoView {
    void getCommonVideoViewSuccess(String result);
    void getCommonVideoViewFail();
    void loadCommonVideoViewSuccess(String result);
    void getTabSuccess(TabListBean tabListBean);
    void loadCommonVideoViewFail();
}
