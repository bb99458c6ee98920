/*
 * Models the play-info reply that PlayVideoInfoImpl parses when the result code is "1". It holds
 * the episodes of a series (video), related titles (likeList) and a watch record naming a video
 * and a watch length. LikeListBean adds nothing to QueryVideoBean.VideosListBean, so it carries
 * the same six fields.
 */
package com.alrivan.syw.bean;

import java.util.List;

/**
 * 视频播放信息（剧集、猜你喜欢、观看记录）
 */

public class GetPlayInfoBean {

    /**
     * Result has no getter; PlayVideoInfoImpl reads the code from the raw JSON instead.
     */
    private String Result;
    private List<VideoBean> video;
    private List<LikeListBean> likeList;
    private RecordBean record;

    public List<VideoBean> getVideo() {
        return video;
    }

    public List<LikeListBean> getLikeList() {
        return likeList;
    }

    public RecordBean getRecord() {
        return record;
    }

    public static class VideoBean {
        private String videoId;
        private String vsId;
        private String videoName;
        private String payUrl;

        public String getVideoId() {
            return videoId;
        }

        public String getVsId() {
            return vsId;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getPayUrl() {
            return payUrl;
        }
    }

    // 与分类视频列表的视频字段相同
    public static class LikeListBean extends QueryVideoBean.VideosListBean {
    }

    public static class RecordBean {
        private String videoId;
        /**
         * The watch length is kept as the string the server sends.
         */
        private String watchLong;

        public String getVideoId() {
            return videoId;
        }

        public String getWatchLong() {
            return watchLong;
        }
    }
}
