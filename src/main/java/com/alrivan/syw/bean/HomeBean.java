/*
 * Models the home-page reply: a list of categories by id and name, and a list of home sections,
 * each a category with its videos. Both nested types are Serializable. That lets HotFragment take
 * the section list from its arguments and hand a single video to the details screen through an
 * Intent.
 */
package com.alrivan.syw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页：分类和各分类的推荐视频
 */

public class HomeBean {

    private String Result;
    private List<TypeListBean> typeList;
    private List<HomeListBean> homeList;

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public List<HomeListBean> getHomeList() {
        return homeList;
    }

    public static class TypeListBean implements Serializable {
        private String typeId;
        private String typeName;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    public static class HomeListBean implements Serializable {
        private String typeId;
        private String typeName;
        /**
         * The elements inherit Serializable from QueryVideoBean.VideosListBean, which the Intent
         * extra in HotFragment needs.
         */
        private List<VideosListBean> videosList;

        public String getTypeName() {
            return typeName;
        }

        public List<VideosListBean> getVideosList() {
            return videosList;
        }

        // 与分类视频列表的视频字段相同
        public static class VideosListBean extends QueryVideoBean.VideosListBean {
        }
    }
}
