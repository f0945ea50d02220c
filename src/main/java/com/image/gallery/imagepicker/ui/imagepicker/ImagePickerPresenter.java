package com.image.gallery.imagepicker.ui.imagepicker;

import com.image.gallery.imagepicker.model.Image;
import com.image.gallery.imagepicker.ui.common.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerPresenter extends BasePresenter<ImagePickerView> {
    public final ImageFileLoader imageLoader;

    public ImagePickerPresenter(ImageFileLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** Hands the device's images, or its videos, to the attached view. */
    public void loadImages(boolean isVideo) {
        if (!isViewAttached()) return;
        getView().showImages(imageLoader.loadDeviceImages(isVideo));
    }

    /** Hands the chosen images whose files still exist to the attached view. */
    public void onDoneSelectImages(List<Image> selectedImages) {
        if (!isViewAttached()) return;
        List<Image> images = new ArrayList<>();
        for (Image image : selectedImages) {
            if (new File(image.getPath()).exists()) images.add(image);
        }
        getView().finishPickImages(images);
    }
}
