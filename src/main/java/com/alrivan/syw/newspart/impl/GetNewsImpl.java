/*
 * Fetches the news list for a NewsView and moves one SweetAlertDialog through its loading and
 * error states. getNews first checks connectivity. With no network it shows a toast and fails at
 * once; otherwise it shows the progress dialog and posts to the news URL with xUtils. A reply that
 * parses as a JSON object dismisses the dialog and goes to success. An unparsable reply or a
 * request error calls fail and turns the same dialog into a warning.
 */
package com.alrivan.syw.newspart.impl;

import android.content.Context;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alrivan.syw.base.Urls;
import com.alrivan.syw.newspart.model.GetNewsModel;
import com.alrivan.syw.newspart.view.NewsView;
import com.alrivan.syw.utils.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 获取新闻
 */

public class GetNewsImpl implements GetNewsModel {
    private Context mContext;
    private NewsView mView;
    private SweetAlertDialog mDialog;

    /**
     * The dialog is built once and reused by every getNews call. Being non-cancelable, it ignores
     * back presses and outside touches, so the confirm listener is how a warning gets closed.
     */
    public GetNewsImpl(Context context, NewsView view) {
        mContext = context;
        mView = view;
        //创建加载的对话框
        mDialog = new SweetAlertDialog( mContext );
        //点击屏幕不消失对话框
        mDialog.setCancelable(false);
        //设置加载的正确响应监听
        mDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                //加载dialog消失，关闭dialog对话框
                sweetAlertDialog.dismiss();
            }
        });
    }

    @Override
    public void getNews() {
        //判断当前网络是否连接
        if (!NetUtil.isNetworkAvailable(mContext)) {
            //请检查网络设置
            Toast.makeText(mContext, "请检查网络设置", Toast.LENGTH_SHORT).show();
            mView.fail();
        } else {
            //正在加载
            mDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            mDialog.setTitleText("正在加载");
            mDialog.show();
            //参数设置
            RequestParams rp = new RequestParams(Urls.URL_GET_NEWS);

            //访问服务器
            x.http().post(rp, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Only checks that the result parses as a JSON object. The raw string, not the
                    // parsed object, is what gets passed on to the view.
                    try {
                        //校验服务器返回的数据是否为JSON
                        new JSONObject(result);
                        //数据格式正常就加载返回的数据
                        mDialog.dismiss();
                        mView.success(result);
                    } catch (JSONException e) {//有错误数据就更改对话框提示
                        e.printStackTrace();
                        // fail runs before the dialog switches to a warning, so the view's retry
                        // prompt is already showing behind it.
                        mView.fail();
                        mDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                        mDialog.setTitleText("服务器数据错误");
                        mDialog.show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    //访问服务器出现错误更改对话框提示
                    mView.fail();
                    // Same warning flow as a bad reply, but titled as a failure to reach the
                    // server.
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

    }
}
