/*
 * Update section; the tests set its status to "true" to get the redirect screen.
 */
package com.app.yacinetv.models;

public class UpdateApp {

    public String status;
    public String redirect_url;

}
