/*
 * Hosts a three-page compression screen: a ViewPager of fragments built from input and output
 * paths, plus a tab row and a toolbar button whose role changes with the page. onCreate runs
 * bindViews, initListener and setupUi in that order once storage-write permission is granted;
 * otherwise it hands off to another activity. setupViewPager's page listener keeps the toolbar
 * button's tag, icon and visibility in step with the page, and onAdButtonClick reads that tag to
 * either share the app or call the registered OnSaveClick. A static lastClickTime debounces both
 * the animation view and the toolbar button together.
 */
package com.example.videcropdemo.activitys;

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

import com.example.ads.helper.demo.base.BaseActivity;
import com.example.videcropdemo.R;
import com.example.videcropdemo.adepters.ViewPagerAdepter;
import com.example.videcropdemo.data.MySharedPref;
import com.example.videcropdemo.util.AdHelper;
import com.example.videcropdemo.util.Constant;
import com.example.videcropdemo.util.StatusBarUtils;
import com.kekstudio.dachshundtablayout.DachshundTabLayout;

import java.util.Formatter;
import java.util.Locale;

import kotlin.Unit;

public class VideoCompressorActivity extends BaseActivity {

    public StringBuilder formatBuilder;
    public ImageView highImageView, lowImageView, customImageView;
    public TextView highText, lowText, customText;
    public ImageView animationView;
    public Toolbar toolbar;
    public DachshundTabLayout tabLayout;
    public ViewPager viewPager;
    public Formatter formatter;
    public String inputPath;
    public String outputPath;
    public Uri inputUri;
    public Fragment currentFragment;
    public Context appContext;

    /**
     * Set through setListener; only one listener is kept, so a later call replaces the earlier
     * one. While null, a save tap just re-enables the button.
     */
    public OnSaveClick saveClickListener;

