/*
 * Mutable static values shared between screens; they only last as long as the process.
 */
package com.app.yacinetv.utils;

public class Constant {

    public static boolean isAppOpen = false;
    public static int selectedPlayerModePosition = 0;

}
