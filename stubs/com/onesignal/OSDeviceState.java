// Stand-in for the OneSignal push SDK: initialises, no notifications ever arrive, no user id.
package com.onesignal;

public class OSDeviceState {
    OSDeviceState() {
    }

    public String getUserId() {
        return null;
    }

    public boolean isSubscribed() {
        return false;
    }
}
