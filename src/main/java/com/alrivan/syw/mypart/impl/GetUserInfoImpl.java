/*
 * Talks to the user service through asynchronous xUtils POST requests. getInfo fetches a user's
 * profile and passes it to the view, Login registers a login and keeps the returned vtid, and
 * Logout reports the end of the session. Login and Logout share App.vtid: Login loads the last
 * saved vtid from the "login" SharedPreferences and replaces it with the server's value, and
 * Logout sends whatever App.vtid then holds. Only getInfo reports back to the view.
 */
package com.alrivan.syw.mypart.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alrivan.syw.base.App;
import com.alrivan.syw.base.Urls;
import com.alrivan.syw.bean.UserInfoBean;
import com.alrivan.syw.mypart.model.GetUserInfoModel;
import com.alrivan.syw.mypart.view.GetUserInfoView;
import com.alrivan.syw.utils.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GetUserInfoImpl implements GetUserInfoModel {
    private Context mContext;
    private GetUserInfoView mView;

    public GetUserInfoImpl(Context context, GetUserInfoView view) {
        mContext = context;
        mView = view;
    }

    public void getInfo(String userId) {
        // Without a network connection nothing is sent and the view is never called, so the caller
        // gets no signal that the request was skipped.
        if (NetUtil.isNetworkAvailable(mContext)) {
            RequestParams rp = new RequestParams(Urls.URL_QURY_INFO);
            rp.addBodyParameter("userId", userId);
            x.http().post(rp, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The shared Gson instance maps the whole response onto UserInfoBean. Only
                    // result code "1" reaches the view, "0" is only logged, and any other code is
                    // ignored.
                    UserInfoBean userInfoBean = App.gson.fromJson(result, UserInfoBean.class);
                    switch (userInfoBean.getResult()) {
                        case "0":
                            Log.e("myInfo", "服务器错误");
                            break;
                        case "1":
                            mView.getUserInfoSuccess(userInfoBean);
                            break;
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Failures only reach the log, because the view has no error callback here.
                    ex.printStackTrace();
                    Log.e("myInfo", "onError");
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

    public void Logout() {
        RequestParams params = new RequestParams(Urls.URL_LOGOUT);
        // Appending "" turns the App values into strings for the body. vtid is the value Login
        // last set, or "0" if nothing was ever saved.
        params.addBodyParameter("userId", App.USER_ID + "");
        params.addBodyParameter("vtid", App.vtid + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("服务器下线", "下线成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("服务器下线", "下线失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void Login() {
        RequestParams params = new RequestParams(Urls.URL_Login_tongji);
        params.addBodyParameter("userId", App.USER_ID + "");
        // The saved vtid is loaded before the request, so App.vtid is set even if this call fails,
        // and it defaults to "0" when nothing was stored.
        App.vtid = mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getString("vtid", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when the key is absent, so a reply without
                    // vtid lands in the catch and App.vtid keeps the stored value. commit writes
                    // the new value synchronously so it survives a restart.
                    if (jsonObject.getString("vtid") != null) {
                        App.vtid = jsonObject.getString("vtid");
                        Log.e("登录统计成功", App.vtid);
                        SharedPreferences sp = mContext.getSharedPreferences("login",
                                Context.MODE_PRIVATE);
                        sp.edit().putString("vtid", App.vtid).commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("服务器下线", "下线失败");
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
