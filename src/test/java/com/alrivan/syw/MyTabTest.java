/*
 * Tests the account tab inside MainActivity and the screens it opens: plan renewal with
 * area-dependent prices, profile editing with a photo upload, and the consumption records. The
 * helpers at the top chain into the tests. renew opens the 续费 dialog and confirms a plan, and
 * renewed waits for the purchase toast and the balance refetch. signInAndGoOnline buys plan 1 for
 * user 1 and waits for App.CanNet, and pickPhoto walks the photo picker and hands its result back
 * to UserInfoActivity. Balances are followed as shown text such as 10元 from one purchase to the
 * next, so each expected value depends on the ones before it.
 */
package com.alrivan.syw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alrivan.syw.base.App;
import com.alrivan.syw.mypart.activity.AdviceActivity;
import com.alrivan.syw.mypart.activity.ApproveActivity;
import com.alrivan.syw.mypart.activity.CardMoneyActivity;
import com.alrivan.syw.mypart.activity.RecordActivity;
import com.alrivan.syw.mypart.activity.SettingActivity;
import com.alrivan.syw.mypart.activity.UserInfoActivity;
import com.alrivan.syw.mypart.fragment.MyFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

import me.iwf.photopicker.PhotoPickerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account tab, edit profile, consumption records; the renew balance checks. */
public class MyTabTest extends AppTest {

    /** Taps 续费, picks a plan and confirms. */
    private static void renew(View my, int plan) throws Exception {
        tap(my, R.id.tv_pay);
        Dialog dialog = dialogWith("续费");
        // plan is the id of a plan row, tv_combo1 to tv_combo3; tv_combo4 then confirms.
        tap(dialog.findViewById(plan));
        tap(dialog.findViewById(R.id.tv_combo4));
    }

    /** Waits for the purchase and for the tab's refetch 1.5 s later to show the new balance. */
    private static void renewed(View my, String balance) throws Exception {
        waitForToast("购买套餐成功");
        // The main looper is advanced by 1.5 s so the delayed refetch runs before tv_moeny is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitForText(my, R.id.tv_moeny, balance);
    }

