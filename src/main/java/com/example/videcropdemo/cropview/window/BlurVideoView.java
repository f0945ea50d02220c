/*
 * Frame layout that stacks a video player under a crop window, sizes itself to the video's aspect
 * ratio and maps the crop window back to video pixels. initViews inflates the layout and passes
 * the crop settings read from XML to the CropView. The caller supplies the video size and rotation
 * through initBounds. onSizeChanged then resizes this view and the player and resets the crop
 * window to the new area. getCropRect reads the shared Edge coordinates and converts them into a
 * rectangle in video pixels.
 */
package com.example.videcropdemo.cropview.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.videcropdemo.R;
import com.example.videcropdemo.cropview.BlurBuilder1;
import com.example.videcropdemo.cropview.window.edge.Edge;
import com.example.videcropdemo.util.BlurDrawable;
import com.example.videcropdemo.view.VideoView;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BlurVideoView extends FrameLayout {
    public int imageWidth;
    public int imageHeight;
    public int rotation;
    public CropView cropView;
    public Context context;
    public VideoView playerView;

    /**
     * These are the defaults when the one-argument constructor runs or XML omits an attribute. The
     * two-argument constructor overwrites them before initViews, so the CropView receives the XML
     * values.
     */
    public int guidelines = 1;
    public boolean fixAspectRatio = false;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    /**
     * Read by each BlurTask when it runs, so a change affects only frames blurred afterwards.
     */
    public float blurRadius = 1;
    public boolean isVideoCrop = false;


    public BlurVideoView(Context context) {
        super(context);
        initViews(context);
    }

    public BlurVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes must be read before initViews, because initViews hands these fields to
        // the CropView.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CropVideoView, 0, 0);
        try {
            guidelines = a.getInteger(R.styleable.CropVideoView_guidelines, 1);
            fixAspectRatio = a.getBoolean(R.styleable.CropVideoView_fixAspectRatio, false);
            aspectRatioX = a.getInteger(R.styleable.CropVideoView_aspectRatioX, 1);
            aspectRatioY = a.getInteger(R.styleable.CropVideoView_aspectRatioY, 1);

        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }

        initViews(context);
    }

    public static CropView cropViewOf(BlurVideoView view) {
        return view.cropView;
    }

    public static Context contextOf(BlurVideoView view) {
        return view.context;
    }

    public static float blurRadiusOf(BlurVideoView view) {
        return view.blurRadius;
    }

    public static boolean isVideoCropOf(BlurVideoView view) {
        return view.isVideoCrop;
    }

    /**
     * Resets the crop window. On API 21 and above, each frame the player reports starts one blur
     * task, and below that no blurred background is set.
     */
    @SuppressLint("StaticFieldLeak")
    public void setPlayer() {
        //initialize the view of player and carte view
        cropView.resetCropOverlayView();
        //apply the blur on the bitmap of video and set it to the view
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            playerView.setVideoFrameUpdateListener(frame -> blurFrame(frame));
        }
    }

    /**
     * Blurs one frame in the background and hands the result to the crop view on the UI thread.
     * onPreExecute captures the crop view's size on the UI thread before the work starts.
     */
    public class BlurTask extends AsyncTask<Bitmap, Void, Bitmap> {
        public int viewWidth = 0, viewHeight = 0;


        @Override
        public Bitmap doInBackground(Bitmap... bitmaps) {
            System.gc();
            return new BlurBuilder1()
                    .blur(contextOf(BlurVideoView.this), bitmaps[0],
                            blurRadiusOf(BlurVideoView.this));
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // When isVideoCrop is false, the blurred frame itself becomes the background.
            // Otherwise the background comes from a BlurDrawable built over the crop view with 50,
            // not from this task's result.
            if (!isVideoCropOf(BlurVideoView.this)) {
                cropViewOf(BlurVideoView.this).setBlurBackground(bitmap);
            } else {
                BlurDrawable blurDrawable = new BlurDrawable(cropViewOf(BlurVideoView.this), 50);
                cropViewOf(BlurVideoView.this).setBlurBackground(blurDrawable.getBitmap());
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            viewWidth = cropViewOf(BlurVideoView.this).getWidth();
            viewHeight = cropViewOf(BlurVideoView.this).getHeight();
        }
    }


    /**
     * Each frame gets its own task, so frames arriving quickly can overlap in flight.
     */
    private void blurFrame(Bitmap frame) {
        // On API 24 and 25 the task runs on its own thread pool
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            BlockingQueue<Runnable> mPoolWorkQueue =
                    new LinkedBlockingQueue<Runnable>(80);
            // Core size 60, maximum 80, with an 80-slot queue. A single submitted task starts just
            // one core thread.
            ThreadPoolExecutor woThreadPoolExecutor = new ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, mPoolWorkQueue);
            new BlurTask()
                    .executeOnExecutor(woThreadPoolExecutor, frame);
            // shutdown lets the submitted task finish and then lets the pool's threads end, so a
            // new pool per frame does not keep threads alive.
            woThreadPoolExecutor.shutdown();

        } else {
            new BlurTask().execute(frame);
        }


    }

    /**
     * Inflates view_blur with attachToRoot true, so the returned parent is this view, then looks
     * up both children. The crop fields must already hold their final values here.
     */
    public final void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View parent = inflater.inflate(R.layout.view_blur, this, true);
        playerView = parent.findViewById(R.id.playerView);
        cropView = parent.findViewById(R.id.cropView);
        cropView.setInitialAttributeValues(guidelines, fixAspectRatio, aspectRatioX, aspectRatioY);

    }

    public CropView getCropView() {
        return cropView;
    }

    /**
     * The video size and rotation stored here drive both onSizeChanged and getCropRect.
     */
    public void initBounds(int bitmapWidth, int bitmapHeight, int rotation) {
        this.imageWidth = bitmapWidth;
        this.imageHeight = bitmapHeight;
        this.rotation = rotation;
        cropView.invalidate();
    }

    /**
     * Updates only the size, leaving rotation and the crop view untouched.
     */
    public void initWidthHeight(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The layout params are cast to ConstraintLayout's, so this view must sit in a
     * ConstraintLayout. The video's ratio is fitted into the new size. For rotation 0 and a
     * 1920x1080 video in a 1080x1920 area, width stays 1080 and height becomes 1080 * 1080 / 1920
     * = 607.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
        // At 90 or 270 degrees the video appears turned, so the ratios swap. A wide video gets the
        // full height and a width of h * imageHeight / imageWidth.
        if (rotation == 90 || rotation == 270) {
            if (imageWidth >= imageHeight) {
                params.width = (int) (h * (imageHeight * 1.f / imageWidth));
                params.height = h;
            } else {
                params.width = w;
                params.height = (int) (w * (imageWidth * 1.f / imageHeight));
            }
        } else {
            if (imageWidth >= imageHeight) {
                params.width = w;
                params.height = (int) (w * (imageHeight * 1.f / imageWidth));
            } else {
                params.width = (int) (h * (imageWidth * 1.f / imageHeight));
                params.height = h;
            }
        }

        setLayoutParams(params);
        // The player's existing params are changed in place so it matches this view's new size.
        playerView.getLayoutParams().width = params.width;
        playerView.getLayoutParams().height = params.height;
        // A layout request made during layout is dropped, so the new sizes take effect in a pass
        // requested after this one.
        post(playerView::requestLayout);

        // Initialize the crop window
        Rect imageRect = new Rect(0, 0, params.width, params.height);
        // The crop bounds start at this view's own origin and use the computed size, and the
        // window is then reset inside them.
        cropView.setBitmapRect(imageRect);
        cropView.resetCropOverlayView();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        cropView.setAspectRatioX(aspectRatioX);
        cropView.setAspectRatioY(this.aspectRatioY);
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        cropView.setFixedAspectRatio(fixedAspectRatio);
    }

    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
    }

    /**
     * Edge coordinates are in this view's pixels, and each is scaled by the image-to-view ratio.
     * The returned Rect holds width and height in right and bottom, not the far edges. At rotation
     * 0, a 1920x1080 video in a 960x540 view with edges 100, 50, 500, 300 gives left 200, top 100,
     * width 800 and height 500.
     */
    public Rect getCropRect() {
        Rect rect;
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();
        if (rotation == 90 || rotation == 270) {
            rect = new Rect();
            if (rotation == 90) {
                // At 90 degrees the view's vertical axis runs along the video's width in reverse,
                // and its horizontal axis runs along the video's height.
                rect.left = imageWidth - (int) (bottom * imageWidth / getHeight());
                rect.right = imageWidth - (int) (top * imageWidth / getHeight());
                rect.top = (int) (left * imageHeight / getWidth());
                rect.bottom = (int) (right * imageHeight / getWidth());
            } else {
                // At 270 degrees the vertical axis runs along the width forward, and the
                // horizontal axis runs along the height in reverse.
                rect.left = (int) (top * imageWidth / getHeight());
                rect.right = (int) (bottom * imageWidth / getHeight());
                rect.top = imageHeight - (int) (right * imageHeight / getWidth());
                rect.bottom = imageHeight - (int) (left * imageHeight / getWidth());
            }
            // tmp keeps the old right because it is overwritten first. right then receives the
            // vertical extent and bottom the horizontal extent, which is the opposite of the
            // unrotated branch.
            int tmp = rect.right;
            rect.right = rect.bottom - rect.top;
            rect.bottom = tmp - rect.left;
        } else {
            rect = new Rect();
            rect.left = (int) (left * imageWidth / getWidth());
            rect.right = (int) (right * imageWidth / getWidth());
            rect.top = (int) (top * imageHeight / getHeight());
            rect.bottom = (int) (bottom * imageHeight / getHeight());
            rect.right = rect.right - rect.left;
            rect.bottom = rect.bottom - rect.top;
        }

        return rect;
    }

    public VideoView getPlayerView() {
        return playerView;
    }

    public void setIsVideoCrop(boolean isVideoCrop) {
        this.isVideoCrop = isVideoCrop;
    }
}
