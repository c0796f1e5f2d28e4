/*
 * Stand-in for the Google Cloud Messaging (play-services-gcm) topic service: it keeps the topics
 * the app's token is subscribed to; an empty token is refused, as the service refuses it.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public class GcmPubSub {

    private static GcmPubSub instance;

    private final Set<String> topics = new LinkedHashSet<>();

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    public void subscribe(String token, String topic, Bundle extras) throws IOException {
        if (token == null || token.isEmpty()) {
            throw new IOException("INVALID_PARAMETERS");
        }
        // Only recorded here; the real GcmPubSub sends the subscription to Google's servers.
        topics.add(topic);
    }
}
