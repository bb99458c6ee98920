/*
 * Callback contract that is handed an HTTPRequest through its single method.
 */
package com.alrivan.syw.org.cybergarage.http;

public interface HTTPRequestListener
{
    public abstract void httpRequestRecieved(HTTPRequest httpReq);
}
