// Stand-in for the maker's ads/subscription library (com.demo.adsmanage): no store, no ads; the user stays unpaid.
package com.demo.adsmanage.Commen;

/**
 * The library's global ad flags. Callers read and write each flag under two names (for example
 * activitychange and isActivitychange); both names are the same flag here.
 */
public abstract class BaseConstants {
    private boolean activitychange;
    private boolean adsClicking;
    private boolean adsShowing;
    private boolean isOutAppPermission;

    public boolean getActivitychange() {
        return activitychange;
    }

    public boolean isActivitychange() {
        return activitychange;
    }

    public void setActivitychange(boolean value) {
        activitychange = value;
    }

    public boolean getAdsClicking() {
        return adsClicking;
    }

    public boolean isAdsClicking() {
        return adsClicking;
    }

    public void setAdsClicking(boolean value) {
        adsClicking = value;
    }

    public boolean getAdsShowing() {
        return adsShowing;
    }

    public boolean isAdsShowing() {
        return adsShowing;
    }

    public void setAdsShowing(boolean value) {
        adsShowing = value;
    }

    public boolean getIsOutAppPermission() {
        return isOutAppPermission;
    }

    public void setIsOutAppPermission(boolean value) {
        isOutAppPermission = value;
    }
}
