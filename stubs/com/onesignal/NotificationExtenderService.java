// Stand-in for the OneSignal push SDK: initialises, no notifications ever arrive, no user id.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/** 3.x API: no push ever reaches this service, so onNotificationProcessing is never called. */
public abstract class NotificationExtenderService extends Service {
    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
        public Integer androidNotificationId;
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    /** Shows nothing: there is no payload to build a notification from. */
    protected final OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        OSNotificationDisplayedResult result = new OSNotificationDisplayedResult();
        result.androidNotificationId = overrideSettings != null && overrideSettings.androidNotificationId != null
                ? overrideSettings.androidNotificationId : -1;
        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
