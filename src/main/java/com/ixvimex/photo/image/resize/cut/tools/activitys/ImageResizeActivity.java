/*
 * Shows one picked image, lets the user choose a target resolution, then resizes, saves and shares
 * the result. The image URI comes from a static field set by another screen or from the launching
 * intent, and a background task reads only the image's pixel size into boundsOptions, which gates
 * the resolution and save buttons. The chosen size is kept in selectedResolution as "W * H" text.
 * BitmapTask parses it, decodes and scales the image with getResizedBitmap and decodeScaledBitmap,
 * and writes it with storeImage. openShareScreen then hands the saved path to the share screen,
 * possibly after an interstitial ad.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment;
import com.bumptech.glide.Glide;
import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil;
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper;
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants;
import com.ixvimex.photo.image.resize.cut.tools.fragments.AlertDialogFragment;
import com.ixvimex.photo.image.resize.cut.tools.fragments.ProgressDialogFragment;
import com.ixvimex.photo.image.resize.cut.tools.fragments.ResoultionDialogFragment;
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ImageResizeActivity extends AppCompatActivity {
    /**
     * Formats sizes with at most two decimals, so 1.5 prints as "1.5" and 1.234 as "1.23".
     */
    public static final DecimalFormat SIZE_FORMAT = new DecimalFormat("#.##");
    /**
     * Set in onPause and cleared in onStart. The save path reads it to skip dismissing the
     * progress dialog while the screen is in the background; onStart dismisses it later.
     */
    public boolean activityPaused;
    public FirebaseAnalytics analytics;
    /**
     * Stays null until BoundsLoadTask finishes. The resolution and save handlers do nothing while
     * it is null.
     */
    public BitmapFactory.Options boundsOptions;
    public Context context;
    /**
     * Set by storeImage on the worker thread once the file is written. onStart uses it to finish a
     * save that completed while paused.
     */
    public boolean imageSaved;
    public Uri imageUri;
    public ImageView imgPreview;
    public Float ratio;
    public TextView txtOriginalResolution;
    public TextView txtSize;
    public TextView txtWidthHeight;
    public CardView view_resulation;
    public ProgressDialogFragment progressDialog;
    /**
     * An empty string means no size is chosen yet and blocks saving. Otherwise it holds "W * H"
     * text that getResizedBitmap splits on the asterisk.
     */
    public String selectedResolution = "";
    public String imagePath = "";
    public AlertDialog saveDialog;
    public ResoultionDialogFragment resoultionDialog;
    public ImageButton btnSave;
    /**
     * After a save it holds just the one new path, because storeImage clears it first. It is
     * passed whole to the share screen.
     */
    public ArrayList<String> savedImages = new ArrayList<>();
    /**
     * Reused for every save event, so each logEvent call sends the same "resize_category" value.
     */
    public Bundle bundle = new Bundle();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A display height of exactly 1776 selects an alternate layout. Both layouts must define
        // the same view ids, because bindViews looks them up either way.
        if (Constants.INSTANCE.displayHeight(this) == 1776) {
            setContentView(R.layout.activity_image_resize_10ore);
        } else {
            setContentView(R.layout.activity_image_resize);
        }
        this.context = this;
        this.analytics = FirebaseAnalytics.getInstance(this);
        // If the storage-write permission is missing, this starts the main screen and finishes,
        // and the setup below is skipped.
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            openMainScreen();
            return;
        }
        // Subscribed users skip the ad preload. openShareScreen passes the same flag to
        // showInterstitialAd.
        if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
            new InterstitialAdsHelper().loadInterstitialAd(this);
        }
        // bindViews must run before initListener, which sets listeners on txtWidthHeight and
        // btnSave. initData then writes into txtSize and imgPreview.
        bindViews();
        initListener();
        initData();
    }

    public void bindViews() {
        this.imgPreview = findViewById(R.id.imgPreview);
        this.txtSize = findViewById(R.id.txtImagesize);
        this.txtOriginalResolution = findViewById(R.id.txtResolution);
        this.txtWidthHeight = findViewById(R.id.txtWidthHeight);
        this.view_resulation = findViewById(R.id.card_resulation);
        this.btnSave = findViewById(R.id.btnSave);
    }

    public void initListener() {
        findViewById(com.yalantis.ucrop.R.id.imgBtnBack).setOnClickListener(view -> onBackButtonClicked(view));
        this.txtWidthHeight.setOnClickListener(view -> onResolutionClicked(view));
        findViewById(R.id.txtResizeText).setOnClickListener(view -> onResolutionTextClicked(view));
        this.btnSave.setOnClickListener(view -> onSaveClicked(view));
        findViewById(R.id.btnCustom).setOnClickListener(view -> onCustomClicked(view));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing the shared static URI makes the next launch of this screen fall back to its
        // intent data instead of the old image.
        MainActivity2Kt.imageUri = null;
    }

    public void initData() {
        StatusBarUtil.INSTANCE.setStatusBarGradiant(this);
        // A URI left in the shared static field wins over the intent's data. The "imagePath" extra
        // is only logged, never used.
        if (MainActivity2Kt.imageUri != null) {
            Log.d("ImageResizeActivity", "initActions: " + MainActivity2Kt.imageUri);
            this.imageUri = MainActivity2Kt.imageUri;
        } else {
            this.imageUri = getIntent().getData();
            Log.d("ImageResizeActivity", "initActions: Path" + getIntent().getStringExtra("imagePath"));
        }
        String path = FileUtils.getPath(this.context, this.imageUri);
        File file = new File(path);
        // getFileSize throws IllegalArgumentException if the resolved path is not a regular file.
        // Nothing in initData catches it.
        this.txtSize.setText("Original Size : " + getFileSize(file));
        Glide.with(this.context).load(this.imageUri).into(this.imgPreview);
        // Android 7.x runs the task on its own thread pool
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            // The pool runs just this one task. Calling shutdown right after submitting still lets
            // the queued task finish, and the pool's threads end once it has.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(80));
            new BoundsLoadTask().executeOnExecutor(executor, new Void[0]);
            executor.shutdown();
        } else {
            new BoundsLoadTask().execute(new Void[0]);
        }
        try {
            // Building the save dialog only inflates views, and any failure here is logged without
            // stopping the screen.
            createSaveDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the largest unit the size strictly exceeds. For example, 1572864 bytes gives "1.5 MB",
     * 2048 gives "2 KB", and exactly 1024 stays "1024 B" because the checks use ">".
     */
    public String getFileSize(File file) {
        if (!file.isFile()) {
            throw new IllegalArgumentException("Expected a file");
        }
        double length = file.length();
        if (length > 1048576.0d) {
            return SIZE_FORMAT.format(length / 1048576.0d) + " MB";
        } else if (length > 1024.0d) {
            return SIZE_FORMAT.format(length / 1024.0d) + " KB";
        } else {
            return SIZE_FORMAT.format(length) + " B";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 1001 is handled here. A successful result swaps imageUri and reloads
        // the preview, but boundsOptions keeps the previous image's size.
        if (requestCode != 1001) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK && data != null) {
            this.imageUri = data.getData();
            Glide.with(this.context).load(this.imageUri).into(this.imgPreview);
        }
    }

    private void onResolutionClicked(View view) {
        // Taps that arrive before BoundsLoadTask has stored the image size are ignored.
        if (this.boundsOptions != null) {
            openResolutionDialog();
        }
    }

    public void openResolutionDialog() {
        BitmapFactory.Options options = this.boundsOptions;
        if (options != null) {
            this.ratio = getAspectRatio(this.imageUri);
            boolean isPortrait = getImageOrientation(this.imageUri).equals("Portrait Image");
            // The dialog gets 1 for a portrait image and 0 otherwise. Square images count as
            // landscape because getImageOrientation needs height strictly greater than width.
            int orientation = 1;
            if (!isPortrait) {
                orientation = 0;
            }
            this.resoultionDialog = new ResoultionDialogFragment(orientation, this.selectedResolution,
                    (value, text, fragment) -> onResolutionSelected(value, text, fragment));
            this.resoultionDialog.setHeight(this.boundsOptions.outHeight);
            this.resoultionDialog.setWidth(this.boundsOptions.outWidth);
            this.resoultionDialog.setRatio(this.ratio);
            if (!isFinishing()) {
                this.resoultionDialog.show(getSupportFragmentManager(), "dialog");
            }
        }
        // This visibility update runs even when boundsOptions is null, which happens when it is
        // reached from the custom button. The "0 * 0" text hides the size card and shows the
        // custom button; any other text does the opposite.
        if (this.txtWidthHeight.getText().equals("0 * 0")) {
            this.txtWidthHeight.setVisibility(View.GONE);
            this.view_resulation.setVisibility(View.GONE);
            findViewById(R.id.btnCustom).setVisibility(View.VISIBLE);
            return;
        }
        this.txtWidthHeight.setVisibility(View.VISIBLE);
        this.view_resulation.setVisibility(View.VISIBLE);
        findViewById(R.id.btnCustom).setVisibility(View.GONE);
    }

    /**
     * Returns width divided by height from a bounds-only decode, so a 4000x3000 image gives about
     * 1.333. Any exception leaves the result at 0.
     */
    public Float getAspectRatio(Uri imageUri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        float ratio = 0.0f;
        options.inJustDecodeBounds = true;
        try {
            // The result is discarded. A URI with no path makes the File constructor throw, which
            // the catch turns into a ratio of 0.
            new File(imageUri.getPath()).getAbsolutePath();
            BitmapFactory.decodeFile(FileUtils.getPath(this.context, this.imageUri), options);
            ratio = options.outWidth / (float) options.outHeight;
        } catch (Exception e) {
        }
        Log.d("ImageResizeActivity", "getRatio: " + ratio);
        return ratio;
    }

    private void onBackButtonClicked(View view) {
        onBackPressed();
    }

    private void onCustomClicked(View view) {
        openResolutionDialog();
    }

    private void onResolutionTextClicked(View view) {
        if (this.boundsOptions != null) {
            openResolutionDialog();
        }
    }

    private void onSaveClicked(View view) {
        if (this.boundsOptions == null) {
            return;
        }
        // The button is disabled at once to block double taps. Each exit path either re-enables it
        // or schedules that.
        this.btnSave.setEnabled(false);
        // Nothing is saved until a size has been chosen through the dialog or the custom entry.
        if (this.selectedResolution.equals("")) {
            Toast.makeText(this.context, "Select Resolution", Toast.LENGTH_SHORT).show();
            this.btnSave.setEnabled(true);
            return;
        }
        // The button comes back after half a second, whether or not the user has answered the
        // confirmation sheet.
        new Handler().postDelayed(() -> enableSaveButton(), 500L);
        new BottomSheetFragment("SAVE", "Are you sure want to save?", "Save", "Cancel", R.drawable.ic_dialog_save, new BottomSheetFragment.OnButtonClickListener() {
            @Override
            public void onDismissDialog(BottomSheetFragment sheetFragment) {
            }
            @Override
            public void onNegative(BottomSheetFragment sheetFragment) {
                btnSave.setEnabled(true);
                sheetFragment.dismiss();
            }
            @Override
            public void onPositive(BottomSheetFragment sheetFragment) {
                sheetFragment.dismiss();
                // Confirming logs the analytics event before starting the save. The event goes out
                // even if the resize later fails.
                bundle.putString("resize_category", "image");
                analytics.logEvent("imagecrop_click", bundle);
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(80));
                    // This uses the same single-task pool pattern as initData on Android 7.x.
                    new BitmapTask().executeOnExecutor(executor, new Void[0]);
                    executor.shutdown();
                } else {
                    new BitmapTask().execute(new Void[0]);
                }
            }
        }).show(getSupportFragmentManager(), "dilaog");
    }

    private void enableSaveButton() {
        this.btnSave.setEnabled(true);
    }

    /**
     * Preset choices copy the dialog's text into the size label and its value into
     * selectedResolution. Both orientation branches set the same text. "Custom" instead opens a
     * width/height entry dialog seeded with the original size and ratio.
     */
    private void onResolutionSelected(String value, String text, ResoultionDialogFragment fragment) {
        fragment.dismiss();
        if (!value.equals("Custom")) {
            if (getImageOrientation(this.imageUri).equals("Portrait Image")) {
                this.txtWidthHeight.setText(text);
            } else {
                this.txtWidthHeight.setText(text);
            }
            this.selectedResolution = value;
            if (this.txtWidthHeight.getText().equals("0 * 0")) {
                this.txtWidthHeight.setVisibility(View.GONE);
                this.view_resulation.setVisibility(View.GONE);
                findViewById(R.id.btnCustom).setVisibility(View.VISIBLE);
                return;
            }
            this.txtWidthHeight.setVisibility(View.VISIBLE);
            this.view_resulation.setVisibility(View.VISIBLE);
            findViewById(R.id.btnCustom).setVisibility(View.GONE);
            return;
        }
        // setCustomResolution is called back with the entered width and height. The selection is
        // stored only when that callback fires.
        AlertDialogFragment alertDialog = new AlertDialogFragment((width, height) -> setCustomResolution(width, height),
                this.boundsOptions.outWidth, this.boundsOptions.outHeight, this.ratio);
        alertDialog.show(getSupportFragmentManager(), "dialog");
        // This check runs right after the custom dialog opens, so it reflects the label as it was
        // before any custom size is entered.
        if (this.txtWidthHeight.getText().equals("0 * 0")) {
            this.txtWidthHeight.setVisibility(View.GONE);
            this.view_resulation.setVisibility(View.GONE);
            findViewById(R.id.btnCustom).setVisibility(View.VISIBLE);
            return;
        }
        this.txtWidthHeight.setVisibility(View.VISIBLE);
        this.view_resulation.setVisibility(View.VISIBLE);
        findViewById(R.id.btnCustom).setVisibility(View.GONE);
    }

    private void setCustomResolution(int width, int height) {
        // For example, 800 and 600 become "800 * 600", the same form that getResizedBitmap splits
        // back into 800 and 600.
        this.selectedResolution = String.valueOf(width) + " * " + String.valueOf(height);
        this.txtWidthHeight.setText(this.selectedResolution);
    }

    /**
     * Reads the image's pixel dimensions off the UI thread while a non-cancelable progress dialog
     * blocks input. The result is published to boundsOptions for the buttons to use.
     */
    public class BoundsLoadTask extends AsyncTask<Void, Void, BitmapFactory.Options> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.e("qwerty", "onPreExecute");
            progressDialog = new ProgressDialogFragment();
            progressDialog.setCancelable(false);
            if (!isFinishing()) {
                progressDialog.show(getSupportFragmentManager(), "Progress");
            }
        }

        @Override
        public BitmapFactory.Options doInBackground(Void... voids) {
            Log.e("qwerty", "doInBackground");
            String path = FileUtils.getPath(context, ImageResizeActivity.this.imageUri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is read, so no pixel memory is allocated. The returned options
            // object is never null, even when the decode fails.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            return options;
        }

        @Override
        public void onPostExecute(BitmapFactory.Options options) {
            super.onPostExecute(options);
            Log.e("qwerty", "onPostExecuteR");
            // Assigning boundsOptions here, on the UI thread, is what enables the resolution and
            // save handlers.
            boundsOptions = options;
            if (options != null) {
                txtOriginalResolution.setText("Original Resolution : " + options.outWidth + " X " + options.outHeight);
            }
            // Dismissing can throw if the dialog's state is already gone, so errors are only
            // logged.
            try {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a yes/no save dialog from a custom layout. Yes dismisses it and starts BitmapTask
     * with the same Android 7.x pool choice as elsewhere; No only dismisses it.
     */
    public void createSaveDialog() {
        ViewGroup createView = this.findViewById(android.R.id.content);
        View view = LayoutInflater.from(this).inflate(R.layout.save_dailog_layout, createView, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView heading = view.findViewById(R.id.txtTitle);
        TextView doneBtn = view.findViewById(R.id.txtYes);
        TextView cancelBtn = view.findViewById(R.id.txtNo);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    new BitmapTask().executeOnExecutor(new ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(80)), new Void[0]);
                } else {
                    new BitmapTask().execute(new Void[0]);
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
            }
        });
        builder.setView(view);
        this.saveDialog = builder.create();
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        this.saveDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Picks a power-of-two sample size so the decoded image stays at or above the requested size
     * on both axes. Example: 4000x3000 down to 1000x750 gives halves 2000x1500, and the loop
     * doubles 1 to 2 to 4 but stops before 8, so the result is 4 and the decode is 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // An image no larger than the target on either axis keeps a sample size of 1. For example,
        // 800x600 scaled to 1000x750 decodes at full size.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Runs one resize-and-save. onPreExecute resets the saved state and shows a progress dialog,
     * doInBackground does the decode, scale and write, and onPostExecute opens the share screen
     * with whatever path was stored.
     */
    public class BitmapTask extends AsyncTask<Void, Integer, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Clearing imagePath means a failed save leaves it empty, and openShareScreen then
            // shows "Please try again" instead of navigating.
            imageSaved = false;
            imagePath = "";
            progressDialog = new ProgressDialogFragment();
            progressDialog.setCancelable(false);
            if (!isFinishing()) {
                progressDialog.show(getSupportFragmentManager(), "Progress");
            }
        }

        @Override
        public String doInBackground(Void... objects) {
            // A null bitmap means the size text could not be parsed or the decode threw. The
            // progress dialog is closed and nothing is written.
            Bitmap bitmap = getResizedBitmap(selectedResolution);
            if (bitmap == null) {
                runOnUiThread(() -> {
                    if (!isFinishing() && !activityPaused) {
                        progressDialog.dismiss();
                    }
                });
                return "";
            }
            // The output format follows the source file's extension, so a JPEG source is saved as
            // JPEG and anything else as PNG.
            String mimeType = ImageResizeActivity.getMimeType(FileUtils.getPath(context, imageUri));
            storeImage(bitmap, mimeType);
            return "";
        }

        @Override
        public void onPostExecute(String success) {
            super.onPostExecute(success);
            // Runs after storeImage has set imagePath or left it empty.
            openShareScreen(false, imagePath);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.e("hshshshs", "-----" + values[0]);
            progressDialog.setprogress(values[0]);
        }
    }

    /**
     * Splits text such as "1920 * 1080" on the asterisk and trims each side, giving 1920 and 1080.
     * Any parse or decode exception is logged and null is returned.
     */
    public Bitmap getResizedBitmap(String resolution) {
        float width;
        float height;
        Bitmap bitmapResult = null;
        try {
            width = Integer.parseInt(resolution.split("\\*")[0].trim());
            height = Integer.parseInt(resolution.split("\\*")[1].trim());
            File file = new File(FileUtils.getPath(this.context, this.imageUri));
            bitmapResult = decodeScaledBitmap(file, width, height);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmapResult;
    }

    /**
     * Makes a bitmap of exactly the target width and height, stretching if needed. It first
     * decodes with a power-of-two sample size to limit memory, then draws into a fresh canvas,
     * then rotates by the EXIF orientation.
     */
    public Bitmap decodeScaledBitmap(File imageFile, float width, float height) throws IOException {
        System.gc();
        Runtime.getRuntime().gc();
        Runtime.getRuntime().freeMemory();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        int targetWidth = (int) width;
        int targetHeight = (int) height;
        // The first decode only filled outWidth and outHeight, which calculateInSampleSize needs
        // to pick the power of two.
        options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[32768];
        try {
            // After this full decode, outWidth and outHeight hold the sampled bitmap's size. The
            // scale factors below use that size, not the original.
            bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        Bitmap scaledBitmap;
        try {
            scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            scaledBitmap = null;
        }
        // For example, a 500x500 target from a 1000x750 decode gives scaleX 0.5 and scaleY about
        // 0.667. The bitmap is drawn centered at (250, 250) and scaled about that point, so it
        // covers exactly 0 to 500 on both axes.
        float scaleX = width / options.outWidth;
        float scaleY = height / options.outHeight;
        float pivotX = width / 2.0f;
        float pivotY = height / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(matrix);
        // Centering the source on the pivot before scaling keeps it aligned with the target's
        // middle. The filter flag smooths the downscale.
        canvas.drawBitmap(bitmap, pivotX - bitmap.getWidth() / 2, pivotY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        // The sampled source is freed once drawn, because only the scaled copy is used afterwards.
        bitmap.recycle();
        try {
            // rotate according to the EXIF orientation of the source file
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix rotationMatrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotationMatrix.postRotate(90.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotationMatrix.postRotate(180.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotationMatrix.postRotate(270.0f);
            }
            // A 90 or 270 degree EXIF orientation swaps the sides, so a 1000x750 result becomes
            // 750x1000. Other values use an identity matrix.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), rotationMatrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return scaledBitmap;
    }

    public static String getMimeType(String url) {
        // The extension is read from the file name itself, so a name with spaces still has one.
        String name = url == null ? "" : new File(url).getName();
        // A name with no dot gives lastIndexOf -1, so the whole name is used as the extension.
        // That usually finds no MIME type, which later leads to PNG output.
        String extension = name.substring(name.lastIndexOf('.') + 1);
        if (extension != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return null;
    }

    /**
     * Writes the bitmap to a new file and records it in imageSaved, imagePath and savedImages. It
     * then asks the media scanner to index the file. This runs on BitmapTask's worker thread, so
     * dialog changes are posted to the UI thread.
     */
    public void storeImage(Bitmap finalBitmap, String mimeType) {
        File pictureFile = createOutputFile(mimeType);
        if (pictureFile == null) {
            Log.d("ImageResizeActivity", "Error creating media file, check storage permissions: ");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // Only an exact "image/jpeg" type uses JPEG at quality 90. Every other type, including
            // null, uses PNG, which is lossless and ignores the quality value.
            if ("image/jpeg".equals(mimeType)) {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            } else {
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            }
            fos.close();
            // The dismissal is skipped while paused. onStart then sees imageSaved and dismisses it
            // there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !activityPaused) {
                        progressDialog.dismiss();
                    }
                }
            });
            // These are set only after the stream has closed without error, so onPostExecute and
            // onStart never see a path to a half-written file.
            this.imageSaved = true;
            this.imagePath = pictureFile.getAbsolutePath();
            // Clearing first keeps exactly one path, the latest save, for the share screen.
            if (!this.savedImages.isEmpty()) {
                this.savedImages.clear();
            }
            this.savedImages.add(pictureFile.getAbsolutePath());
            // Scanning makes the new file visible to gallery apps. The callbacks only log.
            MediaScannerConnection.scanFile(this.getApplicationContext(), new String[]{pictureFile.getAbsolutePath()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                }

                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.e("ImageResizeActivity", "onScanCompleted: " + path);
                }
            });
        } catch (FileNotFoundException e) {
            Log.d("ImageResizeActivity", "File not found: " + e.getMessage());
            if (!isFinishing() && !this.activityPaused) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        } catch (IOException e) {
            Log.d("ImageResizeActivity", "Error accessing file: " + e.getMessage());
            if (!isFinishing() && !this.activityPaused) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Builds "<app name>/image/resize" under the external storage root before Android 11, or under
     * the public Pictures folder on 11 and later. It returns null if the folder is missing and
     * cannot be created.
     */
    public File createOutputFile(String mimeType) {
        File mediaStorageDir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/image" + "/resize");
        } else {
            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getString(R.string.app_name) + "/image" + "/resize");
        }
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            // The name has one-second precision, so two saves within the same second get the same
            // name, and the second write replaces the first.
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
            if (mimeType == null || !mimeType.equals("image/jpeg")) {
                return new File(mediaStorageDir.getPath() + File.separator + "MI_" + timeStamp + ".png");
            }
            return new File(mediaStorageDir.getPath() + File.separator + "MI_" + timeStamp + ".jpg");
        }
        return null;
    }

    public void openShareScreen(boolean isVideo, String imagePath) {
        // An empty path marks a failed save. The user is told to retry and stays on this screen.
        if (imagePath != null && imagePath.equals("")) {
            Toast.makeText(this.context, "Please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // Clearing the shared URI here makes a later launch of this screen use its own intent
        // data.
        MainActivity2Kt.imageUri = null;
        Intent intent = new Intent(this, MultipleShareActivity.class);
        Bundle savedBundle = new Bundle();
        savedBundle.putSerializable("savedImages", this.savedImages);
        intent.putExtra("savedBundle", savedBundle);
        // The extra is always false; the isVideo argument is not used.
        intent.putExtra("isVideo", false);
        // Each of the three callbacks starts the share screen the same way. Subscribed users are
        // flagged to the helper.
        new InterstitialAdsHelper().showInterstitialAd(this,
                () -> startActivityAfterAdD(imagePath, intent),
                () -> startActivityAfterAdE(imagePath, intent),
                () -> startActivityAfterAdF(imagePath, intent),
                AdsPrefs.getBoolean(this, "subscribed", false));
    }

    /**
     * Starts the share activity with transitions switched off both before and after the call. It
     * returns null to satisfy Kotlin's Unit-returning callback type. The adsEvent argument
     * receives the saved image path, which is only logged.
     */
    private Unit startActivityAfterAdA(String adsEvent, Intent intent) {
        Log.d("ImageResizeActivity", "showAds: " + adsEvent);
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
        return null;
    }

    private Unit startActivityAfterAdB(String adsEvent, Intent intent) {
        Log.d("ImageResizeActivity", "showAds: " + adsEvent);
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
        return null;
    }

    private Unit startActivityAfterAdC(String adsEvent, Intent intent) {
        Log.d("ImageResizeActivity", "showAds: " + adsEvent);
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
        return null;
    }

    /**
     * Finishing keeps this screen off the back stack, so Back from the main screen does not return
     * here.
     */
    public void openMainScreen() {
        startActivity(new Intent(this.context, MainActivity2.class));
        finish();
    }

    /**
     * The three public wrappers each forward to one private starter. All three starters behave the
     * same.
     */
    public Unit startActivityAfterAdD(String adsEvent, Intent intent) {
        startActivityAfterAdA(adsEvent, intent);
        return null;
    }

    public Unit startActivityAfterAdE(String adsEvent, Intent intent) {
        startActivityAfterAdB(adsEvent, intent);
        return null;
    }

    public Unit startActivityAfterAdF(String adsEvent, Intent intent) {
        startActivityAfterAdC(adsEvent, intent);
        return null;
    }

    @Override
    public void onPause() {
        // Set before super so any save finishing from this point on leaves the progress dialog for
        // onStart. Only the resolution dialog is closed here; other dialogs stay.
        this.activityPaused = true;
        super.onPause();
        overridePendingTransition(0, 0);
        ResoultionDialogFragment resoultionDialogFragment = this.resoultionDialog;
        if (resoultionDialogFragment != null && resoultionDialogFragment.getShowsDialog()) {
            this.resoultionDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.activityPaused = false;
        // Finishes a save that completed while the screen was in the background. imageSaved is
        // checked first, so progressDialog is read only after a save has created it.
        if (this.imageSaved && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            openShareScreen(false, this.imagePath);
        }
        // On Android 6 and later, a revoked read permission sends the user back to the main screen
        // every time this screen restarts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            openMainScreen();
        }
    }

    /**
     * Returns "Portrait Image" only when height is strictly greater than width. Squares and failed
     * decodes give "Landscape Image".
     */
    public String getImageOrientation(Uri img) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        String orientation = "Landscape Image";
        try {
            new File(img.getPath()).getAbsolutePath();
            // The decode reads this.imageUri, not the img argument. The argument is used only for
            // the path check above, where a URI without a path throws and keeps the landscape
            // default.
            BitmapFactory.decodeFile(FileUtils.getPath(this.context, this.imageUri), options);
            if (options.outHeight > options.outWidth) {
                orientation = "Portrait Image";
            }
        } catch (Exception e) {
        }
        return orientation;
    }
}
