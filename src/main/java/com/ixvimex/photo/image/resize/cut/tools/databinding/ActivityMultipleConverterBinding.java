/*
 * Binds the views of the multiple-converter screen's layout to typed, final fields so callers can
 * reach each widget without looking it up again. Both inflate overloads load the layout and pass
 * its root to bind. bind looks up every required child by id in a fixed order and builds the
 * holder only when all of them are found. The first absent view ends the search and raises a
 * NullPointerException naming that view's resource, so a partly filled binding is never returned.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class ActivityMultipleConverterBinding implements ViewBinding {
    /**
     * Top-level view of the layout. bind casts the root it receives to ConstraintLayout, so a
     * layout whose root is another type fails there with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout appBar;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clConvert;

    @NonNull
    public final ConstraintLayout clType;

    @NonNull
    public final ConstraintLayout cvCard;

    /**
     * Like every field here, bind requires this container to exist, even though nothing in this
     * class puts content into it.
     */
    @NonNull
    public final FrameLayout flAdplaceholder;

    @NonNull
    public final ImageView imageViewShowdd;

    @NonNull
    public final ImageButton imgBtnBackB;

    @NonNull
    public final ImageButton imgBtnDone;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final RecyclerView mRVImage;

    /**
     * The group and the four format buttons below are looked up separately by id; bind does not
     * check that the buttons are children of this group.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton rbJpg;

    @NonNull
    public final RadioButton rbPdf;

    @NonNull
    public final RadioButton rbPng;

    @NonNull
    public final RadioButton rbWebp;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final TextView textView35;

    @NonNull
    public final ImageView topArrow;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtSelectedType;

    /**
     * Stores the references exactly as given, without checking them; bind is the path that
     * guarantees each one was actually found in the layout.
     */
    public ActivityMultipleConverterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout appBar, @NonNull ConstraintLayout clBottom,
            @NonNull ConstraintLayout clConvert, @NonNull ConstraintLayout clType,
            @NonNull ConstraintLayout cvCard, @NonNull FrameLayout flAdplaceholder,
            @NonNull ImageView imageViewShowdd, @NonNull ImageButton imgBtnBackB,
            @NonNull ImageButton imgBtnDone, @NonNull ImageView ivSelect,
            @NonNull RecyclerView mRVImage, @NonNull RadioGroup radioGroup,
            @NonNull RadioButton rbJpg, @NonNull RadioButton rbPdf, @NonNull RadioButton rbPng,
            @NonNull RadioButton rbWebp, @NonNull TextView textView16, @NonNull TextView textView35,
            @NonNull ImageView topArrow, @NonNull TextView txtName,
            @NonNull TextView txtSelectedType) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.clBottom = clBottom;
        this.clConvert = clConvert;
        this.clType = clType;
        this.cvCard = cvCard;
        this.flAdplaceholder = flAdplaceholder;
        this.imageViewShowdd = imageViewShowdd;
        this.imgBtnBackB = imgBtnBackB;
        this.imgBtnDone = imgBtnDone;
        this.ivSelect = ivSelect;
        this.mRVImage = mRVImage;
        this.radioGroup = radioGroup;
        this.rbJpg = rbJpg;
        this.rbPdf = rbPdf;
        this.rbPng = rbPng;
        this.rbWebp = rbWebp;
        this.textView16 = textView16;
        this.textView35 = textView35;
        this.topArrow = topArrow;
        this.txtName = txtName;
        this.txtSelectedType = txtSelectedType;
    }

    /**
     * Returns the same ConstraintLayout that was passed to the constructor, which is the whole
     * inflated screen to display.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to resolve the root element's layout_* attributes
     * against, so those attributes are not applied.
     */
    @NonNull
    public static ActivityMultipleConverterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMultipleConverterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater returns the layout's own root
        // rather than the parent. The parent is used only to build layout params, and attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.activity_multiple_converter, parent, false);
        // A true flag with a null parent reaches addView on null and throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMultipleConverterBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup currently being tried, so after a break it names exactly the
        // view that was missing.
        int id;
        // Any break leaves this block and skips the return, which sends control to the error path
        // at the end of the method.
        missingId: {
            id = R.id.appBar;
            // Searches rootView and its descendants for a view with this id and yields null when
            // there is none, which is what each following check tests.
            ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.clBottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.clConvert;
            ConstraintLayout clConvert = ViewBindings.findChildViewById(rootView, id);
            if (clConvert == null) {
                break missingId;
            }

            id = R.id.clType;
            ConstraintLayout clType = ViewBindings.findChildViewById(rootView, id);
            if (clType == null) {
                break missingId;
            }

            id = R.id.cvCard;
            ConstraintLayout cvCard = ViewBindings.findChildViewById(rootView, id);
            if (cvCard == null) {
                break missingId;
            }

            id = R.id.fl_adplaceholder;
            FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
            if (flAdplaceholder == null) {
                break missingId;
            }

            id = R.id.imageViewShowdd;
            ImageView imageViewShowdd = ViewBindings.findChildViewById(rootView, id);
            if (imageViewShowdd == null) {
                break missingId;
            }

            id = R.id.imgBtnBackB;
            ImageButton imgBtnBackB = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnBackB == null) {
                break missingId;
            }

            // This id is read from the R class of another package. The lookup succeeds only if the
            // button in the layout carries that same integer value, because matching is done on
            // the number alone.
            id = com.example.videcropdemo.R.id.imgBtnDone;
            ImageButton imgBtnDone = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnDone == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.mRVImage;
            RecyclerView mRVImage = ViewBindings.findChildViewById(rootView, id);
            if (mRVImage == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rb_jpg;
            RadioButton rbJpg = ViewBindings.findChildViewById(rootView, id);
            if (rbJpg == null) {
                break missingId;
            }

            id = R.id.rb_pdf;
            RadioButton rbPdf = ViewBindings.findChildViewById(rootView, id);
            if (rbPdf == null) {
                break missingId;
            }

            id = R.id.rb_png;
            RadioButton rbPng = ViewBindings.findChildViewById(rootView, id);
            if (rbPng == null) {
                break missingId;
            }

            id = R.id.rb_webp;
            RadioButton rbWebp = ViewBindings.findChildViewById(rootView, id);
            if (rbWebp == null) {
                break missingId;
            }

            id = R.id.textView16;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            id = R.id.textView35;
            TextView textView35 = ViewBindings.findChildViewById(rootView, id);
            if (textView35 == null) {
                break missingId;
            }

            id = R.id.topArrow;
            ImageView topArrow = ViewBindings.findChildViewById(rootView, id);
            if (topArrow == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtSelectedType;
            TextView txtSelectedType = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectedType == null) {
                break missingId;
            }

            // Reached only when all lookups above returned non-null views, so every constructor
            // argument is safe to mark @NonNull.
            return new ActivityMultipleConverterBinding((ConstraintLayout) rootView, appBar,
                    clBottom, clConvert, clType, cvCard, flAdplaceholder, imageViewShowdd,
                    imgBtnBackB, imgBtnDone, ivSelect, mRVImage, radioGroup, rbJpg, rbPdf, rbPng,
                    rbWebp, textView16, textView35, topArrow, txtName, txtSelectedType);
        }
        // Turns the leftover id into its full resource name. For example, if txtName were absent,
        // the message would end in the package name followed by ":id/txtName".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
