/*
 * Shows the current user's consumption records in a vertical list. onCreateView inflates the
 * layout, binds mRv and gives it a linear layout manager, then starts a single POST for the
 * records. The reply arrives later in an xUtils callback. That callback parses it with the shared
 * Gson instance and installs a RecordAdapter only when the result code is "1" and the view still
 * exists. The request is made again each time the view is recreated, and at no other time.
 */
package com.alrivan.syw.ConsumePart.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrivan.syw.R;
import com.alrivan.syw.adapter.RecordAdapter;
import com.alrivan.syw.base.App;
import com.alrivan.syw.base.Urls;
import com.alrivan.syw.bean.RecordBean;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 消费记录列表，创建视图时向服务器请求一次。
 */
public class ConsumeFragment extends Fragment {
    @Bind(R.id.rv)
    RecyclerView mRv;

    public ConsumeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consume, container, false);
        ButterKnife.bind(this, view);
        // The layout manager goes in before the request starts, so the list can lay out rows as
        // soon as the callback sets an adapter.
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        getRecord();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind runs the binder's unbind, and that is what makes mRv null for a
        // reply that comes in after the view is gone.
        ButterKnife.unbind(this);
    }

    private void getRecord() {
        RequestParams rp = new RequestParams(Urls.URL_GET_RECORD);
        // The server picks the records by the global App.USER_ID.
        rp.addBodyParameter("userId", App.USER_ID);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                RecordBean recordBean = App.gson.fromJson(result, RecordBean.class);
                // mRv is null once the view is gone (screen closed before the reply).
                if ("1".equals(recordBean.getResult()) && mRv != null) {
                    mRv.setAdapter(new RecordAdapter(getContext(), recordBean.getCrlist()));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, so the list stays empty.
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
}
