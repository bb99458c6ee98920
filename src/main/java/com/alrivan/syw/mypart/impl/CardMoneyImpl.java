/*
 * Tops up a user's balance with a card serial and password, and can then switch on network time
 * and log the device into a local gateway. addMoney posts the card data. On code "1" it either
 * updates the money in the shared MyFragment.currentInfo or, for status "24", sets
 * App.HAS_NOT_USE_TIME and opens a choice dialog built by initMainDialog. Choosing to use time
 * calls startNetWork, which replaces MyFragment.currentInfo with the server's user info and then
 * calls GateWayToLogin. Every server step shares one SweetAlert dialog whose type and title record
 * the current outcome.
 */
package com.alrivan.syw.mypart.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alrivan.syw.R;
import com.alrivan.syw.base.App;
import com.alrivan.syw.base.Urls;
import com.alrivan.syw.bean.UserInfoBean;
import com.alrivan.syw.mypart.fragment.MyFragment;
import com.alrivan.syw.mypart.model.CardMoneyModel;
import com.alrivan.syw.mypart.view.CardMoneyView;
import com.alrivan.syw.utils.GateWayMd5;
import com.alrivan.syw.utils.NetUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CardMoneyImpl implements CardMoneyModel {
    private Context mContext;
    /**
     * Built once in the constructor and reused by addMoney and startNetWork, each of which resets
     * its type and title before showing it.
     */
    private final SweetAlertDialog mDialog;
    /**
     * The choice dialog, rebuilt by each initMainDialog call, so it stays null until a status "24"
     * top-up.
     */
    Dialog mainDialog;
    private CardMoneyView mView;
    private Activity activity;

    public CardMoneyImpl(Context context, CardMoneyView view, final Activity activity) {
        mContext = context;
        mView = view;
        this.activity = activity;
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        mDialog.setCancelable(false);
        mDialog.setTitleText("正在充值...");
        mDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                mDialog.dismiss();
                // The title, not the type, decides here: only the "充值成功!" text set for a used
                // account closes the activity, so the "请求成功" title from startNetWork leaves it
                // open.
                if (mDialog.getTitleText().equals("充值成功!")) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void addMoney(String serial, String pwd, String phone) {
        mDialog.setTitleText("正在充值");
        mDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        mDialog.show();
        RequestParams rp = new RequestParams(Urls.URL_CARD_MONEY);
        rp.addBodyParameter("serial", serial);
        rp.addBodyParameter("pwd", pwd);
        rp.addBodyParameter("phone", phone);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("Result");
                    switch (code) {
                        case "1": //充值成功
                            // The view gets the raw response before userStatus is read, so a
                            // missing userStatus reaches the catch block after success has already
                            // been reported.
                            mView.success(result);
                            String purse = jsonObject.getString("userStatus");
                            // Status "24" takes the first-use path: the progress dialog closes and
                            // the user picks between using the time now or dismissing.
                            if (purse.equals("24")) { //从没用过上网卡充值进来的
                                App.HAS_NOT_USE_TIME = true;
                                mDialog.dismiss();
                                initMainDialog();
                                mainDialog.show();
                            } else { //用过的账户
                                // Writes into the shared MyFragment.currentInfo so that later
                                // readers of it see the new balance.
                                MyFragment.currentInfo.setMoney(jsonObject.getString("money"));

                                mDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                mDialog.setTitleText("充值成功!");
                                mDialog.show();
                            }
                            break;
                        case "31": //无效的序列号
                            mDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                            mDialog.setTitleText("无效的序列号");
                            mDialog.show();
                            break;
                        case "14": //该用户不存在
                            mDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                            mDialog.setTitleText("该用户不存在");
                            mDialog.show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                    mDialog.setTitleText("服务器数据错误");
                    mDialog.show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                mDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                mDialog.setTitleText("访问服务器失败");
                mDialog.show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Codes other than "1", "31" or "14" leave the dialog in progress mode, and this
                // dismisses it silently; the status "24" path also arrives here still in progress
                // mode.
                if (mDialog.getAlerType() == SweetAlertDialog.PROGRESS_TYPE) {
                    mDialog.dismiss();
                }
            }
        });
    }


    /**
     * Reached from the choice dialog's use button, and dialog is that choice dialog, closed only
     * once the server answers. The user id is read from MyFragment.currentInfo, so that must
     * already be set.
     */
    public void startNetWork(final Dialog dialog) {
        if (!NetUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }

        mDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        mDialog.setTitleText("正在请求服务器");
        mDialog.show();

        RequestParams rp = new RequestParams(Urls.URL_START_NET);
        rp.addBodyParameter("userId", "" + MyFragment.currentInfo.getUser().getUserId());

        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The body is parsed as a full UserInfoBean with no result-code check, and it
                // replaces MyFragment.currentInfo before the gateway login reads the phone and
                // purse from it.
                dialog.dismiss();
                mDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                mDialog.setTitleText("请求成功");
                mDialog.show();

                // Clears the first-use flag that a status "24" top-up set.
                App.HAS_NOT_USE_TIME = false;
                MyFragment.currentInfo = App.gson.fromJson(result, UserInfoBean.class);
                // The view gets the re-serialized bean rather than the raw response, so any fields
                // Gson does not map are dropped.
                mView.success(App.gson.toJson(MyFragment.currentInfo));
                GateWayToLogin(MyFragment.currentInfo.getUser().getPhone(), "ABC");

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // onFinished does nothing in this request, so after success or error the dialog
                // stays shown with its new type until the user confirms it.
                mDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                mDialog.setTitleText("访问服务器失败");
                mDialog.show();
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
     * The dialog is not cancelable, so the user must press a button: use starts startNetWork with
     * this dialog, and add-money just dismisses it.
     */
    private void initMainDialog() {
        //对话框
        mainDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mainDialog.setCancelable(false);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_mian_dialog2, null);
        TextView view = (TextView) inflate.findViewById(R.id.tv_text);
        TextView tvUse = (TextView) inflate.findViewById(R.id.tv_use);
        TextView tvAddMoney = (TextView) inflate.findViewById(R.id.tv_addMoney);
        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNetWork(mainDialog);
            }
        });

        tvAddMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainDialog.dismiss();
            }
        });

        mainDialog.setContentView(inflate);
        Window dialogWindow = mainDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Returns at once unless on Wi-Fi. TS is the current time and EXPIRE the purse end time, both
     * formatted as yyyyMMddHHmmss (14 digits, no separators). The sign covers the same five values
     * that are posted, so changing a field means changing the md5Params inputs too. A response
     * "result" of "0" (lower-case key, unlike the other endpoints' "Result") sets App.isOnline to
     * true; other values and errors are only logged.
     */
    private void GateWayToLogin(String user , String extra) {
        if (!NetUtil.isWifi(mContext)) {
            Log.e("gateway" ,"不是wifi");
            return;
        }
        getConnectWifiSsid();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String time = sdf.format(date);

        // getWhenLong is passed to Date as epoch milliseconds.
        Date longData = new Date(MyFragment.currentInfo.getPurse().getWhenLong());
        String expire = sdf.format(longData);

        String md5Rp = md5Params("LOGIN", expire, extra, time , user);
        RequestParams rp = new RequestParams("http://10.10.10.10/ltlogin?CMD=LOGIN");
        rp.addBodyParameter("USER", user);
        rp.addBodyParameter("EXPIRE", expire);
        rp.addBodyParameter("EXTRA", extra);
        rp.addBodyParameter("TS", time);
        rp.addBodyParameter("sign", md5Rp);
        Log.e("gateway" , "http://10.10.10.10/ltlogin?CMD=LOGIN&USER="+user+"&EXTRA="+extra+"&TS="+time+"&sign="+md5Params2("LOGIN", extra, time , user));
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("gateway" , "gateWaySuccess:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("0")) {
                        App.isOnline = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("gateway", "" + ex.toString());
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

    private String md5Params(String CMD, String EXPIRE, String EXTRA, String TS, String USER) {
        // Concatenates the inputs with no separators in the fixed order CMD, EXPIRE, EXTRA, TS,
        // USER, then a constant suffix; reordering the arguments changes the signature.
        String md5Rp = GateWayMd5.toMD5(CMD + EXPIRE + EXTRA + TS + USER + "SECURITYKEY");
        return md5Rp;
    }

    private String md5Params2(String CMD, String EXTRA, String TS, String USER) {
        // Same as md5Params but without EXPIRE; GateWayToLogin writes its value only to the log.
        String md5Rp = GateWayMd5.toMD5(CMD  + EXTRA + TS + USER + "SECURITYKEY");
        return md5Rp;
    }

    private String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // getSSID returns the name wrapped in double quotes when it decodes as UTF-8;
        // GateWayToLogin ignores the returned value.
        Log.e("SSID" , wifiInfo.getSSID());
        return wifiInfo.getSSID();
    }

}
