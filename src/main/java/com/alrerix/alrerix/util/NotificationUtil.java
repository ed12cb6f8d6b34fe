/*
 * Defines NotificationUtil with no fields, constructors or methods.
 */
package com.alrerix.alrerix.util;

public class NotificationUtil {
}
