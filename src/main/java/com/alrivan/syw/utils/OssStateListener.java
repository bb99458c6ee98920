/*
 * Callback contract for OssUtil transfers: completion with or without a stream, failure, and byte
 * progress.
 */
package com.alrivan.syw.utils;

import java.io.InputStream;

/**
 * OssUtil 上传/下载的回调，在主线程调用
 */
public interface OssStateListener {
    void success();

    void success(InputStream stream);

    void fail();

    void progress(long currentSize, long totalSize);
}
