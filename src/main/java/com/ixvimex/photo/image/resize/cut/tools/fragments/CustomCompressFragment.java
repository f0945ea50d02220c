/*
 * Holds the custom video compression screen, where the user shrinks one video by scaling its
 * resolution or lowering its bitrate and then saves it. initPreview reads the source file's
 * duration, size, bitrate and frame rate, fills both sets of info labels and loads thumbnails. The
 * two seekbar listeners share targetBitrate, quality and estimatedSize, and each move recomputes
 * the predicted output size from them. The save listener registered with the host activity in
 * onAttach checks those shared fields, asks for confirmation, hands them to CompressDialogWithAds,
 * and on success opens MyCreationActivity, optionally after an interstitial ad.
 */
package com.ixvimex.photo.image.resize.cut.tools.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment;
import com.bumptech.glide.Glide;
import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.activitys.MyCreationActivity;
import com.ixvimex.photo.image.resize.cut.tools.activitys.VideoCompressorActivity;
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal;
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds;
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterstitialAdsapp;
import com.demo.adsmanage.Commen.Constants;
import com.demo.adsmanage.basemodule.BaseSharedPreferences;
import com.example.videcropdemo.data.MySharedPref;
import com.example.videcropdemo.fragments.CompressDialogWithAds;
import com.example.videcropdemo.model.VideoInfoModel;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CustomCompressFragment extends Fragment implements VideoCompressorActivity.OnSaveClick {
    public InterstitialAd interstitialAd;
    public Context appContext;
    public Bundle analyticsParams = new Bundle();
    public FirebaseAnalytics analytics;
    /**
     * Bitrate scale in percent, set by the bitrate seekbar (10 to 100) and applied on top of
     * targetBitrate in every size estimate.
     */
    public int quality = 100;
    public int height;
    public int width;
    public TextView durationText;
    public TextView resolutionText;
    public TextView sizeText;
    public TextView durationTextAlt;
    public TextView resolutionTextAlt;
    public TextView sizeTextAlt;
    public ConstraintLayout resolutionLayout;
    public ConstraintLayout bitrateLayout;
    public IndicatorSeekBar bitrateSeekBar;
    public IndicatorSeekBar resolutionSeekBar;
    public ImageView firstPreview, secondPreview;
    public boolean isLoaded = false;
    public long durationMs;
    public float frameRate;

    /**
     * Source bitrate in bits per second from the file metadata; both listeners replace 0 with 30
     * before using it.
     */
    public long bitrate;
    /**
     * Bitrate sent to the compressor, set by the resolution seekbar; the bitrate seekbar only
     * seeds it from bitrate when it is still 0.
     */
    public long targetBitrate;
    /**
     * Predicted output size in bytes, shown in sizeTextAlt and checked against 1024 before saving.
     */
    public long estimatedSize;
    /**
     * Scaled output dimensions, written only by the resolution seekbar, so they stay 0 if only the
     * bitrate bar was moved.
     */
    public int newWidth;
    public int newHeight;

    /**
     * Single-entry lists, filled in initPreview, that are passed on to MyCreationActivity as
     * serializable extras.
     */
    public ArrayList<File> inputFiles;
    public ArrayList<String> outputPaths;

    public CustomCompressFragment() {

    }

    /**
     * Stores the source path under "path" and the output name under "opath"; initPreview reads
     * both keys back from the arguments.
     */
    public static CustomCompressFragment getInstance(String path, String name) {

        Bundle args = new Bundle();
        CustomCompressFragment fragment = new CustomCompressFragment();
        args.putString("path", path);
        args.putString("opath", name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host must be VideoCompressorActivity, otherwise the cast throws; the listener registered
     * here is the one the activity calls when save is pressed.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((VideoCompressorActivity) context).setListener(createSaveClickListener());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A display exactly 1776 pixels tall gets the alternate layout; every other height gets
        // the standard one.
        if (dm.heightPixels == 1776) {
            return inflater.inflate(R.layout.fragment_custom_compress_10ore, container, false);
        } else {
            return inflater.inflate(R.layout.fragment_custom_compress, container, false);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(requireContext());

        outputPaths = new ArrayList<>();
        inputFiles = new ArrayList<>();
        //init view
        bindViews(view);
        //setup seekbars
        setupSeekBars();
        // Runs last because it writes to the views found by bindViews and seeds the cached tab
        // strings that the listeners set up just before it will later replace.
        initPreview(view);

    }

    /**
     * The plain labels keep the source values, while the labels whose ids end in 1 are the ones
     * the seekbars and tabs update.
     */
    public final void bindViews(@NonNull View view) {
        firstPreview = view.findViewById(R.id.imageView);
        secondPreview = view.findViewById(R.id.imageView2);

        durationText = view.findViewById(R.id.txtDuration);
        durationTextAlt = view.findViewById(R.id.txtDuration1);
        resolutionText = view.findViewById(R.id.txtResolution);
        resolutionTextAlt = view.findViewById(R.id.txtResolution1);
        sizeText = view.findViewById(R.id.txtSize);
        sizeTextAlt = view.findViewById(R.id.txtSize1);
        resolutionSeekBar = view.findViewById(R.id.sbResoluation);
        bitrateSeekBar = view.findViewById(R.id.sbBitrate);
        resolutionLayout = view.findViewById(R.id.cl_resolution);
        bitrateLayout = view.findViewById(R.id.cl_bitrate);

    }

    public final void initPreview(@NonNull View view) {

        // Only index 0 is ever read, so each list holds exactly one source and one output name at
        // this point.
        inputFiles.add(new File(getArguments().getString("path")));
        outputPaths.add(getArguments().getString("opath"));
        // Must run before the labels are set, since it fills durationMs, width and height; if
        // reading fails they stay 0 and the labels show zeros.
        readVideoMetadata();
        if (appContext == null) {
            appContext = getContext();
        }
        Glide.with(appContext).load(inputFiles.get(0)).into(firstPreview);
        Glide.with(appContext).load(inputFiles.get(0)).into(secondPreview);


        // Splits the duration into hours and the leftover minutes and seconds, e.g. 3,725,000 ms
        // gives 01:02:05.
        String duration = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(durationMs), TimeUnit.MILLISECONDS.toMinutes(durationMs) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMs)), TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs)));
        durationText.setText(duration);
        durationTextAlt.setText(duration);
        resolutionText.setText(width + " x " + height);
        resolutionTextAlt.setText(width + " x " + height);
        sizeText.setText(getSize((inputFiles.get(0).length())));
        sizeTextAlt.setText(getSize((inputFiles.get(0).length())));
        // Seeds the per-tab cached texts with the original values, so switching tabs before any
        // seek still shows the source resolution and size.
        resolutionLabel = width + " x " + height;
        resolutionModeSize = getSize(inputFiles.get(0).length());
        bitrateModeSize = getSize(inputFiles.get(0).length());

        // The resolution tab starts selected, matching the highlight applied to its icon and label
        // below.
        resolutionSeekBar.setVisibility(View.VISIBLE);
        bitrateSeekBar.setVisibility(View.GONE);

        ((TextView) view.findViewById(R.id.txtVideoName)).setText(inputFiles.get(0).getName());
        ((TextView) view.findViewById(R.id.txtVideoName1)).setText(inputFiles.get(0).getName());

        ((AppCompatImageView) resolutionLayout.getChildAt(0)).setColorFilter(ContextCompat.getColor(appContext, R.color.text_select));
        ((TextView) resolutionLayout.getChildAt(1)).setTextColor(ContextCompat.getColor(appContext, R.color.text_select));

    }

    public final void setupSeekBars() {
        bitrateSeekBar.setProgress(100);
        bitrateSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.d("CustomCompressFragment", "onProgressChanged: " + durationMs);
                // A missing bitrate falls back to 30 bits per second, which gives tiny estimates;
                // for 10 s that is 37 bytes, later rejected as below 1024.
                if (bitrate == 0) {
                    bitrate = 30;
                }
                if (targetBitrate == 0) {
                    targetBitrate = bitrate;
                }
                // Progress below 10 is ignored, so the last value of 10 or more stays in effect.
                if (seekParams.progress >= 10) {
                    quality = seekParams.progress;
                    // Bits per second times milliseconds divided by 8000 gives bytes; e.g.
                    // targetBitrate 2,000,000 at quality 50 for 10,000 ms gives 1,000,000 × 10,000
                    // / 8000 = 1,250,000 bytes, shown as 1.2 MB.
                    estimatedSize = (long) ((targetBitrate * quality / 100) * durationMs / 8000f);
                    sizeTextAlt.setText(getSize(estimatedSize));
                    bitrateModeSize = getSize(estimatedSize);
                }


            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }
        });
        resolutionSeekBar.setProgress(100);
        resolutionSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (bitrate == 0) {
                    bitrate = 30;
                }
                if (seekParams.progress >= 10) {
                    // Scales both sides by the same percentage, e.g. 1920 x 1080 at 50 gives 960 x
                    // 540.
                    int newWidth = (seekParams.progress * width) / 100;
                    int newHeight = (seekParams.progress * height) / 100;
                    CustomCompressFragment.this.newWidth = newWidth;
                    CustomCompressFragment.this.newHeight = newHeight;
                    float persent = seekParams.progress / 100.0f;

                    // Bitrate scales with pixel area, i.e. the square of the percentage: 4,000,000
                    // at 50 gives 1,000,000, and the current quality is then applied on top in the
                    // size estimate.
                    targetBitrate = (long) (bitrate * persent * persent);
                    estimatedSize = (long) ((targetBitrate * quality / 100) * durationMs / 8000f);
                    resolutionLabel = newWidth + " x " + newHeight;
                    resolutionModeSize = getSize(estimatedSize);
                    resolutionTextAlt.setText(newWidth + " x " + newHeight);
                    sizeTextAlt.setText(getSize(estimatedSize));
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }
        });


        // Tab clicks only swap which seekbar is visible and restore that tab's cached texts; they
        // do not recompute anything.
        resolutionLayout.setOnClickListener(this::selectResolutionTab);
        bitrateLayout.setOnClickListener(this::selectBitrateTab);

    }

    /**
     * Restores the resolution label and size that were last computed by the resolution seekbar or
     * seeded in initPreview.
     */
    private void selectResolutionTab(View view) {
        resolutionSeekBar.setVisibility(View.VISIBLE);
        bitrateSeekBar.setVisibility(View.GONE);

        resolutionTextAlt.setText(resolutionLabel);
        sizeTextAlt.setText(resolutionModeSize);
        resolutionTextAlt.setTextColor(ContextCompat.getColor(appContext, R.color.text_select));

        ((AppCompatImageView) resolutionLayout.getChildAt(0)).setColorFilter(ContextCompat.getColor(appContext, R.color.text_select));
        ((TextView) resolutionLayout.getChildAt(1)).setTextColor(ContextCompat.getColor(appContext, R.color.text_select));
        ((AppCompatImageView) bitrateLayout.getChildAt(0)).clearColorFilter();
        ((TextView) bitrateLayout.getChildAt(1)).setTextColor(Color.parseColor("#343434"));

    }

    private void selectBitrateTab(View view) {
        bitrateSeekBar.setVisibility(View.VISIBLE);
        resolutionSeekBar.setVisibility(View.GONE);

        sizeTextAlt.setText(bitrateModeSize);
        // The resolution label keeps its last value but is recoloured, since this tab does not
        // change it.
        resolutionTextAlt.setTextColor(ContextCompat.getColor(appContext, R.color.text_color));

        ((AppCompatImageView) bitrateLayout.getChildAt(0)).setColorFilter(ContextCompat.getColor(appContext, R.color.text_select));
        ((TextView) bitrateLayout.getChildAt(1)).setTextColor(ContextCompat.getColor(appContext, R.color.text_select));
        ((AppCompatImageView) resolutionLayout.getChildAt(0)).clearColorFilter();
        ((TextView) resolutionLayout.getChildAt(1)).setTextColor(Color.parseColor("#343434"));

    }

    /**
     * Cached display strings for each tab, written by initPreview and the seekbar listeners and
     * read back on tab switches.
     */
    public String resolutionLabel, resolutionModeSize, bitrateModeSize;


    /**
     * Thresholds are 1000, 1,024,000 and 1,024,000 × 1024 bytes while the divisors are powers of
     * 1024; e.g. 5000 bytes gives 4.88, formatted by "#" as 5 KB.
     */
    public String getSize(long length) {

        String result;
        if (length < 1000) result = length + " B";
        else if (length < 1024000) {
            result = new DecimalFormat("#").format((double) length / (double) 1024) + " KB";
        } else if (length < 1024000 * 1024) {
            result = new DecimalFormat("#.0").format((double) length / (double) (1024 * 1024)) + " MB";
        } else {
            result = new DecimalFormat("#.00").format((double) length / (double) (1024 * 1024 * 1024)) + " GB";
        }
        return result;
    }

    /**
     * The ad object is destroyed only when it exists and the remove-ads flag is off.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            if (!new MySharedPref(appContext).isRemoveAds()) {
                interstitialAd.destroy();
            }
        }
    }

    @Override
    public void onSave(final ImageButton btn) {
        Log.d("CustomCompressFragment", "onSave: " + bitrateSeekBar);
        createSaveClickListener();


    }

    /**
     * The button passed in is re-enabled 500 ms later whatever path is taken, and the dialog
     * callbacks re-enable it again.
     */
    public final OnSaveClick createSaveClickListener() {
        return new OnSaveClick() {
            @Override
            public void onSave(final ImageButton btn) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btn.setEnabled(true);
                    }
                }, 500);
                if (bitrateSeekBar != null) {
                    // Both bars still at 100 means no change was made, so nothing is saved.
                    if (bitrateSeekBar.getProgress() == 100 && resolutionSeekBar.getProgress() == 100) {

                        Toast.makeText(appContext, "Can't go ahead without any change.", Toast.LENGTH_SHORT).show();
                    } else {
                        // Estimates below 1024 bytes, such as those from the 30 bps fallback, are
                        // refused.
                        if (estimatedSize < 1024) {
                            Toast.makeText(appContext, "Video not supported.", Toast.LENGTH_SHORT).show();
                        } else {


                            new BottomSheetFragment("SAVE", "Are you sure want to save?", "Save", "Cancel", R.drawable.ic_dialog_save, new BottomSheetFragment.OnButtonClickListener() {
                                @Override
                                public void onPositive(@NonNull BottomSheetFragment bottomSheetFragment) {
                                    bottomSheetFragment.dismiss();
                                    analyticsParams.clear();
                                    analyticsParams.putString("ImageCrop", "resize_video");
                                    analytics.logEvent("ImageCrop", analyticsParams);
                                    // The model carries the predicted size, the scaled dimensions
                                    // and the target bitrate, while the dialog also receives the
                                    // source width, height, frame rate and duration and the input
                                    // and output paths.
                                    VideoInfoModel videoInfoModel = new VideoInfoModel();
                                    videoInfoModel.size = estimatedSize;
                                    videoInfoModel.ratioY = newHeight;
                                    videoInfoModel.ratioX = newWidth;
                                    videoInfoModel.cBitrate = (int) targetBitrate;
                                    CompressDialogWithAds compressDialogWithAds = new CompressDialogWithAds(videoInfoModel, targetBitrate, width, height, frameRate, durationMs, inputFiles.get(0).getAbsolutePath(), outputPaths.get(0));
                                    compressDialogWithAds.setCancelable(false);
                                    compressDialogWithAds.setListener(new CompressDialogWithAds.OnEnableButtonListener() {
                                        @Override
                                        public void onEnableButtion() {

                                        }

                                        @Override
                                        public void onSuccess(String path) {
                                            // Putting the result at index 0 keeps the saved path
                                            // first, followed by the output name from the
                                            // arguments.
                                            outputPaths.add(0, path);

                                            Intent intent = new Intent(appContext, MyCreationActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("savedImages", outputPaths);
                                            bundle.putSerializable("oldImages", inputFiles);

                                            intent.putExtra("savedBundle", bundle);
                                            intent.putExtra("isVideo", true);
                                            intent.putExtra("isname", "mResize");
                                            Constants.INSTANCE.setActivitychange(true);


                                            // Without remove-ads, an interstitial is loaded first;
                                            // both load outcomes dismiss the loader, open the
                                            // results screen and finish this activity.
                                            if (!new MySharedPref(appContext).isRemoveAds()) {

                                                new AdsManageFinal.ActivityBuilder().Load_InterstitialAd_Click(requireContext(), new BaseSharedPreferences(requireContext()).getMIS_SUBSCRIBED(),

                                                        new OnInterAdsLoadAds() {
                                                            @Override
                                                            public void OnError() {
                                                                new AdsManageFinal.ActivityBuilder().dismiss(requireActivity());

                                                                startActivity(intent);
                                                                requireActivity().finish();

                                                            }


                                                            @Override
                                                            public void OnLoadAds() {

                                                                new AdsManageFinal.ActivityBuilder().dismiss(requireActivity());

                                                                startActivity(intent);
                                                                requireActivity().finish();
                                                                // The ad is shown after startActivity and finish
                                                                // have already been called, so its callbacks have
                                                                // nothing left to do here.
                                                                new AdsManageFinal.ActivityBuilder().Show_InterstitialAds_Click(requireContext(), new MySharedPref(requireContext()).isRemoveAds(), new OnInterstitialAdsapp() {
                                                                    @Override
                                                                    public void OnError() {

                                                                    }

                                                                    @Override
                                                                    public void OnDismissAds() {

                                                                    }
                                                                });

                                                            }

                                                        });
                                            } else {
                                                // With ads removed, the results screen opens at
                                                // once.
                                                new AdsManageFinal.ActivityBuilder().dismiss(requireActivity());
                                                startActivity(intent);
                                                requireActivity().finish();


                                            }


                                        }
                                    });
                                    // The compress dialog is shown only while the host activity is
                                    // still running.
                                    if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                                        compressDialogWithAds.show(getFragmentManager(), "Dialog");
                                    }
                                    btn.setEnabled(true);
                                }

                                @Override
                                public void onNegative(@NonNull BottomSheetFragment bottomSheetFragment) {
                                    bottomSheetFragment.dismiss();
                                    btn.setEnabled(true);
                                }

                                @Override
                                public void onDismissDialog(@NonNull BottomSheetFragment bottomSheetFragment) {

                                }
                            }).show(getFragmentManager(), "dilaog");


                        }
                    }
                }
            }


        };
    }

    /**
     * Fields are parsed in order, so a missing or non-numeric value throws and leaves it and every
     * later field at its earlier value, usually 0; the exception is only printed.
     */
    public final void readVideoMetadata() {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // The stream is closed by try-with-resources and the retriever is released in finally,
            // even when parsing fails.
            try (FileInputStream inputStream = new FileInputStream(inputFiles.get(0).getAbsolutePath())) {
                retriever.setDataSource(inputStream.getFD());
                durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                bitrate = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                // Frame rate is read with the raw key 25 and passed unchanged to the compress
                // dialog.
                frameRate = Float.valueOf(retriever.extractMetadata(25));
                Log.d("CustomCompressFragment", "getInfoOfFile: "+retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            } finally {
                retriever.release();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
