/*
 * Shows the signed-in user's account page: avatar, name, balances, flow, plan expiry, and entries
 * that open other screens. On every resume it asks GetUserInfoImpl to fetch info for App.USER_ID.
 * The result comes back through getUserInfoSuccess, which fills the views and caches the data in
 * the static currentInfo so a rebuilt view can show it at once. The pay entry opens a dialog where
 * the chosen plan is kept in App.taocan. Its renew button checks the cached money against that
 * plan's price, starts GateWay and schedules a refetch through mHandler 1500 ms later.
 */
package com.alrivan.syw.mypart.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alrivan.syw.GateWay;
import com.alrivan.syw.R;
import com.alrivan.syw.base.App;
import com.alrivan.syw.bean.UserInfoBean;
import com.alrivan.syw.mypart.activity.AdviceActivity;
import com.alrivan.syw.mypart.activity.ApproveActivity;
import com.alrivan.syw.mypart.activity.CardMoneyActivity;
import com.alrivan.syw.mypart.activity.RecordActivity;
import com.alrivan.syw.mypart.activity.SettingActivity;
import com.alrivan.syw.mypart.activity.UserInfoActivity;
import com.alrivan.syw.mypart.activity.WatchHistoryActivity;
import com.alrivan.syw.mypart.impl.GetUserInfoImpl;
import com.alrivan.syw.mypart.view.GetUserInfoView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Serves as the view side of GetUserInfoImpl, which receives this fragment at construction and
 * reports fetched info through getUserInfoSuccess.
 */
