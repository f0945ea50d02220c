/*
 * Shows the image files saved in the ImageCrop folder of external storage in a three-column grid,
 * and opens a tapped image in another screen. onCreate fills al_my_photos through setData and
 * hands that same list to MyPhotosAdapter. The adapter reports taps back through
 * OnClickImage.onClick(position). Leaving for SampleActivity goes through the interstitial ads
 * kept on MyApplication: the back arrow uses the Audience Network ad and the back button uses the
 * Google Mobile Ads one. In both cases the move waits for the ad's close or failure callback, or
 * happens at once when no ad is requested. loadInterstialAd and loadInterstialAdFb rebuild those
 * shared ad objects when they find them not loaded.
 */
package com.ixvimex.photo.image.resize.cut.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvimex.photo.image.resize.cut.tools.activity.SampleActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;

public class MyPHotos extends AppCompatActivity implements OnClickImage {
    Context context;
    ImageView back_image;
    ImageView appcenter_img;
    private RecyclerView myphotos;
    private MyPhotosAdapter myPhotosAdapter;
    /**
     * Holds the files found by setData. The adapter keeps this same list object, so the list must
     * be filled or cleared in place, never replaced with a new one.
     */
    private ArrayList<File> al_my_photos = new ArrayList<>();
    FirebaseAnalytics mFirebaseAnalytics;

    View view;
    /**
     * Raw result of the last directory listing. It stays null when the ImageCrop folder does not
     * exist.
     */
    File[] allFiles;

    private AdView adView;
    private TextView empty_view;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_photos);

        // Both interstitials are checked, and rebuilt if needed, before any view work, so an ad
        // can be ready by the time the user leaves.
        loadInterstialAd();
        loadInterstialAdFb();

        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

        // The banner is created in code at 50dp height and placed into the layout's container, and
        // loading starts right away.
        LinearLayout adContainer = findViewById(R.id.banner_container6);
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();

        setStatusBarColor();

        myphotos = findViewById(R.id.myphotos);
        empty_view = findViewById(R.id.empty_view);
        back_image = findViewById(R.id.back_img);
        appcenter_img = findViewById(R.id.appcenter_img);
        myphotos.setLayoutManager(
                new GridLayoutManager(this, 3));
        myPhotosAdapter = new MyPhotosAdapter(MyPHotos.this, al_my_photos, MyPHotos.this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyPHotos.this);

        // The adapter is attached before setData fills the list. Because the adapter holds the
        // same list object, the files appear on the first layout pass without a notify call.
        myphotos.setAdapter(myPhotosAdapter);
        setData();
        onClick();

        // With no matching files, the grid is hidden and the empty-state text is shown in its
        // place.
        if (al_my_photos.isEmpty() || myPhotosAdapter == null) {
            myphotos.setVisibility(View.INVISIBLE);
            empty_view.setVisibility(View.VISIBLE);
        } else {
            myphotos.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.INVISIBLE);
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
            // Window.setStatusBarColor exists only from API 21, so older devices keep their
            // default bar colour.
            window.setStatusBarColor(ContextCompat.getColor(MyPHotos.this, R.color.darkblue));
        }
    }

    private void onClick() {
        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When requestNewInterstitialfb returns true, leaving waits for the Audience
                // Network ad's error or dismiss callback. Unlike onBackPressed, this path never
                // calls finish. FLAG_ACTIVITY_CLEAR_TOP still closes this screen when a
                // SampleActivity already sits lower in the task.
                if (MyApplication.getInstance().requestNewInterstitialfb()) {
                    // This listener replaces the one set by loadInterstialAdFb, so an error or
                    // dismissal here navigates away but starts no reload.
                    MyApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("TAG", "onError --> " + adError.getErrorMessage());
                            startActivity(new Intent(MyPHotos.this, SampleActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("TAG", "--> onAdLoaded");
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            Log.e("TAG", "--> onAdClicked");
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            Log.e("TAG", "--> onLoggingImpression");
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            Log.e("TAG", "--> onInterstitialDisplayed");
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            Log.e("TAG", "--> onInterstitialDismissed");
                            startActivity(new Intent(MyPHotos.this, SampleActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                    });
                    Log.e("TAG", "onClick --> Ad Show");
                } else {
                    startActivity(new Intent(MyPHotos.this, SampleActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }
        });

        appcenter_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the developer's store page through whichever app handles ACTION_VIEW for
                // that web URI.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
            }
        });
    }

    /**
     * Rebuilds al_my_photos from scratch on each call. It clears the list first, so calling it
     * again does not duplicate entries.
     */
    private void setData() {

        File file = new File(Environment.getExternalStorageDirectory().getPath()
                + File.separator + "ImageCrop");
        al_my_photos.clear();
        allFiles = null;

        if (file.exists()) {
            allFiles = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // The extension match is case-sensitive, so a file ending in .JPG or .PNG is
                    // left out, and subfolders are not searched.
                    return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
                }
            });
            try {
                // If listFiles returns null, for example when the folder can't be read, this
                // length check throws. The empty catch then leaves the list empty, and the empty
                // view is shown.
                if (allFiles.length > 0) {
                    for (int i = 0; i < allFiles.length; i++) {
                        al_my_photos.add(allFiles[i]);
                    }
                    // Files compare by path name, so reverse order lists names from last to first;
                    // for example, b.png comes before a.png.
                    Collections.sort(al_my_photos, Collections.<File>reverseOrder());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(int position) {
        // String.valueOf on a File gives the path as built in setData, the folder path plus the
        // file name. That path is passed on under the image_url extra.
        String image_url = String.valueOf(al_my_photos.get(position));
        Intent intent = new Intent(MyPHotos.this, MyPhotosFragment.class);
        intent.putExtra("image_url", image_url);
        startActivity(intent);

    }

    /**
     * Rebuilds the shared interstitial only when it isn't loaded. The old listener is detached
     * first so the discarded ad no longer calls into this activity. Then the ad and its request
     * are cleared, and LoadAds is called before a new listener goes onto mInterstitialAd.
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
     * Same rebuild pattern as loadInterstialAd, for the Audience Network interstitial on
     * MyApplication.
     */
    private void loadInterstialAdFb() {
        if (!MyApplication.getInstance().mInterstitialAdfb.isAdLoaded()) {
            MyApplication.getInstance().mInterstitialAdfb.setAdListener(null);
            MyApplication.getInstance().mInterstitialAdfb = null;
            MyApplication.getInstance().LoadAdsFb();
            MyApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Errors and dismissals both re-enter this method: an error retries the load,
                    // and a dismissal refills the ad for its next use.
                    loadInterstialAdFb();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    loadInterstialAdFb();
                }
            });
        }
    }

    /**
     * super.onBackPressed is not called; leaving happens through startActivity and finish, either
     * in the ad callbacks or straight away.
     */
    @Override
    public void onBackPressed() {
        if (MyApplication.getInstance().requestNewInterstitial()) {
            MyApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadInterstialAd();
                    startActivity(new Intent(MyPHotos.this, SampleActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    startActivity(new Intent(MyPHotos.this, SampleActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        } else {
            startActivity(new Intent(MyPHotos.this, SampleActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }

        // Runs on every back press, whichever branch ran above. In the ad branch it runs while
        // this screen is still open.
        loadInterstialAdFb();
    }
}