    /**
     * Static, so one 2000 ms debounce window covers the animation view and the toolbar button, and
     * it spans every instance of this activity. Example: a tap at 5000 ms is accepted, one at 6500
     * ms is ignored (1500 < 2000), and one at 7100 ms is accepted.
     */
    public static long lastClickTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_compressor);
        StatusBarUtils.setStatusBarGradiant(this);
        appContext = this;
        // Without the permission none of the views are bound, so the listeners and pager setup
        // below never run for this instance.
        if (ContextCompat.checkSelfPermission(VideoCompressorActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            launchMainActivity2();
        } else {
            if (!new MySharedPref(appContext).isRemoveAds()) {
                // The first callback is a no-op; the second, reloadAd, starts one more load whose
                // callbacks are also no-ops, so the reloads stop there.
                AdHelper.INSTANCE.getLoadAd().invoke(appContext,
                        VideoCompressorActivity::onAdShown,
                        this::reloadAd);
            }
            // The order matters: initListener uses animationView, and setupUi uses the tab texts
            // and viewPager, all assigned by bindViews.
            bindViews();
            initListener();
            setupUi();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("qwerty", "onStart");
        // Passing 0 and 0 turns off the window transition animation each time the activity becomes
        // visible.
        overridePendingTransition(0, 0);
        // This check only logs a denial; unlike onCreate, it does not redirect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Log.e("qwerty", "Denied");
            }
        }
    }


    public final void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        animationView = findViewById(R.id.animationView);
        highImageView = findViewById(R.id.imageHigh);
        lowImageView = findViewById(R.id.imageLow);
        customImageView = findViewById(R.id.imageCustom);
        highText = findViewById(R.id.txtHigh);
        lowText = findViewById(R.id.txtLow);
        customText = findViewById(R.id.txtCustom);
    }


    public final void initListener() {
        findViewById(R.id.imageButton).setOnClickListener(this::onBackClick);
        findViewById(R.id.imgBtnAds).setOnClickListener(this::onAdButtonClick);

        // Opens the app's share flow through Constant.shareApp, limited to one call per 2000 ms by
        // the shared lastClickTime.
        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {

                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                Constant.INSTANCE.shareApp(VideoCompressorActivity.this, "com.ixvimex.photo.image.resize.cut.tools");
            }
        });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public interface OnSaveClick {
        void onSave(ImageButton btnSave);
    }

    /**
     * Pages call this to receive the toolbar button when it is tapped in save mode.
     */
    public void setListener(OnSaveClick clickListener) {
        this.saveClickListener = clickListener;
    }

    private void onAdButtonClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // The tag is compared by reference. It matches because setupViewPager sets the same string
        // literal, and identical literals in Java share one instance.
        if (view.getTag() == "remove") {
            shareText();
            // Re-enables the button after the share chooser is launched.
            findViewById(R.id.imgBtnAds).setEnabled(true);
        } else {
            if (saveClickListener != null) {
                // The listener receives the button itself and is left to manage its enabled state.
                saveClickListener.onSave(findViewById(R.id.imgBtnAds));

            } else {
                findViewById(R.id.imgBtnAds).setEnabled(true);

            }
        }
    }

    public final void setupUi() {
        StatusBarUtils.setTransparent(getWindow(), this);
        StatusBarUtils.setDarkIconStatusBar(findViewById(R.id.appBarLayout), this);
        // The top padding equals the status bar height, so the app bar content sits below the
        // transparent status bar set just above.
        findViewById(R.id.appBarLayout).setPadding(0, StatusBarUtils.getStatusBarHeight(getResources()), 0, 0);
        inputUri = getIntent().getData();

        setSupportActionBar(toolbar);

        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        // These extras are the keys written by createIntent; a missing extra yields null, which is
        // passed on to the adapter.
        inputPath = getIntent().getStringExtra("VIDEO_CROP_INPUT_PATH");
        outputPath = getIntent().getStringExtra("VIDEO_CROP_OUTPUT_PATH");
        setupViewPager();
        highText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab texts map to page indices 0, 1 and 2, the same indices onPageSelected
                // styles.
                viewPager.setCurrentItem(0, true);
            }
        });
        lowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1, true);
            }
        });
        customText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2, true);
            }
        });
    }

    public final void setupViewPager() {
        // The initial tag is "remove", so the button shares the app until the third page is
        // selected.
        findViewById(R.id.imgBtnAds).setTag("remove");
        if (isOnline(VideoCompressorActivity.this)) {
            animationView.setVisibility(View.VISIBLE);
            if (!new MySharedPref(appContext).isRemoveAds()) {
                animationView.setVisibility(View.VISIBLE);
            }
        }
        ViewPagerAdepter adapter = new ViewPagerAdepter(getSupportFragmentManager(), inputPath, outputPath);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive from any position, so a page's
        // state survives switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the adapter's item for the newly selected position.
                VideoCompressorActivity.this.currentFragment = adapter.getItem(position);
                // Page 2 turns the button into a save action (tick icon, "save" tag) and hides the
                // animation view. Every other page hides the button and restores the share icon
                // and the "remove" tag.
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

                // In each branch the selected tab gets the heavy font, the text_select colour and
                // a visible indicator, while the other two get the medium font and text_color. The
                // indicators use INVISIBLE rather than GONE, so the tab row keeps its layout.
                // ViewPager does not call this listener for the first page shown, so the initial
                // tab styling comes from the layout.
                if (position == 0) {
                    findViewById(R.id.imgBtnAds).setVisibility(View.GONE);
                    animationView.setVisibility(View.VISIBLE);
                    highImageView.setVisibility(View.VISIBLE);
                    lowImageView.setVisibility(View.INVISIBLE);
                    customImageView.setVisibility(View.INVISIBLE);
                    Typeface AvenirHeavy = ResourcesCompat.getFont(appContext, R.font.avenir_heavy);
                    highText.setTypeface(AvenirHeavy);
                    Typeface AvenirMeadium = ResourcesCompat.getFont(appContext, R.font.avenir_medium);
                    lowText.setTypeface(AvenirMeadium);
                    customText.setTypeface(AvenirMeadium);

                    highText.setTextColor(ContextCompat.getColor(appContext, R.color.text_select));
                    lowText.setTextColor(ContextCompat.getColor(appContext, R.color.text_color));
                    customText.setTextColor(ContextCompat.getColor(appContext, R.color.text_color));

                } else if (position == 1) {
                    highImageView.setVisibility(View.INVISIBLE);
                    lowImageView.setVisibility(View.VISIBLE);
                    customImageView.setVisibility(View.INVISIBLE);
                    Typeface AvenirHeavy = ResourcesCompat.getFont(appContext, R.font.avenir_heavy);
                    lowText.setTypeface(AvenirHeavy);
                    Typeface AvenirMeadium = ResourcesCompat.getFont(appContext, R.font.avenir_medium);
                    highText.setTypeface(AvenirMeadium);
                    customText.setTypeface(AvenirMeadium);

                    highText.setTextColor(ContextCompat.getColor(appContext, R.color.text_color));
                    lowText.setTextColor(ContextCompat.getColor(appContext, R.color.text_select));
                    customText.setTextColor(ContextCompat.getColor(appContext, R.color.text_color));

                } else {

                    highImageView.setVisibility(View.INVISIBLE);
                    lowImageView.setVisibility(View.INVISIBLE);
                    customImageView.setVisibility(View.VISIBLE);

                    Typeface AvenirHeavy = ResourcesCompat.getFont(appContext, R.font.avenir_heavy);
                    customText.setTypeface(AvenirHeavy);
                    Typeface AvenirMeadium = ResourcesCompat.getFont(appContext, R.font.avenir_medium);
                    lowText.setTypeface(AvenirMeadium);
                    highText.setTypeface(AvenirMeadium);


                    highText.setTextColor(ContextCompat.getColor(appContext, R.color.text_color));
                    lowText.setTextColor(ContextCompat.getColor(appContext, R.color.text_color));
                    customText.setTextColor(ContextCompat.getColor(appContext, R.color.text_select));


                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * This builds the launch intent; the paths are read in setupUi and data becomes
     * getIntent().getData().
     */
    public static Intent createIntent(Context context, String inputPath, String outputPath, Uri data) {
        Intent intent = new Intent(context, VideoCompressorActivity.class);
        intent.putExtra("VIDEO_CROP_INPUT_PATH", inputPath);
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", outputPath);
        intent.setData(data);
        return intent;
    }


    /**
     * Returns Unit as null to satisfy the Kotlin function types that AdHelper expects; the value
     * is not used.
     */
    private Unit loadAd() {
        AdHelper.INSTANCE.getLoadAd().invoke(appContext, VideoCompressorActivity::onAdDismissed,
                VideoCompressorActivity::onAdNotLoaded);
        return null;
    }

    // Callback passed to the first ad load; loads the ad once more
    public Unit reloadAd() {
        loadAd();
        return null;
    }

    /**
     * Sends a plain-text share with a store listing link through a chooser. Any exception, such as
     * a failure to start the chooser, is swallowed, and nothing else happens.
     */
    public final void shareText() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Image Crop");
            String shareMessage = "\n" + "Try Image Crop for Crop Images and Videos with amazing features Download app now from given link" + "\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.ixvimex.photo.image.resize.cut.tools" + "&hl=en";
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(intent, "Choose One"));
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when the active network is Wi-Fi or mobile and is connected. A null active
     * network, or any other transport type such as Ethernet, gives false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        boolean isWiFi = false;
        boolean isMobile = false;
        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                isWiFi = netInfo.isConnected();
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                isMobile = netInfo.isConnected();
            }
        }
        return isWiFi || isMobile;
    }

    /**
     * Resolves the target activity by its class name at run time. On success it starts that
     * activity and finishes this one. If the class is not found, the stack trace is printed and
     * this activity stays open.
     */
    public final void launchMainActivity2() {
        Class c;
        try {
            c = Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.MainActivity2");
            startActivity(new Intent(appContext, c));
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public AppCompatActivity getActivityContext() {
        return this;
    }

    /**
     * This and the two no-op methods below serve as ad callbacks and return null in place of a
     * Kotlin Unit.
     */
    public static Unit onAdShown() {
        // do nothing
        return null;
    }

    public static Unit onAdDismissed() {
        return null;
    }

    public static Unit onAdNotLoaded() {
        return null;
    }

}
