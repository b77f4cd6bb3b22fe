/*
 * Keeps one shared Session in a static field and supplies the base name for preferences.
 */
package com.galtara.services;

public class Session {
    public static Session instance;

    public static Session get() {
        return instance;
    }

    public static String prefsName() {
        return "galtara";
    }
}
