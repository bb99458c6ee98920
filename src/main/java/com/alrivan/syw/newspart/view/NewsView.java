/*
 * Callback contract receiving a JSON string on success or a bare failure.
 */
package com.alrivan.syw.newspart.view;

public interface NewsView {
    void success(String json);

    void fail();
}
