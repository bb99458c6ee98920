/*
 * Lets the user add money with a six-character serial number and password, either typed in or read
 * from a scanned code. onCreate fills the phone number and balance from the shared
 * MyFragment.currentInfo. The confirm button and a scan result both pass the agreement flag and
 * checkInfo before serial, password and account go to CardMoneyImpl.addMoney. The success callback
 * replaces currentInfo with the returned user info and redraws the balance. MyFragment.currentInfo
 * must already be set when this activity is created, because onCreate dereferences it directly.
 */
package com.alrivan.syw.mypart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alrivan.syw.R;
import com.alrivan.syw.base.App;
import com.alrivan.syw.base.BaseActivity;
import com.alrivan.syw.bean.UserInfoBean;
import com.alrivan.syw.loginpart.activity.AgreementActivity;
import com.alrivan.syw.mypart.fragment.MyFragment;
import com.alrivan.syw.mypart.impl.CardMoneyImpl;
import com.alrivan.syw.mypart.impl.GetUserInfoImpl;
import com.alrivan.syw.mypart.view.CardMoneyView;
import com.alrivan.syw.utils.NetUtil;

/**
 * Implements CardMoneyView so results come back through success and fail.
 */
public class CardMoneyActivity extends BaseActivity implements CardMoneyView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_account)
    EditText mEtAccount;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;
    @Bind(R.id.et_card)
    EditText mEtCard;
    @Bind(R.id.textView)
    TextView mTextView;
    @Bind(R.id.sd_photo)
    SimpleDraweeView mSdPhoto;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.layout_type1)
    LinearLayout mLayoutType1;
    @Bind(R.id.layout_type2)
    LinearLayout mLayoutType2;
    @Bind(R.id.layout_type3)
    LinearLayout mLayoutType3;
    @Bind(R.id.tv_history)
    TextView mTvHistory;
    @Bind(R.id.tv_agreement)
    TextView mTvagreement;
    @Bind(R.id.zixing)
    TextView zixing;
    @Bind(R.id.iv_box)
    ImageView mIvbox;
    /**
     * Created once in onCreate and reused for every submission, whether typed or scanned.
     */
    private CardMoneyImpl mCardMoney;
    private GetUserInfoImpl mGetUserInfoImpl;
    /**
     * Follows the agreement checkbox icon. It starts true, iv_box toggles it, and while it is
     * false both the confirm button and a scan are refused.
     */
    private boolean ischeck=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_money_nanchang);
        ButterKnife.bind(this);

        // Prefills the account with the current user's phone; the field stays editable, and
        // checkInfo validates whatever it holds at submit time.
        mEtAccount.setText(MyFragment.currentInfo.getUser().getPhone());
        mCardMoney = new CardMoneyImpl(this, this,this);
        // Type 1 starts selected so that exactly one of the three layouts is selected; onClick
        // keeps this by clearing all three before selecting one.
        mLayoutType1.setSelected(true);

        mTvPhone.setText(MyFragment.currentInfo.getUser().getPhone());
        mTvTime.setText("剩余余额: " + MyFragment.currentInfo.getMoney() + "元");

        // The photo is loaded only when a head image path exists, and the path is appended to
        // App.Oss to form the full URI.
        String headImg = MyFragment.currentInfo.getUser().getHeadImg();
        if(!TextUtils.isEmpty(headImg)){
            mSdPhoto.setImageURI(App.Oss+headImg);
        }

    }

    /**
     * One handler for all nine clickable views, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.layout_type1, R.id.layout_type2, R.id.layout_type3, R.id.btn_confirm,R.id.tv_history,R.id.zixing,R.id.iv_box,R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_type1:
                refreshType();
                mLayoutType1.setSelected(true);
                break;
            case R.id.layout_type2:
                refreshType();
                mLayoutType2.setSelected(true);
                break;
            case R.id.layout_type3:
                refreshType();
                mLayoutType3.setSelected(true);
                break;
            case R.id.btn_confirm:
                // Submission is refused until the agreement box is ticked; after that, checkInfo
                // stops at the first bad field and shows its own toast.
                if(ischeck==false){
                    Toast.makeText(this,"未同意用户消费协议",Toast.LENGTH_SHORT).show();
                }else{
                    if (checkInfo()) {
                        String account = mEtAccount.getText().toString().trim();
                        String card = mEtCard.getText().toString().trim();
                        String pwd = mEtPwd.getText().toString().trim();
                        mCardMoney.addMoney(card,pwd,account);
                    }
                }
                break;
            case R.id.tv_history:
                startActivity(new Intent(this,MoneyRecordeActivity.class));
                break;
            case R.id.zixing:
                Intent i=new Intent(this,QrcodeActivity.class);
                // onActivityResult reacts only to request code 1002.
                startActivityForResult(i,1002);
                break;
            case R.id.iv_box:
                // Toggles the agreement box: unticking swaps to the unticked icon without a
                // message, while ticking restores the icon and shows a reminder toast.
                if(ischeck==true){
                   mIvbox.setImageResource(R.mipmap.post_gouxuan_dis);
                    ischeck=false;
                }else{
                    mIvbox.setImageResource(R.mipmap.post_gouxuan);
                    Toast.makeText(this,"请确定已阅读用户消费协议",Toast.LENGTH_SHORT).show();
                    ischeck=true;
                }
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
        }

    }

    /**
     * Clears all three type layouts; each caller then selects just the layout that was tapped.
     */
    private void refreshType() {
        mLayoutType1.setSelected(false);
        mLayoutType2.setSelected(false);
        mLayoutType3.setSelected(false);
    }

    /**
     * Checks the trimmed fields in a fixed order and returns false at the first failure after a
     * single toast. The account must be non-empty and at least 11 characters, so longer values
     * pass; serial and password must each be exactly 6 characters. For example, an 11-character
     * account with serial A1B2C3 and password 123456 passes the field checks.
     */
    private boolean checkInfo() {
        String account = mEtAccount.getText().toString().trim();
        String card = mEtCard.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        if(TextUtils.isEmpty(account)){
            Toast.makeText(this, "请输入需要充值的手机帐号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(account.length()<11){
            Toast.makeText(this, "请输入正确的手机帐号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(card)) {
            Toast.makeText(this, "请输入充值序列号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(card.length()!=6){
            Toast.makeText(this, "请输入正确的充值序列号", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "请输入序列号密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(pwd.length()!=6){
            Toast.makeText(this, "请输入正确的序列号密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Network availability is checked last, only once every field is valid.
        if (!NetUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, "请检查网络设置", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Parses the JSON body as UserInfoBean and overwrites the shared MyFragment.currentInfo, so
     * any other code that reads it afterwards sees the new balance.
     */
    @Override
    public void success(String result) {
        MyFragment.currentInfo = App.gson.fromJson(result, UserInfoBean.class);
        mTvTime.setText("剩余余额 : " + MyFragment.currentInfo.getMoney() + "元");
    }

    @Override
    public void fail() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request 1002, the one started by the zixing click, is
        // handled; a cancelled scan or null data does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    if (data != null) {
                        String result = data.getStringExtra("result");
                        // An empty scan result gets the same toast as a badly formed one.
                        if ("".equals(result)) {
                            Toast.makeText(CardMoneyActivity.this, "请到就近小店购买账号", Toast.LENGTH_SHORT).show();
                        } else {
                            // Expects the form &serial&password. For example, &123456&654321 gives
                            // i = 0 and t = 7, so the serial is 123456 and the password is 654321.
                            if (result.substring(0, 1).equals("&")) {
                                // 扫码结果格式: &序列号&密码

                                int i = result.indexOf("&");
                                // Searching from index 2 skips the leading & and requires at least
                                // one serial character; without a second &, the scan is rejected.
                                int t = result.indexOf("&", 2);
                                if (t < 0) {
                                    Toast.makeText(CardMoneyActivity.this, "请到就近小店购买账号", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                String serial = result.substring(i + 1, t);
                                // Everything after the second & becomes the password, including
                                // any later & characters.
                                String pwds = result.substring(t + 1, result.length());

                                // Fills the fields so the user sees the scanned values, then
                                // follows the same path as confirm. Because checkInfo reads the
                                // fields back, a serial or password that is not exactly 6
                                // characters is rejected there.
                                mEtCard.setText(serial);
                                mEtPwd.setText(pwds);
                                if(ischeck==false){
                                    Toast.makeText(this,"未同意用户消费协议",Toast.LENGTH_SHORT).show();
                                }else{
                                    if (checkInfo()) {
                                        String account = mEtAccount.getText().toString().trim();
                                        String card = mEtCard.getText().toString().trim();
                                        String pwd = mEtPwd.getText().toString().trim();
                                        mCardMoney.addMoney(card,pwd,account);
                                    }
                                }

                            } else {
                                Toast.makeText(CardMoneyActivity.this, "请到就近小店购买账号", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
