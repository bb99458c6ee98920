/*
 * Contract for a news model exposing one parameterless getNews call.
 */
package com.alrivan.syw.newspart.model;

public interface GetNewsModel {
    void getNews();
}
