/*
 * hasData is true only for a non-null string of length one or more; a single space counts as data.
 */
package com.alrivan.syw.org.cybergarage.util;

public final class StringUtil
{
    public static final boolean hasData(String value)
    {
        return value != null && 0 < value.length();
    }
}
