/*
 * Shows one video file's details and a list of smaller resolution and bitrate presets, then
 * compresses the video to the chosen preset. getInstance packs the source path, output path and
 * type into arguments, and onViewCreated reads them back. onViewCreated then starts
 * LoadVideoInfoTask, which runs loadVideoMetadata and then buildQualityList off the main thread.
 * Both fill fields that createQualityItem and showCompressDialog read later. onPostExecute gives
 * the finished list to a QualityAdepter. A row click stores the choice and clears the adapter's
 * click listener; the listener is set back when the save sheet is cancelled or when the
 * compression dialog calls onEnableButtion. On success the compression dialog opens a player
 * activity, with an ad shown first unless ads are removed.
 */
package com.example.videcropdemo.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment;
import com.bumptech.glide.Glide;
import com.example.videcropdemo.R;
import com.example.videcropdemo.activitys.VideoCompressorActivity;
import com.example.videcropdemo.adepters.QualityAdepter;
import com.example.videcropdemo.data.MySharedPref;
import com.example.videcropdemo.model.VideoInfoModel;
import com.example.videcropdemo.util.AdHelper;
import com.facebook.ads.InterstitialAd;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PageFragment extends Fragment implements QualityAdepter.OnItemClickListener {
    public static final int HIGH = 1;
    public static final int LOW = 2;
    /**
     * Filled on the background thread by buildQualityList before the adapter exists, then shared
     * by reference with QualityAdepter in onPostExecute.
     */
    public ArrayList<VideoInfoModel> qualityItems = new ArrayList<>();
    public QualityAdepter qualityAdapter;
    public ProgressBar progressBar;
    /**
     * The row the user last tapped; the save sheet's positive button passes it to
     * showCompressDialog.
     */
    public VideoInfoModel selectedModel;
    public RecyclerView recyclerView;
    public String path, outputPath;
    public TextView durationView, sizeView, videoNameView;
    public Formatter formatter;
    public StringBuilder formatBuilder;
    /**
     * Set by loadVideoMetadata. Bitrate is in bits per second and duration is in milliseconds,
     * which is why size estimates divide by 8000.
     */
    public long videoBitrate, durationMs;
    public CompressDialogWithAds compressDialog;
    /**
     * type comes from the arguments; the source sizes are the decoded frame dimensions used for
     * every preset calculation.
     */
    public int type = HIGH, audioBitrate, sourceWidth, sourceHeight;
    /**
     * Gates the save button: until a row is tapped, a toast is shown instead of the confirmation
     * sheet.
     */
    public boolean itemSelected = false;
    public float frameRate;
    public Context context;
    public boolean paused, lowQuality, ready = false;
    public InterstitialAd interstitialAd;
    public Bundle analyticsParams = new Bundle();
    public FirebaseAnalytics firebaseAnalytics;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page, container, false);
    }


    @Override
    public void onDestroy() {
        // The interstitial is destroyed only when ads have not been removed.
        if (interstitialAd != null && !new MySharedPref(context).isRemoveAds()) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }


    /**
     * The argument keys "type", "path" and "opath" must match the reads in onViewCreated. A
     * missing "type" falls back to HIGH.
     */
    public static PageFragment getInstance(int type, String path, String outputPath) {
        PageFragment pageFragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("path", path);
        bundle.putString("opath", outputPath);
        pageFragment.setArguments(bundle);
        return pageFragment;

    }


    @SuppressLint("StaticFieldLeak")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        // getArguments is dereferenced without a check, so the fragment must be created through
        // getInstance or given the same keys.
        type = getArguments().getInt("type", HIGH);
        path = getArguments().getString("path");
        outputPath = getArguments().getString("opath");
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());

        bindViews(view);

        // Any type other than HIGH, such as LOW, halves every preset bitrate in buildQualityList
        // and createQualityItem.
        lowQuality = type != HIGH;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        ImageView imageView = view.findViewById(R.id.imageViewThumbnail);

        // Loads a small thumbnail straight from the file path, resized to 150 pixels.
        Glide.with(context)
                .load(this.path)
                .override(150)
                .into(imageView);

        // Must be set before the task starts, because onPreExecute and onPostExecute look up views
        // through rootView.
        rootView = view;


        // On API 24 and 25 the task runs on its own thread pool instead of AsyncTask's default
        // executor.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N ||
                Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            int numberOfCores = 60;
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>(80);
            ThreadPoolExecutor executor = new ThreadPoolExecutor(
                    numberOfCores,
                    80,
                    10,
                    TimeUnit.SECONDS,
                    queue
            );

            new LoadVideoInfoTask().executeOnExecutor(executor);
            // shutdown only stops new submissions; the task already queued still runs, and the
            // pool ends after it finishes.
            executor.shutdown();
        } else {
            new LoadVideoInfoTask().execute();

        }
        view.findViewById(R.id.tvDownload).setOnClickListener(v -> {

            // Debounce shared through a static timestamp on VideoCompressorActivity: a second tap
            // within 2000 ms of the last accepted one is ignored.
            if (SystemClock.elapsedRealtime() - VideoCompressorActivity.lastClickTime < 2000) {
                return;
            }


            VideoCompressorActivity.lastClickTime = SystemClock.elapsedRealtime();

            // The button is also disabled for 500 ms, and each path below re-enables it
            // explicitly.
            view.findViewById(R.id.tvDownload).setEnabled(false);
            new Handler().postDelayed(() -> view.findViewById(R.id.tvDownload).setEnabled(true), 500);
            if (itemSelected) {
                new BottomSheetFragment("SAVE", "Are you sure want to save?", "Save", "Cancel", R.drawable.ic_dialog_save, new BottomSheetFragment.OnButtonClickListener() {
                    @Override
                    public void onNegative(BottomSheetFragment fragment) {

                        // Cancelling restores the row click listener that onItemClick cleared, so
                        // the user can pick a different preset.
                        if (qualityAdapter != null) {
                            qualityAdapter.setmListener(PageFragment.this);
                        }
                        fragment.dismiss();
                        view.findViewById(R.id.tvDownload).setEnabled(true);
                    }

                    @Override
                    public void onPositive(BottomSheetFragment fragment) {
                        fragment.dismiss();
                        // The bundle is reused between clicks, so it is cleared before each event
                        // is logged.
                        analyticsParams.clear();
                        analyticsParams.putString("resize_category", "video");
                        firebaseAnalytics.logEvent("imagecrop_click", analyticsParams);
                        if (selectedModel != null)
                            showCompressDialog(selectedModel);
                        view.findViewById(R.id.tvDownload).setEnabled(true);
                    }

                    @Override
                    public void onDismissDialog(BottomSheetFragment fragment) {

                    }
                }).show(getFragmentManager(), "dilaog");

            } else {
                // An empty list means buildQualityList produced no preset, for example when
                // metadata failed and the bitrate stayed 0; otherwise the user simply has not
                // chosen one.
                if (qualityItems.isEmpty())
                    Toast.makeText(context, "Video size doesn't match, use custom size.", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(context, "Please select resize option.", Toast.LENGTH_SHORT).show();

                view.findViewById(R.id.tvDownload).setEnabled(true);

            }

        });


    }

    /**
     * Finds the MediaStore image row whose DATA column equals the file's absolute path and returns
     * its content URI from the row _ID. With no match, an existing file gets a new row inserted
     * and the insert result is returned. A missing file gives null. The cursor is closed on both
     * branches.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    public final void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        durationView = view.findViewById(R.id.txtDuration);
        videoNameView = view.findViewById(R.id.txtVideoName);
        sizeView = view.findViewById(R.id.txtSize);
    }

    @Override
    public void onItemClick(VideoInfoModel item) {
        if (qualityAdapter != null) {
            qualityAdapter.setmListener(null);
        }
        itemSelected = true;
        this.selectedModel = item;
        // Posting to the RecyclerView runs the refresh in a later main-thread message rather than
        // during the adapter's own click dispatch.
        recyclerView.post(this::refreshQualityList);
    }

    private void refreshQualityList() {

        qualityAdapter.notifyDataSetChanged();
    }

    public class LoadVideoInfoTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... params) {
            // Order matters: buildQualityList reads sourceWidth, sourceHeight, videoBitrate and
            // durationMs, which only loadVideoMetadata sets.
            loadVideoMetadata();
            buildQualityList();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            rootView.findViewById(R.id.nestedScrollView).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tvDownload).setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // The adapter is built only after the list is complete, on the main thread, so the
            // list is not changed while it is shown.
            qualityAdapter = new QualityAdepter(getActivity(), qualityItems, PageFragment.this);
            recyclerView.setAdapter(qualityAdapter);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            rootView.findViewById(R.id.nestedScrollView).setVisibility(View.GONE);
            rootView.findViewById(R.id.tvDownload).setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    //---------------------- load Video info ---------------------
    public View rootView = null;


    private void updateInfoViews() {
        // Formats durationMs as a clock-style time using the builder and formatter that
        // loadVideoMetadata creates just before posting this method.
        durationView.setText(Util.getStringForTime(formatBuilder, formatter, durationMs));
        videoNameView.setText(new File(path).getName());
        sizeView.setText(getSize(new File(path).length()));
    }

    public final void loadVideoMetadata() {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        FileInputStream inputStream = null;
        try {
            // The retriever reads from a file descriptor opened on the path. Both are released in
            // finally whatever happens.
            inputStream = new FileInputStream(new File(path).getAbsolutePath());
            mediaMetadataRetriever.setDataSource(inputStream.getFD());
            // extractMetadata can return null for a missing key. Parsing it then throws, control
            // jumps to catch, fields after that point keep their previous values, and the info
            // views are not updated.
            durationMs = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            sourceWidth = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            sourceHeight = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            videoBitrate = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            String frameRateStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
            if (frameRateStr == null) {
                // When the file reports no capture frame rate, 30 is assumed, so frameRate always
                // gets a value once this point is reached.
                frameRateStr = "30";
            }
            frameRate = Float.valueOf(frameRateStr);
            Log.d("PageFragment", "getInfoOfFile: " + mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            formatBuilder = new StringBuilder();
            formatter = new Formatter(formatBuilder, Locale.getDefault());

            ((Activity) context).runOnUiThread(this::updateInfoViews);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PageFragment", "getInfoOfFile: " + e.getMessage());
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final boolean hasQualityOption(int quality) {
        for (VideoInfoModel qualityItem : qualityItems) {
            // Compares against the shorter side: ratioX for portrait sources, and ratioY for
            // landscape or square ones. Only exact matches count.
            if (sourceWidth < sourceHeight) {
                if (qualityItem.ratioX == quality) {
                    return true;
                }
            } else {
                if (qualityItem.ratioY == quality) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * desiredHeight is the target length of the shorter side, and the longer side is scaled in
     * proportion. Example: for 1920x1080, 720 gives quality 66, ratioX ceil(1280.0) = 1280, ratioY
     * 720. An 8,000,000 bps source then gets about 3,555,556 bps, since the bitrate scales with
     * the square of the ratio.
     */
    public final VideoInfoModel createQualityItem(int desiredHeight) {
        VideoInfoModel item = new VideoInfoModel();
        float quality;
        if (sourceWidth > sourceHeight) {
            quality = (desiredHeight * 100f) / sourceHeight;
            item.quality = (int) quality;
            item.ratioX = (int) Math.ceil(sourceWidth * desiredHeight / (float) sourceHeight);
            item.ratioY = desiredHeight;
            // Odd results are rounded up by one so the scaled dimension is even.
            if (item.ratioX % 2 != 0) {
                item.ratioX++;
            }
        } else {
            quality = (desiredHeight * 100f) / sourceWidth;
            item.quality = (int) quality;
            item.ratioY = (int) Math.ceil(sourceHeight * desiredHeight / (float) sourceWidth);
            item.ratioX = desiredHeight;
            if (item.ratioY % 2 != 0) {
                item.ratioY++;
            }
        }

        item.cBitrate = (int) (videoBitrate * (quality / 100) * (quality / 100));
        if (lowQuality) {
            item.cBitrate /= 2;
        }
        // Estimated bytes: bits per second times milliseconds divided by 8000. At 3,555,556 bps
        // for 60,000 ms that is about 26.7 million bytes.
        item.size = (long) ((item.cBitrate + audioBitrate) * durationMs / 8000f);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("compressItem.bitrate=");
        stringBuilder.append(item.cBitrate);
        stringBuilder.append(" size=");
        stringBuilder.append(item.size);
        stringBuilder.append(" duration=");
        stringBuilder.append(durationMs);
        return item;
    }

    public final void buildQualityList() {
        int maxSize = -1;
        int minSize = -1;

        // Tries 95% down to 20% in steps of 5, at most 16 presets, each scaling both sides by the
        // same percentage.
        for (int i = 95; i > 15; i -= 5) {
            VideoInfoModel qualityItem = new VideoInfoModel();
            qualityItem.quality = i;
            qualityItem.ratioX = (int) (sourceWidth * i / 100f);
            qualityItem.ratioY = (int) (sourceHeight * i / 100f);
            if (qualityItem.ratioX % 2 != 0) {
                qualityItem.ratioX++;
            }
            if (qualityItem.ratioY % 2 != 0) {
                qualityItem.ratioY++;
            }

            if (maxSize == -1) {
                // maxSize keeps the shorter side at 95%. minSize is overwritten every pass,
                // including the pass that breaks, so it ends as the shorter side of the last
                // percentage tried.
                maxSize = sourceWidth > sourceHeight ? qualityItem.ratioY : qualityItem.ratioX;
            }
            minSize = sourceWidth > sourceHeight ? qualityItem.ratioY : qualityItem.ratioX;
            Log.d("PageFragment", "getVideoQualityList: " + videoBitrate);
            qualityItem.cBitrate = (int) ((videoBitrate * (i / 100f)) * (i / 100f));
            // The cutoff tests the bitrate before halving for low quality, so a kept low-quality
            // preset can fall below 100,000 bps. If the bitrate is 0, the first pass breaks and
            // the list stays empty.
            if (qualityItem.cBitrate < 100000) {
                break;
            }
            if (lowQuality) {
                qualityItem.cBitrate /= 2;
            }
            // Unlike createQualityItem, this estimate uses only the video bitrate.
            qualityItem.size = (long) (qualityItem.cBitrate * durationMs / 8000f);
            Log.d("PageFragment", "getVideoQualityList: " + qualityItem.cBitrate + "--" + durationMs + "--" + qualityItem.size);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("compressItem.bitrate=");
            stringBuilder.append(qualityItem.cBitrate);
            stringBuilder.append(" size=");
            stringBuilder.append(qualityItem.size);
            stringBuilder.append(" duration=");
            stringBuilder.append(durationMs);
            qualityItems.add(qualityItem);
        }

        // Standard shorter-side sizes are added only when no percentage preset hit them exactly
        // and they lie strictly between maxSize and minSize. For 1920x1080 at 8,000,000 bps,
        // maxSize is 1026 and minSize is 216, so 720, 480, 360 and 240 are all added, giving 20
        // items.
        if (!hasQualityOption(720) && maxSize > 720 && minSize < 720) {
            qualityItems.add(createQualityItem(720));
        }
        if (!hasQualityOption(480) && maxSize > 480 && minSize < 480) {
            qualityItems.add(createQualityItem(480));
        }
        if (!hasQualityOption(360) && maxSize > 360 && minSize < 360) {
            qualityItems.add(createQualityItem(360));
        }
        if (!hasQualityOption(240) && maxSize > 240 && minSize < 240) {
            qualityItems.add(createQualityItem(240));
        }

        // Sorts by quality, highest first. Collections.sort is stable, so equal qualities keep
        // their insertion order.
        Collections.sort(qualityItems, new Comparator<VideoInfoModel>() {
            @Override
            public int compare(VideoInfoModel item, VideoInfoModel other) {
                if (item.quality > other.quality) {
                    return -1;
                } else if (item.quality < other.quality) {
                    return 1;
                }
                return 0;
            }
        });
    }
    //--------------------- ends here ---------------------

    //------------------ show compress dialog ----------------------

    public final void showCompressDialog(VideoInfoModel CompressItem) {
        // The dialog gets the preset together with the source facts gathered by loadVideoMetadata.
        compressDialog = new CompressDialogWithAds(CompressItem, videoBitrate, sourceWidth
                , sourceHeight, frameRate, durationMs, path, outputPath);
        compressDialog.setCancelable(false);
        compressDialog.setListener(new CompressDialogWithAds.OnEnableButtonListener() {
            @Override
            public void onEnableButtion() {
                // The dialog calls this to give the row click listener back to the adapter.
                if (qualityAdapter != null) {
                    qualityAdapter.setmListener(PageFragment.this);
                }
            }

            @Override
            public void onSuccess(String outputPath) {
                // Kept on the fragment because both ad callbacks read outputPath when they launch
                // the player.
                PageFragment.this.outputPath=outputPath;
                Intent intent = new Intent();
                try {
                    // The player activity is resolved by class name. If the lookup fails, the
                    // exception is printed and the plain Intent created above is kept.
                    intent = new Intent(context, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity"));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                final Intent playerIntent = intent;
                MySharedPref mySharedPref = new MySharedPref(context);
                if (!mySharedPref.isRemoveAds()) {
                    // Passes two callbacks to AdHelper. Both add the output path and start the
                    // player, differing only in their log tag.
                    AdHelper.INSTANCE.getShowAd().invoke(context,
                            (Function0<Unit>) () -> {
                                launchVideoPlayerAfterAd(playerIntent);
                                return null;
                            },
                            (Function0<Unit>) () -> {
                                launchVideoPlayerAfterInterstitial(playerIntent);
                                return null;
                            });
                } else {
                    Log.e("intentinte", "==6==");
                    intent.putExtra("videoPath", PageFragment.this.outputPath);
                    startActivity(intent);
                }
            }

        });
        // Showing is skipped when the fragment has no context or its activity is finishing.
        if (getContext() != null && !((Activity) getContext()).isFinishing())
            compressDialog.show(getFragmentManager(), "Dialog");
    }


    private Unit launchVideoPlayerAfterAd(Intent intent) {
        Log.e("intentinte", "==4==");
        intent.putExtra("videoPath", outputPath);
        startActivity(intent);
        return null;
    }

    private Unit launchVideoPlayerAfterInterstitial(Intent intent) {
        Log.e("intentinte", "==5==");
        intent.putExtra("videoPath", outputPath);
        startActivity(intent);
        return null;
    }

    /**
     * Bytes below 1000 show as bytes, and values below 1,024,000 show as whole kilobytes of 1024
     * bytes. Larger values show as MB with one decimal, and from 1,048,576,000 up as GB with two.
     * Examples: 999 gives "999 B", 5000 gives "5 KB", 1,500,000 gives "1.4 MB".
     */
    public String getSize(long size) {
        String hrSize = "";
        double k = size / 1000.0;

        DecimalFormat dec = new DecimalFormat("#");

        if (k < 1) {
            hrSize = size + " B";
        } else if (k >= 1 && size < 1024000) {
            hrSize = dec.format(size / 1024.000) + " KB";
        } else if (size >= 1024000 && size < 1048576000) {
            hrSize = new DecimalFormat("#.0").format(size / 1048576.000) + " MB";
        } else {
            hrSize = new DecimalFormat("#.00").format(size / 1073741824.000) + " GB";
        }
        return hrSize;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        paused = true;
    }

}
