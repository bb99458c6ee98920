/*
 * Loads a category screen's data for a GetCommonVideoView in two stages. Until hasTab is set,
 * getCommonVideo posts for the category's labels. On code "1" it sets hasTab and hands a
 * Gson-parsed TabListBean to the view. After that, getCommonVideo and every loadCommonVideo call
 * post a video query through queryVideos. In queryVideos, the more flag picks which pair of view
 * callbacks gets the raw JSON or the failure. Each public call checks the network first and fails
 * at once with a toast if there is none.
 */
package com.alrivan.syw.funpart.impl;

import android.content.Context;
import android.widget.Toast;

import com.alrivan.syw.base.App;
import com.alrivan.syw.base.Urls;
import com.alrivan.syw.bean.TabListBean;
import com.alrivan.syw.funpart.view.GetCommonVideoView;
import com.alrivan.syw.utils.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 分类页：标签和视频列表
 */
public class GetCommonVideoImpl {
    private Context mContext;
    private GetCommonVideoView mView;
    /**
     * Until the labels have arrived, getCommonVideo asks for them instead of videos; the view then
     * asks for the first page of its first tab.
     */
    private boolean hasTab = false;

    public GetCommonVideoImpl(Context context, GetCommonVideoView view) {
        mContext = context;
        mView = view;
    }

    /**
     * This is the refresh entry. While no labels have arrived, typeId is the only value sent, and
     * labelId, page and size are ignored.
     */
    public void getCommonVideo(String typeId, String labelId, int page, int size) {
        if (!NetUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "请检查网络设置", Toast.LENGTH_SHORT).show();
            mView.getCommonVideoViewFail();
            return;
        }
        // hasTab is never set back to false, so after one successful label reply every refresh
        // requests videos.
        if (hasTab) {
            queryVideos(typeId, labelId, page, size, false);
            return;
        }
        RequestParams rp = new RequestParams(Urls.VIDEO_TAB_LIST);
        rp.addBodyParameter("typeId", typeId);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // JSONObject is used only to read the code; on "1" the same string is parsed
                    // again into TabListBean.
                    if ("1".equals(new JSONObject(result).getString("Result"))) {
                        hasTab = true;
                        mView.getTabSuccess(App.gson.fromJson(result, TabListBean.class));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This line is reached for any code other than "1" and for unparsable JSON, so the
                // view sees both as one failure.
                mView.getCommonVideoViewFail();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                mView.getCommonVideoViewFail();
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
     * This is the load-more entry. labelId comes last here, unlike in getCommonVideo, and it never
     * asks for labels, so the caller must already hold a label id.
     */
    public void loadCommonVideo(String typeId, int page, int size, String labelId) {
        if (!NetUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "请检查网络设置", Toast.LENGTH_SHORT).show();
            mView.loadCommonVideoViewFail();
            return;
        }
        queryVideos(typeId, labelId, page, size, true);
    }

    private void queryVideos(String typeId, String labelId, int page, int size, final boolean more) {
        RequestParams rp = new RequestParams(Urls.URL_QUERY_VIDEOS);
        rp.addBodyParameter("typeId", typeId);
        rp.addBodyParameter("labelId", labelId);
        // page and size are sent as decimal strings; page 2 and size 10 become "2" and "10".
        rp.addBodyParameter("page", page + "");
        rp.addBodyParameter("size", size + "");
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if ("1".equals(new JSONObject(result).getString("Result"))) {
                        // The view gets the raw JSON and parses it itself.
                        if (more) {
                            mView.loadCommonVideoViewSuccess(result);
                        } else {
                            mView.getCommonVideoViewSuccess(result);
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fail(more);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                fail(more);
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
     * Sends a failure to the same pair of callbacks that a success with this flag would have used.
     */
    private void fail(boolean more) {
        if (more) {
            mView.loadCommonVideoViewFail();
        } else {
            mView.getCommonVideoViewFail();
        }
    }
}
