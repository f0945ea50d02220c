package com.ixvimex.photo.image.resize.cut.tools.activitys;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment;
import com.background.eraser.remover.photo.layers.stickerview.BitmapStickerIcon;
import com.background.eraser.remover.photo.layers.stickerview.DeleteIconEvent;
import com.background.eraser.remover.photo.layers.stickerview.DrawableSticker;
import com.background.eraser.remover.photo.layers.stickerview.FlipHorizontallyEvent;
import com.background.eraser.remover.photo.layers.stickerview.Sticker;
import com.background.eraser.remover.photo.layers.stickerview.StickerView;
import com.background.eraser.remover.photo.layers.stickerview.TextSticker;
import com.background.eraser.remover.photo.layers.stickerview.ZoomIconEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caverock.androidsvg.SVG;
import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.Utils.FontProvider;
import com.ixvimex.photo.image.resize.cut.tools.Utils.KeyboardHeightProvider;
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil;
import com.ixvimex.photo.image.resize.cut.tools.adepters.CircleColorAdepter;
import com.ixvimex.photo.image.resize.cut.tools.adepters.ColorAdepter;
import com.ixvimex.photo.image.resize.cut.tools.adepters.FontAdepter;
import com.ixvimex.photo.image.resize.cut.tools.adepters.OverlayImageAdepter;
import com.ixvimex.photo.image.resize.cut.tools.adepters.StickerAdepter;
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal;
import com.ixvimex.photo.image.resize.cut.tools.ads.ConnectionLiveData;
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds;
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterstitialAdsapp;
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants;
import com.ixvimex.photo.image.resize.cut.tools.event.TextEditingEvent;
import com.ixvimex.photo.image.resize.cut.tools.fragments.TextEditorDialogFragment;
import com.ixvimex.photo.image.resize.cut.tools.fragments.TextStickerFragment;
import com.ixvimex.photo.image.resize.cut.tools.interfaces.KeyboardHeightObserver;
import com.ixvimex.photo.image.resize.cut.tools.multitouch.MultiTouchListenerNew;
import com.ixvimex.photo.image.resize.cut.tools.photopicker.PickSinglePhotoContract;
import com.ixvimex.photo.image.resize.cut.tools.widgets.EdgeImageView;
import com.demo.adsmanage.basemodule.BaseActivity;
import com.demo.adsmanage.basemodule.BaseSharedPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vasu.image.video.pickrandom.galleryapp.VasuImagePicker;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Implements TextEditorDialogFragment.OnTextLayerCallback through textChanged and
 * KeyboardHeightObserver through onKeyboardHeightChanged; the keyboard observer is attached in
 * onStart and detached in onPause.
 */
public class ResultActivity1 extends BaseActivity implements TextEditorDialogFragment.OnTextLayerCallback, KeyboardHeightObserver {

    /**
     * mainContainer is the view rendered into the saved image; rootLayout is measured for keyboard
     * detection; backgroundContainer, colorContainer, textContainer, stickerContainer and
     * overlayContainer are the tool buttons' touch areas, disabled while a save or text entry is
     * in progress.
     */
    public ConstraintLayout rootLayout,mainContainer,colorContainer,textContainer,stickerContainer,overlayContainer,backgroundContainer,overlayImageContainer,backgroundLayout;
    public ImageView backgroundImage;
    public Group toolGroup;
    public ImageView overlayForeground;
    /**
     * Read only by onRequestPermissionsResult, where it chooses between saveCroppedImage and
     * drawingView after the storage request is granted.
     */
    public boolean isDrawingMode=false;
    public AlertDialog saveDialog;
    /**
     * Taken from the "width" and "height" extras; when both are nonzero, loadSourceImage stretches
     * the decoded image to exactly this size.
     */
    public int targetWidth, targetHeight;
    /**
     * Starts as the decoded or shared image, is swapped for a copy fitted to cropResultView in the
     * post-layout runnable, and is replaced again in saveImage2 by the rendered result scaled to
     * its previous size.
     */
    public Bitmap sourceBitmap;
    public TextView titleText,alphaText;
    public ImageView backButton;
    public Context context;
    public StickerView stickerView;
    public ImageView backgroundButton,addTextButton, colorButton, stickerButton,overlayButton;
    public RecyclerView colorRecycler,textRecycler, stickerRecycler,overlayRecycler;
    public ArrayList<Integer> circleColors,textColors;
    public ArrayList<Bitmap> stickerBitmaps,overlayBitmaps;
    public static ImageView circleImage;
    public EdgeImageView cropResultView;
    public ColorAdepter colorAdapter;
    public IndicatorSeekBar alphaSeekBar;
    public FontAdepter fontAdapter;
    public OverlayImageAdepter overlayAdapter;
    /**
     * These two mirror the selected text sticker's font and color; onStickerDeleted resets them to
     * "" and -1, and textAdd sets them from Constants.stickerTypeface and the first palette color.
     */
    public String currentFontName = "";
    public int currentTextColor = Color.WHITE;
    /**
     * isEditingText is checked by the adapter and sticker-view listeners before they call
     * clearEditingFlag; keyboardVisible is the last state seen by the global layout listener, so
     * it reacts only when the state flips.
     */
    public boolean isEditingText, keyboardVisible=false;
    /**
     * Pixels the sticker layer was moved up for the keyboard; adjustForKeyboard moves it back by
     * the same amount when the keyboard hides and then resets this to 0.
     */
    public int keyboardOffset = 0;
    public CircleColorAdepter circleColorAdapter;
    /**
     * One of "background", "color", "sticker" or "overlay"; the back button, when tagged "close",
     * re-runs the handler for this tab, and any value other than the first three leads to the
     * overlay tab.
     */
    public String selectedTab = "background";
    public FontProvider fontProvider;
    public Bundle analyticsBundle = new Bundle();
    /**
     * savedPaths grows with every save, while savedImagePaths is cleared before each add so it
     * holds just the latest file, which is what MyCreationActivity receives.
     */
    public ArrayList<String> savedPaths = new ArrayList<>();
    public ArrayList<String> savedImagePaths = new ArrayList<>();
    public FirebaseAnalytics firebaseAnalytics;
    public Uri inputUri;
    public String savedImagePath;
    public KeyboardHeightProvider keyboardProvider;

    public TextEditingEvent textEditingEvent;
    /**
     * Last connectivity value reported to updateAdVisibility.
     */
    public boolean adVisible=false;

    /**
     * Listener for the text-color list: it passes the clicked position to the selected text
     * sticker's setColor and redraws. With no text sticker selected it shows a toast and sets the
     * adapter's last selected item to -1 so no swatch stays highlighted.
     */
    public ColorAdepter.setOnItemClickListener colorListener = new ColorAdepter.setOnItemClickListener() {
        @Override
        public void OnItemClicked(int position, ColorAdepter adapter) {
            if (isEditingText) {
                clearEditingFlag();
            }
            Log.d("ResultActivity", "OnItemClicked: " + currentTextSticker);
            // Apply to current text being edited
            if (currentTextSticker != null) {
                currentTextSticker.setColor(position);
                stickerView.invalidate();
            } else {
                Toast.makeText(context, "Please select text/add text.", Toast.LENGTH_SHORT).show();
                adapter.setLastSelectedItem(-1);
            }
        }
    };
    /**
     * The clicked position indexes fontProvider.getFontNames(), and the same name is used both to
     * look up the typeface and to store as the sticker's font name, so the two stay in step; with
     * nothing selected, position -1 clears the list's highlight.
     */
    public FontAdepter.setOnItemClickListener fontListener = new FontAdepter.setOnItemClickListener() {
        @Override
        public void OnItemClicked(int position, FontAdepter adapter) {
            if (isEditingText) {
                clearEditingFlag();
            }

            if (currentTextSticker != null) {
                currentTextSticker.setTypeface(fontProvider.getTypeface(fontProvider.getFontNames().get(position)));
                currentTextSticker.setFontName(fontProvider.getFontNames().get(position));
                stickerView.invalidate();
            } else {
                Toast.makeText(context, "Please select text/add text.", Toast.LENGTH_SHORT).show();
                adapter.setLastPosition(-1);
            }

        }
    };
    /**
     * Adds a bitmap sticker from stickerBitmaps, which LoadAssetsTask fills, or, through
     * onPickImages, starts the gallery flow that ends in onActivityResult.
     */
    public StickerAdepter.setOnItemClickListener stickerListener = new StickerAdepter.setOnItemClickListener() {
        @Override
        public void OnItemClicked(int position) {
            if (isEditingText) {
                clearEditingFlag();
            }
            // setIcons replaces the view's icon set, so the drawable set (no edit icon) must be
            // installed before the new sticker is added and selected.
            addDrawableStickerIcons();

            currentDrawableSticker = new DrawableSticker(new BitmapDrawable(getResources(), stickerBitmaps.get(position)));
            stickerView.addSticker(currentDrawableSticker);
            stickerView.invalidate();

        }

        @Override
        public void onPickImages() {

            // Opens a one-image gallery picker with request code 1025; onActivityResult accepts
            // its answer only when the result code is 1881 and data is present, then passes the
            // path on to FreeHandCropStickerActivity.
            new VasuImagePicker.ActivityBuilder(ResultActivity1.this)
                    .setFolderMode(true)
                    .setFolderTitle("Gallery")
                    .setMultipleMode(false)
                    .setImageCount(1)
                    .setMaxSize(10)
                    .setBackgroundColor("#ffffff")
                    .setAlwaysShowDoneButton(true)
                    .setRequestCode(1025)
                    .setKeepScreenOn(true)
                    .start();

        }
    };
    public ArrayList<Sticker> stickers =new ArrayList<>();
    public DrawableSticker currentDrawableSticker;
    public TextSticker currentTextSticker;
    /**
     * The overlay adapter reports the clicked position, which showOverlayPreview uses as an index
     * into overlayBitmaps.
     */
    public OverlayImageAdepter.setOnOverlayItemClickListener overlayImageListener = this::showOverlayPreview;
    /**
     * screenShot paints this onto mainContainer before drawing it, so the saved image carries the
     * chosen color; TRANSPARENT means no color, as set by the "none" button and at start.
     */
    public int backgroundColor =Color.TRANSPARENT;
    /**
     * Filled in initView with 40 by 40 pixel copies of their drawables; a failed decode leaves the
     * icons after it null.
     */
    public Drawable closeIcon,zoomIcon,editIcon,flipIcon;


