/*
 * Lets the user trace a free-hand outline over a picture and cuts that shape out as a PNG.
 * onCreate decodes the bitmap from the Intent's data URI, sizes SomeView to the bitmap's pixel
 * dimensions and hands the bitmap to it. cropImage reads the traced points back from SomeView,
 * masks the bitmap with that path, trims the result to the path's bounds, writes it to app-private
 * storage and starts FreeHandCropSave with the file name. Leaving through the back arrow or the
 * back button goes through the shared interstitial on MyApplication before returning to
 * SampleActivity.
 */
package com.ixvimex.photo.image.resize.cut.tools.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvimex.photo.image.resize.cut.tools.MyApplication;
import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.SomeView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;

import java.io.FileOutputStream;
import java.util.List;

public class FreeHandCrop extends AppCompatActivity {
    ImageView save_img, back_img;
    AdView adView;
    /**
     * mBitmap is the full-size source picture decoded in onCreate. cropImage draws it through the
     * mask and copies its bitmap config for the canvas.
     */
    private Bitmap output, mBitmap;
    private SomeView mSomeView;
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_hand_crop);
        // Views must be looked up before listeners are attached and before mSomeView is sized
        // further down; otherwise those fields are still null.
        findViewID();
        onClickEvent();

        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();

        setStatusBarColor();

        // Any failure while reading the image, such as an unreadable URI, lands in the catch,
        // which closes the screen.
        try {
            String path = String.valueOf(getIntent().getData());
            Uri uri = Uri.parse(path);
            if (uri != null) {
                mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(String.valueOf(getIntent().getData())));
                // cropImage uses SomeView's width, height and point coordinates directly as bitmap
                // coordinates. Those only match the image while the view has the bitmap's pixel
                // size.
                mSomeView.getLayoutParams().width = mBitmap.getWidth();
                mSomeView.getLayoutParams().height = mBitmap.getHeight();
                mSomeView.setBitmap(mBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void setStatusBarColor() {
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window.setStatusBarColor exists only from API 21; older devices keep their default
            // bar colour.
            window.setStatusBarColor(ContextCompat.getColor(FreeHandCrop.this, R.color.darkblue));
        }
    }

    private void findViewID() {
        back_img = findViewById(R.id.back_img);
        save_img = findViewById(R.id.save_img);
        mSomeView = (SomeView) findViewById(R.id.someView);
    }

    private void onClickEvent() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeClassAd();
            }
        });
        save_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save button only shows a prompt asking the user to trace an area; it does
                // not call cropImage.
                new AlertDialog.Builder(FreeHandCrop.this)
                        .setMessage("Please Select Area To Crop!")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show().setCancelable(true);
            }
        });
    }

    /**
     * Works in three steps: it draws the traced shape as an opaque mask, paints mBitmap through
     * that mask, then copies out the mask's bounding rectangle. For example, the points (10,10),
     * (110,10) and (60,90) give a 100 by 80 result holding the triangle, with the pixels outside
     * it left unpainted.
     */
    public void cropImage() {
        //Get the bitmap of the masked view
        Bitmap output = Bitmap.createBitmap(mSomeView.getWidth(), mSomeView.getHeight(), mBitmap.getConfig());
        Canvas canvas = new Canvas(output);

        Path path = new Path();

        List<Point> points = mSomeView.getPoints();
        // Each point after the first adds a straight segment. Filling the path joins the last
        // point back to the first.
        for (int i = 0; i < points.size(); i++) {
            // The path begins at the first traced point, so the shape covers only the outline.
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }

        Paint paint = new Paint();
        // A default Paint draws opaque black with fill style, which marks the inside of the shape
        // as the area that SRC_IN will keep.
        canvas.drawPath(path, paint);
        // SRC_IN keeps source pixels only where the destination already has alpha, so only the
        // part of mBitmap inside the shape reaches output.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(mBitmap, 0, 0, paint);

        // SRC_IN is still set, so stroking in fully transparent colour clears a 10-pixel band
        // centred on the outline. That trims about 5 pixels off the inside edge of the cut-out.
        paint.setColor(0);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);

        canvas.drawPath(path, paint);
        //Draw the masked bitmap to a bounds rect with specified dimensions
        Region r = new Region();
        // Clipping to the full output rectangle keeps the bounds inside the bitmap for the
        // createBitmap call below. An outline that encloses no area gives a width of 0, for which
        // Bitmap.createBitmap throws IllegalArgumentException.
        r.setPath(path, new Region(0, 0, output.getWidth(), output.getHeight()));
        Rect bounds = r.getBounds();

        Bitmap croppedBitmap = Bitmap.createBitmap(output, bounds.left, bounds.top, bounds.width(), bounds.height());

        try {

            // openFileOutput takes a bare file name and writes into the app's private files
            // directory. MODE_PRIVATE replaces any earlier crop, and only the name is passed on
            // for FreeHandCropSave to open.
            String filepath = "bitmap.png";

            FileOutputStream fos = openFileOutput(filepath, Context.MODE_PRIVATE);
            // PNG keeps the transparency outside the shape; Android ignores the quality value of
            // 100 for this lossless format.
            croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.close();
            //free up some memory
            croppedBitmap.recycle();

            Intent intent = new Intent(FreeHandCrop.this, FreeHandCropSave.class);
            intent.putExtra("image", filepath);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * When requestNewInterstitial returns true, leaving waits for the ad listener's close or
     * load-failure callback; otherwise it happens at once. FLAG_ACTIVITY_CLEAR_TOP closes any
     * activities above an existing SampleActivity in the task.
     */
    private void homeClassAd() {
        if (MyApplication.getInstance().requestNewInterstitial()) {
            MyApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing the ad starts a fresh load before leaving, so the shared
                    // interstitial is refilled for the next screen.
                    loadInterstialAd();
                    startActivity(new Intent(FreeHandCrop.this, SampleActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    startActivity(new Intent(FreeHandCrop.this, SampleActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        } else {
            startActivity(new Intent(FreeHandCrop.this, SampleActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    /**
     * Rebuilds the shared interstitial only when it isn't loaded. The old listener is detached
     * first so the discarded ad no longer calls into this activity. Then the ad and its request
     * are cleared and LoadAds is called before a new listener is set.
     */
    private void loadInterstialAd() {
        if (!MyApplication.getInstance().mInterstitialAd.isLoaded()) {
            MyApplication.getInstance().mInterstitialAd.setAdListener(null);
            MyApplication.getInstance().mInterstitialAd = null;
            MyApplication.getInstance().ins_adRequest = null;
            MyApplication.getInstance().LoadAds();
            MyApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // A failed load re-enters this method, which repeats the rebuild at once, with
                    // no delay or attempt count.
                    loadInterstialAd();
                }
            });
        }
    }

    /**
     * Skips the default finish and routes through homeClassAd, so the back button behaves like the
     * back arrow.
     */
    @Override
    public void onBackPressed() {
        homeClassAd();
    }
}
