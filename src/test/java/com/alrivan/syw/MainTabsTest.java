/*
 * Drives MainActivity through Robolectric to check tab switching, the login prompt shown to
 * guests, the balance dialogs a signed-in user meets, the exit prompt on back and the update
 * download. Each test starts either from the splash screen as a guest or from a sign-in with a
 * given phone number. It then taps views and dialogs found by their text and asserts on what the
 * activity shows or starts. Server state is read and changed through ask, so the unused-time test
 * spends a user's balance before signing in. The private shown helper decides which fragment is on
 * screen.
 */
package com.alrivan.syw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.alrivan.syw.ConsumePart.fragment.ConsumeFragment;
import com.alrivan.syw.base.App;
import com.alrivan.syw.loginpart.activity.LoginActivity;
import com.alrivan.syw.loginpart.activity.SplashActivity;
import com.alrivan.syw.mypart.activity.CardMoneyActivity;
import com.alrivan.syw.mypart.fragment.MyFragment;
import com.alrivan.syw.newspart.fragment.NewsFragment;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The main tabs, guest gating, the balance dialogs and the exit prompt; the update check. */
public class MainTabsTest extends AppTest {

    @Test
    public void guestTapOnATabAsksToLogIn() throws Exception {
        MainActivity main = follow(launch(SplashActivity.class), MainActivity.class);
        tap(main.findViewById(R.id.tv_money));
        // Cancelling leaves Main in place, so the second tab can raise the same prompt again.
        tap(find(dialogWith("游客请先登录"), "取消"));
        tap(main.findViewById(R.id.tv_my));
        // Confirming with tv_use must start LoginActivity and finish Main, and the user stays
        // offline.
        tap(dialogWith("游客请先登录").findViewById(R.id.tv_use));
        follow(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(App.isOnline);
    }

    @Test
    public void signedInTabsShowTheirPagesAndBackAsksToExit() throws Exception {
        MainActivity main = signIn("13900000002");
        // The application must hold a receiver for ACTION_CLOSE_SYSTEM_DIALOGS once a signed-in
        // Main is up; only its presence is checked.
        assertTrue(shadowOf(main.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)));
        tap(main.findViewById(R.id.tv_money));
        // Each tab tap must show its own fragment and mark its tab selected.
        assertTrue(shown(main, NewsFragment.class) && main.findViewById(R.id.tv_money).isSelected());
        tap(main.findViewById(R.id.tv_my));
        assertTrue(shown(main, MyFragment.class) && main.findViewById(R.id.tv_my).isSelected());
        tap(main.findViewById(R.id.tv_consume));
        assertTrue(shown(main, ConsumeFragment.class) && main.findViewById(R.id.tv_consume).isSelected());
        tap(main.mTvMoney); // left from the news tab (the My tab holds a tv_money too)
        main.onBackPressed();
        tap(find(dialogWith("确定要退出吗？"), "退出"));
        assertTrue(main.isFinishing());
        launch(MainActivity.class).onBackPressed(); // a new Main is on its first page
        // The latest dialog is the one raised by the new Main's back press.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing() && texts(exit.getWindow().getDecorView()).contains("确定要退出吗？"));
    }

    @Test
    public void noBalanceOffersTopUp() throws Exception {
        // User 3 signs in with no balance, so Main's first dialog offers a top-up that leads to
        // CardMoneyActivity.
        MainActivity main = signIn("13900000003");
        tap(find(dialogWith("余额不足请充值"), "去充值"));
        follow(main, CardMoneyActivity.class);
    }

    @Test
    public void unusedTimeIsStartedFromTheBalanceDialog() throws Exception {
        for (int i = 0; i < 5; i++) ask("user?method=startNet", "userId=2&struts=1"); // spends the 10 yuan
        ask("user?method=downnet", "userId=2");
        LoginActivity login = login("13900000002");
        // The status is read before Main opens so it can be compared with the 23 read after the
        // dialog is used.
        assertEquals("24", ask("user?method=queryUserDate", "userId=2").getString("userStatus"));
        App.CanNet = false; // a server answers cannet 0 for a plan not in use; the stand-in says 1 while time is left
        follow(login, MainActivity.class);
        final Dialog dialog = dialogWith("还有未使用余额");
        tap(find(dialog, "立即使用"));
        // The wait ends only once the dialog has closed and App.HAS_NOT_USE_TIME is cleared, so
        // the status read after it reflects the started time.
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return !dialog.isShowing() && !App.HAS_NOT_USE_TIME;
            }
        });
        assertEquals("23", ask("user?method=queryUserDate", "userId=2").getString("userStatus"));
    }

    @Test
    public void updateIsOfferedAndDownloaded() throws Exception {
        follow(launch(SplashActivity.class), MainActivity.class);
        Dialog update = dialogWith("上云网有更新啦");
        tap(find(update, "立即更新"));
        // The download is expected at checkupdatelib/syw.apk under external storage, with exactly
        // 104857 bytes.
        final File apk = new File(Environment.getExternalStorageDirectory(), "checkupdatelib/syw.apk");
        // The completion dialog must name the full path of the written file.
        dialogWith("下载完成：" + apk.getPath());
        assertEquals(104857, apk.length());
    }

    /**
     * Returns whether the first visible fragment is of the given class; later visible fragments
     * are not checked, and with none visible the answer is false.
     */
    private static boolean shown(MainActivity main, Class<?> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return cls.isInstance(f);
        }
        return false;
    }
}
