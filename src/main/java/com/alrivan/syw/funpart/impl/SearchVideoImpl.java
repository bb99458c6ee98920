/*
 * Searches videos by name for a SearchVideoView. After a network check, it posts the name and
 * passes the raw JSON string to success when the result code is "1". Any other code, unreadable
 * JSON, a request error or no network ends in a toast followed by fail. So the view gets one of
 * its two callbacks unless the request is cancelled.
 */
package com.alrivan.syw.funpart.impl;

import android.content.Context;
import android.widget.Toast;

import com.alrivan.syw.base.Urls;
import com.alrivan.syw.funpart.view.SearchVideoView;
import com.alrivan.syw.utils.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 按名称搜索视频
 */
public class SearchVideoImpl {
    private Context mContext;
    private SearchVideoView mView;

    public SearchVideoImpl(Context context, SearchVideoView view) {
        mContext = context;
        mView = view;
    }

    public void searchVideos(String name) {
        if (!NetUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "请检查网络设置", Toast.LENGTH_SHORT).show();
            mView.fail();
            return;
        }
        RequestParams rp = new RequestParams(Urls.URL_FIND_VIDEO);
        rp.addBodyParameter("name", name);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if ("1".equals(new JSONObject(result).getString("Result"))) {
                        mView.success(result);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This line is reached both when the code is not "1" and when the reply is not
                // valid JSON.
                Toast.makeText(mContext, "服务器错误", Toast.LENGTH_SHORT).show();
                mView.fail();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every request failure is reported as a timeout.
                Toast.makeText(mContext, "连接超时，网络不稳定", Toast.LENGTH_SHORT).show();
                mView.fail();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
