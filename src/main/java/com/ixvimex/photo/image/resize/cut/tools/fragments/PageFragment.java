/*
 * Shows one video's details and a list of resize options, then hands the chosen option to a
 * compression dialog. getInstance stores the type, the input path and the output path as
 * arguments. onViewCreated reads them and starts PrepareTask, which fills the metadata fields and
 * qualityOptions on a background thread, then attaches the adapter on the UI thread. A tap on an
 * item stores selectedVideo. The download button then asks for confirmation before
 * showCompressDialog runs. When compression succeeds, MyCreationActivity is opened, after an
 * interstitial ad unless ads are removed.
 */
package com.ixvimex.photo.image.resize.cut.tools.fragments;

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
import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.activitys.MyCreationActivity;
import com.ixvimex.photo.image.resize.cut.tools.activitys.VideoCompressorActivity;
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal;
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds;
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterstitialAdsapp;
import com.demo.adsmanage.basemodule.BaseSharedPreferences;
import com.example.videcropdemo.adepters.QualityAdepter;
import com.example.videcropdemo.data.MySharedPref;
import com.example.videcropdemo.fragments.CompressDialogWithAds;
import com.example.videcropdemo.model.VideoInfoModel;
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

public class PageFragment extends Fragment implements QualityAdepter.OnItemClickListener {
    /**
     * Any type other than HIGH sets halveBitrate in onViewCreated, so every estimated bitrate and
     * size is halved.
     */
    public static final int LOW = 2;
    public static final int HIGH = 1;
    public TextView durationView;
    public TextView videoNameView;
    public TextView sizeView;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public int videoWidth;
    public int videoHeight;
    public long durationMs;
    public float frameRate;
    public long bitrate;
    /**
     * Starts with one entry, the "opath" argument. onSuccess inserts the compressed file's path at
     * index 0, ahead of it.
     */
    public ArrayList<String> originalPaths;
    public Context hostContext;
    /**
     * Holds a single entry, the source video built from the "path" argument; every method reads
     * index 0.
     */
    public ArrayList<File> videoFiles;
    public ArrayList<VideoInfoModel> qualityOptions = new ArrayList<>();
    public QualityAdepter qualityAdapter;
    public int fragmentType = HIGH;
    /**
     * Set only by onItemClick; handleDownloadClick opens the save sheet only when this is true.
     */
    public boolean hasSelectedQuality = false;
    public boolean halveBitrate;
    /**
     * Added to the video bitrate only in createModelForHeight's size estimate; buildQualityList
     * leaves it out.
     */
    public int audioBitrate;
    public VideoInfoModel selectedVideo;
    public CompressDialogWithAds compressDialog;
    /**
     * formatBuilder and formatter are created in extractVideoMetadata before updateFileInfo is
     * posted, because updateFileInfo formats the duration through them.
     */
    public StringBuilder formatBuilder;
    public Formatter formatter;
    public Bundle eventParams = new Bundle();
    public FirebaseAnalytics analytics;
    public View rootView = null;

