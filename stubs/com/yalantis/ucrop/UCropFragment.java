// Replacement for UCropFragment of the app's uCrop fork (com.yalantis.ucrop; upstream uCrop is not
// served for AndroidX builds): shows the source image in a UCropView built in code; cropAndSaveImage
// writes the framed part to the destination Uri on a worker thread and reports through the host's
// UCropFragmentCallback on the main looper.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.ArrayList;

public class UCropFragment extends Fragment {
    /** The host's whole batch of images; the fragment crops the one in its arguments. */
    public static ArrayList<Uri> list = new ArrayList<>();

    private UCropFragmentCallback callback;
    private UCropView cropView;

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }

    public static UCropFragment newInstance(Bundle uCrop) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(uCrop);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) getParentFragment();
        } else if (context instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) context;
        } else {
            throw new IllegalArgumentException(context + " must implement UCropFragmentCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(args.getInt(UCrop.Options.EXTRA_UCROP_ROOT_VIEW_BACKGROUND_COLOR, Color.BLACK));
        Bitmap bitmap = null;
        try {
            // This stub always decodes at most 2048 px on the longer side and ignores the options
            // Bundle here, unlike uCrop, which reads a max bitmap size from UCrop.Options.
            bitmap = UCropView.load(requireContext(), args.getParcelable(UCrop.EXTRA_INPUT_URI), 2048);
        } catch (IOException | RuntimeException e) {
            Exception error = e;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) callback.onCropFinish(new UCropResult(UCrop.RESULT_ERROR, errorIntent(error)));
            });
        }
        // The stub's view can only move and resize a frame over a fixed image, whereas uCrop's
        // fragment also offers rotation, zoom and aspect ratio control widgets.
        cropView = new UCropView(requireContext(), bitmap, args);
        root.addView(cropView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /** Crops the image to the frame and writes the destination; the result reaches onCropFinish. */
    public void cropAndSaveImage() {
        Context context = requireContext().getApplicationContext();
        Bundle args = requireArguments();
        RectF frame = new RectF(cropView.frame);
        UCropFragmentCallback target = callback;
        target.loadingProgress(true);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            UCropResult result;
            try {
                Intent data = UCropView.crop(context, args.getParcelable(UCrop.EXTRA_INPUT_URI), args.getParcelable(UCrop.EXTRA_OUTPUT_URI), frame);
                result = new UCropResult(Activity.RESULT_OK, data);
            } catch (IOException | RuntimeException e) {
                result = new UCropResult(UCrop.RESULT_ERROR, errorIntent(e));
            }
            UCropResult done = result;
            main.post(() -> {
                target.loadingProgress(false);
                target.onCropFinish(done);
            });
        }, "ucrop").start();
    }

    static Intent errorIntent(Throwable error) {
        return new Intent().putExtra(UCrop.EXTRA_ERROR, error);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }
}
