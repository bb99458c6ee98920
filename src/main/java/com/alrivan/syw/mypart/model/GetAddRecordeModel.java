/*
 * Contract for fetching top-up records; its one method takes no arguments.
 */
package com.alrivan.syw.mypart.model;

/**
 * 获取充值记录
 */

public interface GetAddRecordeModel {
    void geRecord();
}
