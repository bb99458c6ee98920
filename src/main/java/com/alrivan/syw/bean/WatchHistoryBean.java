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

        public static class VideosBean implements Serializable {
            private String name;
            private String img;
            private String performer;
            private String director;
            private String description;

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
}
