/*
 * Fetches the user's watch history and hands it to the view, showing a reusable progress dialog
 * while the POST is in flight. The reply is mapped to WatchHistoryBean: code "1" goes to the view,
 * "0" and all other codes only show a toast, and transport errors show a timeout toast. onFinished
 * dismisses the dialog after every reply or error.
 */
package com.alrivan.syw.mypart.impl;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alrivan.syw.base.App;
import com.alrivan.syw.base.Urls;
import com.alrivan.syw.bean.WatchHistoryBean;
import com.alrivan.syw.mypart.model.WatchHistoryModel;
import com.alrivan.syw.mypart.view.WatchHistoryView;
import com.alrivan.syw.utils.NetUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WatchHistoryImpl implements WatchHistoryModel {
    private Context mContext;
    private WatchHistoryView mView;
    /**
     * Created on the first call with network and kept, so later calls only show it again in the
     * progress state.
     */
    private SweetAlertDialog mLoadDialog;

    public WatchHistoryImpl(Context context, WatchHistoryView view) {
        mContext = context;
        mView = view;
    }

    public void queryWatchVideo(String userId) {
        // When offline only a toast is shown, and no request is sent and no dialog is opened.
        if (!NetUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "请检查网络设置", Toast.LENGTH_SHORT).show();
        } else {
            if (mLoadDialog == null) {
                mLoadDialog = new SweetAlertDialog(mContext);
                mLoadDialog.setCancelable(false);
            }
            mLoadDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            mLoadDialog.setTitleText("正在加载数据");
            mLoadDialog.show();

            RequestParams rp = new RequestParams(Urls.URL_WATCH_HISTORY);
            rp.addBodyParameter("userId", userId);
            x.http().post(rp, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Any code other than "0" and "1" is treated as an empty history.
                    WatchHistoryBean watchHistoryBean = App.gson.fromJson(result, WatchHistoryBean.class);
                    switch (watchHistoryBean.getResult()) {
                        case "0":   //服务器错误
                            Toast.makeText(mContext, "服务器错误", Toast.LENGTH_SHORT).show();
                            break;
                        case "1"://正确返回
                            Log.e("reulst", result);
                            mView.getHistorySuccess(watchHistoryBean);
                            break;
                        default:   //没有历史记录
                            Toast.makeText(mContext, "没有播放记录", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(mContext, "连接超时，网络不稳定", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Dismissing here rather than in each branch closes the dialog after success,
                    // server errors and transport errors alike.
                    mLoadDialog.dismiss();
                }
            });
        }
    }
}
