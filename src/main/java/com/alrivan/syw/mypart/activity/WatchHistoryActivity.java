/*
 * Lists the user's watch history and opens a video detail screen for a tapped entry. onCreate
 * binds the views, gives the list a vertical layout and asks WatchHistoryImpl for the records of
 * App.USER_ID. getHistorySuccess then builds the adapter from the returned records and sends item
 * taps to SuperVideoDetailsActivity.
 */
package com.alrivan.syw.mypart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrivan.syw.R;
import com.alrivan.syw.adapter.WatchHistoryAdapter;
import com.alrivan.syw.base.App;
import com.alrivan.syw.base.BaseActivity;
import com.alrivan.syw.bean.WatchHistoryBean;
import com.alrivan.syw.funpart.activity.SuperVideoDetailsActivity;
import com.alrivan.syw.mypart.impl.WatchHistoryImpl;
import com.alrivan.syw.mypart.view.WatchHistoryView;

public class WatchHistoryActivity extends BaseActivity implements WatchHistoryView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rv)
    RecyclerView mRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_history);
        ButterKnife.bind(this);
        // The layout manager is set before any adapter arrives, because RecyclerView lays out
        // nothing without one.
        mRv.setLayoutManager(new LinearLayoutManager(this));
        WatchHistoryImpl watchHistoryImpl = new WatchHistoryImpl(this,this);
        watchHistoryImpl.queryWatchVideo(App.USER_ID);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void getHistorySuccess(WatchHistoryBean data) {
        // Each success callback builds a new adapter, which replaces any list shown before.
        WatchHistoryAdapter adapter = new WatchHistoryAdapter(this,data.getWatchRecordList());
        mRv.setAdapter(adapter);
        adapter.setListener(new WatchHistoryAdapter.OnHistoryClickListener() {
            @Override
            public void onItemClick(WatchHistoryBean.WatchRecordListBean watchRecordListBean) {
                Intent intent = new Intent(WatchHistoryActivity.this,SuperVideoDetailsActivity.class);
                // The whole selected record is passed under the "historyInfo" key.
                intent.putExtra("historyInfo",watchRecordListBean);
                startActivity(intent);
            }
        });
    }
}
