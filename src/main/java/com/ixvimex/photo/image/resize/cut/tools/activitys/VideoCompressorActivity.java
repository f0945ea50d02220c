/*
 * Runs a video compression screen built around a ViewPager with pages 0 to 2, reached by swiping
 * or by three text tabs. The adapter gets the input and output paths that createIntent packs into
 * the launching Intent. onCreate calls initViews, initListener and setupToolbarAndPager in that
 * order, because the later steps use the view fields the first one fills. Each page change
 * restyles the tabs and switches the toolbar action button between a share action and a save
 * action. On page 2 a save tap goes to whichever OnSaveClick was registered last through
 * setListener, and a static timestamp lets through at most one share or action tap every two
 * seconds.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.example.videcropdemo.adepters.ViewPagerAdepter;
import com.demo.adsmanage.Commen.Constants;
import com.demo.adsmanage.basemodule.BaseActivity;
import com.example.videcropdemo.data.MySharedPref;
import com.example.videcropdemo.util.Constant;
import com.example.videcropdemo.util.StatusBarUtils;
import com.kekstudio.dachshundtablayout.DachshundTabLayout;

import java.util.Formatter;
import java.util.Locale;

public class VideoCompressorActivity extends BaseActivity {
    /**
     * Static, so it is shared by the action-button and animation-view handlers: a tap on either
     * one blocks both for two seconds.
     */
    public static long lastClickTime;
    public Toolbar toolbar;
    public ImageView animationView;
    public ImageView imageHigh, imageLow, imageCustom;
    public TextView textHigh, textLow, textCustom;
    public DachshundTabLayout tabLayout;
    public ViewPager viewPager;
    public StringBuilder formatterBuilder;
    public Formatter formatter;
    public String inputPath, outputPath;
    public Context context;
    /**
     * Holds the fragment returned by adepter.getItem for the last selected page; it stays null
     * until the first page change.
     */
    public Fragment currentFragment;
    public Uri videoUri;
    /**
     * Stays null until a page calls setListener; in that case a save tap only re-enables the
     * button.
     */
    public OnSaveClick saveClickListener;

    /**
     * The extra keys must match the ones setupToolbarAndPager reads back; the Uri travels as the
     * Intent data and is read with getData.
     */
    public static Intent createIntent(Context context, String inputPath, String outputPath, Uri videoUri) {
        Intent intent = new Intent(context, VideoCompressorActivity.class);
        intent.putExtra("VIDEO_CROP_INPUT_PATH", inputPath);
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", outputPath);
        intent.setData(videoUri);
        return intent;

    }

    /**
     * Returns true only when the active network is Wi-Fi or mobile and connected; no active
     * network, or any other network type, gives false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                if (netInfo.isConnected())
                    haveConnectedWifi = true;
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (netInfo.isConnected())
                    haveConnectedMobile = true;
            }
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    /**
     * Debounce example: with the last tap at 10,000 ms, a tap at 11,500 ms is dropped because
     * 1,500 < 2000, while a tap at 12,100 ms goes through; the tag chosen in setupViewPager or
     * onPageSelected picks sharing or saving.
     */
    private void handleAdsClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (view.getTag() == "remove") {
            shareText();
            // The button is re-enabled directly after sharing, because the chooser needs no later
            // callback.
            findViewById(R.id.imgBtnAds).setEnabled(true);
        } else {

            if (saveClickListener != null) {
                // The listener receives the button itself so it can control its enabled state
                // while the save runs.
                saveClickListener.onSave(findViewById(R.id.imgBtnAds));
            } else {
                findViewById(R.id.imgBtnAds).setEnabled(true);
            }
        }
    }

    /**
     * Must run after initViews, because animationView is dereferenced here.
     */
    public final void initListener() {
        findViewById(R.id.imageButton).setOnClickListener(this::onImageButtonClick);
        findViewById(R.id.imgBtnAds).setOnClickListener(this::handleAdsClick);

        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // Debounced by the same shared timestamp as handleAdsClick before the app is
                // shared by its package name.
                Constant.INSTANCE.shareApp(VideoCompressorActivity.this, "com.ixvimex.photo.image.resize.cut.tools");
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Raises the activity-change flag held in Constants before the default back handling
        // finishes the activity.
        Constants.INSTANCE.setActivitychange(true);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_compressor);
        StatusBarUtils.setStatusBarGradiant(this);
        // Assigned before setupToolbarAndPager, since MySharedPref and the page listener's font
        // and color lookups use this field.
        context = VideoCompressorActivity.this;

        initViews();
        initListener();

        setupToolbarAndPager();


    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("qwerty", "onStart");
        // Passing zero for both animations suppresses the transition each time the activity
        // becomes visible.
        overridePendingTransition(0, 0);

        // On API 23 and later the storage permission is only checked and logged here; no request
        // is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Log.e("qwerty", "Denied");
            }
        }
    }

    public final void initViews() {
        // These IDs come from the R classes of other modules, so those layouts must be merged into
        // activity_video_compressor.
        toolbar = findViewById(com.example.audiotrimmer.R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);

        viewPager = findViewById(R.id.viewPager);
        animationView = findViewById(com.example.videcropdemo.R.id.animationView);

        imageHigh = findViewById(R.id.imageHigh);
        imageLow = findViewById(R.id.imageLow);
        imageCustom = findViewById(R.id.imageCustom);

        textHigh = findViewById(R.id.txtHigh);
        textLow = findViewById(R.id.txtLow);
        textCustom = findViewById(R.id.txtCustom);
    }

    public final void setupToolbarAndPager() {
        StatusBarUtils.setTransparent(this.getWindow(), this);
        StatusBarUtils.setDarkIconStatusBar(findViewById(R.id.appBarLayout), this);
        // The window is made transparent, so the app bar is padded by the status bar height to
        // keep the toolbar below it.
        findViewById(R.id.appBarLayout).setPadding(0, StatusBarUtils.getStatusBarHeight(this.getResources()), 0, 0);

        videoUri = getIntent().getData();

        setSupportActionBar(toolbar);

        formatterBuilder = new StringBuilder();
        formatter = new Formatter(formatterBuilder, Locale.getDefault());

        // These paths must be read before setupViewPager, because the adapter is constructed with
        // them.
        inputPath = getIntent().getStringExtra("VIDEO_CROP_INPUT_PATH");
        outputPath = getIntent().getStringExtra("VIDEO_CROP_OUTPUT_PATH");

        setupViewPager();

        // The tab order maps High to page 0, Low to page 1 and Custom to page 2, the same indices
        // onPageSelected styles.
        textHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                viewPager.setCurrentItem(0, true);
            }
        });

        textLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1, true);
            }
        });

        textCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(2, true);
            }
        });


    }

    public final void setupViewPager() {
        // The tag starts as "remove" so that a tap before any page change shares; the listener
        // below is not called for the initial page, so the first tab styling comes from the
        // layout.
        findViewById(R.id.imgBtnAds).setTag("remove");

        // The animation view is shown only when isOnline reports a connection; offline it keeps
        // its layout visibility.
        if (isOnline(VideoCompressorActivity.this)) {

            animationView.setVisibility(View.VISIBLE);
            if (!new MySharedPref(context).isRemoveAds())
                animationView.setVisibility(View.VISIBLE);
        }

        ViewPagerAdepter adepter = new ViewPagerAdepter(getSupportFragmentManager(), inputPath, outputPath);
        viewPager.setAdapter(adepter);
        // A limit of 2 keeps both neighbours of any page alive, so with pages 0 to 2 none are
        // destroyed when switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentFragment = adepter.getItem(position);
                // Page 2 shows the tick icon and tags the button "save", routing taps to
                // saveClickListener; every other page shows the share icon and tags it "remove".
                if (position == 2) {
                    findViewById(R.id.imgBtnAds).setVisibility(View.VISIBLE);

                    animationView.setVisibility(View.GONE);
                    ((ImageButton) findViewById(R.id.imgBtnAds)).setImageResource(R.drawable.ic_tick);

                    findViewById(R.id.imgBtnAds).setTag("save");

                } else {
                    findViewById(R.id.imgBtnAds).setVisibility(View.GONE);
                    animationView.setVisibility(View.VISIBLE);
                    ((ImageButton) findViewById(R.id.imgBtnAds)).setImageResource(R.drawable.ic_share_ads);
                    findViewById(R.id.imgBtnAds).setTag("remove");

                }

                // This second branch only styles the tabs; for page 0 it also repeats the
                // hide-button and show-animation step of the else branch above.
                if (position == 0) {
                    findViewById(R.id.imgBtnAds).setVisibility(View.GONE);
                    animationView.setVisibility(View.VISIBLE);

                    imageHigh.setVisibility(View.VISIBLE);
                    imageLow.setVisibility(View.INVISIBLE);
                    imageCustom.setVisibility(View.INVISIBLE);

                    // The selected tab gets the heavy font and the text_select color, while the
                    // other two get the medium font and text_color.
                    Typeface typeOne = ResourcesCompat.getFont(context, R.font.avenir_heavy);
                    textHigh.setTypeface(typeOne);
                    Typeface typeMedium = ResourcesCompat.getFont(context, R.font.avenir_medium);
                    textLow.setTypeface(typeMedium);
                    textCustom.setTypeface(typeMedium);

                    textHigh.setTextColor(ContextCompat.getColor(context, R.color.text_select));
                    textLow.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                    textCustom.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                } else if (position == 1) {
                    imageHigh.setVisibility(View.INVISIBLE);
                    imageLow.setVisibility(View.VISIBLE);
                    imageCustom.setVisibility(View.INVISIBLE);
                    Typeface typeOne = ResourcesCompat.getFont(context, R.font.avenir_heavy);
                    textLow.setTypeface(typeOne);
                    Typeface typeMedium = ResourcesCompat.getFont(context, R.font.avenir_medium);
                    textHigh.setTypeface(typeMedium);
                    textCustom.setTypeface(typeMedium);

                    textHigh.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                    textLow.setTextColor(ContextCompat.getColor(context, R.color.text_select));
                    textCustom.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                } else {
                    imageHigh.setVisibility(View.INVISIBLE);
                    imageLow.setVisibility(View.INVISIBLE);
                    imageCustom.setVisibility(View.VISIBLE);
                    Typeface typeOne = ResourcesCompat.getFont(context, R.font.avenir_heavy);
                    textCustom.setTypeface(typeOne);
                    Typeface typeMedium = ResourcesCompat.getFont(context, R.font.avenir_medium);
                    textLow.setTypeface(typeMedium);
                    textHigh.setTypeface(typeMedium);

                    textHigh.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                    textLow.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                    textCustom.setTextColor(ContextCompat.getColor(context, R.color.text_select));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Triggers the share intent
     */
    public final void shareText() {
        // Any exception while building or launching the chooser is caught and ignored, so the
        // screen stays as it was.
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Image Crop");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "\nTry Image Crop for Crop Images and Videos with amazing features Download app now from given link\n\n" + "https://play.google.com/store/apps/details?id=com.ixvimex.photo.image.resize.cut.tools&hl=en");
            startActivity(Intent.createChooser(sendIntent, "Choose One"));
        } catch (Exception e) {
        }
    }

    @NonNull
    @Override
    public AppCompatActivity getActivityContext() {
        return this;
    }

    /**
     * On Back Button click
     *
     * @param view the view
     */
    private void onImageButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setListener(OnSaveClick saveClickListener) {
        this.saveClickListener = saveClickListener;
    }

    /**
     * Implemented by a page to receive taps on the tick button while page 2 is selected.
     */
    public interface OnSaveClick {
        void onSave(ImageButton imageButton);
    }
}
