/*
 * Writes messages and exception stack traces to standard error.
 */
package com.galtara.services;

public class Log {
    public static void log(String message) {
        System.err.println(message);
    }

    public static void log(Exception e) {
        e.printStackTrace();
    }
}
