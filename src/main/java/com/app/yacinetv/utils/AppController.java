/*
 * Gson target for the routing JSON: country lists, plus a REST key and a panel URL for each of the
 * default, target and redirection cases.
 */
package com.app.yacinetv.utils;

public class AppController {

    public String REDIRECTION_COUNTRIES;
    public String TARGET_COUNTRIES;
    public String REST_API_KEY;
    public String PANEL_URL;
    public String REST_API_KEY_TARGET;
    public String PANEL_URL_TARGET;
    public String REST_API_KEY_REDIRECTION;
    public String PANEL_URL_REDIRECTION;

}
