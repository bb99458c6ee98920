/*
 * Signs a user in by posting the phone number and the MD5 digest of the password to the login
 * endpoint through xUtils. One reused SweetAlertDialog shows progress and then the outcome. On a
 * Result of "1", the JSON reply is spread into static fields on App (token, network switch,
 * approval flag, user id, area) and into MyFragment.currentInfo. The user id, token and phone are
 * also saved in the "login" SharedPreferences. A separate private path builds a signed gateway
 * sign-in request from the wallet expiry, so it depends on currentInfo having been filled by an
 * earlier successful login.
 */
package com.alrivan.syw.loginpart.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alrivan.syw.base.App;
import com.alrivan.syw.base.Urls;
import com.alrivan.syw.bean.UserInfoBean;
import com.alrivan.syw.loginpart.model.LoginModel;
import com.alrivan.syw.loginpart.view.LoginView;
import com.alrivan.syw.mypart.fragment.MyFragment;
import com.alrivan.syw.utils.GateWayMd5;
import com.alrivan.syw.utils.NetUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginImpl implements LoginModel {
    private Context mContext;
    private LoginView mView;
    /**
     * Created lazily on the first login and reused by every later attempt, so its type and title
     * carry over between calls.
     */
    private SweetAlertDialog mLoadDialog;
    public LoginImpl(Context c, LoginView loginView){
        this.mContext = c;
        this.mView = loginView;
    }
    @Override
    public void login(final String phone, String password) {
        //先检测网络
        if(!NetUtil.isNetworkAvailable(mContext))
        {
            // Without a connection only a short toast appears; no dialog is shown and no request
            // is sent.
            Toast.makeText(mContext,"请检查网络设置",Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The confirm button only dismisses the dialog, so error and warning messages stay on
            // screen until the user taps it.
            if(mLoadDialog == null){
                mLoadDialog = new SweetAlertDialog(mContext);
                mLoadDialog.setCancelable(false);
                mLoadDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        mLoadDialog.dismiss();
                    }
                });
            }
            // Reset to the progress state on each call, because a previous attempt may have left
            // the dialog as an error or warning.
            mLoadDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            mLoadDialog.setTitleText("正在登录");
            mLoadDialog.show();
            RequestParams rp =new RequestParams(Urls.URL_LOGIN);
            rp.addBodyParameter("phone",phone);
            // Only the MD5 digest of the password goes into the request body.
            rp.addBodyParameter("password", GateWayMd5.toMD5(password));
            x.http().post(rp, new Callback.CommonCallback<String>() {
                // Defaults for when the reply lacks userStatus or isnotreal; a new callback is
                // created per login, so these start fresh each time.
                private String userStatus = "0";
                private String isNotReal ;
                //登录成功则将uid保存下来
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        String backResult = json.getString("Result");
                        try{
                            // area is read before Result is checked. If it is absent, the error
                            // dialog is raised but processing continues, and a later branch can
                            // replace its title.
                            App.area = json.getString("area");
                        }catch (Exception e){
                            mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            mLoadDialog.setTitleText("缺少area字段");
                            mLoadDialog.show();
                        }
                        if(App.area != null){
                            Log.e("area",App.area);
                        }
                        // Codes: "0" is failure, "1" success, "12" unregistered account, "13"
                        // wrong password. Any other value leaves the dialog in the progress state,
                        // which onFinished then dismisses.
                        switch (backResult){
                            //登录失败
                            case "0":
                                mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                mLoadDialog.setTitleText("登录失败");
                                mLoadDialog.show();
                                break;
                            //登录成功
                            case "1":
                                //SharedPreferences使用
                                App.Tourist = false;
                                // Tourist mode is cleared both in App and in the "login"
                                // preferences; commit() writes synchronously before the value is
                                // read back.
                                SharedPreferences sp = mContext.getSharedPreferences("login",Context.MODE_PRIVATE);
                                sp.edit().putBoolean("tourist",false).commit();
                                boolean tourist = sp.getBoolean("tourist",true);
                                if(tourist){
                                    Log.e("登录游客","-----------------");
                                }else{
                                    Log.e("登录xxxx", "-----------------");
                                }
                                //登录成功获取Token
                                String token = json.getString("token");
                                // getString throws JSONException when token is absent, which lands
                                // in the outer catch and shows the server error dialog.
                                if(token!=null)
                                {
                                    App.TOKEN = token;
                                }
                                //登录成功获取窝豆上上网开关
                                try {
                                    // A missing cannet field, or any value other than "1", turns
                                    // App.CanNet off.
                                    String cannetTag = json.getString("cannet");
                                    if(cannetTag.equals("1")){
                                        App.CanNet = true;
                                    }else{
                                        App.CanNet = false;
                                    }
                                }catch (Exception ee){
                                    App.CanNet = false;
                                }
                                //登录成功获取认证标志
                                try {
                                    // A missing isnotreal is treated as "0", which makes
                                    // App.approve false.
                                    isNotReal = json.getString("isnotreal");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    isNotReal = "0";
                                }
                                if(isNotReal.equals("1"))
                                    App.approve = true;
                                else
                                    App.approve = false;
                                // The view is notified before userStatus, the user id and the
                                // saved preferences are handled.
                                if(mView!=null)
                                    mView.loginSuccess();
                                //获取用户状态
                                try {
                                    userStatus = json.getString("userStatus");
                                }catch (Exception e){
                                }
                                // Only status "24" sets the flag. Other values leave
                                // App.HAS_NOT_USE_TIME as it was, since nothing here resets it.
                                if(userStatus.equals("24")){
                                    App.HAS_NOT_USE_TIME = true;
                                }
                                // Requires a user object with userId; if either is missing, the
                                // outer catch shows the server error dialog.
                                App.USER_ID = json.getJSONObject("user").getString("userId");
                                // Gson maps the whole reply into UserInfoBean; the gateway path
                                // later reads the wallet expiry from this object.
                                MyFragment.currentInfo = App.gson.fromJson(result,UserInfoBean.class);
                                MyFragment.currentInfo.getUser().getUserId();
                                // Each value gets its own editor and commit, so the three writes
                                // happen one after another.
                                sp.edit().putString("UserId",MyFragment.currentInfo.getUser().getUserId()).commit();
                                sp.edit().putString("token",json.getString("token")).commit();
                                sp.edit().putString("phone",MyFragment.currentInfo.getUser().getPhone()).commit();
                                break;
                            //账号问题
                            case "12":
                                mLoadDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                                mLoadDialog.setTitleText("该帐号未注册");
                                mLoadDialog.show();
                                break;
                            //密码问题
                            case "13":
                                mLoadDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                                mLoadDialog.setTitleText("密码错误");
                                mLoadDialog.show();
                                break;
                            default:
                                break;
                        }

                    } catch (JSONException e) {
                        // Reached on malformed JSON or when a required field such as Result, token
                        // or user is missing.
                        e.printStackTrace();
                        mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        mLoadDialog.setTitleText("服务器错误");
                        mLoadDialog.show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network or HTTP failure. onFinished runs afterwards and leaves this error
                    // dialog open, because its type is no longer progress.
                    ex.printStackTrace();
                    mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    mLoadDialog.setTitleText("登录失败，请检查服务器");
                    mLoadDialog.show();
                }
                @Override
                public void onCancelled(CancelledException cex) {
                }
                @Override
                public void onFinished() {
                    // Only a dialog still in progress is closed. That covers success and unknown
                    // codes, while error and warning messages stay visible.
                    if(mLoadDialog.getAlerType() == SweetAlertDialog.PROGRESS_TYPE)
                        mLoadDialog.dismiss();
                }
            });
        }
    }

    /*联网签到
    *
    * */
    private void GateWayToLogin(String user, String extra) {
        //检查是否是wifi情况下
        if (!NetUtil.isWifi(mContext)) {
            // Outside wifi, the gateway sign-in is skipped and only a log line is written.
            Log.e("gateway","不是wifi");
        } else {
            // The SSID is logged there; its return value is not used here.
            getConnectWifiSsid();
                //自动签到
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                Date date = new Date(System.currentTimeMillis());
                // TS and EXPIRE share the yyyyMMddHHmmss pattern, so a time of 14:05:09 yields a
                // string ending in 140509.
                String TS = sdf.format(date);
                // The expiry comes from the wallet's whenLong milliseconds. currentInfo and its
                // purse must already be set, or this throws NullPointerException.
                Date longData = new Date(MyFragment.currentInfo.getPurse().getWhenLong());
                String EXPIRE = sdf.format(longData);
                String EXTRA = extra;
                String USER = user;
                // The signature covers the command and all four fields in a fixed order. Changing
                // the order or any value changes the digest.
                String md5rp = md5Params("LOGIN", EXPIRE, EXTRA, TS, USER);
                RequestParams rp = new RequestParams("http://10.10.10.10/ltlogin?CMD=LOGIN");
                rp.addBodyParameter("USER", USER);
                rp.addBodyParameter("EXPIRE", EXPIRE);
                rp.addBodyParameter("EXTRA", EXTRA);
                rp.addBodyParameter("TS", TS);
                rp.addBodyParameter("sign", md5rp);
                Log.e("gateway",
                        "http://10.10.10.10/ltlogin?CMD=LOGIN&USER=" + USER + "&EXPIRE=" + EXPIRE + "&EXTRA=" + EXTRA + "&TS=" + TS + "&sign=" + md5rp);
                x.http().post(rp, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("gateway", "gateWaySuccess:" + result);
                        try {
                            JSONObject json = new JSONObject(result);
                            String tag = json.getString("result");
                            // Only result "0" marks the device online. Other values and parse
                            // failures leave App.isOnline unchanged.
                            if (tag.equals("0")) {
                                App.isOnline = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.e("gateway", ex.toString());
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


    /**
     * Concatenates CMD, EXPIRE, EXTRA, TS and USER with no separators, appends a fixed suffix,
     * then hashes the result.
     */
    private String md5Params(String CMD, String EXPIRE, String EXTRA, String TS, String USER) {
        return GateWayMd5.toMD5(CMD + EXPIRE + EXTRA + TS + USER + "SECURITYKEY");
    }

    /**
     * Same scheme as md5Params but without EXPIRE: CMD, EXTRA, TS and USER, then the suffix.
     */
    private String md5Params2(String CMD, String EXTRA, String TS, String USER) {
        return GateWayMd5.toMD5(CMD + EXTRA + TS + USER + "SECURITYKEY");
    }
    //获取连接的wifi名称
    private String getConnectWifiSsid() {
        // Android's getSSID() usually returns the network name wrapped in double quotes, and that
        // is how it is logged and returned.
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        Log.e("SSID",wifiInfo.getSSID());
        return wifiInfo.getSSID();
    }
}
