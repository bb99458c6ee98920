/*
 * Callbacks that receive the top-up record string on success, or a failure notice.
 */
package com.alrivan.syw.mypart.view;

public interface MoneyRecordView {
    void success(String record);
    void fail();
}
