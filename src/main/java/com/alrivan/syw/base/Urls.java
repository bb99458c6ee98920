/*
 * Holds the request addresses. The gateway commands are fixed literals. The server endpoints are
 * built by appending a method query to URL_SERVER, which is chosen from App.isWifinet when the
 * class is first loaded. Every endpoint built from it keeps that first value, even though
 * URL_SERVER and URL_LOGIN themselves can be reassigned.
 */
package com.alrivan.syw.base;

public class Urls {

    /**
     * LT 连接
     */
    public static final String GATEWAY_URL = "http://10.10.10.10/ltlogin?";
    /**
     * Each gateway command is the ltlogin address with a CMD parameter, and none of them depends
     * on URL_SERVER or the Wi-Fi choice.
     */
    public static final String GATEWAY_LOGIN = "http://10.10.10.10/ltlogin?CMD=LOGIN";
    public static final String GATEWAY_FLOW = "http://10.10.10.10/ltlogin?CMD=FLOW";
    public static final String GATEWAY_RECHARGE = "http://10.10.10.10/ltlogin?CMD=RECHARGE";
    public static final String GATEWAY_LOGOUT = "http://10.10.10.10/ltlogin?CMD=LOGOUT";
    public static final String GATEWAY_ECHO = "http://10.10.10.10/ltlogin?CMD=ECHO";


    /**
     * The endpoints below copy this value while the class initializes. Reassigning it later
     * affects only code that reads URL_SERVER directly, such as the comparison in BaseActivity.
     */
    public static  String URL_SERVER =  App.isWifinet?"http://172.16.8.11:8080/wf_server/": "http://203.0.113.10/wf_server/";

    /***
     * 获取注册码的 URL
     */
    public static final String URL_GET_CODE = "http://203.0.113.10/wf_server/reg?method=getSCode";


    public static final String URL_VIDEO = "";

    // 用户注册
    public static final String URL_REG = URL_SERVER + "reg?method=reg";
    /**
     * 用户登录
     */
    public static  String URL_LOGIN = URL_SERVER + "login?method=login";


   public static final String URL_FORGET_PWD = URL_SERVER + "user?method=resetPassword";
   public static final String URL_SET_PWD = URL_SERVER + "user?method=updatePassword";



    // 视频标签
    public static final String VIDEO_TAB_LIST = URL_SERVER + "videos?method=queryLabelByType";

    //查询视频分类数据
    public static final String URL_GET_HOME = URL_SERVER + "videos?method=homeVideos";
    //是否为非华东地区
    public static final String URL_ISNOTHD = URL_SERVER + "application?method=isnothd";


    // 查询用户信息
    public static final String URL_QURY_INFO = URL_SERVER + "user?method=queryUserDate";

    // 修改用户信息
    public static final String URL_UPDATE_USER = URL_SERVER + "user?method=upUserDate";


    //查询观看历史记录
    public static final String URL_WATCH_HISTORY = URL_SERVER + "videos?method=queryWatchRecord";

    //意见反馈
    public static final String URL_ADVICE_BACK = URL_SERVER + "user?method=feedback";

    //充值获取二维码
    public static final String URL_GET_CHARGE = URL_SERVER + "recharge?method=addRecharge";


    //播放视频
    public static final String URL_PLAY_VIDEO = URL_SERVER + "videos?method=queryVideosByVsId";


    //查询视频
    public static final String URL_QUERY_VIDEOS = URL_SERVER + "videos?method=queryVideos";
    //添加观看历史
    public static final String URL_INSERT_RECORD = URL_SERVER + "videos?method=insertWatchRecord";


    //升级
    public static final String URL_LEVE_UP = URL_SERVER + "application?method=version";

    //查询用户当前流量

    public static final String URL_USER_FLOW = URL_SERVER + "user?method=ifCloseNetwork";
    //查询视频
    public static final String URL_FIND_VIDEO = URL_SERVER + "videos?method=searchVidos";


    //充值卡充值
    public static final String URL_CARD_MONEY = URL_SERVER + "recharge?method=serialRecharge";

    //余额记录
    public static final String URL_MONEY_RECORD = URL_SERVER + "cashflow?method=queryCashflow";

    //获取消息内容
    public static final String URL_GET_NEWS = URL_SERVER + "videos?method=newsList";
    //修改心跳包为开启上网
    public static final String URL_START_NET = URL_SERVER + "user?method=startNet";
    //跟新心跳时间
    public static final String URL_REFRESH_ONLINE = URL_SERVER + "user?method=refreshOnlineTime";

    //修改状态为下线
    public static final String URL_LOGOUT = URL_SERVER + "user?method=downnet";
    //统计
    public static final String URL_Login_tongji = URL_SERVER + "user?method=upnet";

    //认证
    public static final String URL_APPPROVE = URL_SERVER + "user?method=completeUserReal";

    //获取认证信息
    public static final String URL_GET_APPPROVE = URL_SERVER + "user?method=getUserReal";


    //查询消费记录
    public static final String URL_GET_RECORD = URL_SERVER + "user?method=consumerecord";
}
