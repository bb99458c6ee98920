/*
 * Contract for sending a user's feedback text under their user id.
 */
package com.alrivan.syw.mypart.model;

/**发送意见
 */
public interface AdviceModel {
    void advice(String userId,String text);
}
