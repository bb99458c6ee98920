/*
 * Lets the signed-in user fill in and submit a verification form: name, work age, ID number and a
 * work type. onCreate binds the views, then getData posts App.USER_ID to Urls.URL_GET_APPPROVE and
 * fills in the fields and the selected type tab from the Approve reply. Type-tab clicks go through
 * onClick, which clears all tabs with setInvisble, records the tab's type string in trade and
 * selects the clicked tab. Submit runs getDataComint, which checks the inputs, posts them with
 * trade, and based on the reply's Result shows mainDialog or shows a toast and finishes.
 */
package com.alrivan.syw.mypart.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.alrivan.syw.R;
import com.alrivan.syw.base.App;
import com.alrivan.syw.base.BaseActivity;
import com.alrivan.syw.base.Urls;
import com.alrivan.syw.bean.Approve;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ApproveActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_name)
    ImageView ivName;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.iv_work)
    ImageView ivWork;
    @Bind(R.id.et_age)
    EditText etAge;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.iv_type)
    ImageView ivType;
    @Bind(R.id.tv_type1)
    TextView tvType1;
    @Bind(R.id.tv_type2)
    TextView tvType2;
    @Bind(R.id.tv_type3)
    TextView tvType3;
    @Bind(R.id.tv_type4)
    TextView tvType4;
    @Bind(R.id.tv_type5)
    TextView tvType5;
    @Bind(R.id.tv_type6)
    TextView tvType6;
    @Bind(R.id.tv_comint)
    TextView tvComint;
    @Bind(R.id.activity_approve)
    LinearLayout activityApprove;
    /**
     * This is the work type sent on submit. It starts as the same string the tvType6 tab sets, so
     * submitting without choosing a tab still sends that type, even though no tab looks selected.
     */
    private String trade="其他";
    /**
     * The progress dialog shown while a submit request is in flight. Each submit replaces it with
     * a new one.
     */
    private SweetAlertDialog mLoadDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because the getData callback writes into the bound
        // EditTexts and tabs.
        getData();
    }

    @OnClick({R.id.iv_back, R.id.tv_type1, R.id.tv_type2, R.id.tv_type3, R.id.tv_type4, R.id.tv_type5, R.id.tv_type6, R.id.tv_comint})
    public void onClick(View view) {
        // The six type cases follow the same pattern. They clear every tab first, so exactly one
        // tab is selected afterwards, and trade always matches that tab.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_type1:
                setInvisble();
                trade="模板";
                tvType1.setSelected(true);
                break;
            case R.id.tv_type2:
                setInvisble();
                trade="架子";
                tvType2.setSelected(true);
                break;
            case R.id.tv_type3:
                setInvisble();
                trade="钢筋";
                tvType3.setSelected(true);
                break;
            case R.id.tv_type4:
                setInvisble();
                trade="水电";
                tvType4.setSelected(true);
                break;
            case R.id.tv_type5:
                setInvisble();
                trade="混泥土";
                tvType5.setSelected(true);
                break;
            case R.id.tv_type6:
                setInvisble();
                trade="其他";
                tvType6.setSelected(true);
                break;
            case R.id.tv_comint:
                getDataComint();
                break;
        }
    }

    /**
     * Clears the selected state of all six type tabs, so the next setSelected(true) leaves only
     * one tab highlighted.
     */
    private void setInvisble() {
        tvType1.setSelected(false);
        tvType2.setSelected(false);
        tvType3.setSelected(false);
        tvType4.setSelected(false);
        tvType5.setSelected(false);
        tvType6.setSelected(false);
    }

    /**
     * Reads and trims the three inputs. Any empty input stops the method with a toast, in the
     * order name, work age, ID number, and nothing is sent. The request body uses the fixed keys
     * userId, name, workage, idcard and worktype.
     */
    private void getDataComint() {
        final String name = etName.getText().toString().trim();
        String age = etAge.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if(name==null||"".equals(name)){
            Toast.makeText(this,"请输入您的姓名",Toast.LENGTH_SHORT).show();
            return;
        }
        // Work age is only checked for being non-empty. Any text, including non-numeric text, is
        // sent as typed.
        if(age==null||"".equals(age)){
            Toast.makeText(this,"请输入您的工龄",Toast.LENGTH_SHORT).show();
            return;
        }
        // The etPhone field holds the ID number. Its text is sent below as idcard.
        if(phone==null||"".equals(phone)){
            Toast.makeText(this,"请输入您的身份证号码",Toast.LENGTH_SHORT).show();
            return;
        }
        mLoadDialog = new SweetAlertDialog(this);
        // The progress dialog can be cancelled by the user. That only hides it; the request keeps
        // running.
        mLoadDialog.setCancelable(true);
        mLoadDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        mLoadDialog.setTitleText("正在加载");
        mLoadDialog.show();
        RequestParams params = new RequestParams(Urls.URL_APPPROVE);
        params.addBodyParameter("userId", App.USER_ID);
        params.addBodyParameter("name",name);
        params.addBodyParameter("workage", age);
        params.addBodyParameter("idcard", phone);
        params.addBodyParameter("worktype",trade);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("实名认证返回码",result);
                // The dialog is dismissed before parsing, so it also closes when the JSON is
                // malformed and the catch branch runs.
                mLoadDialog.dismiss();
                JSONObject jo = null;
                String resultIntent = null;
                try {
                    jo = new JSONObject(result);
                    resultIntent = jo.getString("Result");
                    // Without a promotion (App.ishuodong false), or once the user has left this
                    // screen, a first submission ("1") just gets the success toast, like a change.
                    if ((!App.ishuodong || isFinishing()) && resultIntent.equals("1")) {
                        resultIntent = "0";
                    }
                    // A Result of 1 shows mainDialog without finishing. The activity then closes
                    // only through that dialog's tvAddMoney button. A Result of 0 shows a toast
                    // and finishes. Any other value shows a toast and finishes as well.
                    if (resultIntent.equals("1")) {
                       initMainDialog();
                        mainDialog.show();
                    } else if (resultIntent.equals("0")) {
                        Toast.makeText(ApproveActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(ApproveActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not JSON, or has no Result key, leaves the activity open
                    // with the form intact, so the user can resubmit.
                    Toast.makeText(ApproveActivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or HTTP failure also leaves the form open. Unlike onSuccess, this path
                // dismisses the dialog after showing the toast.
                ex.printStackTrace();
                Toast.makeText(ApproveActivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
                mLoadDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * This dialog is built again by initMainDialog each time Result is 1, just before show is
     * called.
     */
    Dialog mainDialog;

    /**
     * Builds the centered result dialog from layout_mian_dialog3. Because setCancelable(false) is
     * set, the back button and outside taps do not close it.
     */
    private void initMainDialog() {
        mainDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        mainDialog.setCancelable(false);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_mian_dialog3, null);
        TextView tvUse = (TextView) inflate.findViewById(R.id.tv_use);
        TextView tvAddMoney = (TextView) inflate.findViewById(R.id.tv_addMoney);
        // The click finishes the activity first and then dismisses the dialog. Dismissing it
        // avoids leaving the dialog attached to a finishing activity's window.
        tvAddMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                mainDialog.dismiss();
            }
        });
        mainDialog.setContentView(inflate);
        Window dialogWindow = mainDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Zero decor padding plus WRAP_CONTENT width and height size the window to the inflated
        // layout, instead of the theme's default dialog width.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Fetches the user's saved verification data once, on create. A failed request is only logged,
     * and the form stays empty.
     */
    private void getData() {
        RequestParams params = new RequestParams(Urls.URL_GET_APPPROVE);
        params.addBodyParameter("userId", App.USER_ID);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("实名认证",result);
                Gson gson = new Gson();
                Approve approve = gson.fromJson(result, Approve.class);
                // Fields are filled only when Result is 1. Each field is set only when its value
                // is non-null, so a missing value leaves that input as it was.
                if(approve.getResult().equals("1")){
                    if(approve.getUserReal().getName()!=null){
                        etName.setText(approve.getUserReal().getName());
                    }
                    if(approve.getUserReal().getWorkage()!=null){
                        etAge.setText(approve.getUserReal().getWorkage());
                    }
                    if(approve.getUserReal().getPhone()!=null){
                        etPhone.setText(approve.getUserReal().getPhone());
                    }
                    // The idcard value is written to etPhone after the phone value. When both are
                    // present, etPhone ends up showing the ID number, which is what submit sends
                    // as idcard.
                    if(approve.getUserReal().getIdcard()!=null){
                        etPhone.setText(approve.getUserReal().getIdcard());
                    }
                    String worktype = approve.getUserReal().getWorktype();
                    if(worktype!=null) {
                        // trade takes the stored type even when it matches none of the six strings
                        // below. In that case no tab is selected, but a submit without a tab click
                        // still sends the stored value.
                        trade=worktype;
                        if (worktype.equals("模板")) {
                            tvType1.setSelected(true);
                        }
                        if (worktype.equals("架子")) {
                            tvType2.setSelected(true);
                        }
                        if (worktype.equals("钢筋")) {
                            tvType3.setSelected(true);
                        }
                        if (worktype.equals("水电")) {
                            tvType4.setSelected(true);
                        }
                        if (worktype.equals("混泥土")) {
                            tvType5.setSelected(true);
                        }
                        if (worktype.equals("其他")) {
                            tvType6.setSelected(true);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
