// Stand-in for Facebook Audience Network (com.facebook.ads): no ad is ever loaded or shown.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
