/*
 * Tests going online after buying a plan: the gateway login and the EchoService, FlowService and
 * OnLineService it starts, the price check per area, the gateway sign check, plan expiry and
 * reconnecting after the network is lost. Service starts are collected in the started list. starts
 * drains the application's started-service intents into it and counts one class, and waitStarts
 * polls that count, so each test reads its own start history in order. waitLog reads service
 * results from the log by tag, since they show nothing on screen.
 */
package com.alrivan.syw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.alrivan.syw.base.App;
import com.alrivan.syw.mypart.fragment.MyFragment;
import com.alrivan.syw.service.EchoService;
import com.alrivan.syw.service.FlowService;
import com.alrivan.syw.service.GrayInnerService;
import com.alrivan.syw.service.OnLineService;
import com.alrivan.syw.utils.GateWayMd5;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Buy a plan and go online, stay online, reconnect; the plan prices, the gateway sign, plan expiry. */
public class OnlineTest extends AppTest {
    /**
     * Every service start seen in this test, in order; only starts fills it, because the shadow
     * hands each intent out once.
     */
    private final List<String> started = new ArrayList<>();

    @Test
    public void buyAPlanFromTheMainDialogGoesOnline() throws Exception {
        signIn("13900000001");
        Dialog plan = dialogWith("选择上网套餐");
        // The plan dialog must list all three prices.
        assertTrue(texts(plan.getWindow().getDecorView()).containsAll(Arrays.asList("1元/2小时", "3元/12小时", "45元/包月")));
        // tv_combo2 picks the 12-hour plan and tv_combo4 confirms.
        tap(plan.findViewById(R.id.tv_combo2));
        tap(plan.findViewById(R.id.tv_combo4));
        waitForToast("登录网关成功");
        waitStarts(OnLineService.class, 1);
        // The three services must start in this order: echo, flow, then online.
        assertEquals(Arrays.asList(EchoService.class.getName(), FlowService.class.getName(), OnLineService.class.getName()), started);
        assertTrue(App.CanNet && App.isOnline);
        JSONObject info = ask("user?method=queryUserDate", "userId=1");
        // User 1 starts at 50 and this plan costs 3, so 47 is left and 12 hours are available.
        assertEquals(47, info.getInt("money"));
        assertEquals(12, info.getJSONObject("purse").getInt("availableHour"));
    }

    @Test
    public void planPricesAreCheckedPerArea() throws Exception {
        // Only login runs, with no Main, so buyWith can call GateWayToLogin directly.
        login("13900000001");
        // area, plan, money too low, money just enough
        String[][] cases = {{"021", "1", "0.9", "1"}, {"021", "2", "2.9", "3"}, {"021", "3", "44.9", "45"},
                {"010", "1", "1.9", "2"}, {"010", "2", "14.9", "15"}, {"010", "3", "39.9", "40"}};
        // For each area and plan, the amount just under the price must be refused with 余额不足 and
        // the exact price accepted.
        for (String[] c : cases) {
            App.area = c[0];
            App.taocan = c[1];
            assertEquals(c[0] + "/" + c[1], "余额不足", buyWith(c[2]));
            // null means buyWith saw no toast at all, so no refusal was shown.
            assertNull(c[0] + "/" + c[1], buyWith(c[3]));
        }
    }

    @Test
    public void gatewayAcceptsTheAppsSignAndRefusesAnother() throws Exception {
        signIn("13900000002");
        waitForToast("登录网关成功");
        // the app's LOGIN was let in; a request is refused once a signed field no longer matches its sign
        String form = "USER=13900000002&EXPIRE=20200506190853&EXTRA=ABC&TS=20260101120000&sign=";
        // The sign is the MD5 of the command, EXPIRE, EXTRA, TS and USER values joined in that
        // order, with a fixed key appended.
        form += GateWayMd5.toMD5("LOGIN20200506190853ABC2026010112000013900000002SECURITYKEY");
        // result 0 accepts; moving TS by one second without signing again gives 1.
        assertEquals("0", gateway(form));
        assertEquals("1", gateway(form.replace("TS=20260101120000", "TS=20260101120001")));
    }

