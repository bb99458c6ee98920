/*
 * Sends a user's feedback message to the server and reports the outcome in one reusable SweetAlert
 * dialog. advice checks connectivity, shows the dialog in progress mode and posts userId and
 * message. The xUtils callbacks then switch that same dialog to an error or success state based on
 * the server's "Result" code. onFinished hides the dialog only if no branch moved it out of
 * progress mode, and confirming a success closes the hosting activity.
 */
package com.alrivan.syw.mypart.impl;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alrivan.syw.base.Urls;
import com.alrivan.syw.mypart.model.AdviceModel;
import com.alrivan.syw.utils.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdviceImpl implements AdviceModel {
    /**
     * Held as an Activity rather than a plain Context so that a confirmed success can finish it.
     */
    private Activity mContext;
    /**
     * Created on the first advice call and reused afterwards, so its confirm listener is attached
     * only once.
     */
    private SweetAlertDialog mLoadDialog;

    public AdviceImpl(Activity context) {
        mContext = context;
    }

    @Override
    public void advice(final String userId, String message) {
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
                    // The dialog type doubles as the outcome state: only confirming a success
                    // closes the screen, while confirming an error just dismisses the dialog.
                    if (sweetAlertDialog.getAlerType() == SweetAlertDialog.SUCCESS_TYPE) {
                        mContext.finish();
                    }
                    sweetAlertDialog.dismiss();
                }
            });
        }

        mLoadDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        mLoadDialog.setTitleText("正在保到服务器");
        mLoadDialog.show();
        RequestParams rp = new RequestParams(Urls.URL_ADVICE_BACK);
        rp.addBodyParameter("userId", userId);
        rp.addBodyParameter("message", message);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Log.e("json" , result);
                    String backResult = json.getString("Result");
                    // A "Result" other than "0" or "1" matches no case and leaves the dialog in
                    // progress mode, so onFinished then hides it with no message shown.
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
                    mLoadDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    mLoadDialog.setTitleText("保存失败");
                    mLoadDialog.show();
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
                // xUtils calls onFinished after onSuccess, onError or onCancelled, so this also
                // covers the cancelled and unknown-code cases; hide keeps the dialog object for
                // the next call.
                if (mLoadDialog.getAlerType() == SweetAlertDialog.PROGRESS_TYPE) {
                    mLoadDialog.hide();
                }
            }
        });
    }
}
