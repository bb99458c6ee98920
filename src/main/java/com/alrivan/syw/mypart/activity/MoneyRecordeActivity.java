/*
 * Shows money records in a vertical list. onCreate binds the views, sets up the RecyclerView and
 * asks GetRecordeImpl for the records. success then parses the returned JSON into AddRecordeBean
 * and attaches an adapter over its cashflow list. The back icon finishes the activity, and fail
 * does nothing.
 */
package com.alrivan.syw.mypart.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrivan.syw.R;
import com.alrivan.syw.adapter.MoneyRecordAdapter;
import com.alrivan.syw.base.App;
import com.alrivan.syw.base.BaseActivity;
import com.alrivan.syw.bean.AddRecordeBean;
import com.alrivan.syw.mypart.impl.GetRecordeImpl;
import com.alrivan.syw.mypart.view.MoneyRecordView;

import java.util.List;

public class MoneyRecordeActivity extends BaseActivity implements MoneyRecordView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.activity_money_recorde)
    LinearLayout mActivityMoneyRecorde;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_recorde);
        ButterKnife.bind(this);

        // Fixed size tells RecyclerView that item changes do not resize the list view itself; the
        // linear layout manager makes it a vertical list.
        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(new LinearLayoutManager(this));

        GetRecordeImpl getRecorde = new GetRecordeImpl(this, this);
        // The request is sent once per creation, and its outcome arrives through success or fail.
        getRecorde.geRecord();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void success(String result) {
        AddRecordeBean addRecordeBean = App.gson.fromJson(result, AddRecordeBean.class);

        List<AddRecordeBean.CashflowListBean> cashflowList = addRecordeBean.getCashflowList();

        // An empty list leaves the RecyclerView without an adapter, so the screen just stays
        // blank.
        if (cashflowList.size() > 0) {
            MoneyRecordAdapter adapter = new MoneyRecordAdapter(this, cashflowList);
            mRv.setAdapter(adapter);
        }
    }

    @Override
    public void fail() {

    }
}
