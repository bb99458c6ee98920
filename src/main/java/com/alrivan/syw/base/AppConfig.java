package com.alrivan.syw.base;

import org.xutils.DbManager;

/**
 * 全局配置
 */

public class AppConfig {
    // App.db 使用的数据库配置
    static DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("app.db")
            .setDbVersion(1);
}