    @Test
    public void stayingOnlineEchoesReportsFlowAndRefreshesTime() throws Exception {
        signIn("13900000002");
        waitForToast("登录网关成功");
        // EchoService is started by hand; its heartbeat answer is logged under 心跳返回.
        ServiceController<EchoService> echo = Robolectric.buildService(EchoService.class).create().startCommand(0, 1);
        assertEquals("echo:{\"result\":\"0\"}", waitLog("心跳返回"));
        // The echo also starts GrayInnerService, which stops itself on start.
        waitStarts(GrayInnerService.class, 1);
        assertTrue(shadowOf(Robolectric.buildService(GrayInnerService.class).create().startCommand(0, 1).get()).isStoppedBySelf());

        ServiceController<FlowService> flow = Robolectric.buildService(FlowService.class).create().startCommand(0, 1);
        // The private task field is read by reflection so the five-minute poll can run at once.
        Field task = FlowService.class.getDeclaredField("task");
        task.setAccessible(true);
        ((TimerTask) task.get(flow.get())).run(); // the five-minute poll
        waitLog("扣除时长");
        // The flow log is "flow:" followed by JSON, so substring(5) drops the prefix; its data
        // must equal the server's purse flow.
        String data = new JSONObject(waitLog("flow").substring(5)).getString("data");
        assertEquals(Integer.parseInt(data), ask("user?method=queryUserDate", "userId=2").getJSONObject("purse").getInt("flow"));

        // Creating OnLineService logs the online-time answer under 在线时间.
        Robolectric.buildService(OnLineService.class).create();
        assertEquals("{\"Result\":\"1\"}", waitLog("在线时间"));

        // Counts are taken before destroy, so each service must start twice more afterwards.
        int echoes = starts(EchoService.class), flows = starts(FlowService.class);
        echo.destroy();
        flow.destroy(); // killed: each restarts itself and asks GreenReceiver to restart it too
        waitStarts(EchoService.class, echoes + 2);
        waitStarts(FlowService.class, flows + 2);
    }

    @Test
    public void endedPlanStopsEverythingAndOffersThePlans() throws Exception {
        MainActivity main = signIn("13900000001");
        // Closing the first dialog leaves user 1, whose plan has ended, with no plan running.
        tap(dialogWith("选择上网套餐").findViewById(R.id.delete));
        App.isOnline = true; // online on the plan that has just run out
        App.CanNet = true;
        // Creating EchoService finds the plan expired: it toasts, raises the plan dialog, sets
        // FlowService.Logout, clears App.CanNet and logs the server logout.
        final ServiceController<EchoService> echo = Robolectric.buildService(EchoService.class).create();
        waitForToast("套餐时长已到期");
        Dialog plan = dialogWith("选择上网套餐");
        assertTrue(FlowService.Logout && !App.CanNet);
        assertEquals("下线成功", waitLog("服务器下线"));
        // The echo service must also go offline and stop itself.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !App.isOnline && shadowOf(echo.get()).isStoppedBySelf();
            }
        });
        assertOnlineServicesStopped();
        echo.destroy(); // Robolectric's stopSelf does not destroy it: end its timer

        tap(plan.findViewById(R.id.tv_combo1)); // buy again from BaseActivity's plan dialog
        tap(plan.findViewById(R.id.tv_combo4));
        waitForToast("登录网关成功");
        waitStarts(OnLineService.class, 1);
        assertTrue(App.CanNet);
    }

    @Test
    public void lostNetworkIsReconnected() throws Exception {
        // Main is built from the intent LoginActivity started, so its controller can pause and
        // resume it.
        Intent next = shadowOf(login("13900000001")).getNextStartedActivity();
        ActivityController<MainActivity> main = build(MainActivity.class, next).setup();
        Dialog plan = dialogWith("选择上网套餐");
        tap(plan.findViewById(R.id.tv_combo1));
        tap(plan.findViewById(R.id.tv_combo4));
        waitStarts(EchoService.class, 1);
        // The vtid before reconnecting; the wait below needs a different one.
        String vtid = App.vtid;
        main.pause().resume(); // back on Main: ping finds no network -> gateway login + upnet
        waitStarts(EchoService.class, 2);
        // Exactly two: the resume started EchoService once, not more.
        assertEquals(2, starts(EchoService.class));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The reconnect is done when App.LogLine is false and a new vtid is set.
                return !App.LogLine && App.vtid != null && !App.vtid.equals(vtid);
            }
        });
        // a Main created while online logs in again and checks the network at once (its ping task)
        int echoes = starts(EchoService.class);
        // create alone, with no resume, must bring two more EchoService starts.
        build(MainActivity.class, next).create();
        waitStarts(EchoService.class, echoes + 2);
    }

    /**
     * Sets MyFragment.currentInfo's money, clears toasts and runs the gateway login for user 1;
     * returns the latest toast, or null when none was shown.
     */
    private String buyWith(String money) {
        MyFragment.currentInfo.setMoney(money);
        ShadowToast.reset();
        new GateWay(context()).GateWayToLogin("13900000001", "ABC");
        return ShadowToast.getTextOfLatestToast();
    }

    private int starts(Class<?> cls) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        return Collections.frequency(started, cls.getName());
    }

    /**
     * Uses >= so starts beyond n do not keep the wait going.
     */
    private void waitStarts(final Class<?> cls, final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return starts(cls) >= n;
            }
        });
    }

    /** Waits for the app to log under this tag and returns the latest message. */
    private static String waitLog(final String tag) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowLog.getLogsForTag(tag).isEmpty();
            }
        });
        // Logs for a tag accumulate, so the last item is the newest.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * Posts the form to the gateway's LOGIN command, one path above the API, and returns its
     * result field.
     */
    private static String gateway(String form) throws Exception {
        return ask("../ltlogin?CMD=LOGIN", form).getString("result");
    }
}
