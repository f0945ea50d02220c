package com.image.gallery.imagepicker.model;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** State shared between the picker screens: the images on view in the full-screen pager and the selection. */
public class Constant {
    public static List<Image> viewImageList = new ArrayList<>();
    public static int viewImagePosition;
    /** The picker screen that receives the selection (it implements ImagePickerView). */
    public static Activity activity;
    public static String selectedImagePathFree;
    public static ArrayList<Image> selectedImage = new ArrayList<>();
}
