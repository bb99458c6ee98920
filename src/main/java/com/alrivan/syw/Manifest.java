/*
 * Declares one app-specific permission name as a compile-time string constant.
 */
package com.alrivan.syw;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.alrivan.syw.permission.JPUSH_MESSAGE";
    }
}
