package com.alrivan.syw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频播放信息（剧集、猜你喜欢、观看记录）
 */

public class GetPlayInfoBean {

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

    public static class LikeListBean implements Serializable {
        private String vsId;
        private String name;
        private String description;
        private String director;
        private String performer;
        private String img;

        public String getVsId() {
            return vsId;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getDirector() {
            return director;
        }

        public String getPerformer() {
            return performer;
        }

        public String getImg() {
            return img;
        }
    }

    public static class RecordBean {
        private String videoId;
        private String watchLong;

        public String getVideoId() {
            return videoId;
        }

        public String getWatchLong() {
            return watchLong;
        }
    }
}
