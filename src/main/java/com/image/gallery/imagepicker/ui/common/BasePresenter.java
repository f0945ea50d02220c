/*
 * Keeps one view reference between attachView and detachView; since detachView nulls it, callers
 * should check isViewAttached before using the view.
 */
package com.image.gallery.imagepicker.ui.common;

public class BasePresenter<T extends MvpView> {
    public T view;

    public void attachView(T view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public T getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
