package com.alrivan.syw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrivan.syw.base.App;
import com.alrivan.syw.loginpart.activity.LoginActivity;
import com.alrivan.syw.mypart.fragment.MyFragment;
import com.alrivan.syw.service.FlowService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Base of the app tests: a fresh server stand-in per test (stubs/server), the JVM proxy pointed at
 * it, the device on the company Wi-Fi, and the app's static session state back to a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final List<ActivityController<?>> controllers = new ArrayList<>();
    protected Process server;

    @Before
    public void startServer() throws Exception {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/StubServer.java", "0").redirectErrorStream(true).start();
        String first = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", first.substring(first.indexOf(' ') + 1).trim());
        App.isMarkrt = true;
        App.Tourist = true;
        App.CanNet = false;
        App.isOnline = false;
        App.LogLine = false;
        App.HAS_NOT_USE_TIME = false;
        App.USER_ID = null;
        App.vtid = null;
        App.area = null;
        App.taocan = "3";
        MyFragment.currentInfo = null;
        FlowService.Logout = false;
        setWifi("examplenet");
    }

    /** Closes every activity the test built, newest first (this ends Main's ping timer), then the server. */
    @After
    public void stopAppAndServer() {
        Collections.reverse(controllers);
        for (ActivityController<?> c : controllers) c.close(); // passes through pause/stop; no-op once destroyed
        controllers.clear();
        server.destroy();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Connects the device to the Wi-Fi with this SSID, or to no network at all with null. */
    protected static void setWifi(String ssid) {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ssid == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid == null ? "<unknown ssid>" : ssid);
        shadowOf((WifiManager) context().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive on it). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Echo, flow and online-time services were stopped, in that order, and no other. */
    protected static void assertOnlineServicesStopped() {
        List<String> stopped = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
            stopped.add(i.getComponent().getShortClassName());
        }
        assertEquals(Arrays.asList(".service.EchoService", ".service.FlowService", ".service.OnLineService"), stopped);
    }

    /** Waits until the latest dialog shows this text somewhere. */
    protected static void waitForDialog(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /** Robolectric's controller for the activity, closed after the test. */
    protected static <T extends Activity> ActivityController<T> build(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        controllers.add(c);
        return c;
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return build(cls, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(context(), cls));
    }

    /** Launches the activity the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + next, next != null && next.getComponent().getClassName().equals(expected.getName()));
        return launch(expected, next);
    }

    protected static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("tap " + v, v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The texts of the visible TextViews under a view, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The TextView under a view that shows exactly this text, or null. */
    protected static TextView textView(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView hit = textView(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** The view a user taps to hit this text: the text or the nearest container listening for clicks. */
    protected static View find(View root, String text) {
        View v = textView(root, text);
        while (!v.hasOnClickListeners() && v != root) v = (View) v.getParent();
        return v;
    }

    protected static View find(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    /** Waits until a showing dialog holds this text and returns it (the latest such). */
    protected static Dialog dialogWith(final String text) throws Exception {
        final Dialog[] found = new Dialog[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) found[0] = d;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Taps the confirm button of the latest (SweetAlert) dialog. */
    protected static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
    }

    /** Taps the view and checks the toast it shows at once. */
    protected static void tapToast(View v, String text) {
        ShadowToast.reset();
        tap(v);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Types phone and password on this login screen, taps login and waits until it has started Main. */
    protected static LoginActivity login(final LoginActivity login, String phone, String pwd) throws Exception {
        type(root(login), R.id.et_phone, phone);
        type(root(login), R.id.et_pwd, pwd);
        tap(root(login), R.id.btn_login);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return login;
    }

    /** Logs a seeded user (password 123456) in on a new login screen; Main is started, not yet opened. */
    protected static LoginActivity login(String phone) throws Exception {
        return login(launch(LoginActivity.class), phone, "123456");
    }

    /** Logs a seeded user in as a user does and opens Main. */
    protected static MainActivity signIn(String phone) throws Exception {
        return follow(login(phone), MainActivity.class);
    }

    /** Taps a view of the screen (on Main: a row of the My tab) and opens the screen it starts. */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> cls) throws Exception {
        if (from instanceof MainActivity) tap(root(from), R.id.tv_my);
        tap(root(from), id);
        return follow(from, cls);
    }

    /** The My tab's view. */
    protected static View myView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return f.getView();
        }
        return null;
    }

    /** Taps the My tab and waits until it shows this balance. */
    protected static View openMy(MainActivity main, String balance) throws Exception {
        tap(main.findViewById(R.id.tv_my));
        View my = myView(main);
        waitForText(my, R.id.tv_moeny, balance);
        return my;
    }

    /** Waits until the view with this id under root shows this text. */
    protected static void waitForText(final View root, final int id, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(root, id).equals(text);
            }
        });
    }

    /** Asks the server stand-in through the proxy, as the app would (url relative to wf_server/; no form: GET). */
    protected static byte[] fetch(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(new URL("http://203.0.113.10/wf_server/"), url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        return c.getInputStream().readAllBytes();
    }

    /** Asks the app server and reads its JSON answer. */
    protected static JSONObject ask(String call, String form) throws Exception {
        return new JSONObject(new String(fetch(call, form), "UTF-8"));
    }
}
