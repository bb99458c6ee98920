/*
 * Vector whose add refuses an object already present by equals, returning false.
 */
package com.alrivan.syw.org.cybergarage.util;

import java.util.Vector;

public class ListenerList extends Vector {
    public boolean add(Object obj) {
        if (0 <= indexOf(obj))
            return false;
        return super.add(obj);
    }
}
