/*
 * warning prints the exception's stack trace to standard error; a null argument throws
 * NullPointerException.
 */
package com.alrivan.syw.org.cybergarage.util;

public final class Debug
{
    public static final void warning(Exception e)
    {
        e.printStackTrace();
    }
}
