/*
 * Carries a search reply: a Result string and the matching videos, reusing
 * GetPlayInfoBean.LikeListBean for each item. SearchMovieActivity fills it with App.gson.fromJson
 * and reads only the list.
 */
package com.alrivan.syw.bean;

import java.util.List;

/**
 * 搜索电影的实体
 */

public class SearchVideoBean {

    private String Result;

    private List<GetPlayInfoBean.LikeListBean> videoList;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public List<GetPlayInfoBean.LikeListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<GetPlayInfoBean.LikeListBean> videoList) {
        this.videoList = videoList;
    }

}
