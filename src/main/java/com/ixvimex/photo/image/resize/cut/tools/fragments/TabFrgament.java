/*
 * Shows four tool tiles that switch between image tools and video tools according to a "type"
 * argument, and sends each tap to the matching editor screen. A tap first asks the host's
 * ClickGate, records the chosen Type in selectedType and calls loadMedia, which checks storage
 * permissions before going on. A uri passed through newInstance goes straight to processMedia;
 * without one, the image picker opens and its result reaches launchEditor. Because selectedType
 * and isVideo are read later by permission and picker callbacks, every handler sets them before
 * calling loadMedia.
 */
package com.ixvimex.photo.image.resize.cut.tools.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.activitys.FreeHandCropActivity;
import com.ixvimex.photo.image.resize.cut.tools.activitys.ImageConvertActivity;
import com.ixvimex.photo.image.resize.cut.tools.activitys.ImageResizeActivity;
import com.ixvimex.photo.image.resize.cut.tools.activitys.SelectVideoCropActivity;
import com.ixvimex.photo.image.resize.cut.tools.dialogs.VideoAccessDialog;
import com.example.videcropdemo.activitys.VideoBlurActivity;
import com.example.videcropdemo.activitys.VideoCompressorActivity;
import com.example.videcropdemo.activitys.VideoConverterActivity;
import com.example.videcropdemo.activitys.VideoCropActivity;
import com.image.gallery.imagepicker.model.Config;
import com.image.gallery.imagepicker.model.Image;
import com.image.gallery.imagepicker.ui.picker.ImagePicker;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class TabFrgament extends Fragment {

    /**
     * Filled in onViewCreated, so any method that uses them before the view exists sees null.
     */
    public Context context;
    public Activity activity;
    /**
     * Bound by bindViews; tabContainer's children are the same tiles, which applyMediaType visits
     * by position.
     */
    public ConstraintLayout cropLayout,freeHandLayout,resizeLayout,convertLayout,tabContainer;
    /**
     * Holds the "type" argument; "image" selects the image tiles, and any other value is handled
     * as video.
     */
    public String mediaType;
    /**
     * Last tool chosen by a tap; processMedia and launchEditor branch on it and do nothing when it
     * is null.
     */
    public TabFrgament.Type selectedType;
    /**
     * Kept so that onRequestPermissionsResult can open the picker in the same mode that loadMedia
     * was asked for.
     */
    public boolean isVideo;
    /**
     * Set from the "uri" argument, with at most one of the two chosen by mediaType; when either is
     * set, loadMedia skips the picker.
     */
    public Uri imageUri,videoUri;

    /**
     * Image tiles map to the PHOTO_ and FREE_HAND_ values and video tiles to the VIDEO_ values;
     * the second tile becomes FREE_HAND_CROP for images but VIDEO_BULR for videos.
     */
    public enum Type {
        PHOTO_CROP,
        FREE_HAND_CROP,
        PHOTO_RESIZE,
        PHOTO_CONVERT,
        VIDEO_CROP,
        VIDEO_BULR,
        VIDEO_RESIZE,
        VIDEO_CONVERT
    }

    /**
     * Lets the host refuse a tap; when isReady returns false the tile is re-enabled and no tool
     * starts.
     */
    public interface ClickGate {
        boolean isReady();
    }

    /**
     * Assigned in onAttach by casting the host context.
     */
    public ClickGate gate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Inflated without attaching, since the fragment manager adds the returned view to the
         // container itself.
         return inflater.inflate(R.layout.fragment_tag, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = getContext();
        activity = getActivity();

        // Order matters: both later calls dereference the layout fields, and the tags that
        // applyMediaType writes are what the click handlers compare.
        bindViews(view);
        setClickListeners();

        applyMediaType();
    }

    public final void bindViews(View view) {
        cropLayout = view.findViewById(R.id.clCrop);
        freeHandLayout = view.findViewById(R.id.clFreehand);
        resizeLayout = view.findViewById(R.id.clResize);
        convertLayout = view.findViewById(R.id.clConvert);
        tabContainer = view.findViewById(R.id.containerTab);
    }

    /**
     * Every listener calls gate, so onAttach must have run, and every handler reads the tile tag
     * set by applyMediaType.
     */
    public final void setClickListeners() {

        // Each tile disables itself first to swallow repeated taps. It is re-enabled by the
        // 500 ms post at the end of its handle method, or at once when the gate is not ready.
        convertLayout.setOnClickListener(v -> {
            convertLayout.setEnabled(false);
            if (gate.isReady()) handleConvertClick(v);
            else convertLayout.setEnabled(true);
        });

        cropLayout.setOnClickListener(v -> {
            cropLayout.setEnabled(false);
            if (gate.isReady()) handleCropClick(v);
            else cropLayout.setEnabled(true);
        });

        freeHandLayout.setOnClickListener(v -> {
            freeHandLayout.setEnabled(false);
            if (gate.isReady()) handleFreeHandClick(v);
            else freeHandLayout.setEnabled(true);
        });

        resizeLayout.setOnClickListener(v -> {
            resizeLayout.setEnabled(false);
            if (gate.isReady()) handleResizeClick(v);
            else resizeLayout.setEnabled(true);
        });
    }

    /**
     * A tile tagged "image" starts the photo tool at once; otherwise the video tool waits behind
     * VideoAccessDialog until access is granted. The 500 ms re-enable is posted in every branch,
     * even while the dialog is still open.
     */
    public final void handleConvertClick(View v) {
        if (v.getTag().equals("image")) {
            selectedType = Type.PHOTO_CONVERT;
            loadMedia(false);
        } else {
            if (!VideoAccessDialog.with(context).isGranted()) {
                // The callback runs only when the dialog calls it; any exception from loadMedia is
                // logged and swallowed so that the dialog flow goes on.
                new VideoAccessDialog(context, () -> {
                    try {
                        selectedType = Type.VIDEO_CONVERT;
                        loadMedia(true);
                    } catch (Exception e) {
                        Log.d("TabFrgament", "onCreate: " + e.getMessage());
                        e.printStackTrace();
                    }
                }).show();
            } else {
                selectedType = Type.VIDEO_CONVERT;
                loadMedia(true);
            }

        }
        // A Handler built with no looper uses the calling thread's looper, which is the main
        // thread here because this runs from a click listener.
        new Handler().postDelayed(() -> convertLayout.setEnabled(true), 500);
    }

    /**
     * Same flow as handleConvertClick, choosing PHOTO_RESIZE for images and VIDEO_RESIZE for
     * videos.
     */
    public final void handleResizeClick(View v) {
        if (v.getTag().equals("image")) {
            selectedType = Type.PHOTO_RESIZE;
            loadMedia(false);
        } else {
            if (!VideoAccessDialog.with(context).isGranted()) {
                new VideoAccessDialog(context, () -> {
                    try {
                        selectedType = Type.VIDEO_RESIZE;
                        loadMedia(true);
                    } catch (Exception e) {
                        Log.d("TabFrgament", "onCreate: " + e.getMessage());
                        e.printStackTrace();
                    }
                }).show();
            } else {
                selectedType = Type.VIDEO_RESIZE;
                loadMedia(true);
            }

        }
        new Handler().postDelayed(() -> resizeLayout.setEnabled(true), 500);
    }

    /**
     * Same flow as handleConvertClick, choosing PHOTO_CROP for images and VIDEO_CROP for videos.
     */
    public final void handleCropClick(View v) {
        if (v.getTag().equals("image")) {
            selectedType = Type.PHOTO_CROP;
            loadMedia(false);
        } else {
            if (!VideoAccessDialog.with(context).isGranted()) {
                new VideoAccessDialog(context, () -> {
                    try {
                        selectedType = Type.VIDEO_CROP;
                        loadMedia(true);
                    } catch (Exception e) {
                        Log.d("TabFrgament", "onCreate: " + e.getMessage());
                        e.printStackTrace();
                    }
                }).show();
            } else {
                selectedType = Type.VIDEO_CROP;
                loadMedia(true);
            }

        }
        new Handler().postDelayed(() -> cropLayout.setEnabled(true), 500);
    }

    /**
     * Same flow as the other handlers, but the second tile's video form is the blur tool, so
     * videos get VIDEO_BULR, not a crop type.
     */
    public final void handleFreeHandClick(View v) {
        if (v.getTag().equals("image")) {
            selectedType = Type.FREE_HAND_CROP;
            loadMedia(false);
        } else {
            if (!VideoAccessDialog.with(context).isGranted()) {
                new VideoAccessDialog(context, () -> {
                    try {
                        selectedType = Type.VIDEO_BULR;
                        loadMedia(true);
                    } catch (Exception e) {
                        Log.d("TabFrgament", "onCreate: " + e.getMessage());
                        e.printStackTrace();
                    }
                }).show();
            } else {
                selectedType = Type.VIDEO_BULR;
                loadMedia(true);
            }

        }
        new Handler().postDelayed(() -> freeHandLayout.setEnabled(true), 500);
    }

    /**
     * Precedence is imageUri, then videoUri, then the picker. When write permission is missing,
     * both permissions are requested and the work resumes in onRequestPermissionsResult.
     */
    public final void loadMedia(boolean isVideo) {
        this.isVideo = isVideo;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                if (imageUri != null) {
                    String path = FileUtils.getPath(context, imageUri);
                    if (path != null) {
                        try {
                            // Decoding is used only to check that the file is a readable image; a
                            // null bitmap shows the corrupted-image toast, and processMedia is
                            // skipped.
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            if (bitmap != null) processMedia(imageUri,path);
                            else {
                                Toast.makeText(context, "This image is corrupted.Please try another image", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else if (videoUri != null){
                    String path = FileUtils.getPath(context, videoUri);
                    // Fall back to building the path from the part after the primary storage root
                    if (path == null || path.equalsIgnoreCase("")) {
                        try {
                            // Example: a uri path "/raw/storage/emulated/0/Movies/clip.mp4" splits
                            // into "/raw/" and "Movies/clip.mp4", giving
                            // "/storage/emulated/0/Movies/clip.mp4". Without that marker the split
                            // has one part and path keeps its old value.
                            if(videoUri.getPath().toString().split("/storage/emulated/0/").length > 1) {
                                path = videoUri.getPath().toString().split("/storage/emulated/0/")[1];
                                path = "/storage/emulated/0/" + path;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Called even when path is still null or empty; processMedia does the check
                    // and shows the toast.
                    processMedia(videoUri,path);
                }else {
                    openGallery(isVideo);
                }
            }

        } else {
            // Request code 1001 is answered in onRequestPermissionsResult, which reads index 0 as
            // write and index 1 as read, following this array's order.
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
        }
    }

    /**
     * Relies on a fixed layout: each tabContainer child is a ConstraintLayout whose child 0 is an
     * ImageView and whose child 1 is a ConstraintLayout holding a title TextView at 0 and a
     * subtitle TextView at 1. requireArguments throws if no arguments were set.
     */
    public final void applyMediaType() {
        mediaType = requireArguments().getString("type");
        if (mediaType.equals("image")) {
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                ConstraintLayout cldMainLayout = (ConstraintLayout) tabContainer.getChildAt(i);
                cldMainLayout.setTag("image");
                for (int j = 0; j < cldMainLayout.getChildCount(); j++) {
                    // Only tile 0 and tile 1 get new icons; tile 1 also gets its title replaced,
                    // and the subtitle of every tile becomes "Image" or "Video".
                    if (i == 0) {
                        if (j == 0) {
                            ((ImageView) cldMainLayout.getChildAt(j)).setImageResource(R.drawable.ic_crop);
                        }
                    } else if (i == 1) {
                        // The else branch runs for every child after 0 in tile 1, so each of those
                        // must be a ConstraintLayout with a TextView at index 0.
                        if (j == 0) {
                            ((ImageView) cldMainLayout.getChildAt(j)).setImageResource(R.drawable.ic_free_hand);
                        } else
                            ((TextView) ((ConstraintLayout) cldMainLayout.getChildAt(j)).getChildAt(0)).setText("Free Hand");
                    }

                    if (j == 1) {
                        ((TextView) ((ConstraintLayout) cldMainLayout.getChildAt(j)).getChildAt(1)).setText("Image");
                    }
                }
            }
            // A uri stored by newInstance becomes imageUri, so the image tools open on it
            // directly.
            if(requireArguments().getString("uri", "") != ""){
                imageUri = Uri.parse(requireArguments().getString("uri", ""));
                Log.d("TabFrgament", "MIAB "+ imageUri);
            }
        }else {
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                ConstraintLayout cldMainLayout = (ConstraintLayout) tabContainer.getChildAt(i);
                cldMainLayout.setTag("video");
                for (int j = 0; j < cldMainLayout.getChildCount(); j++) {
                    if (i == 0) {
                        if (j == 0) {
                            ((ImageView) cldMainLayout.getChildAt(j)).setImageResource(R.drawable.ic_video_crop);
                        }
                    } else if (i == 1) {
                        if (j == 0) {
                            ((ImageView) cldMainLayout.getChildAt(j)).setImageResource(R.drawable.ic_video_blur);
                        } else
                            ((TextView) ((ConstraintLayout) cldMainLayout.getChildAt(j)).getChildAt(0)).setText("Blur");
                    }

                    if (j == 1) {
                        ((TextView) ((ConstraintLayout) cldMainLayout.getChildAt(j)).getChildAt(1)).setText("Video");
                    }
                }
            }
            // Same as the image branch, but the uri is kept as videoUri for the video tools.
            if(requireArguments().getString("uri", "") != ""){
                videoUri = Uri.parse(requireArguments().getString("uri", ""));
                Log.d("TabFrgament", "MIAB "+ videoUri);
            }
        }
    }

    /**
     * The uri is saved as its string form; a null uri leaves the key out, so loadMedia falls back
     * to the picker.
     */
    public static TabFrgament newInstance(String strArg,Uri uri) {
        TabFrgament fragment = new TabFrgament();
        Bundle args=new Bundle();

        args.putString("type", strArg);
        if(uri != null)args.putString("uri", uri.toString());

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 is the picker request set in openGallery; only the first picked item is edited.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
            launchEditor(images.get(0).getPath());
        } else if (1001 == requestCode && Activity.RESULT_OK == resultCode) {
            if (data != null && data.getData() != null) {
                Intent cropVideoIntent = new Intent(context, SelectVideoCropActivity.class);
                cropVideoIntent.setData(data.getData());
                startActivity(cropVideoIntent);
            } else {
                Toast.makeText(context, "Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * The pick listener is registered statically through Config before the picker starts; a result
     * can arrive through it or through onActivityResult with code 100, and both send the first
     * item's path to launchEditor. setVideoMode switches the picker between videos and images.
     */
    public final void openGallery(boolean isVideo) {
        Config.setPickListener(images -> {
            Log.d("TabFrgament", "chooseImage: ");
            if (images != null) {
                launchEditor(images.get(0).getPath());
            }
        });
        ImagePicker.Builder builder = ImagePicker.with(this);
        builder.setFolderMode(true);
        builder.setFolderTitle("Gallery");
        builder.setCameraOnly(false);
        builder.setMode(1);
        builder.setMaxSize(10);
        builder.setVideoMode(isVideo);
        builder.setColor("#ffffff");
        builder.setShowCamera(true);
        builder.setRequestCode(100);
        builder.setKeepScreenOn(true);
        builder.start();
    }
    /**
     * Takes a file path from the picker. Image tools receive a MediaStore uri from getImageUri,
     * video crop and blur receive the raw path, and video convert and resize receive the path plus
     * a MediaStore video uri. Video editors use request code 200, which has no branch in
     * onActivityResult and so only reaches super.
     */
    public final void launchEditor(String path) {
        if (selectedType == TabFrgament.Type.PHOTO_CROP) {
            try {
                Uri sourceUri = getImageUri(context,new File(path));
                // The crop output goes to the file "SampleCropImage" in the cache, and the crop is
                // started on the activity with code 69, so its result goes to the activity, not
                // this fragment.
                Uri destinationUri = Uri.fromFile(new File(activity.getCacheDir(), "SampleCropImage"));
                UCrop options = UCrop.of(sourceUri, destinationUri);
                applyCropOptions(options);
                options.start(activity, 69);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selectedType == TabFrgament.Type.FREE_HAND_CROP) {
            Intent cropVideoIntent = new Intent(context, FreeHandCropActivity.class);
            cropVideoIntent.setData(getImageUri(context,new File(path)));
            startActivity(cropVideoIntent);
        }else if (selectedType == TabFrgament.Type.PHOTO_CONVERT) {
            Intent cropVideoIntent = new Intent(context, ImageConvertActivity.class);
            cropVideoIntent.setData(getImageUri(context,new File(path)));
            startActivity(cropVideoIntent);
        }else if (selectedType == TabFrgament.Type.PHOTO_RESIZE) {
            Intent cropVideoIntent = new Intent(context, ImageResizeActivity.class);
            cropVideoIntent.setData(getImageUri(context,new File(path)));
            startActivity(cropVideoIntent);
        }else if (selectedType == TabFrgament.Type.VIDEO_CROP) {
            // Requests a garbage collection before the video editor starts; the VM may ignore the
            // request.
            System.gc();
            startActivityForResult(VideoCropActivity.createIntent(context, path, Environment.getExternalStorageDirectory() + "/Image Crop/Video/" + "demo" + ".mp4"), 200);
        } else if (selectedType == TabFrgament.Type.VIDEO_BULR) {
            startActivityForResult(VideoBlurActivity.createIntent(context, path, Environment.getExternalStorageDirectory() + "/Image Crop/Video/" + "demo" + ".mp4"), 200);
        }else if (selectedType == TabFrgament.Type.VIDEO_CONVERT) {
            Uri uri = getVideoUri(context,new File(path));
            // The converter gets an empty output path and the MediaStore uri.
            startActivityForResult(VideoConverterActivity.createIntent(context, path, "",uri), 200);
        }else if (selectedType == Type.VIDEO_RESIZE) {
            Uri uri = getVideoUri(context,new File(path));
            startActivityForResult(VideoCompressorActivity.createIntent(context, path, Environment.getExternalStorageDirectory() + "/Image Crop/Video/" +"demo"+".mp4",uri), 200);
        }
    }

    /**
     * Does the same as launchEditor, but starts from a uri passed in as an argument. The guard
     * rejects a null uri and a null or empty path. Image tools use the uri directly; video tools
     * need the path.
     */
    public final void processMedia(Uri uri,String path) {
        if (uri == null || path == null || (path != null && path.equalsIgnoreCase(""))) {
            Toast.makeText(context, "Something want to wrong.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectedType == TabFrgament.Type.PHOTO_CROP) {
            try {
                Uri sourceUri = uri;
                Uri destinationUri = Uri.fromFile(new File(activity.getCacheDir(), "SampleCropImage"));
                UCrop options = UCrop.of(sourceUri, destinationUri);
                applyCropOptions(options);
                options.start(activity, 69);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selectedType == TabFrgament.Type.FREE_HAND_CROP) {
            Intent cropVideoIntent = new Intent(context, FreeHandCropActivity.class);
            cropVideoIntent.setData(uri);
            startActivity(cropVideoIntent);
        }else if (selectedType == TabFrgament.Type.PHOTO_CONVERT) {
            Intent cropVideoIntent = new Intent(context, ImageConvertActivity.class);
            cropVideoIntent.setData(uri);
            startActivity(cropVideoIntent);
        }else if (selectedType == TabFrgament.Type.PHOTO_RESIZE) {
            Intent cropVideoIntent = new Intent(context, ImageResizeActivity.class);
            cropVideoIntent.setData(uri);
            startActivity(cropVideoIntent);
        }else if (selectedType == TabFrgament.Type.VIDEO_CROP) {
            Runtime.getRuntime().gc();
            startActivityForResult(VideoCropActivity.createIntent(context, path, Environment.getExternalStorageDirectory() + "/Image Crop/Video/" + "demo" + ".mp4"), 200);
        } else if (selectedType == TabFrgament.Type.VIDEO_BULR) {
            Runtime.getRuntime().gc();
            startActivityForResult(VideoBlurActivity.createIntent(context, path, Environment.getExternalStorageDirectory() + "/Image Crop/Video/" + "demo" + ".mp4"), 200);
        }else if (selectedType == TabFrgament.Type.VIDEO_CONVERT) {
            // This local shadows the videoUri field; it is the MediaStore entry for the path, not
            // the uri that was passed in.
            Uri videoUri = getVideoUri(context,new File(path));
            startActivityForResult(VideoConverterActivity.createIntent(context, path, "",videoUri), 200);
        }else if (selectedType == Type.VIDEO_RESIZE) {
            Uri videoUri = getVideoUri(context,new File(path));
            startActivityForResult(VideoCompressorActivity.createIntent(context, path, Environment.getExternalStorageDirectory() + "/Image Crop/Video/" +"demo"+".mp4",videoUri), 200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1001) {
            // Both grants are needed before the work continues. The same precedence as loadMedia
            // follows, except that the video path is not rebuilt when FileUtils returns null.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Log.d("TabFrgament", "onRequestPermissionsResult: " + isVideo);
                if (imageUri != null) {
                    String path = FileUtils.getPath(context, imageUri);
                    if (path != null) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            if (bitmap != null) processMedia(imageUri,path);
                            else {
                                Toast.makeText(context, "This image is corrupted.Please try another image", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else if (videoUri != null){
                    String path = FileUtils.getPath(context, videoUri);
                    processMedia(videoUri,path);

                } else {
                    openGallery(isVideo);
                }
            } else {
                // No rationale to show for one of the permissions: point the user to the app settings
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Pressing OK closes the dialog and opens this app's system settings page,
                    // where the user can grant storage access; Cancel only closes the dialog.
                    AlertDialog.Builder al = new AlertDialog.Builder(context);
                    al.setTitle("Permission Required");
                    al.setMessage("Permission are required to this feature.");
                    al.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            openAppSettings(activity);
                        }
                    });
                    al.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
                    al.create().show();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Looks up the MediaStore video row whose DATA column equals the absolute path; for example,
     * id 42 gives EXTERNAL_CONTENT_URI with "/42" appended. When no row matches but the file
     * exists, a new row holding only DATA is inserted and its uri returned; otherwise the method
     * returns null.
     */
    public android.net.Uri getVideoUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Video.Media._ID },
                MediaStore.Video.Media.DATA + "=? ",
                new String[] { filePath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return null;
    }
    /**
     * Does nothing without an activity. The "package:" uri opens this app's details screen in a
     * new task that keeps no history and is left out of recents.
     */
    public void openAppSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("package:" + activity.getPackageName()));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(i);
    }
    /**
     * Turns on free-style cropping, so the crop box has no fixed aspect ratio; it changes the
     * given builder and returns that same builder.
     */
    public final UCrop applyCropOptions(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(true);
        uCrop.withOptions(options);
        return uCrop;
    }

    /**
     * The cast throws ClassCastException if the host does not implement ClickGate, so every host
     * must implement it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        gate = (ClickGate) context;
    }

    /**
     * Same lookup and insert as getVideoUri, but against the MediaStore images table; the inserted
     * row holds only the DATA path.
     */
    public android.net.Uri getImageUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
    return null;
    }
}
