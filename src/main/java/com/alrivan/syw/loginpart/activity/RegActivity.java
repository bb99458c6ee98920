/*
 * Collects registration details and passes them to RegImpl, which calls regSuccess on this RegView
 * when done. Get-code needs only a non-empty phone. Register checks phone, code and password for
 * emptiness in that order, then requires the typed code to equal mRegImpl.getCode() before it
 * calls reg. The inviter is read last and is passed even when empty. regSuccess just finishes the
 * screen.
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
import com.alrivan.syw.loginpart.impl.RegImpl;
import com.alrivan.syw.loginpart.view.RegView;

/**
 * 注册页：手机号、短信验证码、密码、邀请人(选填)。
 */
public class RegActivity extends BaseActivity implements RegView {

    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.et_inviter)
    EditText mEtInviter;
    private RegImpl mRegImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
        mRegImpl = new RegImpl(this, this);
    }

    @OnClick({R.id.iv_back, R.id.btn_code, R.id.btn_reg})
    public void onClick(View view) {
        // Read before the switch, so even back reads it; the trimmed value is shared by both
        // request branches.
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
                mRegImpl.getCode(phone);
                break;
            case R.id.btn_reg:
                String code = mEtCode.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An exact, case-sensitive string match: "1234" against "1234" passes, while
                // "1234" against "12345" shows the error toast. A null from getCode() always
                // fails.
                if (!code.equals(mRegImpl.getCode())) {
                    Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The inviter is trimmed but not checked, so an empty string is sent when none is
                // given.
                mRegImpl.reg(phone, pwd, mEtInviter.getText().toString().trim());
                break;
        }
    }

    @Override
    public void regSuccess() {
        // 由登录页打开，关闭后回到登录页
        finish();
    }
}
