/*
 * Offers two actions: changing the password through ChangePwdImpl and logging out. Change-password
 * checks the old and new inputs for emptiness, then passes App.USER_ID, the new password and the
 * old one. changePwdSuccess finishes the screen. Logout runs its steps in a fixed order: two
 * logout requests, static flags, stopping three services, storing a tourist flag, clearing the
 * activity list and opening LoginActivity.
 */
package com.alrivan.syw.mypart.activity;

import android.content.Intent;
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
import com.alrivan.syw.loginpart.activity.LoginActivity;
import com.alrivan.syw.loginpart.impl.ChangePwdImpl;
import com.alrivan.syw.loginpart.view.ChangePwdView;
import com.alrivan.syw.mypart.impl.GetUserInfoImpl;
import com.alrivan.syw.mypart.impl.LogoutImpl;
import com.alrivan.syw.mypart.view.LogoutView;
import com.alrivan.syw.service.EchoService;
import com.alrivan.syw.service.FlowService;
import com.alrivan.syw.service.OnLineService;
import com.alrivan.syw.utils.ExitApplication;

/**
 * 设置：修改密码、退出登录。
 */
public class SettingActivity extends BaseActivity implements ChangePwdView, LogoutView {

    @Bind(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @Bind(R.id.et_new_pwd)
    EditText mEtNewPwd;
    private ChangePwdImpl mChangePwdImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        mChangePwdImpl = new ChangePwdImpl(this, this);
    }

    @OnClick({R.id.iv_back, R.id.btn_change_pwd, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_change_pwd:
                String oldPwd = mEtOldPwd.getText().toString().trim();
                String newPwd = mEtNewPwd.getText().toString().trim();
                // Old is checked before new, so with both blank only the old-password toast
                // appears. Input is trimmed, so spaces alone count as blank.
                if (TextUtils.isEmpty(oldPwd)) {
                    Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The order is user id, new, old, as ChangePwdModel declares it; swapping the two
                // strings would send them reversed.
                mChangePwdImpl.ChangePwd(App.USER_ID, newPwd, oldPwd);
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }

    private void logout() {
        // 服务器下线、网关下线，结束在线服务，然后忘记登录状态回到登录页
        new GetUserInfoImpl(this, null).Logout();
        new LogoutImpl(this, this).logout();
        // Both are static fields, so the new values are shared by all code in the process.
        FlowService.Logout = true;
        App.CanNet = false;
        stopService(new Intent(this, EchoService.class));
        stopService(new Intent(this, FlowService.class));
        stopService(new Intent(this, OnLineService.class));
        // commit writes to disk synchronously. App.Tourist is set right after so that the
        // in-memory flag matches the stored one.
        getSharedPreferences("login", MODE_PRIVATE).edit().putBoolean("tourist", true).commit();
        App.Tourist = true;
        // This method never calls finish itself; removeListActivity runs before LoginActivity
        // starts.
        ExitApplication.removeListActivity();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void changePwdSuccess() {
        finish();
    }
}
