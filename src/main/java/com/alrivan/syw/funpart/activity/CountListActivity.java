/*
 * Shows a back button and a grid filled by CountListAdapter. Tapping a grid cell pops a short
 * toast with the int the adapter reports, and the back button acts like the system Back key.
 */
package com.alrivan.syw.funpart.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrivan.syw.R;
import com.alrivan.syw.adapter.CountListAdapter;
import com.alrivan.syw.base.BaseActivity;

public class CountListActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rv_count)
    RecyclerView mRvCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_list);
        // Views must be bound before mRvCount is used below; otherwise the field is still null.
        ButterKnife.bind(this);
        // Grid of 5 columns, in the normal, non-reversed order.
        mRvCount.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        CountListAdapter countListAdapter = new CountListAdapter(100, this);
        mRvCount.setAdapter(countListAdapter);
        countListAdapter.setListener(new CountListAdapter.OnCountClickListener() {
            @Override
            public void onCountClick(int pos) {
                // Shows the int passed by the adapter, turned into text by pos + "", so 7 appears
                // as "7".
                Toast.makeText(CountListActivity.this, pos + "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }
}
