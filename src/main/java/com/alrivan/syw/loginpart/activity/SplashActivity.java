/*
 * Decides which screen opens at launch and fills shared static App state first. It checks whether
 * the current network is the expected Wi-Fi and starts an asynchronous request that sets
 * App.ishuodong. It then reads the stored tourist flag and either loads the built-in tourist
 * profile and opens MainActivity, or opens LoginActivity. The activity finishes itself right after
 * starting the next screen, so the request's callback may run after it has closed, and
 * App.ishuodong may not yet be set when the next screen starts.
 */
package com.alrivan.syw.loginpart.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alrivan.syw.MainActivity;
import com.alrivan.syw.base.App;
import com.alrivan.syw.base.BaseActivity;
import com.alrivan.syw.base.Urls;
import com.alrivan.syw.bean.UserInfoBean;
import com.alrivan.syw.mypart.fragment.MyFragment;
import com.alrivan.syw.utils.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 启动页
 * */
public class SplashActivity extends BaseActivity {
	// 游客使用的默认用户数据
	private String result="{\"Result\":\"1\",\"cannet\":\"1\",\"area\":\"021\",\"purse\":{\"purseId\":2,\"userId\":1,\"whenLong\":1488175955000,\"flow\":0.0,\"availableHour\":120.0,\"balance\":0.0,\"totalFlow\":-2849.56,\"totalHour\":null,\"todaytime\":0,\"struts\":0},\"token\":\"1380000000020170313175603\",\"userStatus\":\"23\",\"money\":5.0,\"user\":{\"userId\":2,\"phone\":\"13800000000\",\"sex\":2,\"userName\":\"张三\",\"password\":\"PASSWORD_HASH\",\"headImg\":\"3d0cfc14-e06b-4e34-9ba9-657645f401a9.jpg\",\"birthday\":\"\",\"ifPush\":1,\"address\":null,\"regTime\":1477379856000},\"userWhenLong\":10.0}";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NetUtil netUtil=new NetUtil();
		// The check result is stored globally. A false result only shows a toast and does not stop
		// the launch.
		App.isWifinet =netUtil.isSYW(this);
		Log.e("是否属于上云网WiFi",App.isWifinet?"是":"否");
		if(!App.isWifinet){
			Toast.makeText(this,"请检查是否已连接上云网",Toast.LENGTH_SHORT).show();
		}
		// 测是否活动期
		RequestParams params1 = new RequestParams(Urls.URL_ISNOTHD);
		// A Result of "0" sets ishuodong true and any other value sets it false. A parse error or
		// a failed request leaves the previous value unchanged.
		x.http().post(params1, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {

				try {
					JSONObject json = new JSONObject(result);
					String res = json.getString("Result");
					if(res.equals("0")){
						App.ishuodong=true;
					}else{
						App.ishuodong=false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
		getSharedPreferences("launcher", MODE_PRIVATE).getBoolean("first", true);
		boolean first=false;
		SharedPreferences prefs = getSharedPreferences("login", MODE_PRIVATE);
		// A missing key defaults to true, so an install with no saved login is treated as a
		// tourist.
		App.Tourist = prefs.getBoolean("tourist", true);
		if(App.Tourist){//false为登陆了
             Log.e("游客","-----------------");
		}else{
			Log.e("非游客","-----------------");
		}
		// first is always false at this point, so one of the two screens is always started before
		// finish().
		if(!first){
			if(App.Tourist){
				App.CanNet=true;
				// Runs before MainActivity is started, so MyFragment.currentInfo is already filled
				// when that screen opens.
				setUserDate();
				startActivity(new Intent( this,MainActivity.class));
			}else{
				startActivity(new Intent( this,LoginActivity.class));
			}

		}
		finish();
	}

	/**
	 * Sets the tourist identity in shared state: area, CanNet, USER_ID "0", and
	 * MyFragment.currentInfo parsed by App.gson from the embedded JSON field.
	 * DialogImpl.startNetWork later replaces currentInfo with the server's response.
	 */
	private void setUserDate(){
		App.area="021";
		App.CanNet=true;
		App.USER_ID="0";
		MyFragment.currentInfo = App.gson.fromJson(result, UserInfoBean.class);
	}
}
