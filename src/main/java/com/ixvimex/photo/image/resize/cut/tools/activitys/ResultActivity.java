/*
 * Lets the user decorate a finished image with a background color or gallery picture, text
 * stickers and image stickers, then saves the composed screen area as a PNG. onCreate checks
 * write-storage permission and then runs findViews, setupClickListeners and loadImageData in that
 * order. loadImageData picks the source bitmap, starts sticker decoding in the background and
 * posts a runnable that sizes the image view and builds the recyclers. The mode field, the four
 * toolbar tints and the title text "Result" versus "Add Text" record which panel is open and
 * whether the text editor fragment is showing. Saving goes through onSaveConfirmed to saveImage,
 * which captures mainContainer, crops it to the image view and hands it to saveBitmapToFile.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.background.eraser.remover.photo.layers.stickerview.BitmapStickerIcon;
import com.background.eraser.remover.photo.layers.stickerview.DeleteIconEvent;
import com.background.eraser.remover.photo.layers.stickerview.DrawableSticker;
import com.background.eraser.remover.photo.layers.stickerview.FlipHorizontallyEvent;
import com.background.eraser.remover.photo.layers.stickerview.Sticker;
import com.background.eraser.remover.photo.layers.stickerview.StickerView;
import com.background.eraser.remover.photo.layers.stickerview.TextSticker;
import com.background.eraser.remover.photo.layers.stickerview.ZoomIconEvent;
import com.bumptech.glide.Glide;
import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.adapters.BackgroundColorAdapter;
import com.ixvimex.photo.image.resize.cut.tools.adapters.StickerAdapter;
import com.ixvimex.photo.image.resize.cut.tools.adapters.StickerSelectionAdapter;
import com.ixvimex.photo.image.resize.cut.tools.adapters.TextColorAdapter;
import com.ixvimex.photo.image.resize.cut.tools.common.EditorState;
import com.ixvimex.photo.image.resize.cut.tools.data.ImageCache;
import com.ixvimex.photo.image.resize.cut.tools.dialogs.SaveDialogListener;
import com.ixvimex.photo.image.resize.cut.tools.events.EditTextIconEvent;
import com.ixvimex.photo.image.resize.cut.tools.fragments.TextEditorFragment;
import com.ixvimex.photo.image.resize.cut.tools.helpers.AppInitializer;
import com.ixvimex.photo.image.resize.cut.tools.listeners.KeyboardVisibilityListener;
import com.ixvimex.photo.image.resize.cut.tools.touch.ImageTouchListener;
import com.ixvimex.photo.image.resize.cut.tools.utils.KeyboardHeightProvider;
import com.ixvimex.photo.image.resize.cut.tools.utils.ScreenUtils;
import com.ixvimex.photo.image.resize.cut.tools.utils.TextStyleHelper;
import com.ixvimex.photo.image.resize.cut.tools.widgets.EdgeImageView;
import com.dialog.custom.alert.confirm.box.view.ConfirmDialog;
import com.image.gallery.imagepicker.model.Image;
import com.image.gallery.imagepicker.ui.picker.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Receives keyboard height reports through onKeyboardHeightChanged once onStart registers it with
 * editManager; onPause drops the registration.
 */
public class ResultActivity extends AppCompatActivity implements KeyboardVisibilityListener {
    public Context context;
    public RecyclerView textRecycler;
    public EdgeImageView resultImage;
    public ConstraintLayout mainLayout, colorMenu, mainContainer;
    public ArrayList<Integer> colorList;
    public ArrayList<Bitmap> stickerBitmaps;

    public ImageView backgroundButton, addTextButton, colorButton, stickerButton;
    public RecyclerView backColorRecycler, stickerRecycler;
    public TextView titleText;
    public ImageView backButton, backgroundImage;
    public Group group;
    /**
     * Read from the "inputUri" intent extra and only logged in the code shown here.
     */
    public Uri inputUri;
    public KeyboardHeightProvider editManager;
    public TextSticker textSticker;
    /**
     * Holds the style name of the selected or added text sticker (from getStyleName or
     * EditorState.styleName), not its text; showTextEditor hands it to the editor fragment.
     */
    public String currentText = "";
    /**
     * Text color of the selected text sticker. -1 means none is selected; setupRecyclerViews
     * passes it to TextColorAdapter as the starting highlight.
     */
    public int currentColor = -1;
    public DrawableSticker imageSticker;
    public StickerView stickerView;
    public ArrayList<Integer> colors;
    /**
     * Absolute path of the last PNG written by saveBitmapToFile, sent to ViewPhotoActivity as
     * "image_url".
     */
    public String savedPath;
    /**
     * Built once by showSaveDialog and dismissed by its own Yes and No buttons; nothing here shows
     * it.
     */
    public AlertDialog saveDialog;
    public AlertDialog alertDialog;
    public EditTextIconEvent stickerTool;
    /**
     * When true, color picks, sticker picks and sticker deselection call onStickerUpdated first.
     */
    public boolean textEditing;
    /**
     * Non-null exactly while the text editor fragment is attached; showTextEditor refuses to open
     * a second one and closeTextFragment sets it back to null.
     */
    public TextEditorFragment textEditFragment;
    public BackgroundColorAdapter colorAdapter;
    /**
     * Distance in pixels that onKeyboardVisibilityChanged moved all stickers up so the keyboard
     * would not cover the text sticker; it is moved back and reset to 0 when the keyboard hides.
     */
    public int keyboardOffset = 0;
    /**
     * Last keyboard state seen by the global layout listener, so that listener reports only
     * changes and not every layout pass.
     */
    public boolean keyboardVisible = false;
    /**
     * One of "background", "color" or "sticker". The back button reads it while its tag is "close"
     * to reopen the matching panel.
     */
    public String mode = "background";
    /**
     * Color int taken from the background color list; captureView paints it on the captured view
     * before drawing. 0 is fully transparent.
     */
    public int backgroundColor = 0;

