/*
 * Serves a video details screen through a PlayVideoInfoView. playVideo posts the series id and
 * user id and branches on the reply's Result. "0" makes the view show its dialog, and "1" delivers
 * a Gson-parsed GetPlayInfoBean. Any other code, unreadable JSON or a request error ends in a
 * toast only, and the view is not told. savePlayHistory posts one watch record and ignores the
 * reply.
 */
package com.alrivan.syw.funpart.impl;

import android.content.Context;
import android.widget.Toast;

import com.alrivan.syw.base.App;
import com.alrivan.syw.base.Urls;
import com.alrivan.syw.bean.GetPlayInfoBean;
import com.alrivan.syw.funpart.view.PlayVideoInfoView;
import com.alrivan.syw.utils.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 视频详情（剧集、猜你喜欢、观看记录）和保存观看记录
 */
public class PlayVideoInfoImpl {
    private Context mContext;
    private PlayVideoInfoView mView;

    public PlayVideoInfoImpl(Context context, PlayVideoInfoView view) {
        mContext = context;
        mView = view;
    }

    public void playVideo(String vsId, String userId) {
        if (!NetUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "请检查网络设置", Toast.LENGTH_SHORT).show();
            // With no network, the toast is the only reaction and neither view callback runs.
            return;
        }
        RequestParams rp = new RequestParams(Urls.URL_PLAY_VIDEO);
        rp.addBodyParameter("vsId", vsId);
        rp.addBodyParameter("userId", userId);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A switch on a String compares with equals, and a missing Result throws
                    // JSONException, which the catch below handles.
                    switch (new JSONObject(result).getString("Result")) {
                        case "0":   //账号异常
                            mView.popDialog();
                            break;
                        case "1":
                            mView.GetInfoSuccess(App.gson.fromJson(result, GetPlayInfoBean.class));
                            break;
                        // Any other code, for example "2", counts as a server error.
                        default:
                            Toast.makeText(mContext, "服务器错误", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "服务器数据错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every request failure is shown with the timeout message, whatever its actual
                // cause.
                Toast.makeText(mContext, "连接超时，网络不稳定", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * position is sent as the watchLong value, in whatever unit the caller supplies.
     */
    public void savePlayHistory(String userId, String vsId, String videoId, String position) {
        if (!NetUtil.isNetworkAvailable(mContext)) {
            // Saving is silent: no network, a failed post or any reply leaves both the user and
            // the view unaware.
            return;
        }
        RequestParams rp = new RequestParams(Urls.URL_INSERT_RECORD);
        rp.addBodyParameter("userId", userId);
        rp.addBodyParameter("vsId", vsId);
        rp.addBodyParameter("videoId", videoId);
        rp.addBodyParameter("watchLong", position);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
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
