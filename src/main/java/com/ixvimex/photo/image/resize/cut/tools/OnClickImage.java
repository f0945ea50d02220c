/*
 * Callback carrying a tapped grid cell's position from the adapter to the activity.
 */
package com.ixvimex.photo.image.resize.cut.tools;

public interface OnClickImage {
    void onClick(int position);
}
