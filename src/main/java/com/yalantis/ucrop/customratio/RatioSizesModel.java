/*
 * Holds one ratio option: the two integer parts of the ratio, a display label, and a drawable
 * resource id. The methods only get and set these fields, with no checks.
 */
package com.yalantis.ucrop.customratio;

public class RatioSizesModel {
    public int ratioX;
    public int ratioY;
    public String socialMediaSize;

    /**
     * The adapter passes this value to setImageResource, so it must be a drawable resource id.
     */
    public int socialMediaSizeDrawable;

    public int getRatioX() {
        return ratioX;
    }

    public int getRatioY() {
        return ratioY;
    }

    public String getSocialMEdiaSize() {
        return socialMediaSize;
    }

    public int getSocialMEdiaSizeDrawable() {
        return socialMediaSizeDrawable;
    }

    public void setRatioX(int ratioX) {
        this.ratioX = ratioX;
    }

    public void setRatioY(int ratioY) {
        this.ratioY = ratioY;
    }

    public void setSocialMediaSize(String socialMediaSize) {
        this.socialMediaSize = socialMediaSize;
    }

    public void setSocialMediaSizeDrawable(int socialMediaSizeDrawable) {
        this.socialMediaSizeDrawable = socialMediaSizeDrawable;
    }
}
