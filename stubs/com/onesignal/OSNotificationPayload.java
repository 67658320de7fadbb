/*
 * Stand-in for the OneSignal 3.x push SDK (not served by any registry). init keeps the notification-opened
 * handler; no push arrives here, so a notification open reaches it only through handleNotificationOpen.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
