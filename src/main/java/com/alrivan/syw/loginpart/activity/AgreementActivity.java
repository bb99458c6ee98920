/*
 * Shows a static agreement screen whose content comes entirely from activity_agreement. Binding
 * only attaches the back arrow, which closes the screen with finish.
 */
package com.alrivan.syw.loginpart.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrivan.syw.R;
import com.alrivan.syw.base.BaseActivity;

/**
 * 用户消费协议，正文在 R.string.agreement。
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
