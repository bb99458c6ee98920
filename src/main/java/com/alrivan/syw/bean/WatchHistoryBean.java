/*
 * Models the watch-history reply: a result code and a list of entries. Each entry pairs a series
 * id and a watch length with the full video description.
 */
package com.alrivan.syw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 观看历史
 */

public class WatchHistoryBean {

    private String Result;
    private List<WatchRecordListBean> watchRecordList;

    public String getResult() {
        return Result;
    }

    public List<WatchRecordListBean> getWatchRecordList() {
        return watchRecordList;
    }

    /**
     * The entries are Serializable although the outer class is not, so entries can be passed on
     * one by one.
     */
    public static class WatchRecordListBean implements Serializable {
        private String vsId;
        private String watchLong;
        private VideosBean videos;

        public String getVsId() {
            return vsId;
        }

        public String getWatchLong() {
            return watchLong;
        }

        public VideosBean getVideos() {
            return videos;
        }

        // 与分类视频列表的视频字段相同
        public static class VideosBean extends QueryVideoBean.VideosListBean {
        }
    }
}
