/*
 * Stand-in for an Umeng push message: its custom field, read from the message body.
 */
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    public String custom;

    public UMessage(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        // Only custom is read, unlike the real class, which fills many more fields.
        custom = body != null ? body.optString("custom", null) : json.optString("custom", null);
    }
}
