/*
 * Shows a picture read from the app's private file storage on an image view inside a container,
 * lets the user fill the container with a solid color, and saves the container as a PNG. onCreate
 * decodes the file named by the "image" extra and sizes the container to the bitmap. Save renders
 * the container with saveViewasImage, writes it with saveImage2 and registers it with the media
 * scanner and MediaStore, then opens MyPHotos. Back and the system back key go through homeClassAd
 * to SampleActivity. The save and back paths, and loadInterstialAd, each replace the listener on
 * the interstitial shared through the MyApplication singleton.
 */
package com.ixvimex.photo.image.resize.cut.tools.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixvimex.photo.image.resize.cut.tools.MyApplication;
import com.ixvimex.photo.image.resize.cut.tools.MyPHotos;
import com.ixvimex.photo.image.resize.cut.tools.R;
import com.google.android.gms.ads.AdListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FreeHandCropSave extends AppCompatActivity {

    ImageView back_img, save_img;
    /**
     * Holds the decoded picture; it stays null if the file cannot be opened.
     */
    Bitmap bmp;
    ImageView image;
    LinearLayout showColors, background;
    ImageView selectColorButton;
    /**
     * Tracks whether the palette row is visible. It starts false, so the first tap on
     * selectColorButton shows the palette.
     */
    boolean colors = false;
    ImageButton select_holo_orange_light, select_holo_red_light, select_white, select_black, select_holo_purple, select_holo_green_light, select_darker_gray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_picture);
        // Safe to call before the views are bound because it only touches the shared ad in
        // MyApplication.
        loadInterstialAd();

        setStatusBarColor();
        // Must run before onClickEvent and the try block below, since both use the view fields it
        // assigns.
        findViewID();
        onClickEvent();

        bmp = null;
        // openFileInput resolves this name inside the app's private files directory. A missing
        // file throws, and the catch below leaves the screen without the picture.
        final String name = getIntent().getStringExtra("image");
        try {

            final FileInputStream is = openFileInput(name);

            bmp = BitmapFactory.decodeStream(is);
            is.close();

            BitmapDrawable bm = new BitmapDrawable(getResources(), bmp);
            image.setBackground(bm);

            // Sizes the container in pixels to the bitmap, so an 800x600 bitmap gives an 800x600
            // container and an exported PNG of the same size. If decodeStream returned null, these
            // calls throw and are caught.
            background.getLayoutParams().height = bmp.getHeight();
            background.getLayoutParams().width = bmp.getWidth();

        } catch (final Exception e) {
            // unable to load bitmap from internal storage
            e.printStackTrace();
        }
    }

    private void setStatusBarColor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(FreeHandCropSave.this,R.color.darkblue));
        }
    }

    private void findViewID() {

        back_img = (ImageView) findViewById(R.id.back_img);
        save_img = (ImageView) findViewById(R.id.save_img);
        image = (ImageView) findViewById(R.id.image);
        showColors = (LinearLayout) findViewById(R.id.showColors);
        selectColorButton = (ImageView) findViewById(R.id.selectColorButton);
        background = (LinearLayout) findViewById(R.id.background);
        select_holo_orange_light = (ImageButton) findViewById(R.id.select_holo_orange_light);
        select_holo_red_light = (ImageButton) findViewById(R.id.select_holo_red_light);
        select_white = (ImageButton) findViewById(R.id.select_white);
        select_black = (ImageButton) findViewById(R.id.select_black);
        select_holo_purple = (ImageButton) findViewById(R.id.select_holo_purple);
        select_holo_green_light = (ImageButton) findViewById(R.id.select_holo_green_light);
        select_darker_gray = (ImageButton) findViewById(R.id.select_darker_gray);
    }

    private void onClickEvent() {

        // Back uses the same ad-gated route as onBackPressed.
        back_img.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                homeClassAd();
            }
        });

        save_img.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // When this returns true, saving and navigation wait for the ad's onAdClosed or
                // onAdFailedToLoad callback. This listener replaces any listener set by
                // loadInterstialAd.
                if (MyApplication.getInstance().requestNewInterstitial())
                {
                    MyApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadInterstialAd();
                            // Saving runs before finish(), while the container is still laid out
                            // and has its measured size.
                            saveViewasImage(background);
                            startActivity(new Intent(FreeHandCropSave.this,MyPHotos.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            saveViewasImage(background);
                            startActivity(new Intent(FreeHandCropSave.this,MyPHotos.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }
                    });
                }else {
                    // With no interstitial to show, the image is saved and the screen left at
                    // once.
                    saveViewasImage(background);
                    startActivity(new Intent(FreeHandCropSave.this,MyPHotos.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            }
        });

        selectColorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!colors) {
                    showColors.setVisibility(View.VISIBLE);
                    colors = true;
                } else {
                    showColors.setVisibility(View.GONE);
                    colors = false;
                }
            }
        });

        select_holo_orange_light.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each swatch only changes the container's background. Wherever the picture has
                // transparent pixels this color shows through, and it is captured on save.
                background.setBackgroundResource(R.color.holo_orange_light);
            }
        });

        select_holo_red_light.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                background.setBackgroundResource(R.color.holo_red_light);
            }
        });
        select_white.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                background.setBackgroundResource(R.color.white);
            }
        });
        select_black.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                background.setBackgroundResource(R.color.black);
            }
        });
        select_holo_purple.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                background.setBackgroundResource(R.color.holo_purple);
            }
        });
        select_holo_green_light.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                background.setBackgroundResource(R.color.holo_green_light);
            }
        });
        select_darker_gray.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                background.setBackgroundResource(R.color.darker_gray);
            }
        });
    }

    /**
     * Callers always pass background itself. The container must already be laid out with a
     * non-zero size, because createBitmap rejects a width or height of zero.
     */
    public Bitmap saveViewasImage(View v) {
        Bitmap expected_bitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(expected_bitmap);
        // Copies the current measured size into the layout params.
        v.getLayoutParams().height = background.getHeight();
        v.getLayoutParams().width = background.getWidth();
        Drawable bg = v.getBackground();
        // A new ARGB_8888 bitmap starts fully transparent, so with no background drawable the
        // uncovered areas stay transparent in the PNG.
        if (bg != null) {
            bg.draw(c);
        } else {
            c.drawColor(Color.TRANSPARENT);
        }
        // Renders the view and its children, including the image view showing the picture, onto
        // the canvas at its origin.
        v.draw(c);
        saveImage2(expected_bitmap);

        return expected_bitmap;
    }

    public void saveImage2(Bitmap b) {
        String mPath;
        // The file goes to an ImageCrop folder at the root of external storage.
        File mydir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ImageCrop");
        if (!mydir.exists()) {
            // The result of mkdirs is not checked. If the folder cannot be made, the stream below
            // throws, and the catch returns before the gallery insert and the toast.
            mydir.mkdirs();
        }
        // The name is the current local time to the second, so a save at 14:05:09 ends in
        // _140509.png. Two saves in the same second share a name, and the second write replaces
        // the first file's contents.
        String fname = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        if (b != null) {
            File imageFile = new File(mydir, fname + ".png");
            Log.e("TAG", "imageFile=>" + imageFile);
            if (!imageFile.exists()) {
                try {
                    imageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mPath = imageFile.getAbsolutePath();
            FileOutputStream fout = null;
            try {
                Log.e("save_task", "--> doInBackground");
                fout = new FileOutputStream(imageFile);
                // PNG is lossless and keeps the alpha channel; the quality argument 100 has no
                // effect for PNG.
                b.compress(Bitmap.CompressFormat.PNG, 100, fout);
                fout.close();

                // The scan runs asynchronously, and its callback only logs the path.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{imageFile.getAbsolutePath()}, null,
                        new MediaScannerConnection.MediaScannerConnectionClient() {
                            @Override
                            public void onMediaScannerConnected() {
                            }

                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.e("TAG", "onScanCompleted: " + path);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                // A failed write returns here, so neither the gallery insert nor the toast
                // happens.
                return;
            } finally {
                try {
                    if (fout != null) {
                        fout.flush();
                        fout.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            System.gc();
            Runtime.getRuntime().gc();
            // The gallery entry is inserted only after the image was written.
            addImageGallery(imageFile);

        } else {
            Log.e("TAG", "Not Saved Image >");
        }
        // The toast is shown unless writing failed, including when the bitmap was null and nothing
        // was written.
        Toast.makeText(FreeHandCropSave.this, "Image is saved at ImageCrop!", Toast.LENGTH_LONG).show();
    }

    /**
     * Adds a MediaStore row that points at the file's absolute path through the DATA column,
     * separately from the media scan started earlier.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        // content://media/external/images/media
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        FreeHandCropSave.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private  void loadInterstialAd()
    {
        // Acts only when the shared interstitial is not loaded. It expects mInterstitialAd to be
        // non-null on entry.
        if(!MyApplication.getInstance().mInterstitialAd.isLoaded())
        {
            MyApplication.getInstance().mInterstitialAd.setAdListener(null);
            MyApplication.getInstance().mInterstitialAd = null;
            MyApplication.getInstance().ins_adRequest = null;
            // LoadAds must leave a new mInterstitialAd in place, because the next line sets a
            // listener on it straight away.
            MyApplication.getInstance().LoadAds();
            MyApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // A failed load calls this method again, which starts another load with a
                    // fresh ad object.
                    loadInterstialAd();
                }
            });
        }
    }

    // Shows the interstitial if one is available, then returns to SampleActivity
    private void homeClassAd() {
        // In this path onAdClosed reloads the shared ad before leaving, while onAdFailedToLoad
        // leaves without reloading.
        if (MyApplication.getInstance().requestNewInterstitial())
        {
            MyApplication.getInstance().mInterstitialAd
                    .setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadInterstialAd();
                            // With FLAG_ACTIVITY_CLEAR_TOP, if SampleActivity is already in the
                            // task, the activities above it are finished and it is brought to the
                            // front. finish() closes this screen in either case.
                            startActivity(new Intent(FreeHandCropSave.this, SampleActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            startActivity(new Intent(FreeHandCropSave.this, SampleActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }
                    });
        }
        else {
            startActivity(new Intent(FreeHandCropSave.this, SampleActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }


    @Override
    public void onBackPressed()
    {
        // super is not called, so the default finish on back is replaced by the ad-gated return to
        // SampleActivity.
        homeClassAd();
    }
}
