/*
 * Drives the account screens under Robolectric against the local server AppTest starts, typing
 * into fields, tapping buttons and reading toasts, dialogs and the app's static session fields.
 * Seeded users log in with password 123456, while 13900000009 starts unregistered. SMS codes are
 * read by reflection from each screen's impl object, polling until the code changes. For that
 * reason, a second code request on the same screen passes the previous code. Logout is checked
 * through stopped services and a server-side status query.
 */
package com.alrivan.syw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.alrivan.syw.base.App;
import com.alrivan.syw.loginpart.activity.ForgetActivity;
import com.alrivan.syw.loginpart.activity.LoginActivity;
import com.alrivan.syw.loginpart.activity.RegActivity;
import com.alrivan.syw.mypart.activity.SettingActivity;
import com.alrivan.syw.mypart.fragment.MyFragment;
import com.alrivan.syw.service.FlowService;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Test;

/** Log in, register, reset a forgotten password, change it in Settings, log out; their codes and checks. */
public class AccountTest extends AppTest {

    @Test
    public void loginStoresTheSessionAndOpensMain() throws Exception {
        // signIn types the credentials, waits for Login to finish and launches the Main it
        // started.
        MainActivity main = signIn("13900000001");
        assertFalse(App.Tourist);
        assertEquals("1", App.USER_ID);
        assertEquals("021", App.area);
        // The default true for tourist makes a missing key fail the check, so the session must
        // really be saved.
        SharedPreferences sp = context().getSharedPreferences("login", 0);
        assertFalse(sp.getBoolean("tourist", true));
        assertEquals("13900000001", sp.getString("phone", null));
        // The seeded user's text is only visible once the My tab is selected.
        tap(root(main), R.id.tv_my);
        assertTrue(texts(root(main)).contains("上海用户"));
    }

