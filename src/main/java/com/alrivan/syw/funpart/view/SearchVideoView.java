/*
 * SearchVideoImpl calls success with the raw JSON, or calls fail after a toast.
 */
package com.alrivan.syw.funpart.view;

/**
 * 搜索视频
 */

public interface SearchVideoView {
    void success(String result);
    void fail();
}
