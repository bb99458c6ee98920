/*
 * Contract for querying a user's watched-video history by user id.
 */
package com.alrivan.syw.mypart.model;

public interface WatchHistoryModel {
    void queryWatchVideo(String uid);
}
