/*
 * Holds the app's custom permission name as a string constant.
 */
package com.ixvimex.photo.image.resize.cut.tools;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ixvimex.photo.image.resize.cut.tools.permission.C2D_MESSAGE";
    }
}
