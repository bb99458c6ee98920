/*
 * Callback that receives the WatchHistoryBean once watch history has loaded.
 */
package com.alrivan.syw.mypart.view;

import com.alrivan.syw.bean.WatchHistoryBean;

public interface WatchHistoryView {
    void getHistorySuccess(WatchHistoryBean history);

}
