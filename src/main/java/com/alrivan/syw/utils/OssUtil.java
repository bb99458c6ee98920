/*
 * Uploads a local file to an OSS bucket through one OSSClient built in the constructor. The SDK
 * reports progress, success and failure on its own threads. Each report is posted through a
 * main-looper Handler to the single stored listener. Call setListener before updateFile, because
 * every posted runnable dereferences mListener. In the shown code only the no-argument success and
 * fail are ever invoked, never the stream variant.
 */
package com.alrivan.syw.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.HttpProtocol;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 上传文件到阿里云 OSS。回调经 Handler 转到主线程。
 */
public class OssUtil {
    private OSSClient mOss;
    private OssStateListener mListener;
    /**
     * Bound to the main looper, so posted runnables execute on the UI thread whichever SDK thread
     * reported.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public OssUtil(String endpoint, String keyId, String keySecret, Context context) {
        ClientConfiguration conf = new ClientConfiguration();
        // Plain HTTP, no HTTPDNS, no CRC64 check and zero retries: one failed attempt goes
        // straight to onFailure.
        conf.setHttpProtocol(HttpProtocol.HTTP);
        conf.setHttpDnsEnable(false);
        conf.setCheckCRC64(false);
        conf.setMaxErrorRetry(0);
        mOss = new OSSClient(context, endpoint, new OSSPlainTextAKSKCredentialProvider(keyId, keySecret), conf);
    }

    public void setListener(OssStateListener listener) {
        // The field is read when each posted runnable runs, so a listener set mid-upload receives
        // the remaining callbacks of uploads already started.
        mListener = listener;
    }

    public void updateFile(String bucket, String objectName, String localPath) {
        // The SDK reads the file from localPath itself; objectName is the key it is stored under
        // in the bucket.
        PutObjectRequest put = new PutObjectRequest(bucket, objectName, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.progress(currentSize, totalSize);
                    }
                });
            }
        });
        // asyncPutObject returns at once; completion arrives later on an SDK thread.
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.success();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.fail();
                    }
                });
            }
        });
    }
}