    /**
     * Copies the rect region into a new bitmap of the same config by drawing the source shifted by
     * -left, -top. For example, rect (10, 20, 110, 220) gives a 100 x 200 bitmap whose pixel (0,
     * 0) is source pixel (10, 20). An empty rect makes createBitmap throw, and the method returns
     * null. The source is not recycled.
     */
    public Bitmap cropBitmap(Bitmap bitmap, Rect rect) {
        try {
            int w = rect.right - rect.left;
            int h = rect.bottom - rect.top;
            Bitmap ret = Bitmap.createBitmap(w, h, bitmap.getConfig());
            Canvas canvas = new Canvas(ret);
            canvas.drawBitmap(bitmap, -rect.left, -rect.top, null);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Log.d("ResultActivity", "onKeyboardHeightChanged: " + height);
        View frame = findViewById(R.id.keyboard);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) frame.getLayoutParams();
        layoutParams.height = height;
        frame.setLayoutParams(layoutParams);
        if (height != 0) {
            onKeyboardVisibilityChanged(true, frame.getTop());

        } else {
            onKeyboardVisibilityChanged(false, frame.getTop());

        }
    }

    /**
     * Called from onRequestPermissionsResult when storage permission arrives while
     * SelectCropActivity reports that it is saving.
     */
    public void onStoragePermissionGranted() {

    }

    /**
     * Stretches source to exactly newWidth x newHeight without keeping the aspect ratio, and
     * recycles source unless it comes back itself (its own size asked for). Callers must not use
     * the passed bitmap after this returns.
     */
    public Bitmap resizeBitmap(Bitmap source, int newWidth, int newHeight) {

        int width = source.getWidth();
        int height = source.getHeight();

        // Each axis is scaled separately, so the aspect ratio can change. 400 x 300 to 800 x 600
        // gives factors 2.0 and 2.0; 400 x 300 to 800 x 300 gives 2.0 and 1.0, stretching only the
        // width.
        float wf = (float) newWidth / (float) width;
        float hf = (float) newHeight / (float) height;

        Matrix matrix = new Matrix();
        matrix.postScale(wf, hf);

        Bitmap newBitmap = Bitmap.createBitmap(source, 0, 0, width, height,
                matrix, false);
        // The input is recycled even though the caller passed it in. Any other reference to it
        // becomes unusable. Asked for its own size, createBitmap returns the input itself, kept.
        if (newBitmap != source) source.recycle();

        return newBitmap;
    }

