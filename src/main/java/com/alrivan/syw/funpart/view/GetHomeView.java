/*
 * Receives GetHomeVideoImpl's outcome; the success callback gets the raw JSON string.
 */
package com.alrivan.syw.funpart.view;

/**
 * 首页视频
 */

public interface GetHomeView {
    void getHomeViewSuccess(String data);
    void getHomeViewFail();
}
