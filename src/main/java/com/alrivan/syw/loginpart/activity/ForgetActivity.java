/*
 * Collects a phone, an SMS code and a new password, and passes the reset to ForgetImpl, which
 * calls ForgetPwdSuccess on this ForgetView when done. Get-code needs only a non-empty phone.
 * Confirm checks phone, code and password for emptiness, then needs the typed code to equal
 * mForgetImpl.getCode() before it calls forgetPwd. onCreate must inflate and bind before any
 * click, since onClick reads the bound fields.
 */
package com.alrivan.syw.loginpart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrivan.syw.R;
import com.alrivan.syw.base.BaseActivity;
import com.alrivan.syw.loginpart.impl.ForgetImpl;
import com.alrivan.syw.loginpart.view.ForgetView;

/**
 * 忘记密码：手机号、短信验证码、新密码。
 */
public class ForgetActivity extends BaseActivity implements ForgetView {

    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    private ForgetImpl mForgetImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        mForgetImpl = new ForgetImpl(this, this);
    }

    @OnClick({R.id.iv_back, R.id.btn_code, R.id.btn_confirm})
    public void onClick(View view) {
        // Read for every button, back included; it is trimmed, so a phone made only of spaces
        // counts as empty.
        String phone = mEtPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_code:
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                mForgetImpl.getCode(phone);
                break;
            case R.id.btn_confirm:
                String code = mEtCode.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each failed check shows its own toast and returns, so only the first problem is
                // reported and forgetPwd is not called.
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Exact match on trimmed input: typed " 123456 " becomes "123456" and passes
                // against "123456". A null from getCode() always fails.
                if (!code.equals(mForgetImpl.getCode())) {
                    Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                mForgetImpl.forgetPwd(phone, pwd);
                break;
        }
    }

    @Override
    public void ForgetPwdSuccess() {
        // 由登录页打开，关闭后回到登录页
        finish();
    }
}
