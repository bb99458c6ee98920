/*
 * Registers an account by posting the phone, the MD5 digest of the password, a fixed address and
 * the inviter's phone, then shows the outcome in one reused SweetAlertDialog. The dialog's confirm
 * button calls regSuccess() on the view only while the dialog is in the success state, so moving
 * on waits for the user to acknowledge it. A separate request asks the server for a verification
 * code and keeps it in a field that the no-argument getCode() returns.
 */
package com.alrivan.syw.loginpart.impl;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alrivan.syw.base.Urls;
import com.alrivan.syw.loginpart.model.RegModel;
import com.alrivan.syw.loginpart.view.RegView;
import com.alrivan.syw.utils.GateWayMd5;
import com.alrivan.syw.utils.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RegImpl implements RegModel {
    private Context mContext;
    private RegView mView;
    private SweetAlertDialog mLoadDialog;
    /**
     * Stays "-1" until a code request returns Result "1"; a failed request keeps the previous
     * value.
     */
    private String code = "-1";
    public RegImpl(Context c,RegView view){
        this.mContext = c;
        this.mView = view;
    }
    /**
     * Returns the last stored value without a network call. The reply arrives asynchronously, so
     * reading right after getCode(String) can still give the old value.
     */
    public String getCode(){
        return this.code;
    }
    @Override
    public void reg(String phone, String pwd,String yaoqinren) {
        if(!NetUtil.isNetworkAvailable(mContext)){
            // Without a connection only a toast appears and no request is sent.
            Toast.makeText(mContext,"请检查网络设置",Toast.LENGTH_SHORT).show();
        }else{
            // Built once and reused across attempts, so the listener below sees whatever type the
            // last reply set.
            if(mLoadDialog==null) {
                mLoadDialog = new SweetAlertDialog(mContext);
                mLoadDialog.setCancelable(false);
                mLoadDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // The type is checked after dismissing; warning and error states simply
                        // close without notifying the view.
                        if(sweetAlertDialog.getAlerType() == SweetAlertDialog.SUCCESS_TYPE){
                            mView.regSuccess();
                        }
                    }
                });
            }
            // Reset to progress on every call, since a previous attempt may have left a result
            // state behind.
            mLoadDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            mLoadDialog.setTitleText("正在注册");
            mLoadDialog.show();
            RequestParams rp = new RequestParams(Urls.URL_REG);
            rp.addBodyParameter("phone",phone);
            rp.addBodyParameter("password",GateWayMd5.toMD5(pwd));
            rp.addBodyParameter("address","中国");
            rp.addBodyParameter("inviphone",yaoqinren);
            x.http().post(rp, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        Log.e("json",result);
                        String backResult = json.getString("Result");
                        // Codes: "1" is success, "0" failure, "11" already registered, "12"
                        // invalid inviter. Other values leave the progress state for onFinished to
                        // hide.
                        switch (backResult){
                            case "1":
                                mLoadDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                mLoadDialog.setTitleText("注册成功");
                                mLoadDialog.show();
                                break;
                            case "0":
                                mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                mLoadDialog.setTitleText("注册失败");
                                mLoadDialog.show();
                                break;
                            case "11":
                                mLoadDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                                mLoadDialog.setTitleText("已经注册");
                                mLoadDialog.show();
                                break;
                            case "12":
                                mLoadDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                                mLoadDialog.setTitleText("请输入正确的邀请人");
                                mLoadDialog.show();
                                break;
                            default:break;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON or a missing Result is reported with the same message as
                        // a plain failure.
                        mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        mLoadDialog.setTitleText("注册失败");
                        mLoadDialog.show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    mLoadDialog.setTitleText("注册失败");
                    mLoadDialog.show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // A dialog still in progress is hidden rather than dismissed. Result states
                    // stay visible until confirmed.
                    if(mLoadDialog.getAlerType() == SweetAlertDialog.PROGRESS_TYPE)
                        mLoadDialog.hide();
                }
            });
        }
    }
    public void getCode(String phone){
        if(!NetUtil.isNetworkAvailable(mContext)){
            Toast.makeText(mContext,"请检查网络设置",Toast.LENGTH_SHORT).show();
        }else{
            // No dialog is used here; only failures surface, as toasts.
            RequestParams rp = new RequestParams("http://203.0.113.10/wf_server/reg?method=getSCode");
            rp.addBodyParameter("phone",phone);
            x.http().post(rp, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only Result "1" stores sCode. If sCode is absent, getString throws and
                        // the data error toast is shown instead.
                        if(jsonObject.getString("Result").equals("1")){
                            code = jsonObject.getString("sCode");
                        }else{
                            Toast.makeText(mContext,"获取验证码失败",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(mContext,"数据异常",Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    // Any network or HTTP failure is reported with the timeout message, and code
                    // keeps its earlier value.
                    Toast.makeText(mContext,"获取验证码超时",Toast.LENGTH_SHORT).show();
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
}
