/*
 * Saves the user's edited avatar URL, sex and nickname to the server. One reused SweetAlertDialog
 * shows progress while the POST runs, then success or error. The view gets the new values only
 * when the user presses confirm on the success dialog, and error dialogs never reach the view.
 * onFinished hides the dialog only if it is still in progress, which covers replies whose code is
 * neither "0" nor "1" or that cannot be parsed.
 */
package com.alrivan.syw.mypart.impl;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alrivan.syw.base.App;
import com.alrivan.syw.base.Urls;
import com.alrivan.syw.mypart.model.UpdateUserInfoModel;
import com.alrivan.syw.mypart.view.UpdateUserInfoView;
import com.alrivan.syw.utils.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpdateUserInfoImpl implements UpdateUserInfoModel {
    private Context mContext;
    private UpdateUserInfoView mView;
    /**
     * Created on the first updateInfo call with network and reused afterwards. It is
     * non-cancelable, so the user has to dismiss it through its confirm button.
     */
    private SweetAlertDialog mLoadDialog;

    public UpdateUserInfoImpl(Context context, UpdateUserInfoView view) {
        mContext = context;
        mView = view;
    }

    public void updateInfo(final String photoUrl,final String sex,final String nickName) {
        if (!NetUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "请检查网络设置", Toast.LENGTH_SHORT).show();
        } else {
            if (mLoadDialog == null) {
                mLoadDialog = new SweetAlertDialog(mContext);
                mLoadDialog.setCancelable(false);
            }
            // The listener is attached on every call, so it hands the view the photoUrl, nickName
            // and sex of this call.
            mLoadDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // hide keeps the dialog instance for later calls. On an error dialog the click
                    // only hides it, and the view is not told anything.
                    sweetAlertDialog.hide();
                    if (sweetAlertDialog.getAlerType() == SweetAlertDialog.SUCCESS_TYPE) {
                        mLoadDialog.dismiss();
                        mView.updateInfoSuccess(photoUrl, nickName, sex);
                    }
                }
            });
            mLoadDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            mLoadDialog.setTitleText("正在保到服务器");
            mLoadDialog.show();
            RequestParams rp = new RequestParams(Urls.URL_UPDATE_USER);
            rp.addBodyParameter("userId", App.USER_ID);
            rp.addBodyParameter("headImg", photoUrl);
            rp.addBodyParameter("sex", sex);
            rp.addBodyParameter("userName", nickName);
            // birthday is always sent empty, while the other three values come straight from the
            // caller.
            rp.addBodyParameter("birthday", "");
            x.http().post(rp, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        Log.e("json", result);
                        // The key is "Result" with a capital R. If it is missing, getString
                        // throws, the catch only prints, and the dialog stays in progress until
                        // onFinished hides it.
                        String backResult = json.getString("Result");
                        // "0" means failure and "1" means success. Any other value leaves the
                        // dialog in progress for onFinished to hide.
                        switch (backResult) {
                            case "0":
                                mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                mLoadDialog.setTitleText("保存失败");
                                mLoadDialog.show();
                                break;
                            case "1":
                                mLoadDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                mLoadDialog.setTitleText("保存成功");
                                mLoadDialog.show();
                                break;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    mLoadDialog.setTitleText("保存失败");
                    mLoadDialog.show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after onSuccess or onError. By this point a "0" or
                    // "1" reply or an error has already moved the dialog out of progress, so that
                    // dialog stays visible.
                    if (mLoadDialog.getAlerType() == SweetAlertDialog.PROGRESS_TYPE) {
                        mLoadDialog.hide();
                    }
                }
            });
        }
    }
}
