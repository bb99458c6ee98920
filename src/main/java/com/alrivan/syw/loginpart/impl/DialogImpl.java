/*
 * Handles two chained steps. startNetWork asks the app server to start network access for the
 * current user, and GateWayToLogin then logs that user into a local Wi-Fi gateway with an
 * MD5-signed request. startNetWork reads the user id from MyFragment.currentInfo, replaces
 * currentInfo with the parsed response and passes the new phone number on to the gateway step.
 * GateWayToLogin reads the purse's whenLong from currentInfo, so currentInfo must already be
 * filled. Outcomes are published through the static App flags LogLine, HAS_NOT_USE_TIME and
 * isOnline, and through one SweetAlertDialog built in the constructor.
 */
package com.alrivan.syw.loginpart.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alrivan.syw.MainActivity;
import com.alrivan.syw.base.App;
import com.alrivan.syw.base.Urls;
import com.alrivan.syw.bean.UserInfoBean;
import com.alrivan.syw.loginpart.model.DialogModel;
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

public class DialogImpl implements DialogModel {

    private Activity context;
    private SweetAlertDialog mDialog;

    public DialogImpl(Activity context){
        this.context = context;
        // One dialog serves the progress, success and warning states. Its confirm listener only
        // dismisses it, so confirming a result triggers nothing further.
        mDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        mDialog.setCancelable(false);
        mDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
    }

    @Override
    public void startNetWork(final Dialog dialog) {
        if (!NetUtil.isNetworkAvailable(context)) {
            Toast.makeText(context,"请检查网络设置",Toast.LENGTH_SHORT).show();
        }else{
            mDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            mDialog.setTitleText("正在请求服务器");
            mDialog.show();
            RequestParams rp = new RequestParams(Urls.URL_START_NET);
            // Requires MyFragment.currentInfo and its user to be non-null. The numeric id is
            // turned into a string by concatenation.
            rp.addBodyParameter("userId", "" + MyFragment.currentInfo.getUser().getUserId());
            x.http().post(rp, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // The response body is not checked. Any response delivered to onSuccess sets
                    // the flags and is parsed as a UserInfoBean.
                    App.LogLine = true;
                    dialog.dismiss();
                    mDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    mDialog.setTitleText("请求成功");
                    mDialog.show();
                    App.HAS_NOT_USE_TIME = false;
                    MyFragment.currentInfo = App.gson.fromJson(result,UserInfoBean.class);    //  转bean
                    // Uses the phone number from the freshly parsed bean, so the gateway login
                    // reflects the server's latest data.
                    GateWayToLogin(MyFragment.currentInfo.getUser().getPhone(),"ABC");        //  登陆
                    // Compares object references. When the caller is any activity other than the
                    // main one, that caller is finished.
                    if(MainActivity.mActivity != context)     //  不是从主界面过来时关闭当前界面
                         context.finish();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On failure, the App flags and currentInfo keep their previous values.
                    mDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                    mDialog.setTitleText("访问服务器失败");
                    mDialog.show();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    @Override
    public void GateWayToLogin(String user,String extra) {

        // Two guards return early without sending a request: the device is not on Wi-Fi, or the
        // SSID differs. The literal includes quotation marks because Android reports UTF-8 SSIDs
        // wrapped in quotes.
        if(!NetUtil.isWifi(context)){
            Log.e("gateway","不是wifi");
            return;
        }
        if(!TextUtils.equals(getConnectWifiSsid(context),"\"yilianzhihui\"")){
            Log.e("gateway","不是指定的wifi");
            return;
        }

        final String CMD="LOGIN";

        final String EXTRA=extra;

        final String USER=user;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        //获取当前时间
        Date date = new Date(System.currentTimeMillis());
        // TS and EXPIRE both use the fourteen-digit year-to-second pattern of sdf, in the device's
        // local time zone.
        final String TS=sdf.format(date);

        Date longData = new Date(MyFragment.currentInfo.getPurse().getWhenLong());
        // EXPIRE is the purse's whenLong millisecond value formatted with the same pattern.
        final String EXPIRE=sdf.format(longData);

        // The signature is the MD5 of CMD, EXPIRE, EXTRA, TS and USER concatenated in that fixed
        // order plus a constant suffix. Changing any value or their order changes the sign.
        String md5Rp=md5Params(CMD,EXPIRE,EXTRA,TS,USER);

        RequestParams rp = new RequestParams("http://10.10.10.10/ltlogin?CMD="+CMD);
        rp.addBodyParameter("USER", USER);
        rp.addBodyParameter("EXPIRE",EXPIRE);
        rp.addBodyParameter("EXTRA", EXTRA);
        rp.addBodyParameter("TS", TS);
        rp.addBodyParameter("sign", md5Rp);
        //打印接口链接
        Log.e("gateway","http://10.10.10.10/ltlogin?CMD="+CMD+"&USER="+USER+"&EXTRA="+EXTRA+"&TS="+TS+"&sign="+md5Params2(CMD,EXTRA,TS,USER));
        x.http().post(rp, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("gateway","gateWaySuccess:"+result);

                try {
                    JSONObject jo =new JSONObject(result);
                    // Only a lowercase "result" key equal to "0" sets isOnline. Other values and
                    // parse errors leave it unchanged, and nothing here resets it to false.
                    if(jo.getString("result").equals("0"))
                        App.isOnline = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
           }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("gateway",ex.toString());
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private String md5Params(String CMD,String EXPIRE,String EXTRA,String TS,String USER){
        return GateWayMd5.toMD5(CMD+EXPIRE+EXTRA+TS+USER+"SECURITYKEY");

    }
    private String md5Params2(String CMD,String EXTRA,String TS,String USER){
        return GateWayMd5.toMD5(CMD+EXTRA+TS+USER+"SECURITYKEY");

    }


    /**
     * Returns the SSID of the current connection as reported by WifiManager, quotes included, and
     * logs it.
     */
    private String getConnectWifiSsid(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        Log.e("SSID",wifiInfo.getSSID());
        return wifiInfo.getSSID();
    }
}
