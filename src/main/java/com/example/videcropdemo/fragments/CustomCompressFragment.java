/*
 * Lets the user shrink one video by resolution or by bitrate, shows the predicted output size
 * while a slider moves, and on confirmation starts compression in a dialog and then opens a player
 * on the result. getInstance packs the input and output paths. onAttach hands the host activity a
 * save listener, and onViewCreated binds the views, wires the sliders and reads the file's
 * metadata. Both slider listeners update the shared fields targetBitrateToSet, bitrateProgress and
 * finalTargetSize, plus cached labels used when switching tabs. The save listener reads those
 * fields to build the compression request.
 */
package com.example.videcropdemo.fragments;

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
import com.example.videcropdemo.R;
import com.example.videcropdemo.activitys.VideoCompressorActivity;
import com.example.videcropdemo.data.MySharedPref;
import com.example.videcropdemo.model.VideoInfoModel;
import com.example.videcropdemo.util.AdHelper;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * The host activity must be a VideoCompressorActivity, because onAttach casts to it and registers
 * the listener from createSaveListener.
 */
public class CustomCompressFragment extends Fragment implements VideoCompressorActivity.OnSaveClick {
    public ImageView imageView, imageView2;
    public FirebaseAnalytics firebaseAnalytics;
    public Context context;
    public boolean isSaved = false;
    public TextView txtDuration, txtDuration1;
    public String resolutionSizeText;
    public TextView txtResolution, txtResolution1;
    public String resolutionText;
    public TextView txtSize, txtSize1;
    public String bitrateSizeText;
    /**
     * Estimated output size in bytes from the latest slider move; it stays 0 until a slider is
     * dragged to at least 10.
     */
    public long finalTargetSize;
    /**
     * Target bitrate in bits per second after resolution scaling; 0 means not yet seeded, and the
     * bitrate slider then seeds it from bitrate.
     */
    public long targetBitrateToSet;
    /**
     * Last accepted bitrate slider percent, from 10 to 100; the resolution listener multiplies by
     * it, so both sliders combine.
     */
    public int bitrateProgress = 100;
    public String videoPath;
    public String outputPath;
    /**
     * Duration in milliseconds and bitrate in bits per second, as read by getInfoOfFile.
     */
    public long duration;
    public IndicatorSeekBar sbBitrate;
    public IndicatorSeekBar sbResoluation;
    public ConstraintLayout clresolution;
    public ConstraintLayout clBitrate;
    public int originalWidth;
    public int originalHeight;
    public float frameRate;
    public long bitrate;
    public Bundle params = new Bundle();
    public InterstitialAd interstitialAd;


    /**
     * Output dimensions chosen on the resolution slider; they stay 0 until that slider is dragged
     * and are passed on save as they are.
     */
    public int selectedWidth;
    public int selectedHeight;

    /**
     * Must run before setupSeekBars and populateViews, which use these fields without null checks.
     */
    public final void bindViews(View view) {
        imageView = view.findViewById(R.id.imageView);
        imageView2 = view.findViewById(R.id.imageView2);
        txtDuration = view.findViewById(R.id.txtDuration);
        txtDuration1 = view.findViewById(R.id.txtDuration1);
        txtResolution = view.findViewById(R.id.txtResolution);
        txtResolution1 = view.findViewById(R.id.txtResolution1);
        txtSize = view.findViewById(R.id.txtSize);
        txtSize1 = view.findViewById(R.id.txtSize1);
        sbResoluation = view.findViewById(R.id.sbResoluation);
        sbBitrate = view.findViewById(R.id.sbBitrate);
        clresolution = view.findViewById(R.id.cl_resolution);
        clBitrate = view.findViewById(R.id.cl_bitrate);
    }

