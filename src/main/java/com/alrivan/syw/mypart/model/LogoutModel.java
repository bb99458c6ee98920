/*
 * Contract for logging out, offering two separate logout operations.
 */
package com.alrivan.syw.mypart.model;

/**
 * 注销
 */

public interface LogoutModel {
    void logout();

    void logout_two();
}