public class MyFragment extends Fragment implements GetUserInfoView {
    @Bind(R.id.iv_setting)
    ImageView mIvSetting;
    @Bind(R.id.sd_photo)
    SimpleDraweeView mSdPhoto;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_flow)
    TextView mTvFlow;
    @Bind(R.id.tv_pay)
    TextView mTvpay;
    @Bind(R.id.tv_moeny)
    TextView mTvmoeny;
    @Bind(R.id.tv_caocan_time)
    TextView mTaotime;
    @Bind(R.id.point)
    TextView mPoint;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.layout_add_money)
    RelativeLayout mLayoutAddMoney;
    @Bind(R.id.layout_history)
    RelativeLayout mLayoutHistory;
    @Bind(R.id.layout_friend)
    RelativeLayout mLayoutFriend;
    @Bind(R.id.layout_share)
    RelativeLayout mLayoutShare;
    @Bind(R.id.layout_back_info)
    RelativeLayout mLayoutBackInfo;
    @Bind(R.id.layout_money)
    LinearLayout mLayoutMoney;
    /**
     * Created in onCreateView, which the Fragment lifecycle runs before onResume, where it is
     * first used to fetch.
     */
    private GetUserInfoImpl mGetImpl;
    private OnekeyShare mOks;
    /**
     * Static, so it outlives this view and this instance. It is null until a fetch succeeds, and
     * the renew check and the profile screen both read it.
     */
    public static UserInfoBean currentInfo = null;
    /**
     * Its callback ignores the message content; any delivered message simply triggers another
     * getInfo.
     */
    private Handler mHandler;
    /**
     * These four point at the views of the most recently opened plan dialog and are reassigned
     * each time StartLogays runs.
     */
    private TextView tv_combo1;
    private TextView tv_combo2;
    private TextView tv_combo3;
    private TextView tv_combo4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this,view);
        // The order of these checks matters. With approve set and ishuodong not true, the dot ends
        // up GONE because the second check runs last.
        if (App.approve) {
            mPoint.setVisibility(View.INVISIBLE);
        }
        if (App.ishuodong != true) {
            mPoint.setVisibility(View.GONE);

        }
        mGetImpl = new GetUserInfoImpl(getContext(),this);
        // Showing the cached info right away keeps the page from being blank while the fetch
        // started in onResume is still running.
        if(currentInfo != null) {
            getUserInfoSuccess(currentInfo);
        }
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                mGetImpl.getInfo(App.USER_ID);
                // Returning false also lets the Handler run its own handleMessage, which does
                // nothing for a plain Handler.
                return false;
            }
        });
        // With isMarkrt set, the watch-history entry is hidden.
        if (App.isMarkrt) {
            mLayoutHistory.setVisibility(View.GONE);
        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
            // The fetch repeats on every resume, so coming back from a pay or profile screen
            // refreshes the page. The pay entry's visibility is also re-evaluated from
            // App.isOnline each time.
            mGetImpl.getInfo(App.USER_ID);
            if(App.isOnline){
                mTvpay.setVisibility(View.VISIBLE);
            }else{
                mTvpay.setVisibility(View.GONE);

            }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field. A fetch callback arriving after this point finds those
        // fields null until the next onCreateView, and only caches the info.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.sd_photo, R.id.layout_history, R.id.tv_name, R.id.iv_setting, R.id.tv_yue,
            R.id.tv_moeny, R.id.layout_record, R.id.layout_friend, R.id.layout_approve, R.id.tv_pay,
            R.id.layout_add_money, R.id.layout_share, R.id.layout_back_info, R.id.layout_info})
    public void onClick(View view) {
        // Several ids lead to CardMoneyActivity: tv_name, tv_yue, tv_moeny and layout_add_money.
        // layout_money reaches it too, through onClick().
        switch (view.getId()) {
            case R.id.sd_photo:
                Intent infoIntent = new Intent(getContext(), UserInfoActivity.class);
                // If no fetch has finished yet, currentInfo is null and that null is what gets put
                // as the extra.
                infoIntent.putExtra("info",currentInfo);
                startActivity(infoIntent);
                break;
            case R.id.layout_history:
                startActivity(new Intent(getContext(), WatchHistoryActivity.class));
                break;
            case R.id.tv_name:
                startActivity(new Intent(getContext(), CardMoneyActivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.tv_yue:
                startActivity(new Intent(getContext(), CardMoneyActivity.class));
                break;
            case R.id.tv_moeny:
                startActivity(new Intent(getContext(), CardMoneyActivity.class));

                break;
            case R.id.tv_pay:
                StartLogays();
                break;
            case R.id.layout_add_money:
                startActivity(new Intent(getContext(), CardMoneyActivity.class));
                break;
            case R.id.layout_record:
                startActivity(new Intent(getContext(), RecordActivity.class));
                break;
            case R.id.layout_friend:
                // This entry only shows a short toast and opens no screen.
                Toast.makeText(getContext(), "功能升级中", Toast.LENGTH_SHORT).show();
                break;
            case R.id.layout_approve:
                startActivity(new Intent(getContext(), ApproveActivity.class));
                break;
            case R.id.layout_share:
                share();

                break;
            case R.id.layout_back_info:
                startActivity(new Intent(getContext(), AdviceActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean data) {
        // The views are unbound after onDestroyView; the next onCreateView shows the cached info.
        if (mSdPhoto == null) {
            currentInfo = data;
            return;
        }
        // getUser() and getPurse() are used without a null check, so data must carry both.
        String headImg = data.getUser().getHeadImg();
        if (!TextUtils.isEmpty(headImg)) {
            // The stored head image value is appended to the App.Oss prefix to build the address
            // that is loaded.
            mSdPhoto.setImageURI(App.Oss + data.getUser().getHeadImg());
        }
        String userName = data.getUser().getUserName();

        // An empty name or a null money leaves those views showing whatever they showed before.
        if (!TextUtils.isEmpty(userName)) {
            mTvName.setText(userName);
        }
        if (data.getMoney() != null) {
            mTvmoeny.setText(data.getMoney()+"元");
        }
        String userWhenLong = data.getUserWhenLong();
        mTvTime.setText(""+userWhenLong);
        // Flow is shown with an "M" suffix and balance with the same currency suffix used for
        // money.
        mTvFlow.setText(data.getPurse().getFlow() + "M");
        mTvMoney.setText(data.getPurse().getBalance() +"元");
        try{
            // The plan's end time in epoch milliseconds is purse.whenLong (userWhenLong is a day count).
            long whenLong = data.getPurse().getWhenLong();
            Date d = new Date(whenLong);
            // Example: a whenLong of 86400000 formats as 1970-01-02   00:00:00 on a device in UTC,
            // with three spaces between date and time. If anything in this block throws, the
            // expiry label keeps its earlier text.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
            String format = sdf.format(d);
            mTaotime.setText("套餐到期时间: " + format);
        }
        catch (Exception e){

        }
        // The cache is updated after the views are filled, so later renew checks and the profile
        // screen use the newest data.
        currentInfo = data;
    }

    @OnClick(R.id.layout_money)
    public void onClick() {
        // Goes to the same screen as the balance entries handled in the id switch.
        startActivity(new Intent(getContext(), CardMoneyActivity.class));

    }

    /**
     * Builds a new OnekeyShare on every call with fixed texts, an image and the app name as site,
     * then shows the share panel.
     */
    public void share() {
        mOks = new OnekeyShare();
        mOks.setTitle("示例平台工地WiFi");
        mOks.setTitleUrl("http://203.0.113.10:8080/syws/syw.apk");
        mOks.setText("海量高清电影无广告观看\n注册就送代金券！");
        mOks.setImageUrl("http://203.0.113.10/syws/ic_launcher.png");
        mOks.setUrl("http://203.0.113.10:8080/syws/syw.apk");
        mOks.setComment("示例平台一款好用的app\nhttp://203.0.113.10:8080/syws/syw.apk");
        mOks.setSite(getString(R.string.app_name));
        mOks.setSiteUrl("示例平台一款好用的app\nhttp://203.0.113.10:8080/syws/syw.apk");
        mOks.show(getContext());
    }
    private void StartLogays(){
        // The dialog is built from main_tan; the tv_combo fields are pointed at this dialog's
        // views.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),R.style.dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.main_tan, null);
        builder.setView(view);
        final AlertDialog alertDialog1 = builder.create();
        alertDialog1.setCanceledOnTouchOutside(false);
        tv_combo1 = (TextView) view.findViewById(R.id.tv_combo1);
        tv_combo2 = (TextView) view.findViewById(R.id.tv_combo2);
        tv_combo3 = (TextView) view.findViewById(R.id.tv_combo3);
        tv_combo4 = (TextView) view.findViewById(R.id.tv_combo4);
        // combo4 serves as the renew button.
        tv_combo4.setText("续费");
        //这里如果地区不是上海：
        if (!"021".equals(App.area)) {
            // Outside area "021" the prices are fixed at 2, 15 and 40, the same numbers the renew
            // check compares against. In "021" they come from the App.sh1 to sh3 strings.
            tv_combo1.setText("2元/24小时");
            tv_combo2.setText("15元/10天(9折)");
            tv_combo3.setText("40元/包月(8折)");

        } else {
            tv_combo1.setText(App.sh1 + "元/2小时");
            tv_combo2.setText(App.sh2 + "元/12小时");
            tv_combo3.setText(App.sh3 + "元/包月");
        }
        // Plan 3 is preselected each time the dialog opens, so renewing without tapping a plan
        // uses plan 3's price.
        App.taocan = "3";
        //界面效果：
        Window window = alertDialog1.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // An alpha of 1 keeps the dialog window fully opaque.
        lp.alpha = 1f;
        window.setAttributes(lp);
        Log.e("taocan",App.taocan);
        alertDialog1.show();
        //退出键
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });
        //普通套餐点击事件
        view.findViewById(R.id.tv_combo1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping a plan stores its number as a string in App.taocan and highlights the
                // tapped entry. combo3 uses its own drawable pair, tan_hentiao and tan_hentiao_y.
                App.taocan = "1";
                tv_combo1.setBackground(getResources().getDrawable(
                        R.mipmap.tan_green));
                tv_combo2.setBackground(getResources().getDrawable(
                        R.mipmap.tan_y));
                tv_combo3.setBackground(getResources().getDrawable(
                        R.mipmap.tan_hentiao_y));
            }
        });
        view.findViewById(R.id.tv_combo2).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        App.taocan = "2";
                        tv_combo2.setBackground(getResources().getDrawable(
                                R.mipmap.tan_green));
                        tv_combo1.setBackground(getResources().getDrawable(
                                R.mipmap.tan_y));
                        tv_combo3.setBackground(getResources().getDrawable(
                                R.mipmap.tan_hentiao_y));
                    }
                });
        view.findViewById(R.id.tv_combo3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                App.taocan = "3";
                tv_combo1.setBackground(getResources().getDrawable(
                        R.mipmap.tan_y));
                tv_combo2.setBackground(getResources().getDrawable(
                        R.mipmap.tan_y));
                tv_combo3.setBackground(getResources().getDrawable(
                        R.mipmap.tan_hentiao));
            }
        });
        //续费：余额不足时提示并返回
        view.findViewById(R.id.tv_combo4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the checks, so a failed balance check also closes it
                // and the user must reopen it.
                alertDialog1.dismiss();
                String taocan = App.taocan;
                // taocan holds "1", "2" or "3", parsed to a float and compared with 1f, 2f and 3f
                // below.
                float selected = Float.parseFloat(taocan);
                // Without fetched info or its money there is no balance to check, so nothing is
                // renewed.
                if (currentInfo == null || currentInfo.getMoney() == null) {
                    return;
                }
                String money = currentInfo.getMoney();
                // Example: outside "021", money "12.5" with plan 2 gives 12.5 < 15, so the toast
                // shows and renewal stops.
                Float balance = Float.parseFloat(money);
                // When App.area is null no price check runs at all, and the flow goes straight to
                // GateWay.
                if (App.area != null) {
                    if (App.area.equals("021")) {
                        // The sh prices are parsed with Integer.parseInt, so they must be
                        // whole-number strings. Example: sh1 "3" with a balance of 2.5 is rejected
                        // for plan 1.
                        if (selected == 1f && balance < Integer.parseInt(App.sh1)) {
                            Toast.makeText(getActivity(), "余额不足", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (selected == 2f && balance < Integer.parseInt(App.sh2)) {
                            Toast.makeText(getActivity(), "余额不足", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (selected == 3f && balance < Integer.parseInt(App.sh3)) {
                            Toast.makeText(getActivity(), "余额不足", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        if (selected == 1f && balance < 2f) {
                            Toast.makeText(getActivity(), "余额不足", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (selected == 2f && balance < 15f) {
                            Toast.makeText(getActivity(), "余额不足", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (selected == 3f && balance < 40f) {
                            Toast.makeText(getActivity(), "余额不足", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                Log.e("taocan2", App.taocan);
                // After handing off to GateWay, an empty message is posted 1500 ms later so the
                // handler fetches the info again and the page shows the new balance.
                GateWay gateway = new GateWay(getActivity());
                gateway.countine();
                Message message = new Message();
                mHandler.sendMessageDelayed(message, 1500);

            }
        });

    }
}
