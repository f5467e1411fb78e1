/*
 * Promote section of the config; every value, the flags included, arrives as a string.
 */
package com.app.yacinetv.models;

public class Promote {

    public String showDescription;
    public String status;
    public String preview;
    public String url;

}
