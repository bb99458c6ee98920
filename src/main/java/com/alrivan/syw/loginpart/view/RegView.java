/*
 * A single success callback; RegActivity implements it by finishing itself.
 */
package com.alrivan.syw.loginpart.view;

/**
 * 注册视图
 */
public interface RegView {
    void regSuccess();
}
