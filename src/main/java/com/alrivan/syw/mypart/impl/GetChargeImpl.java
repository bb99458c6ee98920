/*
 * Starts a payment by asking the server for a charge object, and separately tells a local Wi-Fi
 * gateway to recharge the current user. getCharge checks connectivity and posts the nine order
 * fields. On code "1" it hands the returned "charge" string to the view; otherwise it switches the
 * shared dialog to an error or warning. reCharge runs only on Wi-Fi with one fixed SSID, signs the
 * command with md5Params and only toasts and logs the reply.
 */
package com.alrivan.syw.mypart.impl;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alrivan.syw.base.Urls;
import com.alrivan.syw.mypart.fragment.MyFragment;
import com.alrivan.syw.mypart.model.GetChargeModel;
import com.alrivan.syw.mypart.view.GetChargeView;
import com.alrivan.syw.utils.GateWayMd5;
import com.alrivan.syw.utils.NetUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GetChargeImpl implements GetChargeModel {
    private Context mContext;
    private GetChargeView mView;
    /**
     * Created lazily on the first getCharge call and reused afterwards, so its dismiss-only
     * confirm listener is set once.
     */
    private SweetAlertDialog mLoadDialog;

    public GetChargeImpl(Context context, GetChargeView view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void getCharge(String userId, String amount, String channel, String subjectString, String body,
                          String clientIp, String cuTypeshort, String number, String phone) {

        if (!NetUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mLoadDialog == null) {
            mLoadDialog = new SweetAlertDialog(mContext);
            mLoadDialog.setCancelable(false);
            mLoadDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            });
        }

        mLoadDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        mLoadDialog.setTitleText("正在启动支付服务");
        mLoadDialog.show();
        RequestParams rp = new RequestParams(Urls.URL_GET_CHARGE);
        rp.addBodyParameter("userId", userId);
        rp.addBodyParameter("amount", amount);
        rp.addBodyParameter("channel", channel);
        rp.addBodyParameter("subject", subjectString);
        rp.addBodyParameter("body", body);
        rp.addBodyParameter("clientIp", clientIp);
        rp.addBodyParameter("cuType", cuTypeshort);
        rp.addBodyParameter("number", number);
        rp.addBodyParameter("phone", phone);

        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String result1 = jsonObject.getString("Result");
                    switch (result1) {
                        case "1":
                            // The success path leaves the dialog in progress mode, so onFinished
                            // hides it once the view has the charge string.
                            String charge = jsonObject.getString("charge");
                            mView.getChargeSuccess(charge);
                            break;
                        // Codes "0" and "14" only update the dialog; getChargeError is called only
                        // from onError.
                        case "0":
                            mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            mLoadDialog.setTitleText("启动支付服务失败");
                            mLoadDialog.show();
                            break;
                        case "14":
                            mLoadDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                            mLoadDialog.setTitleText("该手机号未注册");
                            mLoadDialog.show();
                            break;
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged; the dialog is still in progress mode and
                    // onFinished hides it, so the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                mView.getChargeError();

                mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                mLoadDialog.setTitleText("启动支付服务失败");
                mLoadDialog.show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // hide keeps the dialog instance, so the next getCharge call shows the same object
                // again.
                if (mLoadDialog.getAlerType() == SweetAlertDialog.PROGRESS_TYPE) {
                    mLoadDialog.hide();
                }
            }
        });
    }


    public void reCharge() {
        if (!NetUtil.isWifi(mContext)) {
            Log.e("gateway" ,"不是wifi");
            return;
        }
        // getSSID wraps names in double quotes, hence the quotes inside the literal; any other
        // SSID, quoted or not, fails this check.
        if (!TextUtils.equals(getConnectWifiSsid() , "\"examplenet\"")){
            Log.e("gateway" ,"不是指定的wifi");
            return;
        }
        // Reads the phone from the shared MyFragment.currentInfo, which must already be set.
        String phone = MyFragment.currentInfo.getUser().getPhone();

        // TS is the current local time formatted as yyyyMMddHHmmss (14 digits); it is both posted
        // and signed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String time = sdf.format(date);

        String recharge = md5Params("RECHARGE", time, phone);
        RequestParams rp = new RequestParams("http://10.10.10.10/ltlogin?CMD=RECHARGE");
        rp.addBodyParameter("USER", phone);
        rp.addBodyParameter("TS", time);
        rp.addBodyParameter("sign", recharge);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw reply is shown without parsing, and nothing else reacts to the outcome.
                Toast.makeText(mContext , "recharge:"+result ,Toast.LENGTH_SHORT).show();
                Log.e("recharge" , "recharge:"+result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext , "recharge:error" ,Toast.LENGTH_SHORT).show();
                Log.e("recharge" , "recharge:error");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private String md5Params(String CMD , String TS , String USER) {
        // Concatenates CMD, TS and USER in that order, then a constant suffix, with no separators,
        // so the argument order fixes the signature.
        String md5Rp = GateWayMd5.toMD5(CMD + TS + USER + "SECURITYKEY");
        return md5Rp;
    }

    private String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Logs and returns the SSID as reported, including any surrounding quotes.
        Log.e("SSID" , wifiInfo.getSSID());
        return wifiInfo.getSSID();
    }
}