    /**
     * Looks up the image's MediaStore row by its DATA path and returns the row's content URI. If
     * no row exists but the file does, it inserts a row and returns the URI of that insert; if the
     * file is missing, it returns null. The cursor is closed on each branch.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else if (imageFile.exists()) {
            if (cursor != null) {
                cursor.close();
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }

    /**
     * The three values are read back in onViewCreated under the keys "type", "path" and "opath".
     */
    public static PageFragment getInstance(int type, String path, String outputPath) {
        PageFragment pageFragment = new PageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("path", path);
        args.putString("opath", outputPath);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hostContext = getContext();
        videoFiles = new ArrayList<>();
        originalPaths = new ArrayList<>();
        // getArguments() is dereferenced without a check, so the fragment must be built through
        // getInstance.
        fragmentType = getArguments().getInt("type", HIGH);
        videoFiles.add(new File(getArguments().getString("path")));
        originalPaths.add(getArguments().getString("opath"));
        this.analytics = FirebaseAnalytics.getInstance(requireContext());
        bindViews(view);
        // HIGH keeps the full estimated bitrate; LOW and any other type halve it.
        halveBitrate = (fragmentType != HIGH);

        Log.d("PageFragment", "onViewCreated:ddd ->" + videoFiles);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ImageView imgPlayVideo = view.findViewById(R.id.imageViewThumbnail);
        // Loads a 150-pixel thumbnail of the source video from the file.
        Glide.with(hostContext).load(videoFiles.get(0)).override(150).into(imgPlayVideo);
        // Kept so PrepareTask can reach the scroll view and download button outside this method.
        rootView = view;
        // On Android 7.0 / 7.1 the task runs on its own thread pool
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(80);
            ThreadPoolExecutor executor = new ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, queue);
            new PrepareTask().executeOnExecutor(executor);
            // shutdown() accepts no new work but still runs the task already submitted, and the
            // pool's threads end once it finishes.
            executor.shutdown();
        } else {
            new PrepareTask().execute();
        }
        view.findViewById(R.id.tvDownload).setOnClickListener(v -> handleDownloadClick(view, v));
    }


    public final void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        durationView = view.findViewById(R.id.txtDuration);
        videoNameView = view.findViewById(R.id.txtVideoName);
        sizeView = view.findViewById(R.id.txtSize);
    }

    /**
     * Runs on the UI thread, posted from extractVideoMetadata. The size comes from the file length
     * on disk, not from the metadata.
     */
    private void updateFileInfo() {
        durationView.setText(Util.getStringForTime(formatBuilder, formatter, durationMs));
        videoNameView.setText(videoFiles.get(0).getName());
        sizeView.setText(getSize(videoFiles.get(0).length()));
    }

    private void handleDownloadClick(View view, View v) {
        // The 2-second debounce uses a static timestamp on VideoCompressorActivity, so it also
        // covers clicks made elsewhere that update the same field.
        if (SystemClock.elapsedRealtime() - VideoCompressorActivity.lastClickTime < 2000) {
            return;
        }
        VideoCompressorActivity.lastClickTime = SystemClock.elapsedRealtime();
        view.findViewById(R.id.tvDownload).setEnabled(false);
        // Re-enables the button after 500 ms on every path, even while the confirmation sheet is
        // still open.
        new Handler().postDelayed(() -> enableDownloadButton(view), 500);
        if (hasSelectedQuality) {
            new BottomSheetFragment("SAVE", "Are you sure want to save?", "Save", "Cancel", R.drawable.ic_dialog_save, new BottomSheetFragment.OnButtonClickListener() {
                @Override
                public void onPositive(BottomSheetFragment bottomSheetFragment) {
                    bottomSheetFragment.dismiss();
                    // The Bundle is a reused field, so it is cleared first; otherwise parameters
                    // from an earlier event would be sent again.
                    eventParams.clear();
                    eventParams.putString("ImageCrop", "resize_video");
                    analytics.logEvent("ImageCrop", eventParams);
                    if (selectedVideo != null) {
                        showCompressDialog(selectedVideo);
                    }
                    view.findViewById(R.id.tvDownload).setEnabled(true);
                }

                @Override
                public void onNegative(BottomSheetFragment bottomSheetFragment) {
                    // onItemClick detached the fragment from the adapter; cancelling reattaches it
                    // so another option can be picked.
                    if (qualityAdapter != null) {
                        qualityAdapter.setmListener(PageFragment.this);
                    }
                    bottomSheetFragment.dismiss();
                    view.findViewById(R.id.tvDownload).setEnabled(true);
                }

                @Override
                public void onDismissDialog(BottomSheetFragment bottomSheetFragment) {

                }
            }).show(getFragmentManager(), "dilaog");

        } else {
            // An empty list means buildQualityList produced no option, for example because the
            // bitrate at 95% was already below 100000.
            if (qualityOptions.isEmpty()) {
                Toast.makeText(hostContext, "Video size doesn't match, use custom size.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(hostContext, "Please select resize option.", Toast.LENGTH_SHORT).show();
            }
            view.findViewById(R.id.tvDownload).setEnabled(true);
        }
    }

    public static void enableDownloadButton(View view) {
        view.findViewById(R.id.tvDownload).setEnabled(true);
    }

    public final void showCompressDialog(VideoInfoModel selectedVideo) {
        // Passes the metadata from extractVideoMetadata, the source path and the output path at
        // index 0 of originalPaths.
        compressDialog = new CompressDialogWithAds(selectedVideo, bitrate, videoWidth, videoHeight, frameRate, durationMs, videoFiles.get(0).getAbsolutePath(), originalPaths.get(0));
        compressDialog.setCancelable(false);
        compressDialog.setListener(new CompressDialogWithAds.OnEnableButtonListener() {
            @Override
            public void onEnableButtion() {
                // Reattaches the fragment as the adapter's item listener, which onItemClick
                // removed.
                if (qualityAdapter != null) {
                    qualityAdapter.setmListener(PageFragment.this);
                }
            }

            @Override
            public void onSuccess(String path) {
                // Puts the new file first, so MyCreationActivity gets the output path at index 0
                // and the source list under "oldImages".
                originalPaths.add(0, path);
                Intent intent = new Intent(hostContext, MyCreationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("savedImages", originalPaths);
                bundle.putSerializable("oldImages", videoFiles);
                intent.putExtra("savedBundle", bundle);
                intent.putExtra("isVideo", true);
                intent.putExtra("isname", "mResize");
                if (!new MySharedPref(hostContext).isRemoveAds()) {
                    // The loading dialog is dismissed, MyCreationActivity is started and the host
                    // activity is finished both when the ad loads and when it fails.
                    // Show_InterstitialAds_Click is called only after a successful load.
                    new AdsManageFinal.ActivityBuilder().Load_InterstitialAd_Click(requireContext(), new BaseSharedPreferences(requireContext()).getMIS_SUBSCRIBED(), new OnInterAdsLoadAds() {
                        @Override
                        public void OnLoadAds() {
                            new AdsManageFinal.ActivityBuilder().dismiss(requireActivity());
                            startActivity(intent);
                            requireActivity().finish();
                            new AdsManageFinal.ActivityBuilder().Show_InterstitialAds_Click(requireContext(), new BaseSharedPreferences(requireContext()).getMIS_SUBSCRIBED(), new OnInterstitialAdsapp() {
                                @Override
                                public void OnError() {

                                }

                                @Override
                                public void OnDismissAds() {

                                }
                            });
                        }

                        @Override
                        public void OnError() {
                            new AdsManageFinal.ActivityBuilder().dismiss(requireActivity());
                            startActivity(intent);
                            requireActivity().finish();
                        }
                    });
                } else {
                    Log.e("intentinte", "==6==");
                    new AdsManageFinal.ActivityBuilder().dismiss(requireActivity());
                    startActivity(intent);
                    requireActivity().finish();
                }
            }
        });
        // Skips showing the dialog if the fragment is detached or the host is closing.
        // getContext() is cast to Activity, so the host must be one.
        if (getContext() == null || ((Activity) getContext()).isFinishing())
            return;
        compressDialog.show(getFragmentManager(), "Dialog");
    }

    /**
     * Cutoffs are 1000 times a binary unit, while the divisors are the binary units. Example: 1500
     * bytes is 1.46 KB, which the "#" pattern prints as "1 KB". 5000000 bytes is 4.77 MB, printed
     * as "4.8 MB". Values from 1000 to 1023 bytes print as "1 KB".
     */
    public String getSize(long size) {
        String hrSize;

        if (size < 1000) {
            hrSize = size + " B";
        } else if (size < 1024000) {
            hrSize = new DecimalFormat("#").format(size / 1024.0).concat(" KB");
        } else if (size < 1048576000) {
            hrSize = new DecimalFormat("#.0").format(size / 1048576.0).concat(" MB");
        } else {
            hrSize = new DecimalFormat("#.00").format(size / 1073741824.0).concat(" GB");
        }
        return hrSize;
    }

    @Override
    public void onItemClick(VideoInfoModel data) {
        // Detaches the fragment so later taps don't reach onItemClick. onNegative or
        // onEnableButtion reattach it.
        if (qualityAdapter != null) {
            qualityAdapter.setmListener(null);
        }
        hasSelectedQuality = true;
        selectedVideo = data;
        // Posting defers the refresh until after the current click has been handled by the
        // RecyclerView.
        recyclerView.post(this::notifyAdapter);

    }

    private void notifyAdapter() {
        qualityAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on PrepareTask's background thread. If a required key is missing, the value is null and
     * valueOf throws. The catch then leaves the fields at their prior values, which start at 0,
     * and updateFileInfo is never posted. The retriever and the stream are released in finally on
     * every path.
     */
    public final void extractVideoMetadata() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(videoFiles.get(0).getAbsolutePath());
            retriever.setDataSource(fileInputStream.getFD());
            durationMs = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            bitrate = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            // A missing capture frame rate becomes 30.
            frameRate = Float.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE) != null ? retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE) : "30");
            Log.d("PageFragment", "getInfoOfFile: " + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            formatBuilder = new StringBuilder();
            formatter = new Formatter(formatBuilder, Locale.getDefault());
            ((Activity) hostContext).runOnUiThread(this::updateFileInfo);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PageFragment", "getInfoOfFile: " + e.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Builds an option whose short side equals height. The long side is scaled by the same ratio,
     * rounded up and bumped to even. Example: for 1920x1080 and height 720, percent is 66.67,
     * quality is 66 and ratioX is ceil(1280) = 1280. A square video takes the else branch, with
     * width as the short side.
     */
    public final VideoInfoModel createModelForHeight(int height) {
        VideoInfoModel video = new VideoInfoModel();
        float percent;
        if (videoWidth > videoHeight) {
            percent = (height * 100) / (float) videoHeight;
            video.quality = (int) percent;
            video.ratioX = (int) Math.ceil((height * videoWidth) / (float) videoHeight);
            video.ratioY = height;
            if (video.ratioX % 2 != 0) {
                video.ratioX += 1;
            }
        } else {
            percent = (height * 100) / (float) videoWidth;
            video.quality = (int) percent;
            video.ratioY = (int) Math.ceil((height * videoHeight) / (float) videoWidth);
            video.ratioX = height;
            if (video.ratioY % 2 != 0) {
                video.ratioY += 1;
            }
        }
        // bitrate scales with the exact (non-truncated) percentage
        video.cBitrate = (int) (bitrate * (percent / 100.0f) * (percent / 100.0f));
        if (halveBitrate) {
            video.cBitrate /= 2;
        }
        // Bits per second times milliseconds, divided by 8000, gives bytes. The sum is int, and
        // multiplying by the long durationMs makes the product a long.
        video.size = (long) (((video.cBitrate + audioBitrate) * durationMs) / 8000f);
        return video;
    }

    /**
     * Compares the short side of each existing option: ratioX for portrait, ratioY otherwise.
     * buildQualityList uses it to avoid adding a duplicate standard size.
     */
    public final boolean hasQualityForSize(int size) {
        for (VideoInfoModel videoInfo : qualityOptions) {
            if (videoWidth < videoHeight) {
                if (videoInfo.ratioX == size) {
                    return true;
                }
            } else {
                if (videoInfo.ratioY == size) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Tries 95% down to 20% in steps of 5, which is 16 candidates. Each dimension is truncated,
     * then bumped to even. Example: 1920x1080 at 95% gives 1824x1026.
     */
    public final void buildQualityList() {
        int maxSize = -1;
        int minSize = -1;
        for (int quality = 95; quality > 15; quality -= 5) {
            VideoInfoModel videoInfo = new VideoInfoModel();
            videoInfo.quality = quality;
            videoInfo.ratioX = (int) ((videoWidth * quality) / 100.0f);
            videoInfo.ratioY = (int) ((videoHeight * quality) / 100.0f);
            if (videoInfo.ratioX % 2 != 0) {
                videoInfo.ratioX += 1;
            }
            if (videoInfo.ratioY % 2 != 0) {
                videoInfo.ratioY += 1;
            }
            // maxSize is the short side of the 95% candidate. minSize is overwritten on every pass
            // before the bitrate check, so it ends as the short side of the candidate where the
            // loop stopped, even if that one was not added.
            if (maxSize == -1) {
                if (videoWidth > videoHeight) {
                    maxSize = videoInfo.ratioY;
                } else {
                    maxSize = videoInfo.ratioX;
                }
            }
            if (videoWidth > videoHeight) {
                minSize = videoInfo.ratioY;
            } else {
                minSize = videoInfo.ratioX;
            }

            Log.d("PageFragment", "getVideoQualityList: " + bitrate);
            videoInfo.cBitrate = (int) (bitrate * (quality / 100.0f) * (quality / 100.0f));
            // Stops the list when the full, unhalved bitrate falls below 100000. With a bitrate of
            // 0 the first candidate already stops it, leaving the list empty.
            if (videoInfo.cBitrate < 100000) {
                break;
            }
            if (halveBitrate) {
                videoInfo.cBitrate /= 2;
            }
            videoInfo.size = (long) (videoInfo.cBitrate * durationMs / 8000f);
            Log.d("PageFragment", "getVideoQualityList: " + videoInfo.cBitrate + "--" + durationMs + "--" + videoInfo.size);
            qualityOptions.add(videoInfo);
        }

        // A standard height is added only when no option already has that short side and it lies
        // strictly between maxSize and minSize. For 1080p, 720 falls between the 70% (756) and 65%
        // (702) steps, so it is added with quality 66.
        if (!hasQualityForSize(720) && maxSize > 720 && minSize < 720) {
            qualityOptions.add(createModelForHeight(720));
        }
        if (!hasQualityForSize(480) && maxSize > 480 && minSize < 480) {
            qualityOptions.add(createModelForHeight(480));
        }
        if (!hasQualityForSize(360) && maxSize > 360 && minSize < 360) {
            qualityOptions.add(createModelForHeight(360));
        }
        if (!hasQualityForSize(240) && maxSize > 240 && minSize < 240) {
            qualityOptions.add(createModelForHeight(240));
        }

        // Orders options by quality, highest first. Collections.sort is stable, so equal qualities
        // keep their insertion order.
        Collections.sort(qualityOptions, new Comparator<VideoInfoModel>() {
            @Override
            public int compare(VideoInfoModel lhs, VideoInfoModel rhs) {
                if (lhs.quality > rhs.quality) {
                    return -1;
                }
                return lhs.quality < rhs.quality ? 1 : 0;
            }
        });
    }

    /**
     * Being an inner class, the task holds the fragment and uses its rootView, progressBar and
     * recyclerView from the UI-thread callbacks.
     */
    public class PrepareTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) {
            // The order matters: buildQualityList needs the dimensions, bitrate and duration that
            // extractVideoMetadata fills in.
            extractVideoMetadata();
            buildQualityList();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            rootView.findViewById(R.id.nestedScrollView).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tvDownload).setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // The adapter is created only after the list is complete, so qualityAdapter stays null
            // until then; the other methods check for that.
            qualityAdapter = new QualityAdepter(getActivity(), qualityOptions, PageFragment.this);
            recyclerView.setAdapter(qualityAdapter);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Hides the content and download button while loading, so nothing can be clicked
            // before the options exist.
            rootView.findViewById(R.id.nestedScrollView).setVisibility(View.GONE);
            rootView.findViewById(R.id.tvDownload).setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
