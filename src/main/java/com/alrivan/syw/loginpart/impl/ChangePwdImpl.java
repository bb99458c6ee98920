/*
 * Sends a password change to the server and reports the outcome through one reusable
 * SweetAlertDialog. ChangePwd checks connectivity, shows the dialog in progress mode and posts the
 * user id with both passwords hashed by GateWayMd5. It then switches the same dialog to an error,
 * success or warning state according to the server's Result code. ChangePwdView.changePwdSuccess
 * is called only when the user confirms the dialog while it is in success state, so the view
 * learns of success after the user acknowledges it.
 */
package com.alrivan.syw.loginpart.impl;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alrivan.syw.base.Urls;
import com.alrivan.syw.loginpart.model.ChangePwdModel;
import com.alrivan.syw.loginpart.view.ChangePwdView;
import com.alrivan.syw.utils.GateWayMd5;
import com.alrivan.syw.utils.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChangePwdImpl implements ChangePwdModel {
    private Context mContext;
    private ChangePwdView mView;
    /**
     * Created lazily on the first call and kept for later calls, so the confirm listener is
     * attached only once.
     */
    private SweetAlertDialog mLoadDialog;

    public ChangePwdImpl(Context context, ChangePwdView view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void ChangePwd(String userId, String newPwd,String oldPwd) {
        // Without a connection only a toast appears; no dialog is shown and no request is sent.
        if (!NetUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "请检查网络设置", Toast.LENGTH_SHORT).show();
        } else {
            if (mLoadDialog == null) {
                mLoadDialog = new SweetAlertDialog(mContext);
                mLoadDialog.setCancelable(false);
                mLoadDialog
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                // Confirming an error or warning dialog only closes it.
                                if (sweetAlertDialog.getAlerType() == SweetAlertDialog.SUCCESS_TYPE)
                                    mView.changePwdSuccess();
                            }
                        });
            }
            // Reset to progress on every call, because an earlier call may have left the shared
            // dialog in a result state.
            mLoadDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            mLoadDialog.setTitleText("正在修改");
            mLoadDialog.show();
            RequestParams rp = new RequestParams(Urls.URL_SET_PWD);
            rp.addBodyParameter("userId", userId);
            // Both passwords are sent as GateWayMd5 hashes under the keys newPwd and pwd.
            rp.addBodyParameter("newPwd", GateWayMd5.toMD5(newPwd));
            rp.addBodyParameter("pwd", GateWayMd5.toMD5(oldPwd));
            x.http().post(rp, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        Log.e("json",result);
                        String backResult = json.getString("Result");
                        // "0" means a server error, "1" means success and "13" means a wrong old
                        // password. Any other code, for example "5", matches no case and leaves
                        // the dialog in progress type, so onFinished hides it without showing a
                        // message.
                        switch (backResult) {
                            case "0":
                                mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                mLoadDialog.setTitleText("服务器错误");
                                mLoadDialog.show();
                                break;
                            case "1":
                                mLoadDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                mLoadDialog.setTitleText("修改密码成功");
                                mLoadDialog.show();
                                break;
                            case "13":
                                mLoadDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                                mLoadDialog.setTitleText("密码错误");
                                mLoadDialog.show();
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        mLoadDialog.setTitleText("修改密码失败");
                        mLoadDialog.show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    mLoadDialog.setTitleText("修改密码失败");
                    mLoadDialog.show();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Runs after onSuccess or onError. It hides the dialog only while it is still
                    // in progress type, so result dialogs stay visible and only a spinner left
                    // over from an unmatched code is cleared.
                    if (mLoadDialog.getAlerType() == SweetAlertDialog.PROGRESS_TYPE)
                        mLoadDialog.hide();
                }
            });
        }

    }
}
