/*
 * Fetches the home page for a GetHomeView. After a network check, it posts page and size to the
 * home URL. The view gets the unparsed JSON string through getHomeViewSuccess on result code "1".
 * It gets getHomeViewFail for any other code, unreadable JSON, a request error or no network.
 */
package com.alrivan.syw.funpart.impl;

import android.content.Context;
import android.widget.Toast;

import com.alrivan.syw.base.Urls;
import com.alrivan.syw.funpart.view.GetHomeView;
import com.alrivan.syw.utils.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 首页分类和每类的视频
 */
public class GetHomeVideoImpl {
    private Context mContext;
    private GetHomeView mView;

    public GetHomeVideoImpl(Context context, GetHomeView view) {
        mContext = context;
        mView = view;
    }

    /**
     * page and size arrive already as strings and are posted unchanged.
     */
    public void getHomeVideo(String page, String size) {
        if (!NetUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "请检查网络设置", Toast.LENGTH_SHORT).show();
            mView.getHomeViewFail();
            return;
        }
        RequestParams rp = new RequestParams(Urls.URL_GET_HOME);
        rp.addBodyParameter("page", page);
        rp.addBodyParameter("size", size);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // getString throws JSONException when Result is missing, and the catch below
                    // turns that into a failure.
                    if ("1".equals(json.getString("Result"))) {
                        mView.getHomeViewSuccess(result);
                    } else {
                        mView.getHomeViewFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.getHomeViewFail();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request errors are logged and then reported exactly like a bad result code.
                ex.printStackTrace();
                mView.getHomeViewFail();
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
