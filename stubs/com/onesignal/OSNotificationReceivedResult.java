// Stand-in for the OneSignal push SDK: initialises, no notifications ever arrive, no user id.
package com.onesignal;

/** 3.x API: what a NotificationExtenderService is handed; never made here. */
public class OSNotificationReceivedResult {
    OSNotificationReceivedResult() {
    }
}
