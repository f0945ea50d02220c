// Stand-in for the OneSignal push SDK: initialises, no notifications ever arrive, no user id.
package com.onesignal;

import org.json.JSONObject;

/** No notification is ever made; the getters exist for the handlers' types. */
public class OSNotification {
    OSNotification() {
    }

    public JSONObject getAdditionalData() { return null; }
    public String getLaunchURL() { return null; }
    public String getNotificationId() { return null; }
    public String getTitle() { return null; }
    public String getBody() { return null; }
    public String getSmallIcon() { return null; }
    public String getLargeIcon() { return null; }
    public String getBigPicture() { return null; }
    public String getSmallIconAccentColor() { return null; }
    public String getSound() { return null; }
    public String getLedColor() { return null; }
    public int getLockScreenVisibility() { return 1; }
    public String getGroupKey() { return null; }
    public String getGroupMessage() { return null; }
    public String getFromProjectNumber() { return null; }
    public String getRawPayload() { return null; }
}
