// Stand-in for the OneSignal push SDK: initialises, no notifications ever arrive, no user id.
package com.onesignal;

public class OSNotificationDisplayedResult {
    public int androidNotificationId;
}
