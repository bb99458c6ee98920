/*
 * Application class that, when the process starts, stores the application context and sets up the
 * shared third-party libraries in static fields: Gson, Logger, Fresco, xUtils with two databases,
 * ShareSDK and JPush. Its other public static fields are process-wide state that other classes
 * read and write. BaseActivity reads area and sh1 to sh3, and writes taocan and isOnline. Servler
 * reads USER_ID and vtid, and Urls reads isWifinet.
 */
package com.alrivan.syw.base;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.pingplusplus.android.PingppLog;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.x;

public class App extends Application {
    public static Gson gson;//全局Gson对象
    public static Context appContext;
    public static String appPath;
    public static DbManager db;


    public static DbManager mDb;

    public static boolean HAS_NOT_USE_TIME = false;
    public static boolean CanNet = false; //是否可以上网
    public static String USER_ID;   //用户登录本地ID
    public static String TOKEN = "";

   public static boolean LogLine=false;

    public static String Oss = "http://oss-bucket.example/";


    public static boolean isOnline = false;

    /**
     * Read only once, when Urls is first loaded, to choose URL_SERVER, so changing it afterwards
     * does not change the URLs already built there.
     */
    public static  boolean isWifinet = false;

    public static boolean ishuodong = false;
    public static  String share = "新用户送充值礼券";
    public static String sh1 = "1";
    public static String sh2 = "3";
    public static String sh3 = "45";

    public static boolean  isShuldline = false;

    /**
     * Servler posts this as ""+vtid, so while it is null the request carries the text null.
     */
    public static String  vtid = null;

    public static boolean Tourist = true;

    public static boolean approve = false;

    /**
     * The plan choice, which BaseActivity sets to 1, 2 or 3 from the combo dialog; the default 3
     * matches the third option.
     */
    public static String taocan = "3";

    /**
     * BaseActivity compares this with 021 to pick the price texts, and a null value takes the
     * non-021 branch.
     */
    public static String area;

    public static boolean news = false;

    public static boolean news_canback = false;


    public static boolean isDebug = false;

    public static boolean isMarkrt = true;


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        initTools();

        PingppLog.DEBUG = true;


    }

    /**
     * 第三方工具类
     */
    private void initTools() {
        //google gson
        gson = new Gson();
        Logger.init();
        // 初始化android多媒体控件
        Fresco.initialize(this);

        //xutils
        x.Ext.init(this);
        x.Ext.setDebug(true); // 是否输出debug日志
        // x.Ext.init has to run before any x.getDb call, which is why this and initSywDB come
        // after it.
        db = x.getDb(AppConfig.daoConfig);

        //数据库
        initSywDB();
        //分享
       ShareSDK.initSDK(this);

        //极光
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }



    private void createCacheFolder() {

        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        // appPath is set only when external storage is mounted; otherwise it stays null, and any
        // exception while creating the folder is swallowed.
        if (sdCardExist) {
            try {
                File sdcardDir = Environment.getExternalStorageDirectory();
                //图片文件路径
                appPath = sdcardDir.getPath() + "/syw/";
                File path1 = new File(appPath);
                if (!path1.exists()) {
                    path1.mkdirs();
                    path1.createNewFile();
                }
            } catch (Exception e) {

            }
        }

    }
    //syw本地数据库
    private void initSywDB() {
        File file = getFilesDir();
        Log.e("file", file.getName());
        // A second database, separate from db: version 1, transactions allowed, kept in the app's
        // private files directory.
        DbManager.DaoConfig config = new DbManager.DaoConfig().setDbName("syw.db").setDbVersion(1).setDbDir(file).setAllowTransaction(true);
        mDb = x.getDb(config);
    }
}