    /** User 1 (Shanghai, 50 yuan, plan ended) signs in and buys plan 1 in Main's plan dialog. */
    private static MainActivity signInAndGoOnline() throws Exception {
        MainActivity main = signIn("13900000001");
        Dialog plans = dialogWith("选择上网套餐");
        // Plan 1 is picked and confirmed; from 50 yuan this leaves 49, the balance the callers
        // expect.
        tap(plans.findViewById(R.id.tv_combo1));
        tap(plans.findViewById(R.id.tv_combo4));
        // App.CanNet turns true once the purchase has put the user online.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return App.CanNet;
            }
        });
        return main;
    }

    /** Taps the photo row, picks me.png in the picker and hands the pick back to the screen. */
    private static void pickPhoto(UserInfoActivity info) throws Exception {
        tap(root(info), R.id.layout_photo);
        // The screen starts the picker for a result; that intent is kept so receiveResult can
        // deliver the pick back.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        PhotoPickerActivity picker = launch(PhotoPickerActivity.class, pick.intent);
        // The picker's list is the first child of the first child of its content view; its first
        // entry must be me.png, the file editProfileUploadsThePhotoAndSaves writes.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("me.png", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        // Clicking entry 0 sets the picker's result code and intent, which are then handed to the
        // screen.
        list.performItemClick(null, 0, 0);
        shadowOf(info).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void accountTabShowsTheAccountAndOpensItsScreens() throws Exception {
        // Main is built from the intent LoginActivity started, and its controller is kept so Main
        // can be destroyed later in the test.
        ActivityController<MainActivity> controller = build(MainActivity.class, shadowOf(login("13900000002")).getNextStartedActivity()).setup();
        MainActivity main = controller.get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return App.isOnline; // the running plan's gateway login: 续费 shows only online
            }
        });
        View my = openMy(main, "10元");
        assertEquals("北京用户", text(my, R.id.tv_name));
        assertEquals("2.0", text(my, R.id.tv_time));
        assertEquals("0.0M", text(my, R.id.tv_flow));
        assertEquals("10.0元", text(my, R.id.tv_money));
        // The plan end is read from the server so the expected text is formatted from the same
        // milliseconds, in the default time zone.
        long end = ask("user?method=queryUserDate", "userId=2").getJSONObject("purse").getLong("whenLong");
        // the plan end arrives with the tab's refetch
        waitForText(my, R.id.tv_caocan_time, "套餐到期时间: " + new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss").format(new Date(end)));
        assertEquals(View.GONE, my.findViewById(R.id.layout_history).getVisibility());

        // rows and screens are parallel: tapping rows[i] must start screens[i], and five of the
        // ten rows lead to CardMoneyActivity.
        int[] rows = {R.id.sd_photo, R.id.tv_name, R.id.iv_setting, R.id.tv_yue, R.id.tv_moeny, R.id.layout_add_money,
                R.id.layout_money, R.id.layout_record, R.id.layout_approve, R.id.layout_back_info};
        Class<?>[] screens = {UserInfoActivity.class, CardMoneyActivity.class, SettingActivity.class, CardMoneyActivity.class,
                CardMoneyActivity.class, CardMoneyActivity.class, CardMoneyActivity.class, RecordActivity.class,
                ApproveActivity.class, AdviceActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(my, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The friend row only shows a toast.
        tap(my, R.id.layout_friend);
        assertEquals("功能升级中", ShadowToast.getTextOfLatestToast());

        // Sharing wraps an ACTION_SEND intent in a chooser, and its text must start with the
        // expected line.
        tap(my, R.id.layout_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("海量高清电影无广告观看"));

        // 10 yuan outside Shanghai: plan 2 costs 15 (3 in Shanghai), plan 1 costs 2
        renew(my, R.id.tv_combo2);
        // Plan 2 at 15 is refused from 10 yuan before any purchase is made.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        renew(my, R.id.tv_combo1);
        // Plan 1 costs 2 here, so 10 becomes 8.
        renewed(my, "8元");
        // one more: Main closes before the tab's refetch 1.5 s later, so the new balance is kept, not shown
        ShadowToast.reset();
        renew(my, R.id.tv_combo1);
        waitForToast("购买套餐成功");
        // Main is destroyed before the 1.5 s refetch can run.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // MyFragment.currentInfo is static, so it still holds the new balance: 8 minus 2 leaves 6.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MyFragment.currentInfo.getMoney().equals("6");
            }
        });
    }

    @Test
    public void renewChecksTheBalanceAtShanghaiPrices() throws Exception {
        // User 1 starts at 50 and plan 1 costs 1 there, so the tab shows 49元.
        View my = openMy(signInAndGoOnline(), "49元");
        // Plan 3 costs 45: 49 − 45 leaves 4.
        renew(my, R.id.tv_combo3);
        renewed(my, "4元");
        // 4 yuan in Shanghai: plan 3 costs 45, plan 2 costs 3 (15 elsewhere)
        renew(my, R.id.tv_combo3);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // Plan 2 at 3 leaves 1元.
        renew(my, R.id.tv_combo2);
        renewed(my, "1元");
    }

    @Test
    public void editProfileUploadsThePhotoAndSaves() throws Exception {
        // Writes an 8x8 PNG as me.png in the public pictures folder, so the picker lists it and
        // the uploaded bytes can be compared later.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png");
        photo.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        MainActivity main = signIn("13900000002");
        tap(openMy(main, "10元"), R.id.sd_photo);
        UserInfoActivity info = follow(main, UserInfoActivity.class);
        View root = root(info);
        assertEquals("女", text(root, R.id.tv_sex));
        assertEquals("北京用户", text(root, R.id.tv_name));

        pickPhoto(info);
        // The upload progress dialog is the latest dialog right after the pick.
        final Dialog upload = ShadowDialog.getLatestDialog();
        assertTrue(texts(upload.getWindow().getDecorView()).contains("正在上传头像"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !upload.isShowing();
            }
        });

        // Choosing tv_man must leave the server holding sex 2.
        tap(root, R.id.layout_sex);
        tap(dialogWith("男").findViewById(R.id.tv_man));
        tap(root, R.id.layout_name);
        // The name dialog is found by its 确定 text; the new name is typed into et_name.
        View names = dialogWith("确定").getWindow().getDecorView();
        type(names, R.id.et_name, "小王");
        tap(names, R.id.tv_change_name);
        tap(root, R.id.tv_save);
        // Saving shows 保存成功; confirming it finishes the screen.
        waitForDialog("保存成功");
        confirm();
        assertTrue(info.isFinishing());

        JSONObject user = ask("user?method=queryUserDate", "userId=2").getJSONObject("user");
        assertEquals("小王", user.getString("userName"));
        assertEquals(2, user.getInt("sex"));
        // The image stored at App.Oss plus headImg must equal the file's bytes.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch(App.Oss + user.getString("headImg"), null));

        // the network drops during the next upload: saving keeps the photo above
        UserInfoActivity again = open(main, R.id.sd_photo, UserInfoActivity.class);
        // Pointing http.proxyPort at port 1 makes the upload's connection fail; the old value is
        // put back before saving.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        pickPhoto(again);
        waitForToast("头像上传失败！");
        System.setProperty("http.proxyPort", port);
        tap(root(again), R.id.tv_save);
        waitForDialog("保存成功");
        // The saved headImg must still be the first upload's.
        assertEquals(user.getString("headImg"), ask("user?method=queryUserDate", "userId=2").getJSONObject("user").getString("headImg"));
    }

    @Test
    public void consumptionRecordsListThePlansBought() throws Exception {
        // Buying plan 1 leaves one record, listed as 购买2小时套餐 with -1.
        MainActivity first = signInAndGoOnline();
        tap(openMy(first, "49元"), R.id.layout_record);
        final RecordActivity records = follow(first, RecordActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(root(records)).contains("购买2小时套餐");
            }
        });
        assertTrue(texts(root(records)).contains("-1"));
        // the consume tab loads when Main starts: the next sign-in shows the plan
        final MainActivity main = signIn("13900000001");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(main.findViewById(R.id.fragment_container)).contains("购买2小时套餐");
            }
        });
    }
}