    /**
     * getCurrentFocus returns null when no view has focus. The NullPointerException that follows
     * is caught and logged, so the call is then a no-op.
     */
    public void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputManager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("KeyBoardUtil", e.toString(), e);
        }
    }

    public TextColorAdapter textAdapter;
    public StickerSelectionAdapter stickerAdapter;
    public TextStyleHelper textColorHelper;
    /**
     * Filled from the "width" and "height" intent extras; 0 in either means no forced size, and
     * loadImageData then skips the resize.
     */
    public int targetWidth, targetHeight;
    /**
     * The bitmap shown in resultImage. saveBitmapToFile reads its size and then replaces it.
     */
    public Bitmap sourceBitmap;
    /**
     * Keeps textSticker, imageSticker and the StickerView icon set matched to the sticker the user
     * works with. It is only registered at the end of setupRecyclerViews, so sticker events before
     * that point reach no listener.
     */
    private StickerView.OnStickerOperationListener handlingStickerListener = new StickerView.OnStickerOperationListener() {
        @Override
        public void onStickerAdded(Sticker sticker) {

        }

        @Override
        public void onStickerDeselected() {
            if (textEditing) {
                onStickerUpdated();
            }
        }

        @Override
        public void onStickerDragFinished(Sticker sticker) {

        }

        @Override
        public void onStickerDeleted(Sticker sticker) {
            // Deleting a text sticker clears the text selection and both highlights. Only if no
            // TextSticker is left in the view does the screen fall back to the background panel,
            // with the same tints as onclickBackground.
            if (sticker instanceof TextSticker) {
                textSticker = null;
                textAdapter.setSelectedPosition(-1);
                // stickerAdapter may be null here, hence the check before clearing its highlight.
                if (stickerAdapter != null) {
                    stickerAdapter.setSelectedPosition(-1);
                }
                currentText = "";
                currentColor = -1;
                boolean isText = false;
                for (Sticker j : stickerView.getStickers()) {
                    if (j instanceof TextSticker) {
                        isText = true;
                        break;
                    }
                }
                if (!isText) {
                    mode = "background";
                    closeTextFragment();
                    backColorRecycler.setVisibility(View.VISIBLE);
                    stickerRecycler.setVisibility(View.GONE);
                    textRecycler.setVisibility(View.GONE);
                    backgroundButton.setColorFilter(ContextCompat.getColor(context, R.color.purple));
                    stickerButton.setColorFilter(Color.parseColor("#3C4B5D"));
                    addTextButton.setColorFilter(Color.parseColor("#3C4B5D"));
                    colorButton.setColorFilter(Color.parseColor("#3C4B5D"));
                    ((TextView) findViewById(R.id.texView5)).setTextColor(ContextCompat.getColor(context, R.color.purple));
                    ((TextView) findViewById(R.id.textView9)).setTextColor(Color.parseColor("#282828"));
                    ((TextView) findViewById(R.id.textView4)).setTextColor(Color.parseColor("#282828"));
                    ((TextView) findViewById(R.id.textView8)).setTextColor(Color.parseColor("#282828"));
                }
            }
        }

        @Override
        public void onStickerZoomFinished(Sticker sticker) {

        }

        @Override
        public void onStickerSelected(Sticker sticker) {
            // Selection only syncs currentText, currentColor and the palette highlight. The
            // textSticker field and the icon set change on click or touch-down, not here.
            if (sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) sticker;
                currentText = textSticker.getStyleName();
                currentColor = textSticker.getTextColor();
                textAdapter.setSelectedColor(currentColor);
            }
        }

        @Override
        public void onStickerFlipped(Sticker sticker) {

        }

        @Override
        public void onStickerDoubleTapped(Sticker sticker) {

        }

        @Override
        public void onStickerClicked(Sticker sticker) {
            // Text stickers get the icon set with the edit icon, and every other sticker gets the
            // plain set. The cast holds because the code shown here adds only TextSticker and
            // DrawableSticker instances.
            if (sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) sticker;
                ResultActivity.this.textSticker = textSticker;
                setStickerIconsWithEdit();
                currentText = textSticker.getStyleName();
                currentColor = textSticker.getTextColor();
                textAdapter.setSelectedColor(currentColor);
            } else {
                imageSticker = (DrawableSticker) sticker;
                setStickerIcons();
            }
        }

        @Override
        public void onStickerTouchedDown(Sticker sticker) {
            // Touch-down sets the same field and icons as a click, so the right icons are already
            // in place when the gesture goes on.
            if (sticker instanceof TextSticker) {
                textSticker = (TextSticker) sticker;
                setStickerIconsWithEdit();
            } else {
                imageSticker = (DrawableSticker) sticker;
                setStickerIcons();
            }
        }

        @Override
        public void onStickerMoved(Sticker sticker) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        Log.d("ResultActivity", "onCreate: ");
        // Status bar styling is applied before the app bar is padded down by the status bar
        // height, so the bar content sits below it.
        ScreenUtils.Companion.applyStatusBar(getWindow(), this);


        findViewById(R.id.appBar).setPadding(0, ScreenUtils.Companion.getStatusBarHeight(getResources()), 0, 0);

        context = this;

        // Without write-storage permission the activity goes home and finishes before any view is
        // looked up. findViews must run before the other two calls, since both read the view
        // fields it fills. onStart and onResume repeat this check.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            goToHomeActivity();
        } else {
            findViews();
            setupClickListeners();
            loadImageData();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // 102 is the request code saveImage passes to requestPermission. A grant retries the save
        // unless SelectCropActivity reports that it is saving, in which case
        // onStoragePermissionGranted runs instead. A denial or an empty result does nothing.
        if (requestCode != 102) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (!SelectCropActivity.Companion.isSaving()) {
                saveImage();
            } else {
                onStoragePermissionGranted();
            }
        }
    }

    /**
     * Shows nothing once the activity is finishing, since showing a dialog on a finishing activity
     * can fail; otherwise it keeps the shown dialog in alertDialog.
     */
    public final void showAlertDialog(
            final String title, final String message,
            final DialogInterface.OnClickListener okClickListener, final String strOk,
            final DialogInterface.OnClickListener cancelClickListener, final String strCancel) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(strOk, okClickListener);
        builder.setNegativeButton(strCancel, cancelClickListener);
        if (!isFinishing()) {
            alertDialog = builder.show();
        }
    }

    /**
     * Starts HomeActivity with clear-top and clear-task flags and finishes this activity, so back
     * does not return here.
     */
    public final void goToHomeActivity() {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        finish();
    }

    /**
     * On the first call (textSticker null) it builds a new sticker from EditorState's text and
     * style, colors it with the first palette color and adds it. Later calls change text and
     * typeface in place and replace the sticker. colors must be non-empty, which loadImageData
     * ensures from R.array.colors, or get(0) throws.
     */
    public void addTextSticker() {
        if (textSticker == null) {
            // The edit-capable icon set is installed before the sticker is added, so the new text
            // sticker shows the edit icon right away.
            setStickerIconsWithEdit();
            textSticker = new TextSticker(this);
            textSticker.setText(EditorState.text);
            textSticker.setTextColor(colors.get(0));
            textSticker.setTypeface(textColorHelper.getTypeface(EditorState.styleName));
            textSticker.setStyleName(EditorState.styleName);
            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            textSticker.resizeText();
            textSticker.setEditable(true);
            currentText = EditorState.styleName;
            currentColor = colors.get(0);
            stickerView.addSticker(textSticker);
        } else {
            textSticker.setText(EditorState.text);
            textSticker.setTypeface(textColorHelper.getTypeface(EditorState.styleName));
            textSticker.setStyleName(EditorState.styleName);
            textSticker.resizeText();
            stickerView.replace(textSticker);
            stickerView.invalidate();
            currentText = EditorState.styleName;
            currentColor = colors.get(0);
        }
    }

    /**
     * Runs inside the runnable posted in loadImageData, after resultImage has a size. The sticker
     * adapter wraps stickerBitmaps, which LoadStickersTask may still be filling; its onPostExecute
     * notifies this adapter once it exists.
     */
    public final void setupRecyclerViews() {

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(
                this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        textRecycler.setLayoutManager(
                layoutManager);
        setStickerIconsWithEdit();

        textAdapter = new TextColorAdapter(colors, context, textItemListener, currentColor);
        textRecycler.setAdapter(textAdapter);

        LinearLayoutManager stickerLayoutManager
                = new LinearLayoutManager(
                this);
        stickerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickerRecycler.setLayoutManager(
                stickerLayoutManager);

        StickerAdapter adapter = new StickerAdapter(stickerBitmaps, this, stickerItemListener);
        stickerRecycler.setAdapter(adapter);
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // keypadHeight is root height minus the bottom of the visible frame. With a root
                // of 2000 px and a visible bottom of 1200 px it is 800, above 300, so the keyboard
                // counts as open and r.bottom (1200) is passed on.
                Rect r = new Rect();
                mainLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = mainLayout.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                Log.d("ResultActivity", "keypadHeight = " + keypadHeight + "=" + r.bottom);
                if (keypadHeight > screenHeight * 0.15) { // keyboard counts as open above 15% of the screen height
                    if (!keyboardVisible) {
                        keyboardVisible = true;
                        onKeyboardVisibilityChanged(true, r.bottom);
                    }
                } else {
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        onKeyboardVisibilityChanged(false, r.bottom);
                    }
                }

            }
        });
        stickerView.setOnStickerOperationListener(handlingStickerListener);
    }


    /**
     * Empty; called whenever textEditing is true before a color pick, a sticker pick or a
     * deselection.
     */
    public final void onStickerUpdated() {

    }

    /**
     * Only one editor fragment can exist at a time. An empty text becomes "Hello". The local
     * currentText shadows the field, so the fragment gets the text as the first argument and the
     * field's style name as the second. The "close" tag and the "Add Text" title are what the back
     * button, the done button and onBackPressed test to tell that the editor is open.
     */
    public final void showTextEditor(String text, boolean isEdit) {
        if (textEditFragment != null) {
            return;
        }
        String currentText = "";
        currentText = text.equals("") ? "Hello" : text;

        backButton.setTag("close");
        titleText.setText("Add Text");

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragmentContainer, textEditFragment = TextEditorFragment.Companion.newInstance(currentText, this.currentText, isEdit));
        fragmentTransaction.commit();
    }

    /**
     * Registers the file path in MediaStore through the DATA column, in addition to the media scan
     * that saveBitmapToFile starts.
     */
    public final void insertImageToGallery(File filename) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filename.getAbsolutePath());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }

    /**
     * Builds the save prompt but does not show it. Yes dismisses it and runs onSaveConfirmed, and
     * No only dismisses it. The window background is set to transparent so only the inflated
     * layout is drawn.
     */
    public final void showSaveDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.save_dailog_layout, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView txtTitle = dialogView.findViewById(R.id.txtTitle);
        TextView txtYes = dialogView.findViewById(R.id.txtYes);
        TextView txtNo = dialogView.findViewById(R.id.txtNo);
        txtYes.setOnClickListener(v -> {
            saveDialog.dismiss();
            onSaveConfirmed();
        });
        txtNo.setOnClickListener(v -> saveDialog.dismiss());
        builder.setView(dialogView);
        saveDialog = builder.create();
        saveDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Opens the gallery picker for one image, without the camera. Request code 105 is what
     * onActivityResult matches to use the result as the background.
     */
    public final void openGalleryPicker(boolean multipleMode) {
        ImagePicker.Builder builder = ImagePicker.with(this);
        builder.setFolderMode(true);
        builder.setFolderTitle("Gallery");
        builder.setShowCamera(false);
        builder.setMaxSize(1);
        builder.setColumnCount(10);
        builder.setMultipleMode(multipleMode);
        builder.setBackgroundColor("#ffffff");
        builder.setAlwaysShowDoneButton(true);
        builder.setRequestCode(105);
        builder.setKeepScreenOn(true);
        builder.start();
    }

    /**
     * Fits sourceBitmap inside resultImage while keeping its aspect ratio. Comparing cross
     * products avoids division: for a 1000 x 800 view and a 2000 x 1000 image, 800*2000 =
     * 1,600,000 is greater than 1000*1000 = 1,000,000, so the width binds and the result is 1000 x
     * 500. A zero view or bitmap size throws, and the method returns null.
     */
    public final Bitmap getScaledBitmap() {
        try {
            Point p = new Point();
            int boundHeight = resultImage.getHeight();
            int boundWidth = resultImage.getWidth();
            int height = sourceBitmap.getHeight();
            int width = sourceBitmap.getWidth();

            if (boundHeight * width <= boundWidth * height) {
                p.x = (boundHeight * width) / height;
                p.y = boundHeight;
            } else {
                p.x = boundWidth;
                p.y = (boundWidth * height) / width;
            }
            Log.d("ResultActivity", "run: " + p.x + " = " + p.y);
            return Bitmap.createScaledBitmap(sourceBitmap, p.x, p.y, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * The bitmap takes the view's laid-out size, so this must run after layout. Setting
     * backgroundColor on the view first means the capture has that background, and the live view
     * keeps it afterwards.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.setBackgroundColor(backgroundColor);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Applies the tapped palette position to the current text sticker. Without one, the user gets
     * a toast and the adapter's highlight is cleared, so no color looks applied.
     */
    public TextColorAdapter.OnItemClickListener textItemListener
            = new TextColorAdapter.OnItemClickListener() {
        @Override
        public void onItemClicked(int position, TextColorAdapter b) {
            if (textEditing) {
                onStickerUpdated();
            }
            Log.d("ResultActivity", "OnItemClicked: " + textSticker);
            if (textSticker != null) {
                textSticker.selectColor(position);
                stickerView.invalidate();
            } else {
                Toast.makeText(context, "Please select text/add text.", Toast.LENGTH_SHORT).show();
                b.setSelectedPosition(-1);

            }
        }
    };

    /**
     * Each tap adds a new DrawableSticker, so tapping the same item twice gives two stickers. The
     * BitmapDrawable wraps the shared Bitmap in stickerBitmaps rather than copying it.
     */
    public StickerAdapter.OnStickerClickListener stickerItemListener
            = new StickerAdapter.OnStickerClickListener() {
        @Override
        public void onStickerClicked(int position) {
            if (textEditing) {
                onStickerUpdated();
            }
            setStickerIcons();
            DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(getResources(), stickerBitmaps.get(position)));
            imageSticker = sticker;
            stickerView.addSticker(sticker);
            stickerView.invalidate();
        }
    };

    /**
     * Replaces StickerView's whole icon set with delete, scale and flip. Switching between image
     * and text stickers must call this or setStickerIconsWithEdit each time, or the last set
     * stays.
     */
    public final void setStickerIcons() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        scaleIcon.setIconEvent(new ZoomIconEvent());


        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());


        stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon));

    }

    /**
     * Same as setStickerIcons plus an edit icon. The callback reads textSticker when the icon is
     * tapped, not when the icon is built, and opens the editor in edit mode with that sticker's
     * text. Any exception is printed and the previous icon set stays.
     */
    public final void setStickerIconsWithEdit() {
        try {

            BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
            deleteIcon.setIconEvent(new DeleteIconEvent());

            BitmapStickerIcon scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
            scaleIcon.setIconEvent(new ZoomIconEvent());


            BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
            flipIcon.setIconEvent(new FlipHorizontallyEvent());


            BitmapStickerIcon editIcon = new BitmapStickerIcon(AppCompatResources.getDrawable(this, R.drawable.ic_edit_black_24dp), 2);
            editIcon.setIconEvent((stickerTool = new EditTextIconEvent(this, getSupportFragmentManager(), () -> {
                showTextEditor(textSticker.getText(), true);
            })));

            stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon, editIcon));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves stickers movable and held inside the view; loadImageData makes the same two calls
     * before layout, and again through this method after it.
     */
    public final void resetStickerView() {
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
    }

    /**
     * Called from every onStart, so each start builds a new adapter and the selection highlight
     * resets. The int given to onColorClicked is used directly as a color: it is stored, painted
     * on mainContainer, and the gallery picture is cleared with resource 0 so the color shows.
     */
    public final void setupColorAdapter() {
        backColorRecycler.setLayoutManager(
                new LinearLayoutManager(
                        this, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new BackgroundColorAdapter(
                colorList, context, new BackgroundColorAdapter.OnColorClickListener() {
            @Override
            public void onColorClicked(int position) {
                Log.d("ResultActivity", "OnItemClicked: " + position);
                backgroundColor = position;
                mainContainer.setBackgroundColor(position);
                backgroundImage.setImageResource(0);
            }

            @Override
            public void onGalleryClicked() {
                openGalleryPicker(false);
            }
        });
        backColorRecycler.setAdapter(colorAdapter);
    }

    /**
     * bottom comes in window coordinates and is shifted into stickerView's frame by subtracting
     * the gap between mainLayout's and stickerView's bottoms. Example: bottom 1200, gap 2000 -
     * 1700 = 300, so 900. A sticker bottom of 1000 gives an offset of 1000 - 880 = 120, and all
     * stickers move up 120 px, leaving a 20 px margin. On hide they move back by the saved offset.
     * Nothing happens without a text sticker.
     */
    public final void onKeyboardVisibilityChanged(final boolean visible, int bottom) {
        if (textSticker != null) {
            if (visible) {
                Log.d("ResultActivity", "onKeyboardVisibilityChanged:  " + textSticker.getMappedBound().bottom + " = " + bottom + " = " + (bottom - (mainLayout.getBottom() - stickerView.getBottom())));
                bottom = bottom - (mainLayout.getBottom() - stickerView.getBottom());
                if (textSticker.getMappedBound().bottom > bottom) {
                    keyboardOffset = (int) textSticker.getMappedBound().bottom - (bottom - 20);
                    stickerView.moveStickers(0, -keyboardOffset);


                }
            } else {
                if (keyboardOffset != 0) {
                    stickerView.moveStickers(0, keyboardOffset);
                    keyboardOffset = 0;

                }
            }
        }
    }

    public final void loadImageData() {

        // Order matters: textColorHelper must exist before addTextSticker reads typefaces, and the
        // save dialog is built here once so onSaveConfirmed can later run from it.
        textColorHelper = new TextStyleHelper(getResources());
        new AppInitializer(context).init();
        try {
            showSaveDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getIntent().getBooleanExtra("visible", false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        VectorDrawableCompat.create(getResources(), R.drawable.ic_color, null);

        editManager = new KeyboardHeightProvider(this);

        // Starting the keyboard height provider is posted, so it runs after mainLayout is attached
        // to the window.
        mainLayout.post(new Runnable() {
            @Override
            public void run() {
                editManager.start();

            }
        });
        stickerBitmaps = new ArrayList<>();

        // The source is chosen by priority. With intent data and both size extras, the image is
        // decoded again and stretched to that size, and resizeBitmap recycles that second decode.
        // Without the extras, a bitmap in EditorState.bitmapHolder replaces the first decode. With
        // neither, the plain decode of the data stays.
        Uri resultUri = getIntent().getData();
        targetWidth = getIntent().getIntExtra("width", 0);
        targetHeight = getIntent().getIntExtra("height", 0);
        inputUri = getIntent().getParcelableExtra("inputUri");
        Log.d("ResultActivity", "onCreate: " + inputUri);
        if (resultUri != null) {
            try {
                sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (resultUri != null && targetWidth != 0 && targetHeight != 0) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                sourceBitmap = resizeBitmap(bitmap, targetWidth, targetHeight);

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (EditorState.bitmapHolder.getBitmap() != null) {
            sourceBitmap = EditorState.bitmapHolder.getBitmap();
        }
        // finish() does not end this method; the rest still runs, and the posted runnable falls
        // back to setImageURI when sourceBitmap is null.
        if (sourceBitmap == null) {
            Toast.makeText(context, "Some Problem occur,Please try again latter", Toast.LENGTH_SHORT).show();
            finish();
        }

        // On API 24 and 25 only, the task runs on its own pool with 60 core threads and an 80-slot
        // queue instead of AsyncTask's default serial executor.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {

            BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(80);
            ThreadPoolExecutor executor = new ThreadPoolExecutor(60, 80,
                    10, TimeUnit.SECONDS, workQueue);

            new LoadStickersTask().executeOnExecutor(executor);
        } else {
            new LoadStickersTask().execute();
        }

        Log.d("ResultActivity", "onCreate: " + sourceBitmap);

        resultImage = findViewById(R.id.ucropResult);

        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        if (resultImage == null) {
            finish();
        }


        // colorList gets two leading 0 entries before the palette and colors does not, so colors
        // index i is colorList index i + 2. colors is the text palette and colorList feeds the
        // background adapter.
        colorList = new ArrayList<>();
        colors = new ArrayList<>();
        String[] colorArray = getResources().getStringArray(R.array.colors);
        colorList.add(0);
        colorList.add(0);
        for (int i = 0; i < colorArray.length; i++) {

            colorList.add(Color.parseColor(colorArray[i]));
            colors.add(Color.parseColor(colorArray[i]));
        }

        // Runs after resultImage is laid out. A source at least as large as stickerView in both
        // dimensions is scaled to fit by getScaledBitmap, and the view is sized to exactly that
        // bitmap. Smaller sources keep their own size. setupRecyclerViews is called here so it
        // runs after layout.
        resultImage.post(new Runnable() {
            @Override
            public void run() {
                Log.d("ResultActivity", "resizeView: " + stickerView.getWidth() + " = " + stickerView.getHeight());
                if (sourceBitmap != null && sourceBitmap.getWidth() >= stickerView.getWidth() && sourceBitmap.getHeight() >= stickerView.getHeight()) {
                    resultImage.getLayoutParams().width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                    resultImage.getLayoutParams().height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                    resultImage.requestLayout();
                    sourceBitmap = getScaledBitmap();
                    resultImage.getLayoutParams().width = sourceBitmap.getWidth();
                    resultImage.getLayoutParams().height = sourceBitmap.getHeight();
                    resultImage.requestLayout();
                }
                if (sourceBitmap != null) {
                    resultImage.setImageBitmap(sourceBitmap);

                } else {

                    resultImage.setImageURI(resultUri);

                }
                resultImage.setOnTouchListener(new ImageTouchListener());
                Window window = ResultActivity.this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                resetStickerView();
                setupRecyclerViews();
            }
        });


        // Initial tints mark the background tab as active, matching mode's starting value
        // "background".
        backgroundButton.setColorFilter(ContextCompat.getColor(this, R.color.purple));
        stickerButton.setColorFilter(Color.parseColor("#3C4B5D"));
        addTextButton.setColorFilter(Color.parseColor("#3C4B5D"));
        colorButton.setColorFilter(Color.parseColor("#3C4B5D"));

        ((TextView) findViewById(R.id.texView5)).setTextColor(ContextCompat.getColor(this, R.color.purple));
        ((TextView) findViewById(R.id.textView9)).setTextColor(Color.parseColor("#282828"));
        ((TextView) findViewById(R.id.textView4)).setTextColor(Color.parseColor("#282828"));
        ((TextView) findViewById(R.id.textView8)).setTextColor(Color.parseColor("#282828"));
    }

    public final void setupClickListeners() {
        // A "close" tag means the text editor is open. The tag goes back to "back" and the panel
        // for the current mode reopens, and each onclick method closes the editor. Any other tag
        // leaves through onBackPressed.
        backButton.setOnClickListener(v -> {

            if (v.getTag().equals("close")) {
                backButton.setTag("back");

                if (mode.equals("color")) {
                    onclickColor(v);
                } else if (mode.equals("background")) {
                    onclickBackground(v);
                } else {
                    onclickSticker(v);
                }
            } else {
                onBackPressed();
            }

        });
        findViewById(R.id.imgBtnDone).setOnClickListener(v -> {


            // The done and tool buttons are disabled to block repeat taps. On the save path only
            // onResume enables them again.
            findViewById(R.id.imgBtnDone).setEnabled(false);
            backgroundButton.setEnabled(false);
            addTextButton.setEnabled(false);
            colorButton.setEnabled(false);
            stickerButton.setEnabled(false);

            // A one-element array handed to SaveDialogListener together with this activity.
            Boolean[] isSave = {false};

            // Title "Result" means no editor is open, so done means save and goes through a
            // confirmation dialog.
            if (titleText.getText().equals("Result")) {
                ConfirmDialog dailog = new ConfirmDialog("SAVE", "Are you sure want to save?", "SAVE", "Cancel", R.drawable.ic_dialog_save, new SaveDialogListener(ResultActivity.this, isSave));

                dailog.show(getSupportFragmentManager(), "dilaog");
            } else {


                // Otherwise done means finish editing text. The buttons come back at once; empty
                // text only gets a toast. Non-empty text closes the editor, adds or updates the
                // sticker and shows the text color panel with onclickColor's tints, but mode is
                // not changed.
                findViewById(R.id.imgBtnDone).setEnabled(true);
                backgroundButton.setEnabled(true);
                addTextButton.setEnabled(true);
                colorButton.setEnabled(true);
                stickerButton.setEnabled(true);
                if (EditorState.text.equals("")) {
                    Toast.makeText(context, "Please Enter Text", Toast.LENGTH_SHORT).show();

                } else {
                    closeTextFragment();
                    addTextSticker();
                    backColorRecycler.setVisibility(View.GONE);
                    stickerRecycler.setVisibility(View.GONE);
                    textRecycler.setVisibility(View.VISIBLE);
                    colorButton.setColorFilter(ContextCompat.getColor(this, R.color.purple));
                    stickerButton.setColorFilter(Color.parseColor("#3C4B5D"));
                    backgroundButton.setColorFilter(Color.parseColor("#3C4B5D"));
                    addTextButton.setColorFilter(Color.parseColor("#3C4B5D"));
                    ((TextView) findViewById(R.id.textView8)).setTextColor(ContextCompat.getColor(this, R.color.purple));
                    ((TextView) findViewById(R.id.texView5)).setTextColor(Color.parseColor("#282828"));
                    ((TextView) findViewById(R.id.textView4)).setTextColor(Color.parseColor("#282828"));
                    ((TextView) findViewById(R.id.textView9)).setTextColor(Color.parseColor("#282828"));
                }
            }

        });
    }

    /**
     * Must run before any other setup, since every later step reads these fields.
     */
    public final void findViews() {
        stickerView = findViewById(R.id.stickerView);
        mainLayout = findViewById(R.id.mainLayout);
        colorMenu = findViewById(R.id.colorMenu);
        mainContainer = findViewById(R.id.mainContainer);
        backgroundImage = findViewById(R.id.imgBG);
        backgroundButton = findViewById(R.id.imgBackground);
        addTextButton = findViewById(R.id.imgAddText);
        colorButton = findViewById(R.id.imgColor);
        stickerButton = findViewById(R.id.imgSticker);
        titleText = findViewById(R.id.txtTitle);
        backButton = findViewById(R.id.imgBtnBack);
        backColorRecycler = findViewById(R.id.rv_back_color);
        textRecycler = findViewById(R.id.rv_text);
        stickerRecycler = findViewById(R.id.rv_sticker);
        group = findViewById(R.id.group);
        Bitmap b, c, d, e;

        // If any decode returns null, createScaledBitmap throws and the catch ends this block; the
        // view lookups above are already done.
        try {
            b = BitmapFactory.decodeResource(getResources(), R.drawable.ic_close);


            b = Bitmap.createScaledBitmap(b, 40,
                    40, true);

            BitmapDrawable ddd = new BitmapDrawable(getResources(), b);


            c = BitmapFactory.decodeResource(getResources(), R.drawable.ic_edit);


            c = Bitmap.createScaledBitmap(c, 40,
                    40, true);

            BitmapDrawable ccc = new BitmapDrawable(getResources(), c);


            d = BitmapFactory.decodeResource(getResources(), R.drawable.ic_filp);


            d = Bitmap.createScaledBitmap(d, 40,
                    40, true);

            BitmapDrawable fffff = new BitmapDrawable(getResources(), d);


            e = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zoom);


            e = Bitmap.createScaledBitmap(e, 40,
                    40, true);

            BitmapDrawable zoomDrawable = new BitmapDrawable(getResources(), e);
        } catch (Exception r) {
            r.printStackTrace();
        }

    }

    /**
     * Decodes every file under assets/sticker into stickers, in listing order. Runs on a
     * background thread from LoadStickersTask. The first IOException stops the loop, keeping the
     * stickers already loaded.
     */
    public final void loadStickers(ArrayList<Bitmap> stickers) {
        try {
            // A file that fails to decode adds null to the list, because BitmapFactory returns
            // null instead of throwing.
            String[] path = getAssets().list("sticker");
            Log.d("ResultActivity", "loadSticker: " + path.length);
            for (int i = 0; i < path.length; i++) {
                final AssetManager assetManager = getAssets();
                InputStream inputStream = assetManager.open("sticker" + "/" + path[i]);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                stickers.add(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always hides the keyboard, even with no editor open. commitAllowingStateLoss lets removal
     * run after the state is saved. Clearing textEditFragment lets showTextEditor open the editor
     * again.
     */
    public final void closeTextFragment() {
        hideKeyboard(this);
        if (textEditFragment != null) {

            titleText.setText("Result");
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(textEditFragment);
            fragmentTransaction.commitAllowingStateLoss();
            textEditFragment = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker started with request code 105 that returned RESULT_OK is handled. data
        // and its first image must be present, or get(0) throws.
        if (requestCode == 105 && resultCode == RESULT_OK) {
            if (null != data) {
                // The picked image is loaded by Glide into backgroundImage. The container color is
                // cleared to 0 so the picture is not hidden, and the color highlight is cleared.
                ArrayList<Image> mResults = data.getParcelableArrayListExtra("ImagePickerImages");

                Glide.with(this).load(mResults.get(0).getPath()).into(backgroundImage);
                mainContainer.setBackgroundColor(0);
                colorAdapter.setSelectedPosition(-1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back while the editor is open returns to the background panel instead of leaving. Back
        // from the result screen clears the bitmap shared through EditorState and finishes without
        // calling super.
        if (!titleText.getText().equals("Result")) {
            mode = "background";
            closeTextFragment();
            backColorRecycler.setVisibility(View.VISIBLE);
            stickerRecycler.setVisibility(View.GONE);
            textRecycler.setVisibility(View.GONE);
            backgroundButton.setColorFilter(ContextCompat.getColor(this, R.color.purple));
            stickerButton.setColorFilter(Color.parseColor("#3C4B5D"));
            addTextButton.setColorFilter(Color.parseColor("#3C4B5D"));
            colorButton.setColorFilter(Color.parseColor("#3C4B5D"));
            ((TextView) findViewById(R.id.texView5)).setTextColor(ContextCompat.getColor(this, R.color.purple));
            ((TextView) findViewById(R.id.textView9)).setTextColor(Color.parseColor("#282828"));
            ((TextView) findViewById(R.id.textView4)).setTextColor(Color.parseColor("#282828"));
            ((TextView) findViewById(R.id.textView8)).setTextColor(Color.parseColor("#282828"));
        } else {
            EditorState.bitmapHolder.setBitmap(null);
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("ResultActivity", "onStart: ");
        // The permission check repeats each start. editManager exists on this branch because
        // loadImageData ran in onCreate under the same check.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            goToHomeActivity();
        } else {
            editManager.setKeyboardHeightObserver(this);
            setupColorAdapter();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // The observer is removed while paused, so keyboard callbacks stop until onStart registers
        // it again.
        editManager.setKeyboardHeightObserver(null);
    }

    @Override
    public void onResume() {
        super.onResume();


        // Buttons disabled by a done tap stay disabled until an onResume takes this branch.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            goToHomeActivity();
        } else {

            findViewById(R.id.imgBtnDone).setEnabled(true);
            backgroundButton.setEnabled(true);
            addTextButton.setEnabled(true);
            colorButton.setEnabled(true);
            stickerButton.setEnabled(true);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // editManager is only created when permission was granted at creation. Otherwise it is
        // null here and there is nothing to close.
        ImageCache.INSTANCE.clear();
        if (editManager != null) editManager.close();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("ResultActivity", "onStop: ");
    }

    /**
     * Clearing textSticker and the handled sticker makes the next done tap create a new text
     * sticker instead of editing the selected one. Tints change even if showTextEditor returns
     * early because an editor is already open.
     */
    public void onclickAddText(View view) {
        textSticker = null;
        stickerView.setHandleStickerNull();
        showTextEditor("Hello", false);
        addTextButton.setColorFilter(ContextCompat.getColor(this, R.color.purple));
        stickerButton.setColorFilter(Color.parseColor("#3C4B5D"));
        backgroundButton.setColorFilter(Color.parseColor("#3C4B5D"));
        colorButton.setColorFilter(Color.parseColor("#3C4B5D"));
        ((TextView) findViewById(R.id.textView4)).setTextColor(ContextCompat.getColor(this, R.color.purple));
        ((TextView) findViewById(R.id.texView5)).setTextColor(Color.parseColor("#282828"));
        ((TextView) findViewById(R.id.textView8)).setTextColor(Color.parseColor("#282828"));
        ((TextView) findViewById(R.id.textView9)).setTextColor(Color.parseColor("#282828"));
    }

    /**
     * The next three handlers each set mode, close the editor, show one of the three recyclers and
     * tint their own tab. The color tab shows textRecycler, the text color list.
     */
    public void onclickBackground(View view) {
        mode = "background";
        closeTextFragment();
        backColorRecycler.setVisibility(View.VISIBLE);
        stickerRecycler.setVisibility(View.GONE);
        textRecycler.setVisibility(View.GONE);
        backgroundButton.setColorFilter(ContextCompat.getColor(this, R.color.purple));
        stickerButton.setColorFilter(Color.parseColor("#3C4B5D"));
        addTextButton.setColorFilter(Color.parseColor("#3C4B5D"));
        colorButton.setColorFilter(Color.parseColor("#3C4B5D"));
        ((TextView) findViewById(R.id.texView5)).setTextColor(ContextCompat.getColor(this, R.color.purple));
        ((TextView) findViewById(R.id.textView9)).setTextColor(Color.parseColor("#282828"));
        ((TextView) findViewById(R.id.textView4)).setTextColor(Color.parseColor("#282828"));
        ((TextView) findViewById(R.id.textView8)).setTextColor(Color.parseColor("#282828"));
    }

    public void onclickColor(View view) {
        mode = "color";
        closeTextFragment();
        backColorRecycler.setVisibility(View.GONE);
        stickerRecycler.setVisibility(View.GONE);
        textRecycler.setVisibility(View.VISIBLE);
        colorButton.setColorFilter(ContextCompat.getColor(this, R.color.purple));
        stickerButton.setColorFilter(Color.parseColor("#3C4B5D"));
        backgroundButton.setColorFilter(Color.parseColor("#3C4B5D"));
        addTextButton.setColorFilter(Color.parseColor("#3C4B5D"));
        ((TextView) findViewById(R.id.textView8)).setTextColor(ContextCompat.getColor(this, R.color.purple));
        ((TextView) findViewById(R.id.texView5)).setTextColor(Color.parseColor("#282828"));
        ((TextView) findViewById(R.id.textView4)).setTextColor(Color.parseColor("#282828"));
        ((TextView) findViewById(R.id.textView9)).setTextColor(Color.parseColor("#282828"));
    }

    public void onclickSticker(View view) {
        mode = "sticker";
        closeTextFragment();
        backColorRecycler.setVisibility(View.GONE);
        stickerRecycler.setVisibility(View.VISIBLE);
        textRecycler.setVisibility(View.GONE);
        stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.purple));
        colorButton.setColorFilter(Color.parseColor("#3C4B5D"));
        backgroundButton.setColorFilter(Color.parseColor("#3C4B5D"));
        addTextButton.setColorFilter(Color.parseColor("#3C4B5D"));
        ((TextView) findViewById(R.id.textView9)).setTextColor(ContextCompat.getColor(this, R.color.purple));
        ((TextView) findViewById(R.id.texView5)).setTextColor(Color.parseColor("#282828"));
        ((TextView) findViewById(R.id.textView4)).setTextColor(Color.parseColor("#282828"));
        ((TextView) findViewById(R.id.textView8)).setTextColor(Color.parseColor("#282828"));
    }

    /**
     * If a rationale is due, a dialog explains it and its OK button makes the request; Cancel has
     * no listener and only dismisses. Otherwise the request goes out at once. The result comes
     * back in onRequestPermissionsResult.
     */
    public final void requestPermission(final String permission, String rationale,
                                        final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            showAlertDialog(
                    getString(R.string.permission_title_rationale), rationale,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(
                                    ResultActivity.this, new String[]{permission}, requestCode);
                        }
                    }, getString(R.string.label_ok), null,
                    getString(R.string.label_cancel));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Without permission it only asks, with code 102, and onRequestPermissionsResult calls this
     * again once granted. With permission, the handled sticker is cleared before capture. Then
     * mainContainer is captured and cropped to resultImage's left, top, right and bottom, which
     * are relative to resultImage's parent.
     */
    public final void saveImage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.permission_write_storage_rationale),
                    102);
        } else {
            stickerView.setHandleStickerNull();
            Bitmap bitmap = captureView(mainContainer);
            if (bitmap != null) {
                bitmap = cropBitmap(bitmap, new Rect(resultImage.getLeft(), resultImage.getTop(), resultImage.getRight(), resultImage.getBottom()));
                Uri resultUri = getIntent().getData();
                if (bitmap != null) {
                    try {

                        saveBitmapToFile(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Toast.makeText(context, "Please try again latter.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onSaveConfirmed() {
        saveImageWithoutPrompt();
    }

    public void saveBitmapToFile(Bitmap bitmap) {
        try {
            // sourceBitmap becomes the composed image stretched to the old sourceBitmap size. The
            // PNG below is written from bitmap, at the cropped on-screen size.
            sourceBitmap =
                    Bitmap.createScaledBitmap(bitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sourceBitmap == null) {
            Toast.makeText(context, "Some problem occur to save image Please try again", Toast.LENGTH_SHORT).show();
        }

        // Files go to the external storage root under the app name, then image/crop; the folders
        // are created on first save.
        File folder = new File(Environment.getExternalStorageDirectory().
                getPath() + File.separator + getString(R.string.app_name) + "/image/crop");


        if (!folder.exists()) {
            folder.mkdirs();
        }


        // Names follow yyyyMMdd_HHmmss plus .png, so two saves within the same second get the same
        // name and the second overwrites the first.
        @SuppressLint("SimpleDateFormat") String formattedDate = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        if (bitmap != null) {
            File imageFile = new File(folder, formattedDate + ".png");
            Log.e("TAG", "imageFile=>" + imageFile);
            if (!imageFile.exists())
                try {
                    imageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            savedPath = imageFile.getAbsolutePath();


            FileOutputStream fos = null;
            try {
                Log.e("save_task", "--> doInBackground");
                fos = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();

                // The media scan runs asynchronously, and onScanCompleted only logs the path.
                // insertImageToGallery below also adds a MediaStore row for the same file.
                MediaScannerConnection.scanFile(getApplicationContext(),
                        new String[]{imageFile.getAbsolutePath()},
                        null,
                        new MediaScannerConnection.MediaScannerConnectionClient() {
                            public void onMediaScannerConnected() {
                            }

                            public void onScanCompleted(String path, Uri uri) {
                                Log.e("ResultActivity", "onScanCompleted: " + path);
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {

                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            System.gc();
            Runtime.getRuntime().gc();

            insertImageToGallery(imageFile);

            Toast.makeText(this, "Image is saved at ImageCrop", Toast.LENGTH_LONG).show();

            // ViewPhotoActivity opens with the saved path and type "photo", even if writing threw
            // above, since savedPath is already set.
            Intent intent = new Intent(this, ViewPhotoActivity.class);
            intent.putExtra("image_url", savedPath);
            intent.putExtra("type", "photo");
            startActivity(intent);


        } else {
            Log.e("TAG", "Not Saved Image >");
        }

    }

    /**
     * Runs saveImage directly; the confirmation has already happened in showSaveDialog's Yes
     * button.
     */
    public final void saveImageWithoutPrompt() {
        saveImage();
    }

    /**
     * Decodes the stickers off the main thread, then adds them to stickerBitmaps on the main
     * thread. The sticker adapter is built from that list in setupRecyclerViews, and is told of
     * the new stickers if it is already there.
     */
    public class LoadStickersTask extends AsyncTask<Void, Void, Void> {
        /**
         * The task fills its own list on the background thread, so stickerBitmaps, which the
         * adapter reads, is only changed on the main thread in onPostExecute.
         */
        private final ArrayList<Bitmap> stickers = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            loadStickers(stickers);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            stickerBitmaps.addAll(stickers);
            if (stickerRecycler.getAdapter() != null) {
                stickerRecycler.getAdapter().notifyDataSetChanged();
            }

        }
    }
}
