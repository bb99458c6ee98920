/*
 * Shows a video series detail screen and plays it in SuperPlayer. onCreate binds the views and,
 * for guests (App.Tourist), starts a five-minute watch limit; it then shows a balance dialog,
 * shows a package dialog, or loads at once through initData. initData takes a vsId from whichever
 * intent extra is present and asks PlayVideoInfoImpl for play info. The reply comes back in
 * GetInfoSuccess, which fills the related list and episode grid and starts the first episode or
 * the recorded one. The package dialog runs initData again once the gateway login reports success,
 * and onDestroy saves the playing episode and position as history.
 */
package com.alrivan.syw.funpart.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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

import com.superplayer.library.SuperPlayer;
import com.alrivan.syw.GateWay;
import com.alrivan.syw.R;
import com.alrivan.syw.adapter.CountAdapter;
import com.alrivan.syw.adapter.MabyLoveAdapter;
import com.alrivan.syw.base.App;
import com.alrivan.syw.base.BaseActivity;
import com.alrivan.syw.base.Urls;
import com.alrivan.syw.bean.GetPlayInfoBean;
import com.alrivan.syw.bean.HomeBean;
import com.alrivan.syw.bean.QueryVideoBean;
import com.alrivan.syw.bean.WatchHistoryBean;
import com.alrivan.syw.funpart.impl.PlayVideoInfoImpl;
import com.alrivan.syw.funpart.view.PlayVideoInfoView;
import com.alrivan.syw.loginpart.activity.LoginActivity;
import com.alrivan.syw.loginpart.impl.DialogImpl;
import com.alrivan.syw.mypart.activity.CardMoneyActivity;
import com.alrivan.syw.mypart.fragment.MyFragment;
import com.alrivan.syw.service.EchoService;
import com.alrivan.syw.service.FlowService;
import com.alrivan.syw.service.OnLineService;
import com.alrivan.syw.utils.DensityUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SuperVideoDetailsActivity extends BaseActivity implements SuperPlayer.OnNetChangeListener, PlayVideoInfoView {


    /**
     * Set each time StartLogays inflates its dialog. The combo click handlers reset the
     * backgrounds of all three so that only the picked one is highlighted.
     */
    private TextView tv_combo1;
    private TextView tv_combo2;
    private TextView tv_combo3;
    /**
     * Built by initMainDialog only on the low-balance branch of onCreate; on every other path it
     * stays null.
     */
    Dialog mDialog;
    /**
     * This and the next three beans are read from intent extras in initData; each one is null when
     * its extra is absent.
     */
    private HomeBean.HomeListBean.VideosListBean mBean;
    @Bind(R.id.view_super_player)
    SuperPlayer player;
    @Bind(R.id.tv_super_player_complete)
    TextView mTvSuperPlayerComplete;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_director)
    TextView mTvDirector;
    @Bind(R.id.layout_director)
    LinearLayout mLayoutDirector;
    @Bind(R.id.tv_actor)
    TextView mTvActor;
    @Bind(R.id.layout_actor)
    LinearLayout mLayoutActor;
    @Bind(R.id.summary)
    TextView mSummary;
    @Bind(R.id.iv_expand)
    ImageView mIvExpand;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.rv_count)
    RecyclerView mRvCount;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.layout_count_info)
    RelativeLayout mLayoutCountInfo;
    @Bind(R.id.layout_for_count)
    LinearLayout mLayoutForCount;
    @Bind(R.id.iv_more)
    ImageView mIvMore;
    private PlayVideoInfoImpl mPlayVideoInfoImpl;
    private CountAdapter mCountAdapter;
    /**
     * Guest watch limit in milliseconds: 1000 * 60 * 5 = 300000 ms, which is five minutes, used as
     * the Timer delay in onCreate.
     */
    private int time = 1000 * 60 * 5;

    /**
     * Created only when App.Tourist is set, so it stays null for logged-in users; only the
     * guest-timer code uses it.
     */
    private Handler mHandler;
    /**
     * Guards goToLogin so that the timer, the per-minute check and onInfo together show the login
     * dialog at most once per screen.
     */
    boolean isShow_login = false;
    private int currentPlayPostion = 0;
    private DialogImpl mDialogImpl;
    /**
     * The episode now playing. onDestroy saves history only when it is set, and it is set only
     * when an episode actually starts.
     */
    GetPlayInfoBean.VideoBean currentVideo;
    private QueryVideoBean.VideosListBean mTypeBean;
    private WatchHistoryBean.WatchRecordListBean mHistoryBean;
    private GetPlayInfoBean.LikeListBean mSearchBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_super_video_layout);
        ButterKnife.bind(this);
        videoActivity=this;
        //未登录进行的计时方式
        if (App.Tourist) {
            // Message 0 comes from the timer once the limit expires. Message 1 is a check that
            // re-posts itself every 60 s and compares the playback position in minutes: 300000 ms
            // gives 300000 / 1000 / 60 = 5, which reaches the limit, while 299999 ms gives 4
            // through integer division.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 0:
                            goToLogin();
                            break;
                        case 1:
                            // The next check is posted before the position test, so the
                            // once-a-minute loop keeps running even after goToLogin; the
                            // isShow_login flag keeps the dialog from appearing twice.
                            Message message = mHandler.obtainMessage(1);
                            mHandler.sendMessageDelayed(message, 1000 * 60);
                            int currentPosition = player.getCurrentPosition();
                            if (currentPosition / 1000 / 60 >= 5) {
                                goToLogin();

                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            // TimerTask runs on the Timer's own thread, so it only posts message 0 to the Handler;
            // goToLogin and its dialog then run on the main thread where the Handler was created.
            Timer    mTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(0);
                }
            };
            mTimer.schedule(task, time);
            // The first per-minute check fires 60 s after the screen opens, alongside the single
            // five-minute timer.
            Message message = mHandler.obtainMessage(1);
            mHandler.sendMessageDelayed(message, 60 * 1000);
        }
        // Related titles are shown as a vertical list, and episodes as a grid of 5 columns per
        // row.
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRvCount.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        mPlayVideoInfoImpl = new PlayVideoInfoImpl(this, this);
        //余额不足则支付
        String money = MyFragment.currentInfo.getMoney();
        // The balance is a string on MyFragment.currentInfo. parseFloat throws
        // NumberFormatException for non-numeric text and NullPointerException for null, and
        // nothing here catches either.
        float balance = Float.parseFloat(money);
        // Branches are tried in order. For example, balance "0" with App.CanNet false builds and
        // shows the balance dialog; balance "5" with App.isOnline and App.CanNet both false shows
        // the package dialog; any other case loads at once.
        if (balance <= 0 && !App.CanNet) {
            initMainDialog();
            mDialog.show();
        } else if (!App.isOnline && !App.CanNet) {
            StartLogays();
        } else {
            initData();
        }
    }

    /**
     * Shows the package dialog. App.taocan starts as "3" so that a choice exists before any tap,
     * and each combo tap overwrites it with its own number. The dialog cannot be closed by tapping
     * outside it, only through delete or combo4.
     */
    private void StartLogays() {

        App.taocan="3";
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View view = getLayoutInflater().inflate(R.layout.main_tan, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        tv_combo1 = (TextView) view.findViewById(R.id.tv_combo1);
        tv_combo2 = (TextView) view.findViewById(R.id.tv_combo2);
        tv_combo3 = (TextView) view.findViewById(R.id.tv_combo3);

        // The three labels come from fixed text unless App.area equals "021"; in that case the
        // prices come from App.sh1, App.sh2 and App.sh3.
        if (!"021".equals(App.area)) {
            tv_combo1.setText("2元/24小时");
            tv_combo2.setText("15元/10天(9折)");
            tv_combo3.setText("40元/包月(8折)");
        }else{
            tv_combo1.setText(App.sh1+"元/2小时");
            tv_combo2.setText(App.sh2+"元/12小时");
            tv_combo3.setText(App.sh3+"元/包月");
        }
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
        alertDialog.show();
        // Delete only closes the dialog; it does not load any data, so the screen stays empty
        // until something else calls initData.
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // Each combo tap records its number in App.taocan and repaints all three backgrounds.
        // Combo3 uses the horizontal-strip drawables while the others use the plain ones.
        view.findViewById(R.id.tv_combo1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.taocan="1";
                tv_combo1.setBackground(getResources().getDrawable(R.mipmap.tan_green));
                tv_combo2.setBackground(getResources().getDrawable(R.mipmap.tan_y));
                tv_combo3.setBackground(getResources().getDrawable(R.mipmap.tan_hentiao_y));
            }
        });
        view.findViewById(R.id.tv_combo2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.taocan="2";
                tv_combo2.setBackground(getResources().getDrawable(R.mipmap.tan_green));
                tv_combo1.setBackground(getResources().getDrawable(R.mipmap.tan_y));
                tv_combo3.setBackground(getResources().getDrawable(R.mipmap.tan_hentiao_y));
            }
        });
        view.findViewById(R.id.tv_combo3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.taocan="3";
                tv_combo1.setBackground(getResources().getDrawable(R.mipmap.tan_y));
                tv_combo2.setBackground(getResources().getDrawable(R.mipmap.tan_y));
                tv_combo3.setBackground(getResources().getDrawable(R.mipmap.tan_hentiao));
            }
        });
        view.findViewById(R.id.tv_combo4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the gateway login with the current user's phone number, closes the
                // dialog, then hands the GateWay to Login so that initData runs when the login
                // succeeds.
                GateWay gateWay = new GateWay(SuperVideoDetailsActivity.this);
                gateWay.GateWayToLogin(MyFragment.currentInfo.getUser().getPhone(), "ABC");
                alertDialog.dismiss();
                Login(gateWay);
                // For one fixed server string this only marks the app online. For the other it
                // also starts EchoService, FlowService and OnLineService. For any other server
                // value neither happens, and only the Login callback remains.
                if (Urls.URL_SERVER.equals("http://203.0.113.10/wf_server/")){
                    App.isOnline = true;
                }else if (Urls.URL_SERVER.equals("http://192.168.31.133/wf_server/")){
                    App.isOnline = true;
                    Log.e("echo", "打开服务");
                    Intent intent = new Intent(SuperVideoDetailsActivity.this, EchoService.class);
                    startService(intent);
                    Intent intentflowservice = new Intent(SuperVideoDetailsActivity.this, FlowService.class);
                    FlowService service=new FlowService();
                    service.setCtx(SuperVideoDetailsActivity.this);
                    startService(intentflowservice);
                    Intent intentonservice = new Intent(SuperVideoDetailsActivity.this, OnLineService.class);
                    startService(intentonservice);
                }
            }
        });
    }

    /**
     * A simpler version of the same gateway login. tv_addMoney only closes the dialog. tv_use logs
     * in through the gateway and registers the initData callback through Login; for one server
     * string it also marks the app online and calls initData at once.
     */
    private void LoginGateway() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        View view = getLayoutInflater().inflate(R.layout.startnet, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        view.findViewById(R.id.tv_addMoney).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Urls.URL_SERVER.equals("http://203.0.113.10/wf_server/")) {
                    App.isOnline = true;
                    initData();
                }
                GateWay gateWay = new GateWay(SuperVideoDetailsActivity.this);
                gateWay.GateWayToLogin(MyFragment.currentInfo.getUser().getPhone(), "ABC");
                alertDialog.dismiss();
                Login(gateWay);
            }
        });
    }

    /**
     * Registers the success callback that reloads the screen through initData. This is the only
     * link in the shown code between a gateway login and loading data.
     */
    private void Login(GateWay gateWay) {
        gateWay.setListen(new GateWay.setOnsuscc() {
            @Override
            public void onSuscc() {
                initData();
            }
        });
    }

    /**
     * Stops playback and shows a login prompt that cannot be closed by tapping outside it.
     * tv_addMoney closes this screen. tv_use clears App.isOnline, closes this screen and opens
     * LoginActivity.
     */
    private void goToLogin() {
        if (!isShow_login) {
            player.stop();
            AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
            View view = getLayoutInflater().inflate(R.layout.gotologgin, null);
            builder.setView(view);
            final AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            // show is wrapped so that a failure to display the dialog only logs the exception.
            // isShow_login is set either way, so later triggers do not try again.
            try {
                alertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            isShow_login = true;

            view.findViewById(R.id.tv_addMoney).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    alertDialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    App.isOnline = false;
                    finish();
                    startActivity(new Intent(SuperVideoDetailsActivity.this, LoginActivity.class));
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * Builds the balance dialog but does not show it; onCreate shows it right after building it.
     * setCancelable(true) lets the back key close it.
     */
    private void initMainDialog() {
        mDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        mDialog.setCancelable(true);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_mian_dialog, null);
        TextView tvText = (TextView) inflate.findViewById(R.id.tv_text);
        TextView tvUse = (TextView) inflate.findViewById(R.id.tv_use);
        TextView tvAddMoney = (TextView) inflate.findViewById(R.id.tv_addMoney);

        // Exactly one button is visible. With unused time left only tv_use shows; otherwise only
        // tv_addMoney, which leads to top-up.
        if (App.HAS_NOT_USE_TIME) {//有未使用的时间
            tvAddMoney.setVisibility(View.GONE);
            tvUse.setVisibility(View.VISIBLE);
            tvText.setText("还有未使用余额");
        } else {//余额不足
            tvAddMoney.setVisibility(View.VISIBLE);
            tvUse.setVisibility(View.GONE);
            tvText.setText("余额不足请充值");
        }
        // Uses the remaining time through DialogImpl, which closes the dialog once the server
        // answers; the gateway login has no success listener, so this path does not call initData.
        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The DialogImpl is created on the first tap and reused for later taps while this
                // activity lives.
                if (mDialogImpl == null) {
                    mDialogImpl = new DialogImpl(SuperVideoDetailsActivity.this);
                }
                mDialogImpl.startNetWork(mDialog);
                GateWay gateWay = new GateWay(SuperVideoDetailsActivity.this);
                gateWay.GateWayToLogin(MyFragment.currentInfo.getUser().getPhone(), "ABC");
            }
        });
        // Opens CardMoneyActivity and finishes this screen, so returning from top-up does not come
        // back here.
        tvAddMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                startActivity(new Intent(SuperVideoDetailsActivity.this, CardMoneyActivity.class));
                finish();
            }
        });
        mDialog.setContentView(inflate);
        // Centres the dialog, removes the decor padding and sizes the window to its content, so
        // the window matches the inflated layout.
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
    }

    /**
     * Shows the episode grid with one cell per episode. The count comes from video.size() in
     * GetInfoSuccess, so tapping cell num plays bean.getVideo().get(num); with 12 episodes,
     * tapping cell 11 plays the last one.
     */
    private void setCount(int count, final GetPlayInfoBean bean) {
        mLayoutForCount.setVisibility(View.VISIBLE);
        mTvCount.setText("共" + count + "集");
        mCountAdapter = new CountAdapter(count, this);
        mRvCount.setAdapter(mCountAdapter);
        mCountAdapter.setListener(new CountAdapter.OnCountClickListener() {
            @Override
            public void onCountClick(int num) {
                if (player == null) {
                    return;
                }
                List<GetPlayInfoBean.VideoBean> video = bean.getVideo();
                GetPlayInfoBean.VideoBean videoBean = video.get(num);
                String palyUrl = initHttp(videoBean.getPayUrl() + "");
                // The position is reset before playSwitch so the new episode starts at its
                // beginning instead of the previous episode's position.
                player.setCurrentPosition(0);
                player.playSwitch(palyUrl);
                Log.e("palyUrl", palyUrl);
                player.setTitle(videoBean.getVideoName());
                currentVideo = videoBean;
                mCountAdapter.setNum(num);
                mCountAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * The extras are checked in a fixed order: "info" wins over "info2", which wins over the other
     * two. "historyInfo" and "searchInfo" are checked independently, so if both are present two
     * play requests are sent. If no extra is present, no request is made.
     */
    private void initData() {
        //获取传过来的信息得到vsId再请求相关接口
        mBean = (HomeBean.HomeListBean.VideosListBean) getIntent().getSerializableExtra("info");
        mTypeBean = (QueryVideoBean.VideosListBean) getIntent().getSerializableExtra("info2");
        mHistoryBean = (WatchHistoryBean.WatchRecordListBean) getIntent().getSerializableExtra("historyInfo");
        mSearchBean = (GetPlayInfoBean.LikeListBean) getIntent().getSerializableExtra("searchInfo");
        if (mBean != null) {
            mPlayVideoInfoImpl.playVideo(mBean.getVsId(), App.USER_ID);
        } else {
            if (mTypeBean != null) {
                mPlayVideoInfoImpl.playVideo(mTypeBean.getVsId(), App.USER_ID);
            } else {
                if (mHistoryBean != null) {
                    mPlayVideoInfoImpl.playVideo(mHistoryBean.getVsId(), App.USER_ID);
                }
                if (mSearchBean != null) {
                    mPlayVideoInfoImpl.playVideo(mSearchBean.getVsId(), App.USER_ID);
                }
            }
        }
        // Fills the text from the beans just set, also when a dialog branch runs initData later.
        initView();
    }

    //设置详情
    private void initView() {
        // Unlike initData, every non-null bean is applied here, in the order info, info2, history,
        // search, so a later bean overwrites an earlier one's text.
        if (mBean != null) {
            mTvTitle.setText(mBean.getName());
            mTvActor.setText(mBean.getPerformer());
            mTvDirector.setText(mBean.getDirector());
            mSummary.setText("内容简介:" + mBean.getDescription());
        }

        if (mTypeBean != null) {
            mTvTitle.setText(mTypeBean.getName());
            mTvActor.setText(mTypeBean.getPerformer());
            mTvDirector.setText(mTypeBean.getDirector());
            mSummary.setText("内容简介:" + mTypeBean.getDescription());
        }
        if (mHistoryBean != null) {
            // The history bean keeps the title details in a nested object returned by getVideos().
            mTvTitle.setText(mHistoryBean.getVideos().getName());
            mTvActor.setText(mHistoryBean.getVideos().getPerformer());
            mTvDirector.setText(mHistoryBean.getVideos().getDirector());
            mSummary.setText("内容简介:" + mHistoryBean.getVideos().getDescription());
        }
        if (mSearchBean != null) {
            mTvTitle.setText(mSearchBean.getName());
            mTvActor.setText(mSearchBean.getPerformer());
            mTvDirector.setText(mSearchBean.getDirector());
            mSummary.setText("内容简介:" + mSearchBean.getDescription());
        }
    }

    //初始化PLayer
    private void initPlayer(final String url, String title) {
        // Sets the player for on-demand playback and registers this activity for network
        // callbacks. The listeners are chained and the URL is played at the end of the chain.
        // Scale type and size are applied after play starts.
        player.setLive(false);
        player.setNetChangeListener(true).setOnNetChangeListener(this)
                .onPrepared(new SuperPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                        try {
                            // The remaining time is read as text. For example, "0" parses to 0.0,
                            // which is ≤ 0, so playback stops; "12.5" lets it continue; a
                            // non-numeric value throws and is caught, and playback continues.
                            String user = MyFragment.currentInfo.getUserWhenLong();
                            Float tiem = Float.valueOf(user);//余额不足
                            if (tiem <= 0) {
                                player.stop();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }).onComplete(new Runnable() {
            @Override
            public void run() {
            }
        }).onInfo(new SuperPlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (player.getCurrentPosition() != 0) {
                    currentPlayPostion = player.getCurrentPosition();
                }
                // Applies the same five-minute guest check as the handler loop, but on each info
                // event, so the limit can trigger between the minute checks.
                if (App.Tourist) {
                    int currentPosition = player.getCurrentPosition();
                    if (currentPosition / 1000 / 60 >= 5) {
                        goToLogin();
                    }
                }
            }
        }).onError(new SuperPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                int currentPosition = player.getCurrentPosition();
                Log.e("play", "播放错误" + currentPosition);
            }
        }).setTitle(title).play(url);
        player.setScaleType("fitParent");
        player.setPlayerWH(0, player.getMeasuredHeight());
    }

    @Override
    public void onWifi() {

    }

    /**
     * Wi-Fi is silent. Mobile data, a lost connection and no network each show a short toast.
     */
    @Override
    public void onMobile() {
        Toast.makeText(this, "当前网络环境是手机网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDisConnect() {
        Toast.makeText(this, "网络链接断开", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNoAvailable() {
        Toast.makeText(this, "无网络链接", Toast.LENGTH_SHORT).show();
    }


    /**
     * Pauses and resumes the player together with the activity, so playback does not continue in
     * the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    /**
     * Before the player is destroyed its position is read in milliseconds and saved as a decimal
     * string, e.g. 93500 becomes "93500". Nothing is saved when no episode started or the position
     * is 0.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            int currentPosition = player.getCurrentPosition();
            if (currentVideo != null && currentPosition > 0) {
                mPlayVideoInfoImpl.savePlayHistory(App.USER_ID, currentVideo.getVsId(), currentVideo.getVideoId(), currentPosition + "");
            }
            Log.e("time", currentPosition + "");
            player.onDestroy();
        }
        player.release();
    }

    /**
     * Passes configuration changes such as rotation on to the player.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    /**
     * The player handles back first; if it returns true the press is consumed there. Otherwise the
     * screen closes.
     */
    @Override
    public void onBackPressed() {
        if (player != null && player.onBackPressed()) {
            return;
        }
        finish();
    }

    /**
     * Called by PlayVideoInfoImpl with the series data. It runs once for each playVideo request,
     * including requests from the related list.
     */
    @Override
    public void GetInfoSuccess(GetPlayInfoBean getPlayInfoBean) {
        List<GetPlayInfoBean.LikeListBean> likeList = getPlayInfoBean.getLikeList();
        // The related list is replaced only when the reply has entries; otherwise the adapter from
        // an earlier reply stays.
        if (likeList != null && likeList.size() > 0) {
            MabyLoveAdapter mabyLoveAdapter = new MabyLoveAdapter(this, likeList);
            mRv.setAdapter(mabyLoveAdapter);
            // A related tap overwrites only the non-empty text fields, then requests that series,
            // which leads back into this method with the new data.
            mabyLoveAdapter.setListener(new MabyLoveAdapter.OnLoveClickListener() {
                @Override
                public void onItemClick(GetPlayInfoBean.LikeListBean likeListBean) {
                    String name = likeListBean.getName();
                    String director = likeListBean.getDirector();
                    String performer = likeListBean.getPerformer();
                    String description = likeListBean.getDescription();
                    if (!TextUtils.isEmpty(name)) {
                        mTvTitle.setText(name);
                    }
                    if (!TextUtils.isEmpty(director)) {
                        mTvDirector.setText(director);
                    }
                    if (!TextUtils.isEmpty(performer)) {
                        mTvActor.setText(performer);
                    }
                    if (!TextUtils.isEmpty(description)) {
                        mSummary.setText(description);
                    }
                    mPlayVideoInfoImpl.playVideo(likeListBean.getVsId(), App.USER_ID);
                }
            });
        }
        List<GetPlayInfoBean.VideoBean> video = getPlayInfoBean.getVideo();
        // With two or more episodes the grid is rebuilt for the new list; with exactly one the
        // grid is hidden.
        if (video.size() > 1) {
            setCount(video.size(), getPlayInfoBean);
        } else {
            mLayoutForCount.setVisibility(View.GONE);
        }
        Log.e("size", "" + video.size());
        GetPlayInfoBean.RecordBean record = getPlayInfoBean.getRecord();
        // With no watch record, the first episode plays from the start, but only if it has a
        // non-empty URL.
        if (record == null) {//该影视剧没有记录，则播放一开始的视频
            if (!TextUtils.isEmpty(video.get(0).getPayUrl())) {
                String palyUrl = initHttp(video.get(0).getPayUrl() + "");
                initPlayer(palyUrl, video.get(0).getVideoName());
                currentVideo = video.get(0);
            }
        } else {
            //该影视剧有记录
            String watchLong = getPlayInfoBean.getRecord().getWatchLong();
            // watchLong is parsed as an int in milliseconds. Integer.valueOf throws on non-numeric
            // text.
            int watchTime = Integer.valueOf(watchLong);
            if (player != null) {
                String videoId = getPlayInfoBean.getRecord().getVideoId();
                // Plays the episode whose id matches the record. If no id matches, nothing starts
                // and currentVideo keeps its earlier value.
                for (int i = 0; i < video.size(); i++) {
                    GetPlayInfoBean.VideoBean videoBean = video.get(i);
                    String theVideoId = videoBean.getVideoId();
                    if (videoId.equals(theVideoId)) {
                        String palyUrl = initHttp(videoBean.getPayUrl() + "");
                        initPlayer(palyUrl, videoBean.getVideoName());
                        // Guests always restart at 0, so their five-minute count starts from the
                        // beginning. Logged-in users resume at the saved time.
                        if (App.Tourist) {
                            player.seekTo(0, true);
                        } else {
                            player.seekTo(watchTime, true);
                        }
                        currentVideo = videoBean;
                        // mCountAdapter exists only once setCount has run, which happens earlier
                        // in this call when there are two or more episodes; it then highlights the
                        // matched cell i.
                        if (mCountAdapter != null) {
                            mCountAdapter.setNum(i);
                            mCountAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(video.get(0).getPayUrl())) {
                    String palyUrl = initHttp(video.get(0).getPayUrl() + "");
                    initPlayer(palyUrl, video.get(0).getVideoName());
                    currentVideo = video.get(0);
                    Log.e("palyUrl", palyUrl);
                }
            }
        }
    }

    /**
     * View callback that shows an account-error toast and closes the screen.
     */
    @Override
    public void popDialog() {
        Toast.makeText(this, "账号异常", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Logs the path and returns it unchanged. Callers append "" before passing it, so a null URL
     * arrives here as the text "null".
     */
    private String initHttp(String path) {
        Log.e("播放", path);
        return path;
    }

    /**
     * true while the detail area is collapsed, with director and actor rows hidden and the summary
     * on one line.
     */
    private boolean isHide = true;
    /**
     * Each icon toggles its own flag. Expand shows or hides the director and actor rows and
     * switches the summary between one ellipsized line and full text. More switches the episode
     * grid between full height and 42 dp.
     */
    @OnClick({R.id.iv_expand, R.id.iv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_expand:
                if (isHide) {
                    isHide = false;
                    mLayoutDirector.setVisibility(View.VISIBLE);
                    mLayoutActor.setVisibility(View.VISIBLE);
                    mSummary.setEllipsize(null);
                    mSummary.setSingleLine(false);
                    mIvExpand.setImageResource(R.mipmap.top);
                } else {
                    isHide = true;
                    mLayoutDirector.setVisibility(View.GONE);
                    mLayoutActor.setVisibility(View.GONE);
                    mSummary.setEllipsize(TextUtils.TruncateAt.END);
                    mSummary.setSingleLine(true);
                    mIvExpand.setImageResource(R.mipmap.bottom);
                }
                break;
            case R.id.iv_more:
                if (isMore) {
                    isMore = false;
                    LinearLayout.LayoutParams lp;
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mRvCount.setLayoutParams(lp);
                    mIvMore.setImageResource(R.mipmap.top);
                } else {
                    isMore = true;
                    LinearLayout.LayoutParams lp;
                    // 42 dp is converted to pixels for the current screen density before it is
                    // used as the grid height.
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 42));
                    mRvCount.setLayoutParams(lp);
                    mIvMore.setImageResource(R.mipmap.bottom);
                }
                break;
        }
    }

    /**
     * true while the episode grid is collapsed to 42 dp. It is initialised with the object, before
     * any click can read it.
     */
    private boolean isMore = true;
}
