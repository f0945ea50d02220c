/*
 * Binds the dialog_new_rate_app layout: a LinearLayout root holding a title, two text views, an
 * emoji image, a close icon, a "next time" button and the app's own RatingBar widget. inflate
 * creates the view tree and passes its root to bind. bind finds the seven children by id in a
 * fixed order and constructs the binding only when all are present. If a child is missing, bind
 * stops at the first gap and throws a NullPointerException carrying that view's resource name.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.widgets.RatingBar;

public final class DialogNewRateAppBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button btnNextTime;
    @NonNull
    public final ImageView imgEmoj;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RatingBar rbBar;
    @NonNull
    public final TextView textView21;
    @NonNull
    public final TextView txtFebnote;
    @NonNull
    public final TextView txtTitle;

    public DialogNewRateAppBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextTime, @NonNull ImageView imgEmoj, @NonNull ImageView ivClose, @NonNull RatingBar rbBar, @NonNull TextView textView21, @NonNull TextView txtFebnote, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnNextTime = btnNextTime;
        this.imgEmoj = imgEmoj;
        this.ivClose = ivClose;
        this.rbBar = rbBar;
        this.textView21 = textView21;
        this.txtFebnote = txtFebnote;
        this.txtTitle = txtTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewRateAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewRateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added by hand, so a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.dialog_new_rate_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewRateAppBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A break out of this labeled block skips the constructor call and lands on the throw,
            // with id still naming the lookup that returned null.
            id = R.id.btnNextTime;
            Button btnNextTime = ViewBindings.findChildViewById(rootView, id);
            if (btnNextTime == null) {
                break missingId;
            }

            id = R.id.img_emoj;
            ImageView imgEmoj = ViewBindings.findChildViewById(rootView, id);
            if (imgEmoj == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rb_bar;
            // The variable's type is the app's RatingBar from the widgets package, not
            // android.widget.RatingBar. A view with rb_bar that is of another class causes a
            // ClassCastException at this assignment rather than the missing-id error.
            RatingBar rbBar = ViewBindings.findChildViewById(rootView, id);
            if (rbBar == null) {
                break missingId;
            }

            id = R.id.textView21;
            TextView textView21 = ViewBindings.findChildViewById(rootView, id);
            if (textView21 == null) {
                break missingId;
            }

            id = R.id.txt_febnote;
            TextView txtFebnote = ViewBindings.findChildViewById(rootView, id);
            if (txtFebnote == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayout, otherwise the cast throws
            // ClassCastException.
            return new DialogNewRateAppBinding((LinearLayout) rootView, btnNextTime, imgEmoj,
                    ivClose, rbBar, textView21, txtFebnote, txtTitle);
        }
        // The message carries the full resource name. For example, a missing img_emoj gives text
        // ending in "id/img_emoj".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
