/*
 * Exercises real-name verification and feedback from a signed-in user's My tab, with App.ishuodong
 * set to choose whether a first verification shows the promotion dialog. The checks cover a saved
 * verification reloading into the form, an edit saving with a toast, and leaving before the answer
 * arrives giving the toast instead of the dialog. They also cover each empty field being asked for
 * in order, and feedback requiring content.
 */
package com.alrivan.syw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alrivan.syw.base.App;
import com.alrivan.syw.mypart.activity.AdviceActivity;
import com.alrivan.syw.mypart.activity.ApproveActivity;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Real-name verification and feedback, both reached from the My tab of a signed-in user. */
public class ApproveAdviceTest extends AppTest {

    @Test
    public void firstVerificationShowsThePromotionAndAChangeLoadsAndSaves() throws Exception {
        App.ishuodong = true;
        MainActivity main = signIn("13900000001");
        ApproveActivity approve = open(main, R.id.layout_approve, ApproveActivity.class);
        View v = root(approve);
        type(v, R.id.et_name, "张三");
        type(v, R.id.et_age, "5");
        type(v, R.id.et_phone, "310101199001011234");
        // This choice is checked later by its selected state after reloading.
        tap(v, R.id.tv_type3);
        tap(v, R.id.tv_comint);
        waitForDialog("实名认证提交成功");
        // Tapping the promotion dialog's tv_addMoney view closes the verification screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_addMoney));
        assertTrue(approve.isFinishing());

        approve = open(main, R.id.layout_approve, ApproveActivity.class);
        v = root(approve);
        // The saved values load from the server after the screen opens, so the test waits for
        // them.
        waitForText(v, R.id.et_name, "张三");
        assertEquals("5", text(v, R.id.et_age));
        assertEquals("310101199001011234", text(v, R.id.et_phone));
        assertTrue(v.findViewById(R.id.tv_type3).isSelected());
        type(v, R.id.et_age, "6");
        // A second submit counts as a change: a toast, not the promotion dialog.
        tap(v, R.id.tv_comint);
        waitForToast("修改成功");
        assertTrue(approve.isFinishing());
        waitForText(root(open(main, R.id.layout_approve, ApproveActivity.class)), R.id.et_age, "6");
    }

    @Test
    public void leavingBeforeTheFirstVerificationIsAnsweredGetsTheToastNotThePromotion() throws Exception {
        App.ishuodong = true;
        ApproveActivity approve = open(signIn("13900000001"), R.id.layout_approve, ApproveActivity.class);
        View v = root(approve);
        type(v, R.id.et_name, "张三");
        type(v, R.id.et_age, "5");
        type(v, R.id.et_phone, "310101199001011234");
        // no looper runs between submitting and the back key, so the answer comes after the user has left
        v.findViewById(R.id.tv_comint).performClick();
        // Closes the dialog that submitting opened before pressing back.
        ShadowDialog.getLatestDialog().cancel();
        approve.onBackPressed();
        waitForToast("修改成功");
        // The promotion text must not be in the latest dialog once the user has left.
        assertTrue(!texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("实名认证提交成功"));
    }

    @Test
    public void verificationAsksForEachFieldAndWithoutPromotionJustSaves() throws Exception {
        App.ishuodong = false;
        ApproveActivity approve = open(signIn("13900000001"), R.id.layout_approve, ApproveActivity.class);
        View v = root(approve);
        // Name, then work age, then ID number are asked for in turn before anything is sent.
        tapToast(v.findViewById(R.id.tv_comint), "请输入您的姓名");
        type(v, R.id.et_name, "张三");
        tapToast(v.findViewById(R.id.tv_comint), "请输入您的工龄");
        type(v, R.id.et_age, "5");
        tapToast(v.findViewById(R.id.tv_comint), "请输入您的身份证号码");
        type(v, R.id.et_phone, "310101199001011234");
        tap(v, R.id.tv_comint);
        waitForToast("修改成功");
        assertTrue(approve.isFinishing());
        // With ishuodong false even a first verification shows no promotion.
        assertTrue(!texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("实名认证提交成功"));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        AdviceActivity advice = open(signIn("13900000001"), R.id.layout_back_info, AdviceActivity.class);
        View v = root(advice);
        // Empty feedback is refused by a toast before any request.
        tapToast(v.findViewById(R.id.btn_submit), "请输入反馈内容");
        type(v, R.id.et_advice, "网速很快");
        tap(v, R.id.btn_submit);
        waitForDialog("保存成功");
        confirm();
        assertTrue(advice.isFinishing());
    }
}
