/*
 * Models the reply that lists a category's videos. Its nested VideosListBean is the shared shape
 * of one video series: series id, name, image, performer, director and description. The home,
 * like-list and watch-history beans extend it without adding fields.
 */
package com.alrivan.syw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类下的视频列表
 */

public class QueryVideoBean {

    private String Result;
    public List<VideosListBean> videosList;

    public List<VideosListBean> getVideosList() {
        return videosList;
    }

    /**
     * It is Serializable so that a video can travel in an Intent extra.
     */
    public static class VideosListBean implements Serializable {
        private String vsId;
        private String name;
        private String img;
        private String performer;
        private String director;
        private String description;

        public String getVsId() {
            return vsId;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getPerformer() {
            return performer;
        }

        public String getDirector() {
            return director;
        }

        public String getDescription() {
            return description;
        }
    }
}
