package com.image.gallery.imagepicker.ui.common;

/** A screen a BasePresenter reports to. */
public interface MvpView {
}
