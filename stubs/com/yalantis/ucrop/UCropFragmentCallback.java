// Replacement for UCropFragmentCallback of the app's uCrop fork (com.yalantis.ucrop; upstream uCrop
// is not served for AndroidX builds): what the host of a UCropFragment hears back.
package com.yalantis.ucrop;

public interface UCropFragmentCallback {
    /** True while the crop is being written, false when it is done. */
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);

    /** The fork's hook for a crop saved as a named profile picture; this crop never calls it. */
    void onSetProfile(UCropFragment.UCropResult result, String name);
}
