/*
 * Reads the options ImagePicker put in the Intent, wires the Done button, then creates an
 * ImagePickerPresenter over an ImageFileLoader, attaches itself and asks for the media list. The
 * presenter calls back showImages to fill the grid, and finishPickImages once Done is pressed. The
 * selection lives in selectedImages: onImageClick edits it and the adapter reads it to colour
 * picked cells. The presenter must be attached before loadImages, since it does nothing without an
 * attached view. It is detached in onDestroy.
 */
package com.image.gallery.imagepicker.ui.imagepicker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.image.gallery.imagepicker.R;
import com.image.gallery.imagepicker.model.Config;
import com.image.gallery.imagepicker.model.Image;
import com.image.gallery.imagepicker.ui.common.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker screen ImagePicker opens: a grid of the device's images (or videos); a tap picks one
 * (in multiple mode up to the image count), Done returns the picks under Config.EXTRA_IMAGES.
 */
public class ImagePickerActivity extends AppCompatActivity implements ImagePickerView {
    public ImagePickerPresenter presenter;
    public final ArrayList<Image> selectedImages = new ArrayList<>();
    public RecyclerView recyclerView;
    public boolean multipleMode;
    public int imageCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        Intent intent = getIntent();
        multipleMode = intent.getBooleanExtra(ImagePicker.EXTRA_MULTIPLE_MODE, false);
        // Without this extra, multiple mode allows only one image.
        imageCount = intent.getIntExtra(ImagePicker.EXTRA_IMAGE_COUNT, 1);
        if (intent.getBooleanExtra(ImagePicker.EXTRA_KEEP_SCREEN_ON, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        String backgroundColor = intent.getStringExtra(ImagePicker.EXTRA_BACKGROUND_COLOR);
        if (backgroundColor != null) {
            // Color.parseColor throws on a malformed string, so a bad backgroundColor extra stops
            // onCreate.
            findViewById(R.id.layoutPicker).setBackgroundColor(Color.parseColor(backgroundColor));
        }
        String title = intent.getStringExtra(ImagePicker.EXTRA_FOLDER_TITLE);
        if (title != null) {
            ((TextView) findViewById(R.id.tvPickerTitle)).setText(title);
        }
        recyclerView = findViewById(R.id.rvPickerImages);
        findViewById(R.id.btnPickerDone).setOnClickListener(view -> {
            if (selectedImages.isEmpty()) {
                // Pressing Done with nothing picked shows a toast and keeps the screen open.
                Toast.makeText(this, R.string.imagepicker_title_image, Toast.LENGTH_SHORT).show();
            } else {
                presenter.onDoneSelectImages(selectedImages);
            }
        });

        presenter = new ImagePickerPresenter(new ImageFileLoader(this));
        presenter.attachView(this);
        // Runs synchronously: the presenter calls showImages before this returns, so the grid's
        // adapter is set by the end of onCreate.
        presenter.loadImages(intent.getBooleanExtra(ImagePicker.EXTRA_IS_VIDEO, false));
    }

    @Override
    public void onDestroy() {
        // Detaching first means any later presenter call sees no view and does nothing to this
        // finishing screen.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showImages(List<Image> images) {
        recyclerView.setAdapter(new ImageAdapter(images));
    }

    /** A tap on a picked image unpicks it; in single mode a tap replaces the pick. */
    public void onImageClick(Image image) {
        // Image defines no equals of its own, so contains and remove match the very same Image
        // object from the list, not another Image with an equal path.
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else if (!multipleMode) {
            selectedImages.clear();
            selectedImages.add(image);
        } else if (selectedImages.size() < imageCount) {
            selectedImages.add(image);
        } else {
            Toast.makeText(this, R.string.imagepicker_msg_limit_images, Toast.LENGTH_SHORT).show();
        }
        // Rebinds every cell so each frame colour follows the new selection, including the cell
        // whose image a single-mode pick just replaced.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void finishPickImages(List<Image> images) {
        // The static listener, if one is set, hears first; the caller then also gets the same
        // images through onActivityResult.
        if (Config.getListener() != null) {
            Config.getListener().onPick(images);
        }
        Intent data = new Intent();
        // Copied into an ArrayList because putParcelableArrayListExtra takes one; each Image
        // travels as a Parcelable.
        data.putParcelableArrayListExtra(Config.EXTRA_IMAGES, new ArrayList<>(images));
        setResult(RESULT_OK, data);
        finish();
    }

    /** The grid's rows: the thumbnail, framed in colorPick while picked. */
    public class ImageAdapter extends BaseRecyclerViewAdapter<ImageAdapter.ViewHolder> {
        public final List<Image> images;

        public ImageAdapter(List<Image> images) {
            super(ImagePickerActivity.this, new ImageLoader());
            this.images = images;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(getInflater().inflate(R.layout.item_image_picker, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Image image = images.get(position);
            // The empty callback means nothing extra happens when a thumbnail finishes loading.
            getImageLoader().loadImage(image.getPath(), holder.imageView, () -> { });
            holder.itemView.setBackgroundColor(selectedImages.contains(image)
                    ? ContextCompat.getColor(getContext(), R.color.colorPick) : Color.TRANSPARENT);
            // The listener is replaced on each bind, so a recycled cell always captures the image
            // now at its position.
            holder.itemView.setOnClickListener(view -> onImageClick(image));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final ImageView imageView;

            public ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.ivPickerImage);
            }
        }
    }
}
