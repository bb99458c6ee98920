/*
 * Shows a ConsumeFragment in layout_container beneath a back button that finishes the activity.
 */
package com.alrivan.syw.mypart.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrivan.syw.ConsumePart.fragment.ConsumeFragment;
import com.alrivan.syw.R;
import com.alrivan.syw.base.BaseActivity;

/**
 * 消费记录页，列表由 ConsumeFragment 提供。
 */
public class RecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        // commit only schedules the transaction, so the fragment is attached after onCreate
        // returns, not on this line.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_container, new ConsumeFragment()).commit();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
