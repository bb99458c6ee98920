/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.alrivan.syw.evenbus;

public class AnyEventType {
}
