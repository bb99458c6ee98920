/*
 * Host stand-in for the hidden framework interface com.android.internal.util.Predicate, which
 * Fresco 0.12.0 uses and which android-all 15 no longer contains.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
