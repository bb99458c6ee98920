/*
 * Takes free-text feedback and submits it with App.USER_ID through AdviceImpl; back simply
 * finishes. Only a blank check guards the submit.
 */
package com.alrivan.syw.mypart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrivan.syw.R;
import com.alrivan.syw.base.App;
import com.alrivan.syw.base.BaseActivity;
import com.alrivan.syw.mypart.impl.AdviceImpl;

/**
 * 意见反馈：提交成功后 AdviceImpl 关闭本页。
 */
public class AdviceActivity extends BaseActivity {

    @Bind(R.id.et_advice)
    EditText mEtAdvice;
    private AdviceImpl mAdviceImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);
        mAdviceImpl = new AdviceImpl(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                String advice = mEtAdvice.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input is refused with a toast and
                // nothing is sent.
                if (TextUtils.isEmpty(advice)) {
                    Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // App.USER_ID is read at click time, not when the screen opens. Each tap that gets
                // past debouncing calls advice again.
                mAdviceImpl.advice(App.USER_ID, advice);
                break;
        }
    }
}
