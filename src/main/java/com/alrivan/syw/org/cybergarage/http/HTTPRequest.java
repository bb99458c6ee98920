/*
 * An empty class with no members or behavior.
 */
package com.alrivan.syw.org.cybergarage.http;

public class HTTPRequest
{
}
