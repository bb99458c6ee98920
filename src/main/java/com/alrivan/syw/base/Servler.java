/*
 * Tells the server the user went offline by posting App.USER_ID and App.vtid to Urls.URL_LOGOUT
 * through xUtils. Both are concatenated to "", so null values are sent as "null", and the outcome
 * is only logged.
 */
package com.alrivan.syw.base;

import android.util.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Servler {

	public void Logout( ) {
		RequestParams params = new RequestParams(Urls.URL_LOGOUT);
		params.addBodyParameter("userId",""+App.USER_ID);
		params.addBodyParameter("vtid",""+App.vtid);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.e("服务器下线","下线成功");
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e("服务器下线","下线失败");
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