    /**
     * Reads both paths from the arguments set by getInstance, so the fragment must be created
     * through that factory. Metadata is read before any text is set because the labels use
     * duration and the original dimensions.
     */
    public final void populateViews(View view) {
        this.videoPath = getArguments().getString("path");
        this.outputPath = getArguments().getString("opath");
        getInfoOfFile();
        // onCreate normally sets context already; this covers a null activity at that point.
        if (this.context == null) {
            this.context = getContext();
        }
        Glide.with(this.context).load(this.videoPath).into(this.imageView);
        Glide.with(this.context).load(this.videoPath).into(this.imageView2);
        // Splits the milliseconds into hours, leftover minutes and leftover seconds: 3,725,000 ms
        // gives 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s, shown as 01:02:05.
        this.txtDuration.setText(String.format("%02d:%02d:%02d", Long.valueOf(TimeUnit.MILLISECONDS.toHours(this.duration)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(this.duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(this.duration))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(this.duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(this.duration)))));
        // The second panel starts with the same original values, and the sliders then overwrite
        // only its labels.
        this.txtDuration1.setText(String.format("%02d:%02d:%02d", Long.valueOf(TimeUnit.MILLISECONDS.toHours(this.duration)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(this.duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(this.duration))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(this.duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(this.duration)))));
        this.txtResolution.setText(String.valueOf(this.originalWidth) + " x " + String.valueOf(this.originalHeight));
        this.txtResolution1.setText(String.valueOf(this.originalWidth) + " x " + String.valueOf(this.originalHeight));
        this.txtSize.setText(getSize(new File(this.videoPath).length()));
        this.txtSize1.setText(getSize(new File(this.videoPath).length()));
        // Seeds the cached labels that the tab handlers restore, so switching tabs before any drag
        // shows the original values.
        this.resolutionText = this.originalWidth + " x " + this.originalHeight;
        this.resolutionSizeText = getSize(new File(this.videoPath).length());
        this.bitrateSizeText = getSize(new File(this.videoPath).length());

        // Opens with the resolution tab active, matching the highlight applied below.
        this.sbResoluation.setVisibility(View.VISIBLE);
        this.sbBitrate.setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.txtVideoName)).setText(new File(this.videoPath).getName());
        ((TextView) view.findViewById(R.id.txtVideoName1)).setText(new File(this.videoPath).getName());
        ((AppCompatImageView) this.clresolution.getChildAt(0)).setColorFilter(ContextCompat.getColor(this.context, R.color.text_select));
        ((TextView) this.clresolution.getChildAt(1)).setTextColor(ContextCompat.getColor(this.context, R.color.text_select));
    }

    /**
     * Sets up two sliders that both recompute finalTargetSize, and the two tab headers that switch
     * which slider is visible. Each listener reads duration and bitrate only when it fires, so
     * populateViews may fill them in afterwards.
     */
    public final void setupSeekBars() {
        this.sbBitrate.setProgress(100.0f);
        this.sbBitrate.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.d("CustomCompressFragment", "onProgressChanged: " + duration);
                // A bitrate of 0 means the metadata read failed or was missing; 30 serves as a
                // fallback so the math can still run.
                if (bitrate == 0) {
                    bitrate = 30;
                }

                // The first bitrate drag seeds the target from the file's bitrate. After that,
                // the resolution slider owns targetBitrateToSet, and this slider only scales it
                // by bitrateProgress.
                if (targetBitrateToSet == 0) {
                    targetBitrateToSet = bitrate;
                }

                // Positions below 10 percent are ignored, so the fields keep their last accepted
                // values.
                int min = 10;
                if (seekParams.progress < min) {
                    return;
                }
                bitrateProgress = seekParams.progress;
                long bitrateValue = targetBitrateToSet;
                float percent = bitrateProgress;
                // Integer math: a target of 2,000,000 bps at 75 percent gives 2,000,000 * 75 / 100
                // = 1,500,000 bps.
                long calculatedBitrate = bitrateValue * (long) percent / 100;
                // Bits per second times milliseconds divided by 8000 gives bytes: 1,500,000 bps
                // over 60,000 ms is 11,250,000 bytes.
                long calculatedSize = (long) (((float) (calculatedBitrate * duration)) / 8000.0f);

                finalTargetSize = calculatedSize;

                txtSize1.setText(getSize(calculatedSize));
                // Cached so that returning to the bitrate tab shows this size again.
                bitrateSizeText = getSize(calculatedSize);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
            }
        });
        this.sbResoluation.setProgress(100.0f);
        this.sbResoluation.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                int min = 10;

                float scale;

                if (bitrate == 0) {
                    bitrate = 30;
                }

                if (seekParams.progress < min) {
                    return;
                }

                // Multiplying before dividing by 100 keeps precision: 1920 at 50 percent is 96,000
                // / 100 = 960, and 1080 becomes 540.
                int _originalWidth = (originalWidth * seekParams.progress);
                int _originalHeight = (originalHeight * seekParams.progress);
                int _width = _originalWidth / 100;
                int _height = _originalHeight / 100;

                selectedWidth = _width;
                selectedHeight = _height;

                // Bitrate is scaled by the square of the linear factor because pixel count falls
                // with both sides. At 50 percent, 8,000,000 bps becomes 8,000,000 * 0.25 =
                // 2,000,000.
                scale = seekParams.progress / 100f;

                long bitrateValue = (long) (bitrate * scale * scale);
                // Overwrites the shared target, so a later bitrate drag scales this reduced value
                // rather than the file's bitrate.
                targetBitrateToSet = bitrateValue;

                // Applies the bitrate slider's last percent, so both settings combine. With
                // bitrateProgress at 100, the 2,000,000 bps target is kept.
                long finalCalculatedBitrate = targetBitrateToSet * bitrateProgress / 100;

                // Same bytes formula as the bitrate slider: 2,000,000 bps over 60,000 ms is
                // 15,000,000 bytes, shown as 14.3 MB.
                long targetSize = (long) (((float) (finalCalculatedBitrate * duration)) / 8000.0f);

                finalTargetSize = targetSize;

                resolutionText = _width + " x " + _height;
                resolutionSizeText = getSize(targetSize);
                txtResolution1.setText(String.valueOf(_width) + " x " + String.valueOf(_height));
                txtSize1.setText(getSize(targetSize));
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
            }
        });

        // Each tab header shows only its own slider; both sliders keep their positions and the
        // shared fields while hidden.
        this.clresolution.setOnClickListener(view -> showResolutionTab(view));
        this.clBitrate.setOnClickListener(view -> showBitrateTab(view));
    }

    /**
     * Restores the cached resolution labels, since the bitrate slider may have changed txtSize1
     * meanwhile. It relies on each header having its icon as child 0 and its label as child 1.
     */
    private void showResolutionTab(View view) {
        this.sbResoluation.setVisibility(View.VISIBLE);
        this.sbBitrate.setVisibility(View.GONE);
        this.txtResolution1.setText(this.resolutionText);
        this.txtSize1.setText(this.resolutionSizeText);
        this.txtResolution1.setTextColor(ContextCompat.getColor(this.context, R.color.text_select));
        ((AppCompatImageView) this.clresolution.getChildAt(0)).setColorFilter(ContextCompat.getColor(this.context, R.color.text_select));
        ((TextView) this.clresolution.getChildAt(1)).setTextColor(ContextCompat.getColor(this.context, R.color.text_select));
        ((AppCompatImageView) this.clBitrate.getChildAt(0)).clearColorFilter();
        ((TextView) this.clBitrate.getChildAt(1)).setTextColor(Color.parseColor("#343434"));
    }

    /**
     * Leaves txtResolution1 showing the last chosen size and only changes its color.
     */
    private void showBitrateTab(View view) {
        this.sbBitrate.setVisibility(View.VISIBLE);
        this.sbResoluation.setVisibility(View.GONE);
        this.txtSize1.setText(this.bitrateSizeText);
        this.txtResolution1.setTextColor(ContextCompat.getColor(this.context, R.color.text_color));
        ((AppCompatImageView) this.clBitrate.getChildAt(0)).setColorFilter(ContextCompat.getColor(this.context, R.color.text_select));
        ((TextView) this.clBitrate.getChildAt(1)).setTextColor(ContextCompat.getColor(this.context, R.color.text_select));
        ((AppCompatImageView) this.clresolution.getChildAt(0)).clearColorFilter();
        ((TextView) this.clresolution.getChildAt(1)).setTextColor(Color.parseColor("#343434"));
    }

    /**
     * Builds the save handler that the host activity calls with its save button. It validates the
     * slider state, asks for confirmation, and then starts compression.
     */
    public final VideoCompressorActivity.OnSaveClick createSaveListener() {
        return new VideoCompressorActivity.OnSaveClick() {
            @Override
            public void onSave(ImageButton imageButton) {

                // Re-enables the button after 500 ms whatever the path below, so the button cannot
                // stay disabled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageButton.setEnabled(true);
                    }
                }, 500);

                if (sbBitrate != null) {
                    // Both sliders at 100 means no change was chosen.
                    if (sbBitrate.getProgress() == 100 && sbResoluation.getProgress() == 100) {
                        Toast.makeText(context, "Can't go ahead without any change.", Toast.LENGTH_SHORT).show();
                    } else if (finalTargetSize < 1024) {
                        Toast.makeText(context, "Video not supported.", Toast.LENGTH_SHORT).show();

                    } else {
                        new BottomSheetFragment("SAVE", "Are you sure want to save?", "Save", "Cancel", R.drawable.ic_dialog_save, new BottomSheetFragment.OnButtonClickListener() {
                            @Override
                            public void onDismissDialog(@NonNull BottomSheetFragment bottomSheetFragment) {

                            }

                            @Override
                            public void onNegative(@NonNull BottomSheetFragment bottomSheetFragment) {
                                bottomSheetFragment.dismiss();
                                imageButton.setEnabled(true);
                            }

                            @Override
                            public void onPositive(@NonNull BottomSheetFragment bottomSheetFragment) {
                                bottomSheetFragment.dismiss();
                                // params is shared and reused, so it is cleared before each event.
                                params.clear();
                                params.putString("resize_category", "save_video");
                                firebaseAnalytics.logEvent("imagecrop_click", params);
                                VideoInfoModel videoInfoModel = new VideoInfoModel();
                                videoInfoModel.size = finalTargetSize;
                                videoInfoModel.ratioY = selectedHeight;
                                videoInfoModel.ratioX = selectedWidth;
                                // The bitrate is narrowed to int here, while the full long is also
                                // passed separately to the dialog.
                                videoInfoModel.cBitrate = (int) targetBitrateToSet;


                                CompressDialogWithAds compressDialogWithAds = new CompressDialogWithAds(videoInfoModel, targetBitrateToSet, originalWidth, originalHeight, frameRate, duration, videoPath, outputPath);
                                compressDialogWithAds.setCancelable(false);
                                compressDialogWithAds.setListener(new CompressDialogWithAds.OnEnableButtonListener() {
                                    @Override
                                    public void onEnableButtion() {

                                    }

                                    @Override
                                    public void onSuccess(String path) {
                                        // Keeps the path reported by the compression dialog, which
                                        // may differ from the path first passed in.
                                        outputPath = path;
                                        Intent intent = new Intent();
                                        try {
                                            // The player activity is looked up by class name at
                                            // run time. If lookup fails, the empty Intent from
                                            // above is kept.
                                            intent = new Intent(context, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity"));
                                        } catch (ClassNotFoundException e) {
                                            e.printStackTrace();
                                        }

                                        // With ads enabled, the ad helper runs one of two
                                        // identical callbacks, so the player opens with the output
                                        // path whichever one it calls.
                                        if (!new MySharedPref(context).isRemoveAds()) {
                                            final Intent playerIntent = intent;
                                            AdHelper.INSTANCE.getShowAd().invoke(context,
                                                    () -> {
                                                        playerIntent.putExtra("videoPath", outputPath);
                                                        startActivity(playerIntent);
                                                        return null;
                                                    },
                                                    () -> {
                                                        playerIntent.putExtra("videoPath", outputPath);
                                                        startActivity(playerIntent);
                                                        return null;
                                                    });
                                        } else {
                                            intent.putExtra("videoPath", outputPath);
                                            startActivity(intent);
                                        }
                                    }
                                });
                                // Showing a dialog on a finishing activity would throw, so the
                                // dialog is skipped in that case.
                                if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                                    compressDialogWithAds.show(getFragmentManager(), "Dialog");
                                }
                                imageButton.setEnabled(true);
                            }

                        }).show(getFragmentManager(), "dilaog");
                    }
                }
            }
        };
    }


    /**
     * Picks a unit by size. Under 1000 bytes is shown as raw bytes. From 1000 to under 1,024,000
     * it shows whole KB, so 1500 becomes 1 KB. From 1,048,576,000 up it shows GB with two
     * decimals. Everything between shows MB with one decimal, so 15,000,000 becomes 14.3 MB.
     */
    public String getSize(long bytes) {
        if (bytes < 1000) {
            return bytes + " B";
        } else if (bytes >= 1000 && bytes < 1024000) {
            return new DecimalFormat("#").format(((double) bytes) / 1024.0d) + " KB";
        } else if (bytes < 1024000 || bytes >= 1048576000) {
            return new DecimalFormat("#.00").format(((double) bytes) / 1.073741824E9d) + " GB";
        } else {
            return new DecimalFormat("#.0").format(((double) bytes) / 1048576.0d) + " MB";
        }
    }

    /**
     * Issues one more ad load with no-op callbacks. It returns null typed as Unit so it can serve
     * as the result of a Kotlin callback.
     */
    private Unit loadAds() {
        AdHelper.INSTANCE.getLoadAd().invoke(context, () -> null, () -> null);
        return null;
    }

    /**
     * Fills duration, originalWidth, originalHeight, bitrate and frameRate, in that order, from
     * the file at videoPath.
     */
    public final void getInfoOfFile() {
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

            // Duration is in ms and bitrate in bps. Any missing value throws in parsing and is
            // logged, leaving the later fields at their previous value.
            try (FileInputStream fileInputStream = new FileInputStream(new File(this.videoPath).getAbsolutePath())) {
                // Reads through a file descriptor, and the try-with-resources closes the stream
                // once extraction ends.
                mediaMetadataRetriever.setDataSource(fileInputStream.getFD());
                this.duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                this.originalWidth = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)).intValue();
                this.originalHeight = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)).intValue();
                this.bitrate = (long) Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)).intValue();
                this.frameRate = Float.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)).floatValue();
                Log.d("CustomCompressFragment", "getInfoOfFile: " + mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            } finally {
                // Releases the retriever's native resources even when parsing throws.
                mediaMetadataRetriever.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The cast fails unless the host is a VideoCompressorActivity.
        super.onAttach(context);
        ((VideoCompressorActivity) context).setListener(createSaveListener());
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Cached here because populateViews and the listeners read context directly.
        this.context = getActivity();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Only a screen exactly 1776 px high gets the alternate layout; every other height uses
        // the default one.
        switch (displayMetrics.heightPixels) {
            case 1776:
                return layoutInflater.inflate(R.layout.fragment_custom_compress_10ore, viewGroup, false);
            default:
                return layoutInflater.inflate(R.layout.fragment_custom_compress, viewGroup, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the destroy call only when an ad exists and ads are not turned off.
        if (this.interstitialAd != null && !new MySharedPref(this.context).isRemoveAds()) {
            this.interstitialAd.destroy();
        }
    }

    @Override
    public void onSave(ImageButton imageButton) {
        Log.d("CustomCompressFragment", "onSave: " + sbBitrate);

        createSaveListener();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The analytics instance must exist before the save listener's confirm path logs to it.
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());

        if (!new MySharedPref(this.context).isRemoveAds()) {

            // the second callback issues another load request
            AdHelper.INSTANCE.getLoadAd().invoke(this.context, () -> null, () -> loadAds());

        }


        // Order matters: views are bound before the listeners and text that use them. Metadata is
        // read in populateViews, which is safe because the listeners only read those values once
        // the user drags.
        bindViews(view);
        setupSeekBars();
        populateViews(view);

    }

    /**
     * Factory that stores both paths as arguments; populateViews reads them back under the keys
     * path and opath.
     */
    public static CustomCompressFragment getInstance(String path, String outputPath) {
        CustomCompressFragment customCompressFragment = new CustomCompressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putString("opath", outputPath);
        customCompressFragment.setArguments(bundle);
        return customCompressFragment;
    }
}
