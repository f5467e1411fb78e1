/*
 * Gson target for the panel config: each field is filled from the JSON key with the same name, and
 * a missing status keeps "".
 */
package com.app.yacinetv.callbacks;

import com.app.yacinetv.models.Ads;
import com.app.yacinetv.models.Promote;
import com.app.yacinetv.models.Settings;
import com.app.yacinetv.models.UpdateApp;

public class CallbackConfig {

    public String status = "";
    public UpdateApp updateApp;
    public Settings settings;
    public Ads ads;
    public Promote promote;

}
