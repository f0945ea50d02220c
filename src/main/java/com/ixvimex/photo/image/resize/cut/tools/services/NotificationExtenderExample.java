/*
 * For each incoming OneSignal notification, shows it with the shared NotificationColorizer applied
 * and logs the Android notification id.
 */
package com.ixvimex.photo.image.resize.cut.tools.services;

import android.util.Log;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

public final class NotificationExtenderExample extends NotificationExtenderService {

    @Override
    public boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        var overrideSettings = new NotificationExtenderService.OverrideSettings();
        overrideSettings.extender = NotificationColorizer.INSTANCE;
        var response = displayNotification(overrideSettings);

        Log.d("OneSignalExample", "Notification displayed with id: " + response.androidNotificationId);

        // Returning true tells OneSignal this handler displayed the notification.
        return true;
    }
}
