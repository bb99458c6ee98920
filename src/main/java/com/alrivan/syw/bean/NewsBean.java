/*
 * Models a news-list reply whose items each hold a name, an image address in img and a page
 * address in url, all strings.
 */
package com.alrivan.syw.bean;

import java.util.List;

/**
 * 新闻列表
 */

public class NewsBean {

    private String Result;
    private List<NewsListBean> newsList;

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    public static class NewsListBean {
        private String name;
        private String img;
        private String url;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
