/*
 * Wraps the view tree inflated from the activity_compress_share_image_new layout and exposes its
 * views as typed final fields. Both inflate overloads end in bind. Bind can also be given an
 * already inflated root. It looks each view up by id and then calls the constructor. If any lookup
 * finds nothing, bind throws instead of returning a partly filled object, so an instance bind
 * returns has all twenty-one fields set.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.dalong.francyconverflow.FancyCoverFlow;

/**
 * Implements ViewBinding so getRoot gives the top view. The fields are public and final, so
 * callers read them directly and they never change after construction.
 */
public final class ActivityCompressShareImageNewBinding implements ViewBinding {
  /**
   * Filled by casting the view handed to bind, so that view must be a ConstraintLayout or bind
   * fails with ClassCastException after all lookups succeed.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton BtnHome;

  @NonNull
  public final ImageButton Btnback;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ConstraintLayout clBoder;

  @NonNull
  public final ConstraintLayout clCardChange;

  @NonNull
  public final ConstraintLayout clE;

  @NonNull
  public final ConstraintLayout clO;

  /**
   * A widget from the com.dalong.francyconverflow library, found by id like the platform views.
   */
  @NonNull
  public final FancyCoverFlow fancyCoverFlow;

  @NonNull
  public final FrameLayout flMmadplaceholderViewphoto;

  @NonNull
  public final ImageView imgESelected;

  @NonNull
  public final ImageView imgbtnShare;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtECompressed;

  @NonNull
  public final TextView txtEResolution;

  @NonNull
  public final TextView txtEname;

  @NonNull
  public final TextView txtImgpath;

  @NonNull
  public final TextView txtOResolution;

  @NonNull
  public final TextView txtOSize;

  @NonNull
  public final TextView txtOname;

  @NonNull
  public final View viewline;

  public ActivityCompressShareImageNewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageButton BtnHome, @NonNull ImageButton Btnback,
      @NonNull ConstraintLayout appBar, @NonNull ConstraintLayout clBoder,
      @NonNull ConstraintLayout clCardChange, @NonNull ConstraintLayout clE,
      @NonNull ConstraintLayout clO, @NonNull FancyCoverFlow fancyCoverFlow,
      @NonNull FrameLayout flMmadplaceholderViewphoto, @NonNull ImageView imgESelected,
      @NonNull ImageView imgbtnShare, @NonNull TextView titleText,
      @NonNull TextView txtECompressed, @NonNull TextView txtEResolution,
      @NonNull TextView txtEname, @NonNull TextView txtImgpath,
      @NonNull TextView txtOResolution, @NonNull TextView txtOSize, @NonNull TextView txtOname,
      @NonNull View viewline) {
    this.rootLayout = rootLayout;
    this.BtnHome = BtnHome;
    this.Btnback = Btnback;
    this.appBar = appBar;
    this.clBoder = clBoder;
    this.clCardChange = clCardChange;
    this.clE = clE;
    this.clO = clO;
    this.fancyCoverFlow = fancyCoverFlow;
    this.flMmadplaceholderViewphoto = flMmadplaceholderViewphoto;
    this.imgESelected = imgESelected;
    this.imgbtnShare = imgbtnShare;
    this.titleText = titleText;
    this.txtECompressed = txtECompressed;
    this.txtEResolution = txtEResolution;
    this.txtEname = txtEname;
    this.txtImgpath = txtImgpath;
    this.txtOResolution = txtOResolution;
    this.txtOSize = txtOSize;
    this.txtOname = txtOname;
    this.viewline = viewline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCompressShareImageNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompressShareImageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout's own root rather than
    // the parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_compress_share_image_new, parent, false);
    // Adding by hand after inflating keeps root pointing at the inflated view, which bind needs;
    // attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompressShareImageNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception below can name the missing view.
    int id;
    // Every lookup sits inside this labeled block. The first null result breaks out with id still
    // holding that view's id, skips the constructor and reaches the throw below. Lookups run in
    // field order, so only the first missing view is reported.
    missingId: {
      id = R.id.BtnHome;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id. Assigning the result to an ImageButton adds a cast that fails if that view has another
      // type.
      ImageButton BtnHome = rootView.findViewById(id);
      if (BtnHome == null) {
        break missingId;
      }

      id = R.id.Btnback;
      ImageButton Btnback = rootView.findViewById(id);
      if (Btnback == null) {
        break missingId;
      }

      id = R.id.appBar;
      ConstraintLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_boder;
      ConstraintLayout clBoder = rootView.findViewById(id);
      if (clBoder == null) {
        break missingId;
      }

      id = R.id.clCard_change;
      ConstraintLayout clCardChange = rootView.findViewById(id);
      if (clCardChange == null) {
        break missingId;
      }

      id = R.id.cl_E;
      ConstraintLayout clE = rootView.findViewById(id);
      if (clE == null) {
        break missingId;
      }

      id = R.id.cl_O;
      ConstraintLayout clO = rootView.findViewById(id);
      if (clO == null) {
        break missingId;
      }

      id = R.id.fancyCoverFlow;
      FancyCoverFlow fancyCoverFlow = rootView.findViewById(id);
      if (fancyCoverFlow == null) {
        break missingId;
      }

      id = R.id.fl_mmadplaceholder_viewphoto;
      FrameLayout flMmadplaceholderViewphoto = rootView.findViewById(id);
      if (flMmadplaceholderViewphoto == null) {
        break missingId;
      }

      id = R.id.imgESelected;
      ImageView imgESelected = rootView.findViewById(id);
      if (imgESelected == null) {
        break missingId;
      }

      id = R.id.imgbtnShare;
      ImageView imgbtnShare = rootView.findViewById(id);
      if (imgbtnShare == null) {
        break missingId;
      }

      id = com.example.videcropdemo.R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtECompressed;
      TextView txtECompressed = rootView.findViewById(id);
      if (txtECompressed == null) {
        break missingId;
      }

      id = R.id.txtEResolution;
      TextView txtEResolution = rootView.findViewById(id);
      if (txtEResolution == null) {
        break missingId;
      }

      id = R.id.txtEname;
      TextView txtEname = rootView.findViewById(id);
      if (txtEname == null) {
        break missingId;
      }

      id = R.id.txtImgpath;
      TextView txtImgpath = rootView.findViewById(id);
      if (txtImgpath == null) {
        break missingId;
      }

      id = R.id.txtOResolution;
      TextView txtOResolution = rootView.findViewById(id);
      if (txtOResolution == null) {
        break missingId;
      }

      id = R.id.txtOSize;
      TextView txtOSize = rootView.findViewById(id);
      if (txtOSize == null) {
        break missingId;
      }

      id = R.id.txtOname;
      TextView txtOname = rootView.findViewById(id);
      if (txtOname == null) {
        break missingId;
      }

      id = R.id.viewline;
      View viewline = rootView.findViewById(id);
      if (viewline == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views.
      return new ActivityCompressShareImageNewBinding((ConstraintLayout) rootView, BtnHome, Btnback,
          appBar, clBoder, clCardChange, clE, clO, fancyCoverFlow, flMmadplaceholderViewphoto,
          imgESelected, imgbtnShare, titleText, txtECompressed, txtEResolution, txtEname, txtImgpath,
          txtOResolution, txtOSize, txtOname, viewline);
    }
    // Turns the numeric id into its full resource name, of the form package:id/name, so the
    // message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of inflate or bind never receive a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
