/*
 * Full-screen pager for choosing one image from a list that another screen puts in Constant before
 * starting this activity. onCreate finds the views, then reads the list, start position and caller
 * view from Constant's static fields, then wires the buttons. This order matters because
 * initViewAction needs the pager and the listeners need the images and presenter. Done takes the
 * image on the current page, makes it the only entry in the selection, hands that to the presenter
 * for the calling screen and closes.
 */
package com.image.gallery.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.image.gallery.imagepicker.R;
import com.image.gallery.imagepicker.adapter.FullScreenAdapter;
import com.image.gallery.imagepicker.model.Constant;
import com.image.gallery.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FullImageViewActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public List<Image> images;
    public ImageView backButton, doneButton;
    public int position;
    public ImagePickerPresenter presenter;
    public boolean selectionMade = false;
    public Constant constant;

    /**
     * Only on API 23 and later does this switch the status bar to dark icons on a white bar; on
     * older versions the bar is left as it is.
     */
    public static void setLightStatusBar(View view, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }

    }

    public final void initViewAction() {

        images = new ArrayList<>();

        // The pager shows the shared static list itself, so Constant.viewImageList must be set
        // before launch, or size() below throws.
        images = Constant.viewImageList;
        position = Constant.viewImagePosition;

        presenter = new ImagePickerPresenter(new ImageFileLoader(this));
        // The presenter reports to the launching screen, so Constant.activity must hold an
        // ImagePickerView here, or the cast fails.
        presenter.attachView((ImagePickerView) Constant.activity);

        // With an empty list no adapter is set, and the done listener returns early for the same
        // case.
        if (images.size() > 0) {
            FullScreenAdapter adapter = new FullScreenAdapter(this, images);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(position);


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity closes only when request 10 returns result 11 with non-null data; any other
        // result leaves the pager open.
        if (requestCode == 10 && resultCode == 11 && data != null)
            finish();
    }

    @Override
    public void onBackPressed() {
        Log.d("ghfgdgh", "onBackPressed: ");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_view);
        setLightStatusBar(getWindow().getDecorView(), this);

        constant= new Constant();

        // findViews must run first, because initViewAction sets the adapter on viewPager.
        findViews();
        initViewAction();
        setClickListeners();
    }

    public final void setClickListeners() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without this check, get(getCurrentItem()) on an empty list would throw.
                if (images.isEmpty()) {
                    return;
                }

                Log.d("456564644566", "onClick: " + Uri.fromFile(new File(images.get(viewPager.getCurrentItem()).getPath())));

                // Also stores the path in a static field, so other code can read the choice after
                // this activity ends.
                Constant.selectedImagePathFree = images.get(viewPager.getCurrentItem()).getPath();

                Image image = images.get(viewPager.getCurrentItem());

                // replace the image in the selectedImage list
                constant.selectedImage.clear();
                constant.selectedImage.add(image);

                // The selection is cleared and refilled first, so the presenter always gets
                // exactly one image, the one on the current page.
                presenter.onDoneSelectImages(constant.selectedImage);

                finish();


            }
        });
    }

    public final void findViews() {
        backButton = findViewById(R.id.imgBack);
        doneButton = findViewById(R.id.imgDone);
        viewPager = findViewById(R.id.imageViewPager);
    }
}
