/*
 * Stand-in for the Google Cloud Messaging (play-services-gcm) instance ID, whose tokens come from
 * Google's servers: it makes the app's token itself, once, and hands the same one out after.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static InstanceID instance;
    private String token;

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID();
        }
        return instance;
    }

    public synchronized String getToken(String authorizedEntity, String scope, Bundle options)
            throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty() || scope == null) {
            throw new IOException("INVALID_SENDER");
        }
        // Made locally once here; the real InstanceID gets tokens from Google's servers.
        if (token == null) {
            token = "gcm:" + UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}
