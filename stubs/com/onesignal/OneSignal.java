/*
 * Stand-in for the OneSignal 3.x push SDK (not served by any registry). init keeps the notification-opened
 * handler; no push arrives here, so a notification open reaches it only through handleNotificationOpen.
 */
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {
    static Builder initBuilder;

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Hands an opened notification carrying this additional data to the handler given at init. */
    public static void handleNotificationOpen(JSONObject additionalData) {
        if (initBuilder != null && initBuilder.openedHandler != null) {
            initBuilder.openedHandler.notificationOpened(new OSNotificationOpenResult(additionalData));
        }
    }

    public static class Builder {
        NotificationOpenedHandler openedHandler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        /**
         * Only stores the handler here; the SDK also registers the device for push.
         */
        public void init() {
            initBuilder = this;
        }
    }
}
