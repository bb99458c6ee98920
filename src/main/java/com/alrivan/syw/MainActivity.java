/*
 * Runs the app's main screen: a four-tab bottom bar that swaps fragments inside one container,
 * plus background work that keeps a signed-in user's network gateway session alive. onCreate picks
 * the first tab from App flags and may re-run the gateway login. It starts a one-minute timer that
 * pings a public host and logs in again when the ping fails. It also checks for an app update and
 * may warn about a low balance. Tab state lives in current and the lazily created fragment fields,
 * which setSelected sets and showFragment reads. Most other state is shared through static App
 * fields and MyFragment.currentInfo.
 */
package com.alrivan.syw;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.qiangxi.checkupdatelibrary.Q;
import com.qiangxi.checkupdatelibrary.bean.CheckUpdateInfo;
import com.qiangxi.checkupdatelibrary.callback.CheckUpdateCallback;
import com.qiangxi.checkupdatelibrary.dialog.ForceUpdateDialog;
import com.qiangxi.checkupdatelibrary.dialog.UpdateDialog;
import com.alrivan.syw.ConsumePart.fragment.ConsumeFragment;
import com.alrivan.syw.base.App;
import com.alrivan.syw.base.BaseActivity;
import com.alrivan.syw.base.Urls;
import com.alrivan.syw.bean.UserInfoBean;
import com.alrivan.syw.funpart.fragment.MovieFragment;
import com.alrivan.syw.loginpart.activity.LoginActivity;
import com.alrivan.syw.loginpart.activity.SplashActivity;
import com.alrivan.syw.loginpart.impl.DialogImpl;
import com.alrivan.syw.mypart.activity.CardMoneyActivity;
import com.alrivan.syw.mypart.fragment.MyFragment;
import com.alrivan.syw.mypart.impl.GetUserInfoImpl;
import com.alrivan.syw.mypart.view.GetUserInfoView;
import com.alrivan.syw.newspart.fragment.NewsFragment;
import com.alrivan.syw.service.EchoService;
import com.alrivan.syw.service.FlowService;
import com.alrivan.syw.service.OnLineService;
import com.alrivan.syw.util.PingUtils;
import com.alrivan.syw.utils.ExitApplication;
import com.alrivan.syw.utils.NetUtil;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements GetUserInfoView {
    @Bind(R.id.tv_movie)
    TextView mTvMovie;
    @Bind(R.id.tv_consume)
    TextView mTvConsume;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_my)
    TextView mTvMy;
    /**
     * True while the package or gateway dialog is open, so onResume does not open a second package
     * dialog each time the screen returns.
     */
    boolean showdialog = false;
    /**
     * Id of the tab whose fragment is showing. setSelected compares against it to ignore repeat
     * taps, and showFragment switches on it.
     */
    private int current = R.id.tv_movie;
    private FragmentManager mManager;
    /**
     * The movie fragment is always built in onCreate because showFragment hides it without a null
     * check. The other three fragments are created the first time their tab is shown.
     */
    private MovieFragment mMovieFragment;
    private ConsumeFragment mConsumeFragment;
    private NewsFragment mNewsFragment;
    private MyFragment mMyFragment;
    private Float balance;
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static Activity mActivity;
    private DialogImpl mDialogImpl;
    /**
     * Set once GotoLogin shows its dialog and never cleared in this class.
     */
    boolean isShow_login;
    Dialog mDialog;
    private UpdateDialog mUpdateDialog;
    private ForceUpdateDialog mForceUpdateDialog;
    private CheckUpdateInfo mCheckUpdateInfo;
    private float amount;
    private TextView tv_combo1;
    private TextView tv_combo2;
    private TextView tv_combo3;
    private GetUserInfoImpl mGetImpl;
    /**
     * Drives the periodic connectivity check and is cancelled in onDestroy.
     */
    private Timer timer;

    /**
     * Broadcast action that setAlarmTime wraps in its PendingIntent.
     */
    private static String MY_ALARM_ACTION = "android.alarm.test.action";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mActivity = this;
        App.news = false; // a new Main opens on its first page
        // Tourists are flagged online, so the onResume package prompt, which needs isOnline false,
        // never appears for them.
        if(App.Tourist){
            App.isOnline = true;
        }
        mGetImpl = new GetUserInfoImpl(this,this);
        mManager = getSupportFragmentManager();
        // Market mode hides the movie tab and opens on the consume tab. The movie fragment is
        // still constructed but never added here.
        if(App.isMarkrt){
            mTvMovie.setVisibility(View.GONE);
            mTvConsume.setSelected(true);
            mConsumeFragment = new ConsumeFragment();
            mMovieFragment = new MovieFragment();
            mManager.beginTransaction().add(R.id.fragment_container, mConsumeFragment).commit();
        }else{
            mTvMovie.setSelected(true);
            mMovieFragment = new MovieFragment();
            mManager.beginTransaction().add(R.id.fragment_container, mMovieFragment).commit();
        }
        // Only a signed-in user with network access and loaded user info re-logs into the gateway
        // on start. LogLine is raised before the call, the same way the timer path does it.
        if(App.CanNet&&!App.Tourist&&MyFragment.currentInfo != null){
            App.LogLine = true;
            GateWay gateway = new GateWay(this);
            gateway.GateWayToLogins(MyFragment.currentInfo.getUser().getPhone(), "ABC");
            mGetImpl.Login();
        }
        // The task runs at once (delay 0) and then every 60 * 1000 = 60,000 ms, for as long as the
        // timer lives.
        timer = new Timer();
       TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    // The flags are re-read on every tick, so changes made elsewhere take effect
                    // within a minute.
                    if(App.isOnline&&App.CanNet&&!App.Tourist){
                        // The blocking ping runs on a fresh thread per tick rather than on the
                        // timer thread. A failed ping triggers the same re-login that onCreate
                        // performs.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                PingUtils pingUtils = new PingUtils();
                                boolean startping = pingUtils.Startping("www.baidu.com");
                                if(!startping){
                                    App.LogLine = true;
                                    GateWay gateway = new GateWay(MainActivity.this);
                                    gateway.GateWayToLogins(MyFragment.currentInfo.getUser().getPhone(), "ABC");
                                    mGetImpl.Login();
                                }else{
                                    Log.e("startping","有网络");
                                }
                            }
                        });
                        thread.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.schedule(task, 0, 60 * 1000);
        initCheckInfo();
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(homeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        //获取到用户信息数据
        if (MyFragment.currentInfo != null) {
            String money =  MyFragment.currentInfo.getMoney();
            // Float.parseFloat throws NumberFormatException on a non-numeric money string. For
            // example, "0.00" parses to 0.0, which counts as no balance.
            balance = Float.parseFloat(money);
            // The low-balance dialog appears only when the network-access flag is off. For
            // example, a balance of 0.0 with CanNet false builds and shows it.
            if (balance <= 0&&!App.CanNet) {
                initMainDialog();
                mDialog.show();
            }
        }else {
            // Without loaded user info the screen cannot work, so control returns to the splash
            // screen and this activity finishes.
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        }
    }
    /**
     * Schedules a wall-clock, device-waking broadcast of MY_ALARM_ACTION, first at timeInMillis
     * and then every intervalMillis. FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with
     * request code 0, so a second call reschedules rather than adding another alarm.
     */
    private void setAlarmTime(Context context, long timeInMillis, long intervalMillis) {
        AlarmManager am =(AlarmManager)context.getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(MY_ALARM_ACTION);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        am.setRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, intervalMillis, sender);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the balance is re-read from the shared user info
        // each time.
        if (MyFragment.currentInfo != null) {
            String money =  MyFragment.currentInfo.getMoney();
            balance = Float.parseFloat(money);
            // Example: a balance of 5.0, not online, no dialog open and CanNet false opens the
            // package dialog. A balance of 0 or an already open dialog skips it.
            if (balance>0&&!App.isOnline&&!showdialog&&!App.CanNet){
              StartLogays();
            }
            // Runs one immediate ping-and-relogin check, the same as a single timer tick, instead
            // of waiting up to a minute for the timer.
            if(App.isOnline&&App.CanNet&&!App.Tourist){
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PingUtils pingUtils = new PingUtils();
                        boolean startping = pingUtils.Startping("www.baidu.com");
                        if(!startping){
                            App.LogLine = true;
                            GateWay gateway = new GateWay(MainActivity.this);
                            gateway.GateWayToLogins(MyFragment.currentInfo.getUser().getPhone(), "ABC");
                            mGetImpl.Login();
                        }else{
                            Log.e("startping","有网络");
                        }
                    }
                });
                thread.start();
            }
        }
    }

    /**
     * Shows the package picker. App.taocan holds the chosen package as "1", "2" or "3", and each
     * time the dialog opens it resets to "3".
     */
    private void StartLogays() {
        // 获取自定义布局文件main_tan.xml的视图
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.dialog);
        View view2 = getLayoutInflater().inflate(R.layout.main_tan, null);
        builder.setView(view2);
        final AlertDialog  alertDialog1 = builder.create();
        alertDialog1.setCanceledOnTouchOutside(false);
         tv_combo1 = (TextView) view2.findViewById(R.id.tv_combo1);
         tv_combo2 = (TextView) view2.findViewById(R.id.tv_combo2);
         tv_combo3 = (TextView) view2.findViewById(R.id.tv_combo3);
        // Area "021" builds its labels from the prices in App.sh1 to sh3. Every other area shows
        // fixed labels.
        if(!"021".equals(App.area)){
            tv_combo1.setText("2元/24小时");
            tv_combo2.setText("15元/10天(9折)");
            tv_combo3.setText("40元/包月(8折)");
        }else{
            tv_combo1.setText(App.sh1+"元/2小时");
            tv_combo2.setText(App.sh2+"元/12小时");
            tv_combo3.setText(App.sh3+"元/包月");
        }
        App.taocan = "3";
        Window window = alertDialog1.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;// 设置本身透明度
        window.setAttributes(lp);
        Log.e("taocan",App.taocan);
         alertDialog1.show();
         // Stays true until the delete or confirm button runs. Touching outside the dialog does
         // not cancel it.
         showdialog = true;
         view2.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               alertDialog1.dismiss();
                showdialog = false;
            }
        });
        // Each option sets App.taocan to its number, highlights itself and resets the other two.
        // The third option uses a different pair of drawables from the first two.
        view2.findViewById(R.id.tv_combo1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.taocan = "1";
                tv_combo1.setBackground(getResources().getDrawable(R.mipmap.tan_green));
                tv_combo2.setBackground(getResources().getDrawable(R.mipmap.tan_y));
                tv_combo3.setBackground(getResources().getDrawable(R.mipmap.tan_hentiao_y));
            }
        });
        view2.findViewById(R.id.tv_combo2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.taocan = "2";
                tv_combo2.setBackground(getResources().getDrawable(R.mipmap.tan_green));
                tv_combo1.setBackground(getResources().getDrawable(R.mipmap.tan_y));
                tv_combo3.setBackground(getResources().getDrawable(R.mipmap.tan_hentiao_y));
            }
        });
        view2.findViewById(R.id.tv_combo3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.taocan = "3";
                tv_combo1.setBackground(getResources().getDrawable(R.mipmap.tan_y));
                tv_combo2.setBackground(getResources().getDrawable(R.mipmap.tan_y));
                tv_combo3.setBackground(getResources().getDrawable(R.mipmap.tan_hentiao));
            }
        });
        // The confirm button logs into the gateway using the package already stored in App.taocan,
        // then closes the dialog and clears showdialog.
        view2.findViewById(R.id.tv_combo4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("taocan2",App.taocan);
                GateWay gateway = new GateWay(MainActivity.this);
                gateway.GateWayToLogin(MyFragment.currentInfo.getUser().getPhone(), "ABC");
                showdialog = false;
                alertDialog1.dismiss();
                // Which of two configured server base URLs is active decides the follow-up. Both
                // mark the user online, and only the second starts the echo, flow and online
                // services.
                if (Urls.URL_SERVER.equals("http://203.0.113.10/wf_server/")) {
                    App.isOnline = true;
                } else if (Urls.URL_SERVER.equals("http://192.168.31.133/wf_server/")) {
                    App.isOnline = true;
                    Log.e("echo","打开服务");
                    Intent intent = new Intent(MainActivity.this, EchoService.class);
                    startService(intent);
                    Intent i = new Intent(MainActivity.this, FlowService.class);
                    FlowService flowService = new FlowService();
                    flowService.setCtx(MainActivity.this);
                    startService(i);
                    Intent intent3 = new Intent(MainActivity.this, OnLineService.class);
                    startService(intent3);
                }
            }
        });
    }

    /**
     * Same confirm flow as the package dialog's confirm button, but with no package choice.
     * tv_addMoney here only closes the dialog.
     */
    private void LoginGateway() {
        // 获取自定义布局文件startnet.xml的视图
        AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        View view2 = getLayoutInflater().inflate(R.layout.startnet, null);
        builder.setView(view2);
        final AlertDialog  alertDialog1 = builder.create();
        alertDialog1.setCanceledOnTouchOutside(false);
        alertDialog1.show();
        showdialog = true;
        view2.findViewById(R.id.tv_addMoney).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdialog = false;
                alertDialog1.dismiss();
            }
        });
        view2.findViewById(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GateWay gateway = new GateWay(MainActivity.this);
                gateway.GateWayToLogin(MyFragment.currentInfo.getUser().getPhone(), "ABC");
                showdialog = false;
                alertDialog1.dismiss();
                if (Urls.URL_SERVER.equals("http://203.0.113.10/wf_server/")) {
                    App.isOnline = true;
                } else if (Urls.URL_SERVER.equals("http://192.168.31.133/wf_server/")) {
                    App.isOnline = true;
                    Log.e("echo","打开服务");
                    Intent intent = new Intent(MainActivity.this, EchoService.class);
                    startService(intent);
                    Intent i = new Intent(MainActivity.this, FlowService.class);
                    startService(i);
                    Intent intent3 = new Intent(MainActivity.this, OnLineService.class);
                    startService(intent3);
                }
            }
        });
    }

    /**
     * Butter Knife binds all four tab clicks here, and each one goes through setSelected.
     */
    @OnClick({R.id.tv_movie, R.id.tv_consume, R.id.tv_money, R.id.tv_my})
    public void onClick(View view) {
        setSelected(view.getId());
    }

    //设置tv显示
    private void setSelected(int id) {
        // Tapping the tab already showing does nothing, which avoids rebuilding the transaction.
        if (current == id) {
            return;
        }
        current = id;
        // Every tab is cleared before one is selected, so at most one looks active afterwards.
        mTvMovie.setSelected(false);
        mTvConsume.setSelected(false);
        mTvMoney.setSelected(false);
        mTvMy.setSelected(false);
        switch (id) {
            case R.id.tv_movie:
                mTvMovie.setSelected(true);
                showFragment();
                break;
            case R.id.tv_consume:
                // Tourists only get the movie tab. The other three tabs open the login prompt
                // instead of their fragment.
                if(App.Tourist){
                    GotoLogin();
                }else{
                    mTvConsume.setSelected(true);
                    showFragment();
                }
                break;
            case R.id.tv_money:
                if(App.Tourist){
                    GotoLogin();
                }else{
                    mTvMoney.setSelected(true);
                    showFragment();
                }
                break;
            case R.id.tv_my:
                if(App.Tourist){
                    GotoLogin();
                }else{
                    // Asks the server for fresh user info before showing the My tab. The reply
                    // arrives through getUserInfoSuccess.
                    mGetImpl.getInfo(App.USER_ID);
                    mTvMy.setSelected(true);
                    showFragment();
                }
                break;
        }
    }

    /**
     * Asks a tourist to sign in. The cancel button only closes the dialog, while confirm goes to
     * the login screen.
     */
    private void GotoLogin() {
        // 获取自定义布局文件gotologgin.xml的视图
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this,AlertDialog.THEME_HOLO_LIGHT);
        View view2 = getLayoutInflater().inflate(R.layout.gotologgin, null);
        builder.setView(view2);
        final AlertDialog  alertDialog1 = builder.create();
        alertDialog1.setCanceledOnTouchOutside(false);
        // The show call is wrapped so a failure to display the dialog is only logged and does not
        // crash the tab switch.
        try{
            alertDialog1.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        isShow_login = true;
        view2.findViewById(R.id.tv_addMoney).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog1.dismiss();
            }
        });
        view2.findViewById(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the online flag before leaving, then finishes this activity so the login
                // screen replaces it.
                App.isOnline = false;
                startActivity(new Intent(MainActivity.this,LoginActivity.class));
               finish();
                alertDialog1.dismiss();
            }
        });
    }

    //显示fragment
    private void showFragment() {
        // Every fragment that exists is hidden in the same transaction that shows the chosen one,
        // so only one is visible after commit.
        FragmentTransaction transaction = mManager.beginTransaction();
        transaction.hide(mMovieFragment);
        if (mConsumeFragment != null) {
            transaction.hide(mConsumeFragment);
        }
        if (mNewsFragment != null) {
            transaction.hide(mNewsFragment);
        }
        if (mMyFragment != null) {
            transaction.hide(mMyFragment);
        }
        switch (current) {
            case R.id.tv_movie:
                transaction.show(mMovieFragment);
                App.news = false;
                break;
            case R.id.tv_consume:
                // Fragments are added only on their first visit. Later visits just show them, so
                // their views and state are kept.
                if (mConsumeFragment == null) {
                    mConsumeFragment = new ConsumeFragment();
                    transaction.add(R.id.fragment_container, mConsumeFragment);
                }
                transaction.show(mConsumeFragment);
                App.news = false;
                break;
            case R.id.tv_money:
                if (mNewsFragment == null) {
                    mNewsFragment = new NewsFragment();
                    transaction.add(R.id.fragment_container, mNewsFragment);
                }
                // App.news is true only while the news tab shows, and onBackPressed reads it to
                // decide where Back goes.
                App.news = true;
                transaction.show(mNewsFragment);
                break;
            case R.id.tv_my:
                App.news = false;
                if (mMyFragment == null) {
                    mMyFragment = new MyFragment();
                    transaction.add(R.id.fragment_container, mMyFragment);
                }
                transaction.show(mMyFragment);
                break;
        }
        transaction.commit();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ping ticks. Threads already started keep running until their ping
        // finishes.
        timer.cancel();
        // ShareSDK shutdown and receiver removal happen only for signed-in users.
        if (!App.Tourist) {
            //关闭mob
            ShareSDK.stopSDK(this);
            if (homeReceiver != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, so the failure is logged instead of crashing teardown.
                try {
                    unregisterReceiver(homeReceiver);
                } catch (Exception e) {
                    Log.e("TT", "unregisterReceiver homeReceiver failure :" + e.getCause());
                }
            }
        }
    }
    /**
     * Listens for close-system-dialogs broadcasts. A reason extra of "homekey" marks a Home button
     * press, which is only logged.
     */
    private final BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        final String SYS_KEY = "reason";
        final String SYS_HOME_KEY = "homekey";
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYS_KEY);
                if (reason != null && reason.equals(SYS_HOME_KEY)) {
                    Log.i("TT", "##################home键监听");
                }
            }
        }
    };
    /**
     * Builds the balance dialog but does not show it; the caller does that. App.HAS_NOT_USE_TIME
     * decides whether the use button or the top-up button is visible.
     */
    private void initMainDialog() {
        mDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        mDialog.setCancelable(true);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_mian_dialog, null);
        TextView tvText = (TextView) inflate.findViewById(R.id.tv_text);
        TextView tvUse = (TextView) inflate.findViewById(R.id.tv_use);
        TextView tvAddMoney = (TextView) inflate.findViewById(R.id.tv_addMoney);
        //其中HAS_NOT_USE_TIME为true表示还有时长未用完
        if (App.HAS_NOT_USE_TIME) {
            tvAddMoney.setVisibility(View.GONE);
            tvUse.setVisibility(View.VISIBLE);
            tvText.setText("还有未使用余额");
        } else {
            tvAddMoney.setVisibility(View.VISIBLE);
            tvUse.setVisibility(View.GONE);
            tvText.setText("余额不足请充值");
        }
        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single DialogImpl is created on first use and reused for later taps. It
                // receives this dialog, and the gateway login follows.
                if (mDialogImpl == null) {
                    mDialogImpl = new DialogImpl(MainActivity.this);
                }
                mDialogImpl.startNetWork(mDialog);
                GateWay gateway = new GateWay(MainActivity.this);
                gateway.GateWayToLogin(MyFragment.currentInfo.getUser().getPhone(), "ABC");
            }
        });
        // Top-up opens the card payment screen and closes the dialog.
        tvAddMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CardMoneyActivity.class));
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(inflate);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog wraps its content and is centred, with the decor padding removed so the
        // layout's own size is used.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        // On the news tab, Back moves back inside the news fragment while it can go back.
        // Otherwise, and on every other tab, the exit popup opens.
        if(App.news){
            App.news_canback = mNewsFragment.CanBack();
            if (App.news_canback) {
                mNewsFragment.goBack();
            } else {
                ExitApplication.ExitPopup(this);
            }
        }else{
            ExitApplication.ExitPopup(this);
        }
    }

    private void initCheckInfo() {
        // The toast is only a warning. The update check still runs without network.
        if (!NetUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, "请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        // Posts the installed versionCode to the update URL. On success the JSON result is parsed
        // with App.gson into mCheckUpdateInfo.
        Q.checkUpdate("post", getVersionCode(),Urls.URL_LEVE_UP, null, new CheckUpdateCallback() {
            @Override
            public void onCheckUpdateSuccess(String result, boolean hasUpdate) {
                mCheckUpdateInfo = App.gson.fromJson(result, CheckUpdateInfo.class);
                //判断服务端返回的最新应用信息中版本名和versionCode是否比当前应用的版本要高
                if (hasUpdate) {
                    // An isForceUpdate value of 0 builds the force-update dialog, and any other
                    // value builds the normal one. The two dialogs save under different file names
                    // in the same folder on external storage.
                    if (mCheckUpdateInfo.getIsForceUpdate() == 0) {
                        mForceUpdateDialog = new ForceUpdateDialog(MainActivity.this);
                        mForceUpdateDialog.setAppSize(mCheckUpdateInfo.getNewAppSize())
                                .setDownloadUrl(mCheckUpdateInfo.getNewAppUrl())
                                .setTitle(mCheckUpdateInfo.getAppName() + "有更新啦")
                                .setReleaseTime(mCheckUpdateInfo.getNewAppReleaseTime())
                                .setVersionName(mCheckUpdateInfo.getNewAppVersionName())
                                .setUpdateDesc(mCheckUpdateInfo.getNewAppUpdateDesc())
                                .setFileName("这是上云网.apk")
                                .setFilePath(Environment.getExternalStorageDirectory().getPath() + "/checkupdatelib")
                                .show();
                        mForceUpdateDialog.show();
                    } else  {
                        mUpdateDialog = new UpdateDialog(MainActivity.this);
                        mUpdateDialog.setAppSize(mCheckUpdateInfo.getNewAppSize())
                                .setDownloadUrl(mCheckUpdateInfo.getNewAppUrl())
                                .setTitle(mCheckUpdateInfo.getAppName() + "有更新啦")
                                .setReleaseTime(mCheckUpdateInfo.getNewAppReleaseTime())
                                .setVersionName(mCheckUpdateInfo.getNewAppVersionName())
                                .setUpdateDesc(mCheckUpdateInfo.getNewAppUpdateDesc())
                                .setFileName("syw.apk")
                                .setFilePath(Environment.getExternalStorageDirectory().getPath() + "/checkupdatelib")
                                .setShowProgress(true)
                                .setIconResId(R.mipmap.ic_launcher)
                                .setAppName(mCheckUpdateInfo.getAppName())
                                .show();
                        mUpdateDialog.show();
                    }
                }
            }
            @Override
            public void onCheckUpdateFailure(String failureMessage, int errorCode) {
                // A failed check is only logged, and the app carries on without an update prompt.
                Log.e("error", errorCode + "--" + failureMessage);
            }
        });
    }
    //获取应用版本号
    private int getVersionCode() {
        // Stays -1 if the package lookup fails, and that value is sent as-is to the update check.
        int versionCode = -1;
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //假如有WRITE_EXTERNAL_STORAGE权限并且分配成功
        //1.获取外部写入权限成功后不要忘了创建保存更新应用的文件夹，或者是本地存在，或者是从网络下载
        //2.在这里调用空参的download()
        //假如有WRITE_EXTERNAL_STORAGE权限并且没有分配成功
        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 0) {
                mUpdateDialog.download();
            } else if (requestCode == 1) {
                mForceUpdateDialog.download();
            }
        } else {
            Toast.makeText(this, "some description...", Toast.LENGTH_SHORT).show();
            // shouldShowRequestPermissionRationale returns false when the user chose not to be
            // asked again, or when the permission was never requested. The two branches differ
            // only in their log text.
            boolean cancel = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!cancel) {
                Log.e("tag", "false.请开启读写sd卡权限,不然无法正常工作");
            } else {
                Log.e("tag", "true.请开启读写sd卡权限,不然无法正常工作");
            }
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean data) {
        Log.e("用户信息数据",data.toString());
    }
}
