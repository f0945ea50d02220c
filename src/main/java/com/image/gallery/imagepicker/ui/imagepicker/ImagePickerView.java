package com.image.gallery.imagepicker.ui.imagepicker;

import com.image.gallery.imagepicker.model.Image;
import com.image.gallery.imagepicker.ui.common.MvpView;

import java.util.List;

/** The picker screen: receives the images to list and the images the user settled on. */
public interface ImagePickerView extends MvpView {
    void showImages(List<Image> images);

    void finishPickImages(List<Image> images);
}