    public ResultActivity1() {
    }

    /**
     * The order matters: initView must find the views before initListener and loadSourceImage use
     * them, and initCircleColors needs the circleColors list that loadSourceImage builds as well
     * as colorRecycler from initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result1);
        StatusBarUtil.INSTANCE.setStatusBarGradiant(ResultActivity1.this);
        context =this;
        // Each connectivity change calls updateAdVisibility, which shows or hides the banner
        // placeholder after a short delay.
        new ConnectionLiveData(this).observe(this, this::updateAdVisibility);
        // The subscription flag from BaseSharedPreferences is passed along with the placeholder
        // view that the adaptive banner goes into.
        new AdsManageFinal.ActivityBuilder().Show_AdaptiveBanner(ResultActivity1.this,new BaseSharedPreferences(this).getMIS_SUBSCRIBED(),
                (ViewGroup)findViewById(R.id.fl_adplaceholder_viewphoto));
        initView();
        initListener();
        loadSourceImage();
        initCircleColors();
    }



    /**
     * Starts this activity with uri as intent data and the extras "width", "height" and
     * "inputUri", the keys loadSourceImage reads back; passing 0 for either size means the image
     * is shown without stretching.
     */
    public static void startWithUri(@NonNull Context context,@NonNull Uri uri, @NonNull Uri inputUri,int width, int height) {
        Intent intent = new Intent(context, ResultActivity1.class);
        intent.setData(uri);
        Bundle bundle = new Bundle();
        bundle.putInt("width",width);
        bundle.putInt("height",height);
        bundle.putParcelable("inputUri",inputUri);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Caps the longer side at imageSize and scales the other side by the same factor; a square
     * image takes the height branch. Example: 4000 wide by 3000 high with imageSize 1000 takes the
     * width branch, aspectRatio 0.75, giving 1000 by 750. An image already within the limit comes
     * back as the same instance, and a failed scale returns the input unchanged.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap,int imageSize) {
        try {
            if (bitmap.getHeight() >= bitmap.getWidth()) {
                if (bitmap.getHeight() <= imageSize) { // if image already smaller than the required height
                    return bitmap;
                }

                // The int cast truncates: 2000 wide by 3000 high with imageSize 1000 gives ratio
                // 0.666..., so targetWidth is 666, not 667.
                double aspectRatio = (double) bitmap.getWidth() / (double) bitmap.getHeight();
                int targetWidth = (int) (imageSize * aspectRatio);
                try {
                    bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, imageSize, false);
                } catch (Exception exception) {

                }
                return bitmap;
            } else {

                if (bitmap.getWidth() <= imageSize) { // if image already smaller than the required width
                    return bitmap;
                }

                double aspectRatio = (double) bitmap.getHeight() / (double) bitmap.getWidth();
                int targetHeight = (int) (imageSize * aspectRatio);

                try {
                    bitmap = Bitmap.createScaledBitmap(bitmap, imageSize, targetHeight, false);
                } catch (Exception exception) {
                }
                return bitmap;
            }
        } catch (Exception exception) {
        }
         return bitmap;

    }

    /**
     * Hides the overlay, puts the seek bar back to 50 and clears the adapter's selection; with the
     * selection at -1 the seek listener then keeps snapping the bar back to 50 and shows a toast
     * when touched.
     */
    private void resetOverlay(View v) {
        overlayForeground.setVisibility(View.GONE);
        alphaSeekBar.setProgress(50);
        overlayAdapter.setSelectedPosition(-1);
        overlayAdapter.notifyDataSetChanged();
    }



    /**
     * Disables every tool button and container first, so nothing can change while the confirmation
     * sheet is open. When the title reads "Edit Image" a save confirmation is shown; with any
     * other title the button instead re-enables the tools and commits Constants.stickerText as a
     * text sticker.
     */
    private void onDoneClicked(View v) {
        findViewById(com.example.videcropdemo.R.id.imgBtnDone).setEnabled(false);
        backgroundButton.setEnabled(false);
        addTextButton.setEnabled(false);
        colorButton.setEnabled(false);
        stickerButton.setEnabled(false);
        overlayButton.setEnabled(false);
        backgroundContainer.setEnabled(false);
        colorContainer.setEnabled(false);
        textContainer.setEnabled(false);
        stickerContainer.setEnabled(false);
        overlayContainer.setEnabled(false);
        // A one-element array lets the anonymous listener change the flag; onDismissDialog reads
        // it to know whether the sheet closed after Save, in which case the controls stay disabled
        // while saving moves to the next screen.
        final Boolean[] isSaveChosen = {false};
        if (titleText.getText().equals("Edit Image")) {
            {
                new BottomSheetFragment("SAVE", "Are you sure want to save?",
                        "Save", "Cancel",R.drawable.ic_dialog_save,new BottomSheetFragment.OnButtonClickListener() {
                    @Override
                    public void onDismissDialog(BottomSheetFragment bottomSheetFragment) {
                        // dismiss() in onNegative and onPositive also leads here, so without the
                        // flag a Save would re-enable the controls during saving.
                        if (!isSaveChosen[0])
                        {
                            findViewById(com.example.videcropdemo.R.id.imgBtnDone).setEnabled(true);
                            backgroundButton.setEnabled(true);
                            addTextButton.setEnabled(true);
                            colorButton.setEnabled(true);
                            stickerButton.setEnabled(true);
                            overlayButton.setEnabled(true);
                            backgroundContainer.setEnabled(true);
                            colorContainer.setEnabled(true);
                            textContainer.setEnabled(true);
                            stickerContainer.setEnabled(true);
                            overlayContainer.setEnabled(true);
                        }

                    }

                    @Override
                    public void onNegative(BottomSheetFragment bottomSheetFragment) {
                        isSaveChosen[0] = false;
                        bottomSheetFragment.dismiss();
                        findViewById(com.example.videcropdemo.R.id.imgBtnDone).setEnabled(true);
                        backgroundButton.setEnabled(true);
                        addTextButton.setEnabled(true);
                        colorButton.setEnabled(true);
                        stickerButton.setEnabled(true);
                        overlayButton.setEnabled(true);
                        backgroundContainer.setEnabled(true);
                        colorContainer.setEnabled(true);
                        textContainer.setEnabled(true);
                        stickerContainer.setEnabled(true);
                        overlayContainer.setEnabled(true);


                    }

                    @Override
                    public void onPositive(BottomSheetFragment bottomSheetFragment) {
                        isSaveChosen[0] = true;
                        bottomSheetFragment.dismiss();

                        // saveImage goes through saveCurrentImage to saveCroppedImage, which
                        // renders, crops and writes the file.
                        saveImage();

                    }
                }).show(getSupportFragmentManager(), "dilaog");

            }
        } else {
            findViewById(com.example.videcropdemo.R.id.imgBtnDone).setEnabled(true);
            backgroundButton.setEnabled(true);
            addTextButton.setEnabled(true);
            colorButton.setEnabled(true);
            stickerButton.setEnabled(true);
            overlayButton.setEnabled(true);
            backgroundContainer.setEnabled(true);
            colorContainer.setEnabled(true);
            textContainer.setEnabled(true);
            stickerContainer.setEnabled(true);
            overlayContainer.setEnabled(true);

            // With empty sticker text only a toast appears and nothing is added.
            if(Constants.stickerText.equals("")){
                Toast.makeText(context, "Please Enter Text", Toast.LENGTH_SHORT).show();

            }else {
                // resetEditState closes the text fragment and keyboard and restores the title
                // before textAdd creates or updates the sticker; afterwards the color tool is
                // highlighted while all three lists are hidden.
                resetEditState();
                textAdd();
                colorRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                textRecycler.setVisibility(View.GONE);
                colorButton.setColorFilter(ContextCompat.getColor(this, R.color.text_select));
                stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
                backgroundButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
                addTextButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
                overlayButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
                ((TextView) findViewById(R.id.textView8)).setTextColor(ContextCompat.getColor(this, R.color.text_select));
                ((TextView) findViewById(R.id.texView5)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
                ((TextView) findViewById(R.id.textView4)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
                ((TextView) findViewById(R.id.textView9)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
                ((TextView) findViewById(R.id.textView10)).setTextColor(ContextCompat.getColor(this, R.color.text_color));

            }
        }
    }

    /**
     * Both branches show the overlay and load the chosen bitmap with Glide; only position 0 also
     * puts the alpha seek bar back to 50.
     */
    private void showOverlayPreview(int position) {
        if (position == 0) {
            alphaSeekBar.setProgress(50);
            overlayForeground.setVisibility(View.VISIBLE);

            Glide.with(context).load(overlayBitmaps.get(position)).into(overlayForeground);
        } else {
            overlayForeground.setVisibility(View.VISIBLE);
            Glide.with(context).load(overlayBitmaps.get(position)).into(overlayForeground);
        }
    }

    /**
     * Stores the flag, then after 200 ms shows the banner placeholder only when the device is
     * connected and the user is not subscribed; in every other case the placeholder is hidden.
     */
    private void updateAdVisibility(Boolean visible) {
        adVisible = visible;

        new Handler().postDelayed(() -> {
            if (visible) {
                if (!(new BaseSharedPreferences(ResultActivity1.this).getMIS_SUBSCRIBED())) {
                    findViewById(R.id.fl_adplaceholder_viewphoto).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.fl_adplaceholder_viewphoto).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.fl_adplaceholder_viewphoto).setVisibility(View.GONE);
            }
        }, 200);
    }

    // Moves the stickers up so the selected text stays above the keyboard
    public final void adjustForKeyboard(boolean isKeyboardVisible, int keyboardTopY) {
        // Nothing happens without a selected text sticker, and keyboardOffset then keeps its
        // value. It is called both from the global layout listener, with the visible frame's
        // bottom, and from onKeyboardHeightChanged, with the top of the keyboard spacer view.
        if (currentTextSticker!=null){
            if (isKeyboardVisible) {
                // When keyboard appears, calculate how much to move up

                Log.d("ResultActivity", "onKeyboardVisibilityChanged:  "+currentTextSticker.getMappedBound().bottom+" = "+keyboardTopY+" = "+(keyboardTopY - (rootLayout.getBottom() - stickerView.getBottom())));
                // Converts the keyboard top into the sticker view's frame by removing the gap
                // between the root's bottom and the sticker view's bottom. Example: keyboardTopY
                // 1200, root bottom 2000, sticker view bottom 1800 gives stickerY 1000.
                int stickerY=keyboardTopY - (rootLayout.getBottom() - stickerView.getBottom()) ;


                if (currentTextSticker.getMappedBound().bottom>stickerY){
                    // The shift brings the text's bottom 20 px above the limit. Continuing the
                    // example, a text bottom of 1100 gives 1100 - (1000 - 20) = 120, so the layer
                    // moves up by 120.
                    keyboardOffset = (int) currentTextSticker.getMappedBound().bottom - (stickerY-20);
                    stickerView.moveUp(0,-keyboardOffset);
                }
            } else {
                // When keyboard hides, return to original position
                if (keyboardOffset != 0) {
                    // Moves the layer back by the stored amount; resetting to 0 afterwards keeps a
                    // second hide event from moving it again.
                    stickerView.moveUp(0, keyboardOffset);
                    keyboardOffset = 0;
                }
            }
        }


    }

    // Leaves text editing: hides the keyboard and removes the text fragment
    public final void resetEditState() {
        // Restores top padding equal to the status bar height on the app bar, hides the keyboard,
        // re-enables the containers onclickAddText disabled, and puts back the "Edit Image" title
        // that makes Done show the save sheet. The fragment tagged "text_frag" is the one opened
        // by openAddTextFragment or by the edit icon.
        findViewById(R.id.appBar).setPadding(0,StatusBarUtil.INSTANCE.getStatusBarHeight(getResources()),0,0);
        hideKeyboard(ResultActivity1.this);
        backgroundContainer.setEnabled(true);
        overlayImageContainer.setEnabled(true);
        stickerContainer.setEnabled(true);
        titleText.setText("Edit Image");
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("text_frag");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * Clears the sticker view's handled sticker first so the render does not pick up the selection
     * and its icons. The crop rectangle comes from cropResultView's left, top, right and bottom,
     * which are measured in its parent's coordinates, and the cropped bitmap goes to saveImage2.
     */
    public final void saveCroppedImage(){
        stickerView.setHandleStickerNull();

        Bitmap screenshotBitmap = screenShot(mainContainer);

        // On a missing render the user is asked to retry and nothing is saved.
        if (screenshotBitmap==null){
            Toast.makeText(context, "Please try again latter.", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap resultBitmap =cropBitmap(screenshotBitmap,new Rect(cropResultView.getLeft(),cropResultView.getTop(),cropResultView.getRight(),cropResultView.getBottom()));
        Uri uri = getIntent().getData();
        if (resultBitmap!=null){
            try {
                saveImage2(resultBitmap);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    // Copies the part of the bitmap inside the given frame
    public Bitmap cropBitmap(Bitmap original, Rect imageFrame){
        // The result is frame width by frame height, and drawing the original at (-left, -top)
        // puts the frame's top-left corner at the origin. Example: frame (100, 50, 600, 450) gives
        // a 500 by 400 bitmap whose pixel (0, 0) is the original's (100, 50). An empty or negative
        // frame makes createBitmap throw, so null is returned.
        try {
            Bitmap cropped = Bitmap.createBitmap(imageFrame.right-imageFrame.left,imageFrame.bottom-imageFrame.top, original.getConfig());

            Canvas canvas = new Canvas(cropped);

            canvas.drawBitmap(original,-imageFrame.left,-imageFrame.top,null);
            return cropped;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    // Scales the source bitmap to fit the result view, keeping its aspect ratio
    public final Bitmap createScaledSourceBitmap() {
        // Returns null when the view has no size yet or scaling fails, since the catch swallows
        // the error.
        Bitmap bitmap=null;

        try {
            Point resultPoint;
            int height = cropResultView.getHeight();
            int width = cropResultView.getWidth();
            int sh = sourceBitmap.getHeight();
            int sw = sourceBitmap.getWidth();

            // Compares the cross products to avoid division: true means the view is wider relative
            // to the image, so the height limits. Example: view 1000 wide by 800 high, image 1000
            // by 2000 gives 800000 <= 2000000, width = 800*1000/2000 = 400, so 400 by 800. An
            // image of 2000 by 1000 takes the other branch: height = 1000*1000/2000 = 500, so 1000
            // by 500.
            if (height*sw <= width*sh) {
                width = (height * sw)/sh;
            } else {
                height = (width * sh)/sw;
            }
            resultPoint = new Point(width, height);

            Log.d("ResultActivity", "run: "+resultPoint.x+" = "+resultPoint.y);


            // Scales with filtering, so downsizing is smoothed; integer division above may trim a
            // pixel from the derived side.
            bitmap=Bitmap.createScaledBitmap(sourceBitmap,resultPoint.x,resultPoint.y,true);

        }catch (Exception e){
            e.printStackTrace();
        }

        return  bitmap;

    }

    /**
     * Installs the delete, zoom and flip icons with event handlers, each sized by the _12sdp
     * dimension. setIcons replaces the whole set, so this also removes the text set's edit icon;
     * it is called before adding or selecting a drawable sticker.
     */
    public final void addDrawableStickerIcons(){
        // Delete, zoom and flip icons for drawable stickers
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());


        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());


        deleteIcon.setIconRadius(this.getResources().getDimension(R.dimen._12sdp));
        zoomIcon.setIconRadius(this.getResources().getDimension(R.dimen._12sdp));
        flipIcon.setIconRadius(this.getResources().getDimension(R.dimen._12sdp));

        List<BitmapStickerIcon> icons = Arrays.asList(deleteIcon,zoomIcon,flipIcon);
        stickerView.setIcons(icons);
    }

    /**
     * Installs the same three icons plus an edit icon whose TextEditingEvent, on touch release
     * over a selected text sticker, opens a TextStickerFragment filled with that sticker's text,
     * typeface string and color in edit mode. Any failure is caught and logged, and the previous
     * icon set then stays in place.
     */
    public final void addTextStickerIcons(){
        try {
            // Delete, zoom, flip and edit icons for text stickers
            BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,R.drawable.sticker_ic_close_white_18dp), 0);
            deleteIcon.setIconEvent(new DeleteIconEvent());

            BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,R.drawable.sticker_ic_scale_white_18dp), 3);
            zoomIcon.setIconEvent(new ZoomIconEvent());


            BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,R.drawable.sticker_ic_flip_white_18dp), 1);
            flipIcon.setIconEvent(new FlipHorizontallyEvent());

            BitmapStickerIcon editIcon=new BitmapStickerIcon(AppCompatResources.getDrawable(this,R.drawable.ic_edit_black_24dp), 2);
            textEditingEvent=new TextEditingEvent(this,getSupportFragmentManager(),new TextEditingEvent.OnActionUp() {
                @Override
                public void onActionUp() {
                    // The edit action runs only when the current sticker is a text sticker; a
                    // drawable sticker is ignored.
                    if (stickerView.getCurrentSticker() instanceof TextSticker){
                        TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                        TextStickerFragment textStickerFragment= TextStickerFragment.Companion.newInstance(sticker.getText(),sticker.getTypefaceString(),sticker.getmTextColor(), true, new TextStickerFragment.OnDoneEdit() {
                            @Override
                            public void onDoneEdit(@NonNull String text, @NonNull String font, int color, boolean isEdit) {
                                // Builds a fresh sticker from the edited values; its typeface
                                // comes from Constants.typeface while the font string is stored on
                                // it. In edit mode it replaces the current sticker in place,
                                // otherwise it is added.
                                TextSticker newSticker=new TextSticker(context);
                                newSticker.setTypefaceString(font);
                                newSticker.setText(text);
                                newSticker.setTypeface(Constants.typeface);
                                newSticker.setTextColor(color);
                                newSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                                newSticker.resizeText();
                                if (!isEdit){
                                    stickerView.addSticker(newSticker);
                                }else {
                                    stickerView.replace(newSticker);
                                }

                            }
                        });
                        // Shares the "text_frag" tag with openAddTextFragment so resetEditState
                        // and onBackPressed can find and remove it; commitAllowingStateLoss lets
                        // the commit go ahead even after the state has been saved.
                        getSupportFragmentManager().beginTransaction().add(R.id.frameTextFragment, textStickerFragment, "text_frag").commitAllowingStateLoss();

                    }
                }
            });

            deleteIcon.setIconRadius(this.getResources().getDimension(R.dimen._12sdp));
            zoomIcon.setIconRadius(this.getResources().getDimension(R.dimen._12sdp));
            flipIcon.setIconRadius(this.getResources().getDimension(R.dimen._12sdp));
            editIcon.setIconRadius(this.getResources().getDimension(R.dimen._12sdp));
            editIcon.setIconEvent(textEditingEvent);
            List<BitmapStickerIcon> icons = Arrays.asList(deleteIcon,zoomIcon,flipIcon,editIcon);
            stickerView.setIcons(icons);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs from the post-layout runnable just before setupRecyclersAndListeners, with the same two
     * settings loadSourceImage applied earlier.
     */
    public final void unlockStickerView() {
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
    }


    /**
     * circleColors comes from loadSourceImage with TRANSPARENT at index 0. Picking a color stores
     * it for screenShot, paints mainContainer and clears the background photo so the color shows;
     * picking an image runs the photo picker whose result goes into backgroundImage.
     */
    public final void initCircleColors() {
        // Initialize the adapter
        circleColorAdapter = new CircleColorAdepter(circleColors,context, new CircleColorAdepter.setOnItemClickListener() {
            @Override
            public void OnItemClicked(int color) {
                Log.d("ResultActivity", "OnItemClicked: "+color);
                backgroundColor =color;
                mainContainer.setBackgroundColor(color);
                // Resource id 0 clears the image view, leaving only the color behind the content.
                backgroundImage.setImageResource(0);
            }

            @Override
            public void OnPickImage() {
                launchImagePicker(false);
            }
        });

        // Set the adapter to the RecyclerView
        colorRecycler.setAdapter(circleColorAdapter);
    }


    /**
     * Builds a low-importance channel with id "3000", lights on in yellow, and only returns it;
     * registering it is up to the caller. NotificationChannel exists from API 26, so callers must
     * check the version first.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public NotificationChannel createChannel() {
        NotificationChannel channel = new NotificationChannel("3000", getString(R.string.channel_name), NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(getString(R.string.channel_description));
        channel.enableLights(true);
        channel.setLightColor(Color.YELLOW);
        return channel;
    }


    /**
     * Stretches bm to exactly newWidth x newHeight and scales each axis on its own, so the aspect
     * ratio may change. Example: 1000x500 to 500x500 scales x by 0.5 and y by 1.0. bm is recycled,
     * so callers must not use it afterwards, unless it comes back itself (its own size asked for).
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        final Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        if (resizedBitmap != bm) bm.recycle();
        return resizedBitmap;
    }


    /**
     * Looks up the input service through the given activity but takes the window token from this
     * activity's focused view. With nothing focused getCurrentFocus returns null, and the
     * resulting exception is caught and only logged.
     */
    public void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("KeyBoardUtil", e.toString(), e);
        }
    }


    /**
     * The back button's tag must be set, as equals is called on it. A "close" tag is switched to
     * "back" and the current tab's handler runs again; any other tag goes to onBackPressed.
     */
    public final void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyboard(ResultActivity1.this);
                if (v.getTag().equals("close")) {
                    backButton.setTag("back");
                    if (selectedTab.equals("color")) {
                        onclickColor(v);
                    } else if (selectedTab.equals("background")) {
                        onclickBackground(v);
                    } else if (selectedTab.equals("sticker")) {
                        onclickSticker(v);
                    }else {
                        onclickOverlay(v);
                    }
                } else {
                    onBackPressed();
                }
            }
        });

        // Removes the overlay through resetOverlay.
        findViewById(R.id.ivNoneOverlay).setOnClickListener(this::resetOverlay);
        // Clears both the background color and photo and removes the color list's highlight, so
        // saved images get a transparent background again.
        findViewById(R.id.ivNoneBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundColor =Color.TRANSPARENT;
                mainContainer.setBackgroundColor(Color.TRANSPARENT);
                backgroundImage.setImageResource(0);
                circleColorAdapter.setLastSelectedItem(-1);
                circleColorAdapter.notifyDataSetChanged();
            }
        });

        findViewById(com.example.videcropdemo.R.id.imgBtnDone).setOnClickListener(this::onDoneClicked);
    }

    /**
     * Only finds views and prepares the 40 by 40 pixel icon drawables; listeners and adapters come
     * later in initListener, loadSourceImage and setupRecyclersAndListeners. The back button comes
     * from the library's own R class.
     */
    public final void initView() {

        stickerView = findViewById(R.id.stickerView);
        rootLayout = findViewById(R.id.rootLayout);
        mainContainer = findViewById(R.id.mainContainer);
        backgroundLayout = findViewById(R.id.clBackground);
        backgroundImage = findViewById(R.id.imgBG);
        overlayForeground = findViewById(R.id.imgOverlayForeground);
        overlayImageContainer = findViewById(R.id.constraintOverlayImage);
        backgroundButton = findViewById(R.id.imgBackground);
        addTextButton = findViewById(R.id.imgAddText);
        colorButton = findViewById(R.id.imgColor);
        stickerButton = findViewById(R.id.imgSticker);
        overlayButton = findViewById(R.id.imgOverlay);
        titleText = findViewById(R.id.txtTitle);
        titleText.setText("Edit Image");
        alphaSeekBar = findViewById(R.id.seekOverlayAlpha);
        alphaText = findViewById(R.id.txtOverlayAlpha);
        backButton = findViewById(com.example.imagecropvideoeditlib.R.id.imgBtnBack);
        colorRecycler = findViewById(R.id.rv_back_color);
        textRecycler = findViewById(R.id.rv_text);
        stickerRecycler = findViewById(R.id.rv_sticker);
        toolGroup = findViewById(R.id.group);
        overlayRecycler=findViewById(R.id.recyclerOverlayImage);

        backgroundContainer=findViewById(R.id.constraintBackground);
        textContainer=findViewById(R.id.constraintAddText);
        colorContainer=findViewById(R.id.constraintColor);
        stickerContainer=findViewById(R.id.constraintSticker);
        overlayContainer=findViewById(R.id.constraintOverlay);

        // decodeResource returns null for resources it cannot decode as bitmaps;
        // createScaledBitmap then throws, the catch logs it, and that icon and the ones after it
        // stay null.
        try {
            Bitmap closeBit = BitmapFactory.decodeResource(getResources(),R.drawable.ic_close);
            Bitmap finalIconBitmap = Bitmap.createScaledBitmap(closeBit, 40, 40, true);
            closeIcon=new BitmapDrawable(this.getResources(), finalIconBitmap);

            Bitmap editBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_edit);
            Bitmap finalEditBitmap = Bitmap.createScaledBitmap(editBitmap, 40, 40, true);
            editIcon=new BitmapDrawable(this.getResources(), finalEditBitmap);

            Bitmap filpBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_filp);
            Bitmap finalFilpBitmap = Bitmap.createScaledBitmap(filpBitmap, 40, 40, true);
            flipIcon=new BitmapDrawable(this.getResources(), finalFilpBitmap);

            Bitmap zoomBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_zoom);
            Bitmap finalZoomBitmap = Bitmap.createScaledBitmap(zoomBitmap, 40, 40, true);
            zoomIcon=new BitmapDrawable(this.getResources(), finalZoomBitmap);
        }catch (Exception e){
            e.printStackTrace();
        }


    }


    /**
     * Does nothing while a fragment tagged "text_frag" exists, so repeated taps do not stack text
     * editors. The fragment opens empty in add mode, and its callback adds a centered text sticker
     * only when isEdit is false.
     */
    public final void openAddTextFragment() {
        if (getSupportFragmentManager().findFragmentByTag("text_frag") == null) {
            TextStickerFragment textStickerFragment= TextStickerFragment.Companion.newInstance("","",0, false, new TextStickerFragment.OnDoneEdit() {
                @Override
                public void onDoneEdit(@NonNull String text, @NonNull String font, int color, boolean isEdit) {
                    if (!isEdit){
                        TextSticker newSticker=new TextSticker(context);
                        // Each new text sticker gets a transparent background drawable;
                        // requireNonNull throws at once if the resource cannot be loaded.
                        Drawable drawable= ContextCompat.getDrawable(getApplicationContext(),R.drawable.sticker_transparent_background);
                        Objects.requireNonNull(drawable);
                        newSticker.setDrawable(drawable);
                        newSticker.setTypefaceString(font);
                        newSticker.setText(text);
                        newSticker.setTypeface(Constants.typeface);
                        newSticker.setTextColor(color);
                        newSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        newSticker.resizeText();
                        stickerView.addSticker(newSticker);
                    }

                }
            });
            getSupportFragmentManager().beginTransaction().add(R.id.frameTextFragment, textStickerFragment, "text_frag").commitAllowingStateLoss();

        }
    }

    /**
     * Handles a two-step flow: request 1025 (result code 1881) brings a picked path that is
     * forwarded to FreeHandCropStickerActivity under request 110; request 110 returns a "sticker"
     * file path that becomes a drawable sticker. The 110 branch checks only that data is present,
     * not the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1025 && resultCode == 1881 && data != null) {
            String imagePath = data.getStringExtra("ImagePickerData");
            Log.d("ResultActivity", "onActivityResult: "+imagePath);
            Intent intent = new Intent(context, FreeHandCropStickerActivity.class);
            intent.putExtra("stickerPath", imagePath);
            startActivityForResult(intent, 110);
        }

        Log.d("ResultActivity", "onclickDone:Sticker-> "+requestCode);
        if (requestCode==110&& data!=null){
            Log.d("ResultActivity", "onclickDone:Sticker "+data.getStringExtra("sticker"));
            // Glide loads the file at up to 700 by 700 pixels; the drawable icon set is installed
            // before the sticker is added so it shows delete, zoom and flip only.
            Glide.with(context).asDrawable().load(Uri.fromFile(new File(data.getStringExtra("sticker")))).override(700,700).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    addDrawableStickerIcons();

                    DrawableSticker newSticker=new DrawableSticker(resource);
                    stickerView.addSticker(newSticker);
                    stickerView.invalidate();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }

    }


    /**
     * With a text fragment open, back closes text entry and returns to the background tab; either
     * value of Constants.isBackEnable leads to the same reset. Otherwise the activity finishes.
     */
    @Override
    public void onBackPressed() {

        if (getSupportFragmentManager().findFragmentByTag("text_frag") != null){
            if (Constants.isBackEnable) {
                selectedTab = "background";
                resetEditState();
                backgroundLayout.setVisibility(View.VISIBLE);
                colorRecycler.setVisibility(View.VISIBLE);
                stickerRecycler.setVisibility(View.GONE);
                textRecycler.setVisibility(View.GONE);
                overlayImageContainer.setVisibility(View.GONE);
                backgroundButton.setColorFilter(ContextCompat.getColor(this, R.color.text_select));
                stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
                addTextButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
                colorButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
                overlayButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
                ((TextView) findViewById(R.id.texView5)).setTextColor(ContextCompat.getColor(this, R.color.text_select));
                ((TextView) findViewById(R.id.textView9)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
                ((TextView) findViewById(R.id.textView4)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
                ((TextView) findViewById(R.id.textView8)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
                ((TextView) findViewById(R.id.textView10)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
            } else {
                selectedTab = "background";
                resetEditState();
                backgroundLayout.setVisibility(View.VISIBLE);
                colorRecycler.setVisibility(View.VISIBLE);
                stickerRecycler.setVisibility(View.GONE);
                textRecycler.setVisibility(View.GONE);
                overlayImageContainer.setVisibility(View.GONE);
                backgroundButton.setColorFilter(ContextCompat.getColor(this, R.color.text_select));
                stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
                addTextButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
                colorButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
                overlayButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
                ((TextView) findViewById(R.id.texView5)).setTextColor(ContextCompat.getColor(this, R.color.text_select));
                ((TextView) findViewById(R.id.textView9)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
                ((TextView) findViewById(R.id.textView4)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
                ((TextView) findViewById(R.id.textView8)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
                ((TextView) findViewById(R.id.textView10)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
            }
        }else {
            // Clearing the shared bitmap stops a later loadSourceImage without a URI from picking
            // up this image again.
            com.demo.adsmanage.Commen.Constants.INSTANCE.setActivitychange(true);
            Constants.INSTANCE.setBitmap(null);
            finish();
        }

    }


    /**
     * Renders the view into an ARGB_8888 bitmap of its current size after applying backgroundColor
     * as its background; the background change stays on the view afterwards. A view with zero
     * width or height makes createBitmap throw.
     */
    public Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.setBackgroundColor(backgroundColor);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Builds the save dialog without showing it: Yes dismisses and saves, No only dismisses. The
     * window background is made transparent so only the inflated layout's own look shows. It is
     * called inside a try in loadSourceImage.
     */
    public final void initSaveDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.save_dailog_layout, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView alertTitle = dialogView.findViewById(R.id.txtTitle);
        TextView yesBtn = dialogView.findViewById(R.id.txtYes);
        TextView noBtn = dialogView.findViewById(R.id.txtNo);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
                saveImage();
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
            }
        });
        builder.setView(dialogView);
        saveDialog = builder.create();
        saveDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Runs from the post-layout runnable once cropResultView has a size. It installs the text icon
     * set, builds the text-color, sticker and overlay lists, sets overlay alpha to 50 percent, and
     * attaches the keyboard and sticker listeners.
     */
    public final void setupRecyclersAndListeners() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        textRecycler.setLayoutManager(linearLayoutManager);
        addTextStickerIcons();

        colorAdapter = new ColorAdepter(textColors,context, colorListener, currentTextColor);
        textRecycler.setAdapter(colorAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickerRecycler.setLayoutManager(linearLayoutManager2);
        StickerAdepter stickerAdapter = new StickerAdepter(stickerBitmaps,this, stickerListener);
        stickerRecycler.setAdapter(stickerAdapter);


        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        overlayRecycler.setLayoutManager(linearLayoutManager3);
        overlayAdapter = new OverlayImageAdepter(overlayBitmaps,this, overlayImageListener);
        overlayRecycler.setAdapter(overlayAdapter);

        // The bar, label and overlay alpha start together at 50 percent, 0.5, so the three agree
        // before the first seek.
        alphaSeekBar.setProgress(50);
        alphaText.setText("50%");
        overlayForeground.setAlpha(0.5f);

        alphaSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // With no overlay selected the bar snaps back to 50; otherwise progress maps
                // straight to alpha, so 75 gives 0.75 and the label "75%".
                if (overlayAdapter.getSelectedPosition() < 0) {
                    alphaSeekBar.setProgress(50);
                } else {
                    float alpha = seekParams.progress / 100f;
                    alphaText.setText(seekParams.progress + "%");
                    overlayForeground.setAlpha(alpha);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                if (overlayAdapter.getSelectedPosition() < 0) {
                    Toast.makeText(context, "Please select any overlay image", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });

        // The global layout listener fires on every layout pass; the keyboardVisible flag makes
        // adjustForKeyboard run once per show and once per hide.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootLayout.getRootView().getHeight();

                // Height of the screen part hidden below the visible frame
                int keypadHeight = screenHeight - r.bottom;
                Log.d("ResultActivity", "keypadHeight = " + keypadHeight+"="+r.bottom);

                // Check if keyboard is visible based on screen ratio
                if (keypadHeight > screenHeight * 0.15) {
                    if (!keyboardVisible) {
                        keyboardVisible = true;
                        // Keyboard is shown
                        adjustForKeyboard(true,r.bottom);

                    }
                } else {
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        // Keyboard is hidden
                        adjustForKeyboard(false,r.bottom);

                    }
                }
            }
        });
        // Keeps the selection state in step with the sticker view: adds record the text's font and
        // color, touches and clicks set currentTextSticker or currentDrawableSticker and swap icon
        // sets. Any sticker that is not a TextSticker is cast to DrawableSticker.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    currentFontName = textSticker.getTypeface();
                    currentTextColor = textSticker.getColor();
                    colorAdapter.setColor(currentTextColor);

                }
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    currentTextSticker = (TextSticker) sticker;
                    addTextStickerIcons();
                } else {
                    currentDrawableSticker = (DrawableSticker) sticker;
                    addDrawableStickerIcons();
                }
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                // Deleting text clears the selection, both list highlights and the stored font and
                // color. If the view then holds no text sticker, the UI returns to the background
                // tab and the text fragment is closed.
                if (sticker instanceof TextSticker) {
                    currentTextSticker=null;
                    colorAdapter.setLastSelectedItem(-1);
                    if (fontAdapter!=null)
                    fontAdapter.setLastPosition(-1);
                    currentTextColor = -1;
                    currentFontName = "";
                    boolean hasTextStickers = false;
                    for (Sticker currentSticker : stickerView.getStickers()) {
                        if (currentSticker instanceof TextSticker) {
                            hasTextStickers = true;
                            break;
                        }
                    }
                    if (!hasTextStickers) {
                        // If no more text stickers, reset UI
                        selectedTab = "background";
                        resetEditState();
                        colorRecycler.setVisibility(View.VISIBLE);
                        stickerRecycler.setVisibility(View.GONE);
                        textRecycler.setVisibility(View.GONE);
                        backgroundButton.setColorFilter(ContextCompat.getColor(context, R.color.text_select));
                        stickerButton.setColorFilter(ContextCompat.getColor(context, R.color.text_color));
                        addTextButton.setColorFilter(ContextCompat.getColor(context, R.color.text_color));
                        colorButton.setColorFilter(ContextCompat.getColor(context, R.color.text_color));
                        ((TextView) findViewById(R.id.texView5)).setTextColor(ContextCompat.getColor(context, R.color.text_select));
                        ((TextView) findViewById(R.id.textView9)).setTextColor(ContextCompat.getColor(context, R.color.text_color));
                        ((TextView) findViewById(R.id.textView4)).setTextColor(ContextCompat.getColor(context, R.color.text_color));
                        ((TextView) findViewById(R.id.textView8)).setTextColor(ContextCompat.getColor(context, R.color.text_color));
                    }
                }
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    currentTextSticker = (TextSticker) sticker;
                    addTextStickerIcons();
                    // Update UI to reflect text properties
                    currentFontName = currentTextSticker.getTypeface();
                    currentTextColor = currentTextSticker.getColor();
                    colorAdapter.setColor(currentTextColor);
                } else {
                    currentDrawableSticker = (DrawableSticker) sticker;
                    addDrawableStickerIcons();
                }
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerColorClicked(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerEditClicked(@NonNull Sticker sticker) {


            }

            @Override
            public void onStickerViewTouch() {

                if (isEditingText) {
                    clearEditingFlag();
                }
            }
        });
    }



    /**
     * sourceBitmap becomes bm scaled to the old source size; without a source bitmap a toast
     * appears, but bm is still written. The file is a PNG named by the current time
     * (yyyyMMdd_HHmmss) in app_name/image/Edit, under the storage root below API 30 and under
     * Pictures from API 30. Two saves in the same second get the same name, and the second
     * overwrites the first.
     */
    public void saveImage2(Bitmap bm) {
        if (sourceBitmap!=null){
            try {
                sourceBitmap= Bitmap.createScaledBitmap(bm,sourceBitmap.getWidth(),sourceBitmap.getHeight(),false);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            Toast.makeText(context, "Some problem occur to save image Please try again", Toast.LENGTH_SHORT).show();
        }


        File sdCardDirectory;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            sdCardDirectory = new File(Environment.getExternalStorageDirectory().getPath()
                    + File.separator + getString(R.string.app_name) + "/image/Edit");
        } else {
            sdCardDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                    + File.separator + getString(R.string.app_name) + "/image/Edit");
        }
        if (!sdCardDirectory.exists()) {
            sdCardDirectory.mkdirs();
        }
        String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        if (bm != null) {
            File file = new File(sdCardDirectory, format + ".png");
            Log.e("TAG", "imageFile=>" + file);
            boolean exists = file.exists();
            if (!exists) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Only the latest path goes to MyCreationActivity, while savedPaths keeps them all.
            if (!this.savedImagePaths.isEmpty()) {
                this.savedImagePaths.clear();
            }
            this.savedImagePaths.add(file.getAbsolutePath());
            this.savedImagePath = file.getAbsolutePath();
            this.savedPaths.add(file.getAbsolutePath());
            FileOutputStream fileOutputStream = null;
            try {
                Log.e("save_task", "--> doInBackground");
                fileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect; the media scan
                // afterwards makes the new file visible to gallery apps.
                bm.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {
                    }

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.e("ResultActivity", "onScanCompleted: " + path);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


            System.gc();
            Runtime.getRuntime().gc();
            this.addImageToGallery(file);

            // Logs an "ImageCrop" event with value "edit_image"; firebaseAnalytics is set at the
            // end of loadSourceImage, which runs before any save can start.
            this.analyticsBundle.clear();
            this.analyticsBundle.putString("ImageCrop", "edit_image");
            this.firebaseAnalytics.logEvent("ImageCrop", this.analyticsBundle);
            final Intent intent = new Intent(this, MyCreationActivity.class);
            Bundle savedBundle = new Bundle();
            savedBundle.putSerializable("savedImages", savedImagePaths);
            intent.putExtra("savedBundle", savedBundle);
            intent.putExtra("isVideo", false);
            intent.putExtra("isname", "mEdit");


            com.demo.adsmanage.Commen.Constants.INSTANCE.setActivitychange(true);
            // If the interstitial fails, the creations screen opens and this activity finishes. If
            // it loads, the screen opens and the ad is shown over it, and this activity is not
            // finished on that path.
            new AdsManageFinal.ActivityBuilder().Load_InterstitialAd_Click(ResultActivity1.this,new BaseSharedPreferences(ResultActivity1.this).getMIS_SUBSCRIBED(), new OnInterAdsLoadAds() {
                @Override
                public void OnError() {
                    new AdsManageFinal.ActivityBuilder().dismiss(ResultActivity1.this);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void OnLoadAds() {

                    new AdsManageFinal.ActivityBuilder().dismiss(ResultActivity1.this);
                    startActivity(intent);
                    new AdsManageFinal.ActivityBuilder().Show_InterstitialAds_Click(ResultActivity1.this, new BaseSharedPreferences(ResultActivity1.this).getMIS_SUBSCRIBED(), new OnInterstitialAdsapp() {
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
            Log.e("TAG", "Not Saved Image >");
        }
    }

    /**
     * Renders view into a bitmap sized like stickerView, painting its background first, and saves
     * it through saveImage2, which also opens the creations screen. The new layout params take
     * effect only at the view's next layout pass.
     */
    public Bitmap saveViewasImage(View view) {

        Bitmap image = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        view.getLayoutParams().height = stickerView.getHeight();
        view.getLayoutParams().width = stickerView.getWidth();
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        saveImage2(image);
        return image;
    }

    /**
     * From API 23 it asks for dark status bar icons and sets the bar to white; on older versions
     * it does nothing.
     */
    public void setLightStatusBar(View view, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * Renders the SVG resource onto a fixed 500 by 500 canvas whatever its own size, and returns
     * null if parsing, rendering or allocation fails.
     */
    public Bitmap svgToBitmap(Resources resources, int resId) {


        try {
            SVG svgFromResource = SVG.getFromResource(this,resId);
            Log.d("ResultActivity", "svgToBitmap: " + svgFromResource);
            Bitmap createBitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            canvas.save();
            svgFromResource.renderToCanvas(canvas);
            canvas.restore();
            return createBitmap;
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    public final void addImageToGallery(File file) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_data", file.getAbsolutePath());

    }

    public final void clearEditingFlag() {
    }

    /**
     * Prepares the save dialog, keyboard provider, lists and source bitmap, starts asset loading,
     * and posts the layout step that finishes setup. Views found in initView must exist already.
     */
    public final void loadSourceImage() {
        fontProvider = new FontProvider(getResources());

        try {
            initSaveDialog();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            boolean isView = getIntent().getBooleanExtra("visible", false);
        }catch (Exception e){
            e.printStackTrace();
        }

        Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_color, null);


        // setting up the keyboard height provider
        keyboardProvider = new KeyboardHeightProvider(this);


        // starting the keyboard height provider in a post runnable so it will have the window ready
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                keyboardProvider.start();
            }
        });

        stickerBitmaps = new ArrayList<>();
        overlayBitmaps = new ArrayList<>();

        Uri imageUri = getIntent().getData();
        targetWidth=getIntent().getIntExtra("width",0);
        targetHeight=getIntent().getIntExtra("height",0);
        inputUri= getIntent().getParcelableExtra("inputUri");
        Log.d("ResultActivity", "onCreate: "+inputUri);
        // When a URI is present it is decoded at full size first.
        if (imageUri != null) {
            try {
                sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // With both sizes given the image is decoded again and stretched to exactly that size;
        // getResizedBitmap recycles the decode it replaces. Example: 3000 by 2000 asked as 1080 by
        // 1080 scales x by 0.36 and y by 0.54.
        if (imageUri!=null&&targetWidth != 0 && targetHeight != 0){
            try {
                sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                sourceBitmap=getResizedBitmap(sourceBitmap,targetWidth,targetHeight);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if (Constants.INSTANCE.getBitmap()!=null){
            sourceBitmap=Constants.INSTANCE.getBitmap();
        }

        // finish() only schedules the close, so the rest of this method still runs after the
        // toast.
        if (sourceBitmap==null){
            Toast.makeText(context, "Some Problem occur,Please try again latter", Toast.LENGTH_SHORT).show();
            finish();
        }
        // On API 24 and 25 the task runs on its own pool of 60 to 80 threads with a queue of 80;
        // on other versions execute() uses the default executor.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ThreadPoolExecutor executor = new ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(80));
            new LoadAssetsTask().executeOnExecutor(executor);
        }else {
            new LoadAssetsTask().execute();
        }

        Log.d("ResultActivity", "onCreate: " + sourceBitmap);
        cropResultView = findViewById(R.id.ucropResult);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        if (cropResultView == null) {
            finish();
        }
        // circleColors has TRANSPARENT added at index 0, so palette entry i sits at index i + 1
        // there and at index i in textColors. Color.parseColor throws on any entry it cannot
        // parse.
        circleColors = new ArrayList<>();
        textColors = new ArrayList<>();
        final String[] colors = getResources().getStringArray(R.array.colors);
        circleColors.add(Color.TRANSPARENT);
        for (int i = 0; i < colors.length; i++) {
            circleColors.add(Color.parseColor(colors[i]));
            textColors.add(Color.parseColor(colors[i]));
        }

        // Posting waits until the views have been measured, so stickerView and cropResultView
        // sizes are known.
        cropResultView.post(new Runnable() {
            @Override
            public void run() {
                Log.d("ResultActivity", "resizeView: " + stickerView.getWidth() + " = " + stickerView.getHeight());
                // Only an image at least as large as the sticker view in both directions is
                // fitted; smaller images are shown at their own size in the existing layout.
                // createScaledSourceBitmap reads the sizes from the last finished layout, because
                // requestLayout only schedules a new pass.
                if (sourceBitmap.getWidth()>= stickerView.getWidth()&&sourceBitmap.getHeight()>=stickerView.getHeight()){
                    cropResultView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    cropResultView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    cropResultView.requestLayout();
                    sourceBitmap=createScaledSourceBitmap();
                    cropResultView.getLayoutParams().width = sourceBitmap.getWidth();
                    cropResultView.getLayoutParams().height = sourceBitmap.getHeight();
                    cropResultView.requestLayout();
                }


                if (sourceBitmap!=null)
                    cropResultView.setImageBitmap(sourceBitmap);
                else
                    cropResultView.setImageURI(imageUri);

                // The touch listener is given the sticker view's position at this moment.
                cropResultView.setOnTouchListener(new MultiTouchListenerNew(context,stickerView.getX(),stickerView.getY()));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                unlockStickerView();
                // Runs last, so the lists, seek bar and sticker listeners are built only after the
                // view has its final size.
                setupRecyclersAndListeners();
            }
        });
        // Starts with the background tool highlighted, matching the default selectedTab.
        backgroundButton.setColorFilter(ContextCompat.getColor(this, R.color.text_select));
        stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        addTextButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        colorButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.texView5)).setTextColor(ContextCompat.getColor(this, R.color.text_select));
        ((TextView) findViewById(R.id.textView9)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView4)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView8)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        // Created here, after all other setup; saveImage2 logs through it.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Clearing currentTextSticker makes the next textAdd create a new sticker instead of editing
     * one. The background, overlay image and sticker containers stay disabled until resetEditState
     * re-enables them.
     */
    public void onclickAddText(View v) {
        currentTextSticker=null;
        stickerView.setHandleStickerNull();
        openAddTextFragment();
        backgroundContainer.setEnabled(false);
        overlayImageContainer.setEnabled(false);
        stickerContainer.setEnabled(false);
        addTextButton.setColorFilter(ContextCompat.getColor(this, R.color.text_select));
        stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        overlayButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        backgroundButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        colorButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView4)).setTextColor(ContextCompat.getColor(this, R.color.text_select));
        ((TextView) findViewById(R.id.textView10)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.texView5)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView8)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView9)).setTextColor(ContextCompat.getColor(this, R.color.text_color));

    }

    /**
     * Each tab handler records selectedTab, shows one panel, and highlights one icon and its
     * label. The pairs are texView5 for background, textView8 for color, textView9 for sticker,
     * textView4 for text and textView10 for overlay.
     */
    public void onclickColor(View v) {
        selectedTab = "color";
        colorRecycler.setVisibility(View.GONE);
        backgroundLayout.setVisibility(View.GONE);
        stickerRecycler.setVisibility(View.GONE);
        textRecycler.setVisibility(View.VISIBLE);
        overlayImageContainer.setVisibility(View.GONE);
        colorButton.setColorFilter(ContextCompat.getColor(this, R.color.text_select));
        stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        overlayButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        backgroundButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        addTextButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView8)).setTextColor(ContextCompat.getColor(this, R.color.text_select));
        ((TextView) findViewById(R.id.texView5)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView10)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView4)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView9)).setTextColor(ContextCompat.getColor(this, R.color.text_color));


    }

    public void onclickBackground(View v) {
        selectedTab = "background";
        backgroundLayout.setVisibility(View.VISIBLE);
        colorRecycler.setVisibility(View.VISIBLE);
        stickerRecycler.setVisibility(View.GONE);
        textRecycler.setVisibility(View.GONE);
        overlayImageContainer.setVisibility(View.GONE);
        backgroundButton.setColorFilter(ContextCompat.getColor(this, R.color.text_select));
        stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        overlayButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        addTextButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        colorButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.texView5)).setTextColor(ContextCompat.getColor(this, R.color.text_select));
        ((TextView) findViewById(R.id.textView10)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView9)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView4)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView8)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
    }

    public void onclickSticker(View v) {
        selectedTab = "sticker";
        backgroundLayout.setVisibility(View.GONE);
        colorRecycler.setVisibility(View.GONE);
        stickerRecycler.setVisibility(View.VISIBLE);
        textRecycler.setVisibility(View.GONE);
        overlayImageContainer.setVisibility(View.GONE);
        stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.text_select));
        overlayButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        colorButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        backgroundButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        addTextButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView9)).setTextColor(ContextCompat.getColor(this, R.color.text_select));
        ((TextView) findViewById(R.id.textView10)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.texView5)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView4)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView8)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
    }
    public void onclickOverlay(View v) {
        selectedTab = "overlay";
        colorRecycler.setVisibility(View.GONE);
        stickerRecycler.setVisibility(View.GONE);
        backgroundLayout.setVisibility(View.GONE);
        textRecycler.setVisibility(View.GONE);
        overlayImageContainer.setVisibility(View.VISIBLE);
        overlayButton.setColorFilter(ContextCompat.getColor(this, R.color.text_select));
        stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        colorButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        backgroundButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        addTextButton.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView10)).setTextColor(ContextCompat.getColor(this, R.color.text_select));
        ((TextView) findViewById(R.id.textView9)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.texView5)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView4)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
        ((TextView) findViewById(R.id.textView8)).setTextColor(ContextCompat.getColor(this, R.color.text_color));
    }

    /**
     * With no selected text sticker it installs the text icons and adds a new centered sticker in
     * the first palette color using Constants.stickerText and Constants.stickerTypeface. Otherwise
     * it updates the selected sticker's text and font in place and keeps its color.
     */
    public void textAdd() {

        if (currentTextSticker==null){
            addTextStickerIcons();
            currentTextSticker=new TextSticker(this);
            currentTextSticker.setText(Constants.stickerText);
            currentTextSticker.setTextColor(textColors.get(0));
            currentTextSticker.setTypeface(fontProvider.getTypeface(Constants.stickerTypeface));
            currentTextSticker.setFontName(Constants.stickerTypeface);
            currentTextSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            currentTextSticker.resizeText();
            // setFirst(true) marks the sticker as just created; textChanged clears the mark on the
            // first edit and sets it again when the text is emptied.
            currentTextSticker.setFirst(true);
            currentDrawableSticker=null;
            currentFontName=Constants.stickerTypeface;
            currentTextColor=textColors.get(0);

            stickerView.addSticker(currentTextSticker);
        } else {
            currentTextSticker.setText(Constants.stickerText);
            currentTextSticker.setTypeface(fontProvider.getTypeface(Constants.stickerTypeface));
            currentTextSticker.setFontName(Constants.stickerTypeface);
            currentTextSticker.resizeText();
            stickerView.replace(currentTextSticker);
            stickerView.invalidate();
            currentFontName=Constants.stickerTypeface;
            currentTextColor=textColors.get(0);
        }

    }


    /**
     * Requires a selected text sticker, as currentTextSticker is used without a null check. Empty
     * input shows the placeholder "Hello" and marks the sticker as first again.
     */
    @Override
    public void textChanged(@NonNull String text) {
        if (currentTextSticker.isFirst()){
            currentTextSticker.setFirst(false);
        }
        if (text.equals("")){
            currentTextSticker.setFirst(true);
            text="Hello";
        }
        currentTextSticker.setText(text);
        currentTextSticker.resizeText();
        stickerView.replace(currentTextSticker);
        stickerView.invalidate();
    }

    public class LoadAssetsTask extends AsyncTask<Void, Void, Void> {
        /**
         * The task's own lists are filled on the background thread; onPostExecute copies them into
         * the activity's lists on the main thread.
         */
        private final ArrayList<Bitmap> stickers = new ArrayList<>(), overlays = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Decodes into the task's own lists off the main thread; onPostExecute hands them to
            // stickerBitmaps and overlayBitmaps, which the adapters read, on the main thread.
            loadStickerAssets(stickers);
            loadOverlayAssets(overlays);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            stickerBitmaps.addAll(stickers);
            overlayBitmaps.addAll(overlays);
            try {
                // Both adapters are created in setupRecyclersAndListeners, which runs from a
                // runnable posted on cropResultView. If loading ends first, they are still null,
                // hence the catch; they then read the filled lists when they are made.
                stickerRecycler.getAdapter().notifyDataSetChanged();
                overlayAdapter.notifyDataSetChanged();
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes every file under the assets folder "overlay" in listed order. An IOException stops
     * the loop but keeps bitmaps already added, and a file BitmapFactory cannot decode adds null.
     */
    public final void loadOverlayAssets(ArrayList<Bitmap> overlays) {
        try {
            String[] names = getAssets().list("overlay");
            Log.d("ResultActivity", "loadOverlay: "+names.length);
            for (int i = 0; i < names.length; i++) {
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("overlay/" + names[i]));
                overlays.add(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadOverlayAssets but for the "sticker" folder; the list order here is the sticker
     * list's order and position.
     */
    public final void loadStickerAssets(ArrayList<Bitmap> stickers) {
        try {
            String[] names = getAssets().list("sticker");
            Log.d("ResultActivity", "loadSticker: "+names.length);
            for (int i = 0; i < names.length; i++) {
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("sticker/" + names[i]));
                stickers.add(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Log.d("ResultActivity", "onKeyboardHeightChanged: "+height);
        // Sizes the spacer view "keyboard" to the reported keyboard height; height 0 means hidden,
        // so the layer is moved back.
        ViewGroup.MarginLayoutParams layoutParams= (ConstraintLayout.LayoutParams) findViewById(R.id.keyboard).getLayoutParams();
        layoutParams.height=height;
        findViewById(R.id.keyboard).setLayoutParams(layoutParams);
        if (height!=0){
            adjustForKeyboard(true,findViewById(R.id.keyboard).getTop());
        }else {
            adjustForKeyboard(false,findViewById(R.id.keyboard).getTop());
        }

    }

    /**
     * Re-enables the controls onDoneClicked disabled, for when the user returns to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        findViewById(com.example.videcropdemo.R.id.imgBtnDone).setEnabled(true);
        backgroundButton.setEnabled(true);
        addTextButton.setEnabled(true);
        colorButton.setEnabled(true);
        stickerButton.setEnabled(true);
        backgroundContainer.setEnabled(true);
        colorContainer.setEnabled(true);
        textContainer.setEnabled(true);
        stickerContainer.setEnabled(true);
        overlayContainer.setEnabled(true);

    }

    @Override
    public void onPause() {
        super.onPause();
        // With the observer removed here and set again in onStart, keyboard height changes are not
        // delivered between pause and the next start.
        keyboardProvider.setKeyboardHeightObserver(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("ResultActivity", "onStart: ");
        keyboardProvider.setKeyboardHeightObserver(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("ResultActivity", "onStop: ");
    }

    public void drawingView() {
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the keyboard height provider started in loadSourceImage.
        keyboardProvider.close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request 102 is handled here, and a grant saves unless drawing mode is on.
        if (requestCode != 102) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {


            if (!isDrawingMode) {
                saveCroppedImage();
            } else {
                drawingView();
            }
        }
    }

    /**
     * Both saveImage and saveCurrentImage lead to saveCroppedImage; the confirmation sheet and the
     * save dialog call this one.
     */
    public void saveImage() {
        this.saveCurrentImage();
    }

    @Override
    @NonNull
    public AppCompatActivity getActivityContext() {
        // Hands this activity to BaseActivity as its AppCompatActivity.
        return this;
    }

    /**
     * Starts the single-photo picker registered below; its result becomes the background photo.
     */
    public final void launchImagePicker(boolean isOpenCamera) {
        imagePickerLauncher.launch(null);
    }

    public final void saveCurrentImage() {
        saveCroppedImage();
    }

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * created, as registerForActivityResult requires. A null URI, as on cancel, changes nothing;
     * otherwise the photo loads into backgroundImage and the background color and its highlight
     * are cleared.
     */
    public ActivityResultLauncher<Void> imagePickerLauncher = registerForActivityResult(
            new PickSinglePhotoContract(),
            new ActivityResultCallback<Uri>() {
                @Override
                public void onActivityResult(Uri uri) {
                    if (uri != null) {
                        Glide.with(ResultActivity1.this).load(uri).into(backgroundImage);
                        mainContainer.setBackgroundColor(Color.TRANSPARENT);
                        circleColorAdapter.setLastSelectedItem(-1);
                        circleColorAdapter.notifyDataSetChanged();
                    }
                }
            });

}
