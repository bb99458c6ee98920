package com.alrivan.syw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alrivan.syw.base.App;
import com.alrivan.syw.loginpart.activity.LoginActivity;
import com.alrivan.syw.loginpart.activity.SplashActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The start as a guest, the start of a signed-in user, and the Wi-Fi and promotion checks. */
public class StartTest extends AppTest {

    @Test
    public void guestStartOpensMainOnTheConsumeTab() throws Exception {
        App.ishuodong = false;
        SplashActivity splash = launch(SplashActivity.class);
        assertTrue(splash.isFinishing());
        MainActivity main = follow(splash, MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.tv_movie).getVisibility());
        assertTrue(main.findViewById(R.id.tv_consume).isSelected());
        assertEquals("0", App.USER_ID);
        assertEquals("13800000000", com.alrivan.syw.mypart.fragment.MyFragment.currentInfo.getUser().getPhone());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return App.ishuodong;
            }
        });
    }

    @Test
    public void signedInUserIsSentToLogin() throws Exception {
        context().getSharedPreferences("login", 0).edit().putBoolean("tourist", false).commit();
        follow(launch(SplashActivity.class), LoginActivity.class);
    }

    @Test
    public void otherWifiIsToldToConnect() throws Exception {
        setWifi("cafe");
        launch(SplashActivity.class);
        assertEquals("请检查是否已连接上云网", ShadowToast.getTextOfLatestToast());
    }
}
