/*
 * Takes a phone and a password and hands the login to LoginImpl, which reports success through the
 * LoginView callback. onClick dispatches on the clicked view's id. Login validates both inputs,
 * and the two links open RegActivity or ForgetActivity on top of this screen. loginSuccess opens
 * MainActivity and finishes, so back does not return to login.
 */
package com.alrivan.syw.loginpart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrivan.syw.MainActivity;
import com.alrivan.syw.R;
import com.alrivan.syw.base.BaseActivity;
import com.alrivan.syw.loginpart.impl.LoginImpl;
import com.alrivan.syw.loginpart.view.LoginView;

/**
 * 登录页：手机号 + 密码，可进入注册和忘记密码。
 */
public class LoginActivity extends BaseActivity implements LoginView {

    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    private LoginImpl mLoginImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mLoginImpl = new LoginImpl(this, this);
    }

    @OnClick({R.id.btn_login, R.id.tv_reg, R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Read only for the login button. Trimming makes a blank "  " count as empty, and
                // phone is checked before password, so a blank phone shows only the phone toast.
                String phone = mEtPhone.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                mLoginImpl.login(phone, pwd);
                break;
            case R.id.tv_reg:
                startActivity(new Intent(this, RegActivity.class));
                break;
            case R.id.tv_forget:
                // This screen is not finished, so it stays underneath and finishing ForgetActivity
                // returns here.
                startActivity(new Intent(this, ForgetActivity.class));
                break;
        }
    }

    @Override
    public void loginSuccess() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
