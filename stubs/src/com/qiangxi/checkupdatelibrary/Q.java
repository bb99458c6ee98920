/*
 * Stand-in for the CheckUpdateLibrary entry point (not served by any registry): asks the update url
 * with xUtils and reports whether the answer's newAppVersionCode is above the installed one.
 */
package com.qiangxi.checkupdatelibrary;

import com.qiangxi.checkupdatelibrary.callback.CheckUpdateCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

public class Q {

    public static void checkUpdate(String method, final int versionCode, String url, Map<String, String> params,
                                   final CheckUpdateCallback callback) {
        RequestParams requestParams = new RequestParams(url);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                requestParams.addParameter(entry.getKey(), entry.getValue());
            }
        }
        Callback.CommonCallback<String> answer = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    int newVersionCode = new JSONObject(result).getInt("newAppVersionCode");
                    callback.onCheckUpdateSuccess(result, newVersionCode > versionCode);
                } catch (JSONException e) {
                    callback.onCheckUpdateFailure(e.getMessage(), -1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                int code = ex instanceof HttpException ? ((HttpException) ex).getCode() : -1;
                callback.onCheckUpdateFailure(ex.getMessage(), code);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        if ("get".equals(method)) {
            x.http().get(requestParams, answer);
        } else {
            x.http().post(requestParams, answer);
        }
    }
}
