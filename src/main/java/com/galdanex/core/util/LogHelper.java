/*
 * Each logging method has an empty body, so every call made through this class logs nothing and
 * returns at once.
 */
package com.galdanex.core.util;

public class LogHelper {
    public static void v(final String msg) {
    }

    public static void e(final String msg) {
    }

    public static void d(final String msg) {
    }

    public static void v(final String tag, final String msg) {
    }

    public static void e(final String tag, final String msg) {
    }

    public static void d(final String tag, final String msg) {
    }
}
