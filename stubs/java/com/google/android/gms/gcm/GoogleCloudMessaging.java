/*
 * Stand-in for the Google Cloud Messaging (play-services-gcm) client: the scope of its tokens.
 */
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";
}