    @Test
    public void loginShowsWhyItFailed() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        refused(login, "13900000009", "123456", "该帐号未注册");
        refused(login, "13900000001", "654321", "密码错误");
        // Killing the server process makes the next login fail to connect, exercising the generic
        // failure message; waitFor ensures it is gone first.
        server.destroy();
        server.waitFor();
        refused(login, "13900000001", "123456", "登录失败，请检查服务器");
        // Each failed login keeps the screen open and the app in tourist mode.
        assertFalse(login.isFinishing());
        assertTrue(App.Tourist);
    }

    @Test
    public void registerThenLogInWithTheNewAccount() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        RegActivity reg = open(login, R.id.tv_reg, RegActivity.class);
        type(root(reg), R.id.et_phone, "13900000009");
        // Requesting a code makes the server issue one, which the test reads back from mRegImpl.
        tap(root(reg), R.id.btn_code);
        type(root(reg), R.id.et_code, smsCode(reg, "mRegImpl"));
        type(root(reg), R.id.et_pwd, "abc123");
        type(root(reg), R.id.et_inviter, "13900000001");
        tap(root(reg), R.id.btn_reg);
        waitForDialog("注册成功");
        confirm();
        // Confirming the success dialog closes the registration screen.
        assertTrue(reg.isFinishing());
        follow(login(login, "13900000009", "abc123"), MainActivity.class);
        // The My tab's cached user must be the newly registered account.
        assertEquals("13900000009", MyFragment.currentInfo.getUser().getPhone());
    }

    @Test
    public void registerChecksTheCodeAndShowsEachRefusal() throws Exception {
        RegActivity reg = open(launch(LoginActivity.class), R.id.tv_reg, RegActivity.class);
        View v = root(reg);
        type(v, R.id.et_phone, "13900000001");
        type(v, R.id.et_code, "123456");
        type(v, R.id.et_pwd, "123456");
        // With no code requested yet, any typed code is refused at once by a toast, without
        // waiting for the server.
        tapToast(v.findViewById(R.id.btn_reg), "验证码错误");
        tap(v, R.id.btn_code);
        String code = smsCode(reg, "mRegImpl");
        // Dropping the first digit gives a wrong code: for 123456 the field gets 23456.
        type(v, R.id.et_code, code.substring(1));
        tapToast(v.findViewById(R.id.btn_reg), "验证码错误");
        type(v, R.id.et_code, code);
        // Correct code, but 13900000001 is already registered, so the server refuses.
        tap(v, R.id.btn_reg);
        waitForDialog("已经注册");
        confirm();
        type(v, R.id.et_phone, "13900000009");
        tap(v, R.id.btn_code);
        // Passing the old code makes smsCode wait for the fresh one instead of returning the stale
        // value.
        type(v, R.id.et_code, smsCode(reg, "mRegImpl", code));
        // An inviter that is not a registered phone is refused.
        type(v, R.id.et_inviter, "13900000008");
        tap(v, R.id.btn_reg);
        waitForDialog("请输入正确的邀请人");
        confirm();
        type(v, R.id.et_phone, "1390000000"); // a typo made after the code came
        // Clearing the inviter removes that refusal, so the failure comes from the shortened
        // phone.
        type(v, R.id.et_inviter, "");
        tap(v, R.id.btn_reg);
        waitForDialog("注册失败");
        confirm();
        assertFalse(reg.isFinishing());
    }

    @Test
    public void emptyFieldsAreAskedFor() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        View l = root(login);
        // Each screen checks empty fields in order (phone, then code, then password) and toasts
        // before any request.
        tapToast(l.findViewById(R.id.btn_login), "请输入手机号");
        type(l, R.id.et_phone, "13900000001");
        tapToast(l.findViewById(R.id.btn_login), "请输入密码");
        View r = root(open(login, R.id.tv_reg, RegActivity.class));
        // The code button also refuses to send without a phone.
        tapToast(r.findViewById(R.id.btn_code), "请输入手机号");
        tapToast(r.findViewById(R.id.btn_reg), "请输入手机号");
        type(r, R.id.et_phone, "13900000001");
        tapToast(r.findViewById(R.id.btn_reg), "请输入验证码");
        type(r, R.id.et_code, "1");
        tapToast(r.findViewById(R.id.btn_reg), "请输入密码");
        View f = root(open(login, R.id.tv_forget, ForgetActivity.class));
        tapToast(f.findViewById(R.id.btn_code), "请输入手机号");
        tapToast(f.findViewById(R.id.btn_confirm), "请输入手机号");
        type(f, R.id.et_phone, "13900000001");
        tapToast(f.findViewById(R.id.btn_confirm), "请输入验证码");
        type(f, R.id.et_code, "1");
        tapToast(f.findViewById(R.id.btn_confirm), "请输入新密码");
    }

    @Test
    public void resetForgottenPasswordThenLogIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        ForgetActivity forget = open(login, R.id.tv_forget, ForgetActivity.class);
        View v = root(forget);
        type(v, R.id.et_phone, "13900000009");
        tap(v, R.id.btn_code);
        String code = smsCode(forget, "mForgetImpl");
        type(v, R.id.et_code, code);
        type(v, R.id.et_pwd, "654321");
        tap(v, R.id.btn_confirm);
        // The server refuses a reset for an unregistered phone even with a valid code.
        waitForDialog("该帐号未注册");
        confirm();
        type(v, R.id.et_phone, "13900000001");
        tap(v, R.id.btn_code);
        // The old code is passed so the wait lasts until the new one arrives.
        type(v, R.id.et_code, smsCode(forget, "mForgetImpl", code));
        tap(v, R.id.btn_confirm);
        waitForDialog("忘记密码成功");
        confirm();
        assertTrue(forget.isFinishing());
        // The new password must work for a fresh login.
        follow(login(login, "13900000001", "654321"), MainActivity.class);
    }

    @Test
    public void changePasswordInSettings() throws Exception {
        SettingActivity set = open(signIn("13900000001"), R.id.iv_setting, SettingActivity.class);
        View v = root(set);
        // Old then new password are asked for in that order, before any request.
        tapToast(v.findViewById(R.id.btn_change_pwd), "请输入原密码");
        type(v, R.id.et_old_pwd, "111111");
        tapToast(v.findViewById(R.id.btn_change_pwd), "请输入新密码");
        type(v, R.id.et_new_pwd, "654321");
        tap(v, R.id.btn_change_pwd);
        waitForDialog("密码错误");
        confirm();
        // A wrong old password leaves the settings screen open.
        assertFalse(set.isFinishing());
        type(v, R.id.et_old_pwd, "123456");
        tap(v, R.id.btn_change_pwd);
        waitForDialog("修改密码成功");
        confirm();
        assertTrue(set.isFinishing());
        // Logging in again with the changed password shows the server stored it.
        follow(login(launch(LoginActivity.class), "13900000001", "654321"), MainActivity.class);
    }

    @Test
    public void logoutTakesTheUserOfflineAndBackToLogin() throws Exception {
        MainActivity main = signIn("13900000002");
        // Logout is only meaningful once the app has gone online and received its vtid.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return App.isOnline && App.vtid != null;
            }
        });
        // The server reports 23 for this user while online and 24 after logout.
        assertEquals("23", status());
        SettingActivity set = open(main, R.id.iv_setting, SettingActivity.class);
        tap(root(set), R.id.btn_logout);
        follow(set, LoginActivity.class);
        assertTrue(main.isFinishing());
        // Logout must set tourist mode and the service's logout flag and clear network permission.
        assertTrue(App.Tourist && FlowService.Logout && !App.CanNet);
        assertOnlineServicesStopped();
        assertTrue(context().getSharedPreferences("login", 0).getBoolean("tourist", false));
        // The server status changes asynchronously, so the test polls for it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return !App.isOnline && status().equals("24");
            }
        });
    }

    /**
     * Types the credentials, taps login, and confirms the dialog showing this refusal message.
     */
    private static void refused(LoginActivity login, String phone, String pwd, String message) throws Exception {
        type(root(login), R.id.et_phone, phone);
        type(root(login), R.id.et_pwd, pwd);
        tap(root(login), R.id.btn_login);
        waitForDialog(message);
        confirm();
    }

    private static String smsCode(Activity screen, String impl) throws Exception {
        // Any code other than -1 counts as received.
        return smsCode(screen, impl, "-1");
    }

    /** The SMS code the screen received (what its impl got from the server) once it differs from before. */
    private static String smsCode(Activity screen, String impl, final String before) throws Exception {
        // getDeclaredField only finds fields declared on the screen's own class, not inherited
        // ones.
        Field f = screen.getClass().getDeclaredField(impl);
        f.setAccessible(true);
        final Object o = f.get(screen);
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The same impl object is polled each round, so a code set by the HTTP answer on
                // the looper is seen.
                return !before.equals(o.getClass().getMethod("getCode").invoke(o));
            }
        });
        // Read again after the wait, returning the value that ended it.
        return (String) o.getClass().getMethod("getCode").invoke(o);
    }

    /** The signed-in user's status as the server reports it. */
    private static String status() throws Exception {
        // Queries the server directly with the signed-in user's id, bypassing the app.
        return ask("user?method=queryUserDate", "userId=" + App.USER_ID).getString("userStatus");
    }
}
