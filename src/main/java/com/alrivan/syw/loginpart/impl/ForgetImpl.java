/*
 * Drives the forgotten-password flow. getCode requests an SMS code for a phone number and stores
 * the returned sCode in the code field. forgetPwd posts the phone number with a GateWayMd5-hashed
 * new password and shows the server's answer in one reusable SweetAlertDialog. The no-argument
 * getCode() only returns the stored code; this class does not compare it with user input.
 * ForgetView.ForgetPwdSuccess fires only when the user confirms the dialog while it is in success
 * state.
 */
package com.alrivan.syw.loginpart.impl;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alrivan.syw.base.Urls;
import com.alrivan.syw.loginpart.model.ForgetModel;
import com.alrivan.syw.loginpart.view.ForgetView;
import com.alrivan.syw.utils.GateWayMd5;
import com.alrivan.syw.utils.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ForgetImpl implements ForgetModel {
    private ForgetView mView;
    private Context mContext;
    /**
     * Holds "-1" until a code request succeeds. A later failed request does not clear it, so an
     * earlier successful code stays in place.
     */
    private String code = "-1";
    private SweetAlertDialog mLoadDialog;
    public ForgetImpl(ForgetView view ,Context context) {
       mView =view;
       mContext = context;
    }

    /**
     * Returns the last stored code, while the overload that takes a phone number fetches a new
     * one. Because the fetch is asynchronous, calling this right after getCode(phone) still
     * returns the previous value.
     */
    public String getCode() {
        return code;
    }

    @Override
    public void getCode(String phone) {
        // Without a connection only a toast appears and no request is sent.
        if (!NetUtil.isNetworkAvailable(mContext)){
            Toast.makeText(mContext,"请检查网络设置",Toast.LENGTH_SHORT).show();
        }else {
            RequestParams rp = new RequestParams("http://203.0.113.10/wf_server/reg?method=getSCode");
            rp.addBodyParameter("phone",phone);
            x.http().post(rp, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("code",result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only a Result of "1" stores sCode. Any other Result, a parse error or a
                        // request error shows the same failure toast and keeps the old code.
                        if(jsonObject.getString("Result").equals("1")){
                           code = jsonObject.getString("sCode");
                        }else {
                            Toast.makeText(mContext,"获取验证码失败",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(mContext,"获取验证码失败",Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    Toast.makeText(mContext,"获取验证码失败",Toast.LENGTH_SHORT).show();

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
    public void forgetPwd(String phone, String newPwd) {
        if(!NetUtil.isNetworkAvailable(mContext)){
            Toast.makeText(mContext,"请检查网络设置",Toast.LENGTH_SHORT).show();
        }else {
            // Created lazily on the first call, so the confirm listener that forwards success to
            // the view is attached only once.
            if (mLoadDialog == null) {
                mLoadDialog = new SweetAlertDialog(mContext);
                mLoadDialog.setCancelable(false);
                mLoadDialog
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                if (sweetAlertDialog.getAlerType() == SweetAlertDialog.SUCCESS_TYPE)
                                    mView.ForgetPwdSuccess();
                            }
                        });
            }
            // Reset to progress on every call, because an earlier call may have left the dialog in
            // a result state.
            mLoadDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            mLoadDialog.setTitleText("正在设置");
            mLoadDialog.show();
            RequestParams rp = new RequestParams(Urls.URL_FORGET_PWD);
            rp.addBodyParameter("phone", phone);
            // Only the hash of the new password is sent, together with the phone number; no
            // verification code is included in this request.
            rp.addBodyParameter("newPwd", GateWayMd5.toMD5(newPwd));
            x.http().post(rp, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        Log.e("json",result);
                        String backResult = json.getString("Result");
                        // "0" means failure, "1" means success and "12" means the account is not
                        // registered. Any other code matches no case, so the dialog stays in
                        // progress type and onFinished hides it without showing a message.
                        switch (backResult) {
                            case "0":
                                mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                mLoadDialog.setTitleText("忘记密码失败");
                                mLoadDialog.show();
                                break;
                            case "1":
                                mLoadDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                mLoadDialog.setTitleText("忘记密码成功");
                                mLoadDialog.show();
                                break;
                            case "12":
                                mLoadDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                                mLoadDialog.setTitleText("该帐号未注册");
                                mLoadDialog.show();
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        mLoadDialog.setTitleText("忘记密码失败");
                        mLoadDialog.show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A transport error shows the same failure message as a "0" reply, in the same
                    // dialog.
                    ex.printStackTrace();
                    mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    mLoadDialog.setTitleText("忘记密码失败");
                    mLoadDialog.show();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Hides the dialog only while it is still in progress type, so any result
                    // shown in onSuccess or onError stays visible for the user to confirm.
                    if (mLoadDialog.getAlerType() == SweetAlertDialog.PROGRESS_TYPE)
                        mLoadDialog.hide();
                }
            });
        }
    }
}
