/*
 * Stand-in for the Ping++ payment SDK's log switch (not served by any registry): the app only sets
 * the flag; nothing reads it.
 */
package com.pingplusplus.android;

public class PingppLog {
    public static boolean DEBUG;
}
