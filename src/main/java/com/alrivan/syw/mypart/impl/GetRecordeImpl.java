/*
 * Loads the current user's money records from the server and passes the raw JSON to the view.
 * geRecord shows the shared dialog in progress mode, posts the user id from MyFragment.currentInfo
 * and calls mView.success when "Result" is "1". Every other outcome shows an error or warning and
 * calls mView.fail.
 */
package com.alrivan.syw.mypart.impl;

import android.content.Context;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alrivan.syw.base.Urls;
import com.alrivan.syw.mypart.fragment.MyFragment;
import com.alrivan.syw.mypart.model.GetAddRecordeModel;
import com.alrivan.syw.mypart.view.MoneyRecordView;
import com.alrivan.syw.utils.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GetRecordeImpl implements GetAddRecordeModel {
    private MoneyRecordView mView;
    private Context mContext;
    /**
     * Built once in the constructor; each geRecord call resets its type and title before showing
     * it.
     */
    private SweetAlertDialog mDialog;

    public GetRecordeImpl(MoneyRecordView view, Context context) {
        mView = view;
        mContext = context;
        mDialog = new SweetAlertDialog(mContext);
        mDialog.setCancelable(false);
        mDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
    }

    @Override
    public void geRecord() {
        if (!NetUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "请检查网络设置", Toast.LENGTH_SHORT).show();
            // fail is called even though no request is made, so the view hears of failure on every
            // path that ends without data.
            mView.fail();
            return;
        }

        mDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        mDialog.setTitleText("正在加载");
        mDialog.show();

        RequestParams rp = new RequestParams(Urls.URL_MONEY_RECORD);
        // The user id is read at call time from the shared MyFragment.currentInfo.
        rp.addBodyParameter("userId", MyFragment.currentInfo.getUser().getUserId());
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String result1 = jsonObject.getString("Result");
                    // Any code other than "1" takes the error branch, while a missing "Result" key
                    // throws and lands in the catch block instead.
                    if (result1.equals("1")) {
                        // On success the dialog is still in progress mode, and onFinished
                        // dismisses it after the view has the data.
                        mView.success(result);
                    } else {
                        mDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        mDialog.setTitleText("服务器错误！");
                        mDialog.show();
                        mView.fail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                    mDialog.setTitleText("服务器数据异常！");
                    mDialog.show();
                    mView.fail();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                mDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                mDialog.setTitleText("访问服务器出错！");
                mDialog.show();
                mView.fail();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Dismisses only when no branch changed the type, so error and warning dialogs
                // stay until the user closes them.
                if (mDialog.getAlerType() == SweetAlertDialog.PROGRESS_TYPE) {
                    mDialog.dismiss();
                }
            }
        });
    }
}
