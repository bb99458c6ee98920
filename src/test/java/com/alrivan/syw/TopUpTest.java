package com.alrivan.syw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.View;

import com.alrivan.syw.loginpart.activity.AgreementActivity;
import com.alrivan.syw.mypart.activity.CardMoneyActivity;
import com.alrivan.syw.mypart.activity.MoneyRecordeActivity;
import com.alrivan.syw.mypart.activity.QrcodeActivity;
import com.alrivan.syw.mypart.impl.GetChargeImpl;
import com.alrivan.syw.mypart.view.GetChargeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Card top-up, top-up history, online payment request. */
public class TopUpTest extends AppTest {

    /** Opens 充值 from the My tab of user 2 (10 yuan). */
    private static CardMoneyActivity openTopUp(MainActivity main) throws Exception {
        tap(openMy(main, "10元"), R.id.layout_add_money);
        return follow(main, CardMoneyActivity.class);
    }

    /** Taps 扫码充值, shows the camera a QR code holding this text and hands the scan's result back. */
    private static void scan(CardMoneyActivity card, String text) throws Exception {
        tap(root(card), R.id.zixing);
        ShadowActivity.IntentForResult started = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(1002, started.requestCode);
        QrcodeActivity qr = launch(QrcodeActivity.class, started.intent);
        java.lang.reflect.Field f = QrcodeActivity.class.getDeclaredField("mCamera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(qr);
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        byte[] nv21 = new byte[size.width * size.height * 3 / 2]; // luminance plane first, then chroma
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) nv21[y * size.width + x] = m.get(x, y) ? 0 : (byte) 255;
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        assertTrue(qr.isFinishing());
        shadowOf(card).receiveResult(started.intent, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
    }

    @Test
    public void typedCardTopsUpTheBalance() throws Exception {
        CardMoneyActivity card = openTopUp(signIn("13900000002"));
        View root = root(card);
        assertEquals("13900000002", text(root, R.id.et_account));
        assertEquals("剩余余额: 10元", text(root, R.id.tv_time));
        tap(root, R.id.tv_agreement);
        AgreementActivity agreement = follow(card, AgreementActivity.class);
        assertTrue(texts(root(agreement)).contains(agreement.getString(R.string.agreement)));

        type(root, R.id.et_card, "SYW001");
        type(root, R.id.et_pwd, "111111");
        tap(root, R.id.btn_confirm);
        waitForDialog("充值成功!");
        assertEquals("剩余余额 : 60元", text(root, R.id.tv_time));
        confirm();
        assertTrue(card.isFinishing());
    }

    @Test
    public void scannedCardIsFilledInAndSubmitted() throws Exception {
        CardMoneyActivity card = openTopUp(signIn("13900000002"));
        View root = root(card);
        scan(card, "SYW002&222222"); // not the "&serial&password" form
        assertEquals("请到就近小店购买账号", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(root, R.id.et_card));
        scan(card, "&SYW002&222222");
        assertEquals("SYW002", text(root, R.id.et_card));
        assertEquals("222222", text(root, R.id.et_pwd));
        waitForDialog("充值成功!");
        assertEquals("剩余余额 : 110元", text(root, R.id.tv_time));
    }

    @Test
    public void topUpChecksTheAgreementAndEachFieldBeforeAsking() throws Exception {
        CardMoneyActivity card = openTopUp(signIn("13900000002"));
        View root = root(card);
        tap(root, R.id.iv_box);
        tap(root, R.id.btn_confirm);
        assertEquals("未同意用户消费协议", ShadowToast.getTextOfLatestToast());
        tap(root, R.id.iv_box);
        assertEquals("请确定已阅读用户消费协议", ShadowToast.getTextOfLatestToast());
        String[][] cases = {
                {"", "SYW001", "111111", "请输入需要充值的手机帐号"},
                {"1390000000", "SYW001", "111111", "请输入正确的手机帐号"},
                {"13900000002", "", "111111", "请输入充值序列号"},
                {"13900000002", "SYW01", "111111", "请输入正确的充值序列号"},
                {"13900000002", "SYW001", "", "请输入序列号密码"},
                {"13900000002", "SYW001", "1111111", "请输入正确的序列号密码"}};
        for (String[] c : cases) {
            type(root, R.id.et_account, c[0]);
            type(root, R.id.et_card, c[1]);
            type(root, R.id.et_pwd, c[2]);
            tap(root, R.id.btn_confirm);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        type(root, R.id.et_pwd, "222222");
        setWifi(null);
        tap(root, R.id.btn_confirm);
        assertEquals("请检查网络设置", ShadowToast.getTextOfLatestToast());
        setWifi("examplenet");
        tap(root, R.id.btn_confirm);
        waitForDialog("无效的序列号");
        confirm();
        type(root, R.id.et_account, "13911111111");
        type(root, R.id.et_pwd, "111111");
        tap(root, R.id.btn_confirm);
        waitForDialog("该用户不存在");
        confirm();
        // nothing above used the card
        type(root, R.id.et_account, "13900000002");
        tap(root, R.id.btn_confirm);
        waitForDialog("充值成功!");
    }

    @Test
    public void topUpSaysWhenTheServerCannotBeReached() throws Exception {
        View root = root(openTopUp(signIn("13900000002")));
        type(root, R.id.et_card, "SYW001");
        type(root, R.id.et_pwd, "111111");
        server.destroy();
        server.waitFor();
        tap(root, R.id.btn_confirm);
        waitForDialog("访问服务器失败");
    }

    @Test
    public void historyListsTheTopUps() throws Exception {
        MainActivity main = signIn("13900000002");
        View root = root(openTopUp(main));
        type(root, R.id.et_card, "SYW003");
        type(root, R.id.et_pwd, "333333");
        tap(root, R.id.btn_confirm);
        waitForDialog("充值成功!");
        confirm();
        tap(myView(main), R.id.layout_add_money);
        CardMoneyActivity card = follow(main, CardMoneyActivity.class);
        tap(root(card), R.id.tv_history);
        final MoneyRecordeActivity history = follow(card, MoneyRecordeActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(root(history)).contains("充值20");
            }
        });
        assertTrue(texts(root(history)).toString().matches(".*\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*"));
    }

    @Test
    public void paymentRequestGetsAnUnpaidChargeAndTellsTheGateway() throws Exception {
        MainActivity main = signIn("13900000002");
        final String[] charge = new String[1];
        GetChargeImpl impl = new GetChargeImpl(main, new GetChargeView() {
            public void getChargeSuccess(String c) {
                charge[0] = c;
            }

            public void getChargeError() {
            }
        });
        impl.getCharge("2", "1000", "alipay", "上云网充值", "充值10元", "127.0.0.1", "1", "10", "13900000002");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return charge[0] != null;
            }
        });
        JSONObject json = new JSONObject(charge[0]);
        assertEquals(1000, json.getInt("amount"));
        assertFalse(json.getBoolean("paid"));
        assertEquals("alipay", json.getString("channel"));
        impl.reCharge();
        waitForToast("recharge:{\"result\":\"0\"}");
    }
}
