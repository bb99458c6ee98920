/*
 * Holds the content-type header value for UTF-8 HTML responses.
 */
package com.alrivan.syw.org.cybergarage.http;

public class HTML
{
    // Constants
    public final static String CONTENT_TYPE = "text/html; charset=\"utf-8\"";
}
