/*
 * Connects the views of one screen layout to typed final fields, so callers can reach each view
 * without looking it up themselves. The inflate methods build the layout with a LayoutInflater and
 * pass its top view to bind. bind can also be called on a layout that is already inflated. bind
 * finds each required child by id in a fixed order and passes every one of them to the
 * constructor. If any view is missing, bind throws and no binding object is made, so an instance
 * exists only with every field filled.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videcropdemo.R;
import com.example.videcropdemo.view.VideoView;

public final class ActivityCompressShareVideoBinding implements ViewBinding {
	/**
	 * The top view that bind received, cast to ConstraintLayout; getRoot hands back this same
	 * object.
	 */
	@NonNull
	public final ConstraintLayout root;

	/**
	 * Each field from here on is assigned once by the constructor. When the object comes from
	 * bind, every field holds a view that bind found and checked for null.
	 */
	@NonNull
	public final FrameLayout FlOfflineAds;

	@NonNull
	public final ConstraintLayout appBar;

	@NonNull
	public final ConstraintLayout clRecyandcom;

	@NonNull
	public final ConstraintLayout clShareADs;

	@NonNull
	public final ConstraintLayout clShareNoADs;

	@NonNull
	public final ConstraintLayout clVideotext;

	@NonNull
	public final FrameLayout flAdplaceholder;

	@NonNull
	public final ImageButton imgBtnBackShare;

	@NonNull
	public final ImageButton imgBtnHome;

	@NonNull
	public final TextView imgResolution;

	@NonNull
	public final TextView imgResolution2;

	@NonNull
	public final TextView imgSize;

	@NonNull
	public final TextView imgSize2;

	@NonNull
	public final LinearLayout llSize;

	@NonNull
	public final LinearLayout llSize2;

	@NonNull
	public final RecyclerView mRVCompressShare;

	@NonNull
	public final RecyclerView mRVCompressShareAds;

	@NonNull
	public final ImageView mShare;

	@NonNull
	public final ImageView mShareNew;

	@NonNull
	public final ImageView playBtn1;

	@NonNull
	public final ImageView playBtn2;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView txtCompressed;

	@NonNull
	public final TextView txtCompressed2;

	@NonNull
	public final TextView txtSelect;

	@NonNull
	public final TextView txtSelect2;

	@NonNull
	public final VideoView videoView1;

	@NonNull
	public final VideoView videoView2;

	@NonNull
	public final FrameLayout videoViewWrapper1;

	@NonNull
	public final FrameLayout videoViewWrapper2;

	/**
	 * Takes the views in the same order as the fields. bind passes them by position, and many
	 * parameters share a type such as TextView or ImageView, so swapping two of them here or in
	 * bind would still compile but would put the wrong view in a field.
	 */
	public ActivityCompressShareVideoBinding(@NonNull ConstraintLayout rootView, @NonNull
	FrameLayout FlOfflineAds, @NonNull ConstraintLayout appBar, @NonNull
	ConstraintLayout clRecyandcom, @NonNull ConstraintLayout clShareADs, @NonNull
	ConstraintLayout clShareNoADs, @NonNull ConstraintLayout clVideotext, @NonNull
	FrameLayout flAdplaceholder, @NonNull ImageButton imgBtnBackShare, @NonNull
	ImageButton imgBtnHome, @NonNull TextView imgResolution, @NonNull TextView
	imgResolution2, @NonNull TextView imgSize, @NonNull TextView imgSize2, @NonNull
	LinearLayout llSize, @NonNull LinearLayout llSize2, @NonNull RecyclerView
	mRVCompressShare, @NonNull RecyclerView mRVCompressShareAds, @NonNull ImageView
	mShare, @NonNull ImageView mShareNew, @NonNull ImageView playBtn1, @NonNull
	ImageView playBtn2, @NonNull TextView titleText, @NonNull TextView txtCompressed,
	@NonNull TextView txtCompressed2, @NonNull TextView txtSelect, @NonNull TextView
	txtSelect2, @NonNull VideoView videoView1, @NonNull VideoView videoView2, @NonNull
	FrameLayout videoViewWrapper1, @NonNull FrameLayout videoViewWrapper2) {
		// The parameter is named rootView but is stored in root, the field that getRoot returns.
		this.root = rootView;
		this.FlOfflineAds = FlOfflineAds;
		this.appBar = appBar;
		this.clRecyandcom = clRecyandcom;
		this.clShareADs = clShareADs;
		this.clShareNoADs = clShareNoADs;
		this.clVideotext = clVideotext;
		this.flAdplaceholder = flAdplaceholder;
		this.imgBtnBackShare = imgBtnBackShare;
		this.imgBtnHome = imgBtnHome;
		this.imgResolution = imgResolution;
		this.imgResolution2 = imgResolution2;
		this.imgSize = imgSize;
		this.imgSize2 = imgSize2;
		this.llSize = llSize;
		this.llSize2 = llSize2;
		this.mRVCompressShare = mRVCompressShare;
		this.mRVCompressShareAds = mRVCompressShareAds;
		this.mShare = mShare;
		this.mShareNew = mShareNew;
		this.playBtn1 = playBtn1;
		this.playBtn2 = playBtn2;
		this.titleText = titleText;
		this.txtCompressed = txtCompressed;
		this.txtCompressed2 = txtCompressed2;
		this.txtSelect = txtSelect;
		this.txtSelect2 = txtSelect2;
		this.videoView1 = videoView1;
		this.videoView2 = videoView2;
		this.videoViewWrapper1 = videoViewWrapper1;
		this.videoViewWrapper2 = videoViewWrapper2;
	}

	/**
	 * Meets the ViewBinding contract by returning the inflated layout's top view, which the caller
	 * can then display.
	 */
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	/**
	 * Convenience form for when there is no parent container.
	 */
	@NonNull
	public static ActivityCompressShareVideoBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent, the inflater has no container to build layout params from, so the
		// root's layout_* attributes are ignored and the view is not attached anywhere.
		return inflate(inflater, null, false);
	}

	/**
	 * If attachToParent is true, parent must be non-null, or the addView call below throws a
	 * NullPointerException.
	 */
	@NonNull
	public static ActivityCompressShareVideoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The layout is inflated with attachToRoot set to false even when the caller asks to
		// attach. A non-null parent still lets the inflater build matching layout params for the
		// root, and the attach is done just below.
		View root = inflater.inflate(com.ixvimex.photo.image.resize.cut.tools.R.layout.activity_compress_share_video,
				parent, false);
		if (attachToParent) {
			// Adding the view here keeps root pointing at the layout's own top view. If the
			// inflater attached it, the call would return the parent instead.
			parent.addView(root);
		}
		// Binding happens whether or not the view was attached, so the binding is the same in both
		// cases.
		return bind(root);
	}

	/**
	 * Never returns null: it returns a full binding or throws.
	 */
	@NonNull
	public static ActivityCompressShareVideoBinding bind(@NonNull View rootView) {
		// Any missing child view breaks out with its id, which is reported in the exception below.
		int id;
		// Every lookup writes its id into id before searching, so id holds the id that failed when
		// control breaks out. Success returns from inside the block, so the code after it runs
		// only on failure.
		missingId: {
			// This id, and those for imgSize, titleText and txtSelect, come from the imported R
			// class. imgResolution's id comes from a library's R class, and the rest from the
			// app's own R class. The inflated layout has to contain views with exactly these ids.
			id = R.id.FlOfflineAds;
			FrameLayout FlOfflineAds = ViewBindings.findChildViewById(rootView, id);
			if (FlOfflineAds == null) {
				break missingId;
			}

			// Lookups run in field order and stop at the first missing view. If appBar and llSize
			// are both absent, only appBar's id is reported.
			id = com.ixvimex.photo.image.resize.cut.tools.R.id.appBar;
			ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_recyandcom;
			ConstraintLayout clRecyandcom = ViewBindings.findChildViewById(rootView, id);
			if (clRecyandcom == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_shareADs;
			ConstraintLayout clShareADs = ViewBindings.findChildViewById(rootView, id);
			if (clShareADs == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_shareNoADs;
			ConstraintLayout clShareNoADs = ViewBindings.findChildViewById(rootView, id);
			if (clShareNoADs == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_videotext;
			ConstraintLayout clVideotext = ViewBindings.findChildViewById(rootView, id);
			if (clVideotext == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.fl_adplaceholder;
			FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
			if (flAdplaceholder == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgBtnBackShare;
			ImageButton imgBtnBackShare = ViewBindings.findChildViewById(rootView, id);
			if (imgBtnBackShare == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgBtnHome;
			ImageButton imgBtnHome = ViewBindings.findChildViewById(rootView, id);
			if (imgBtnHome == null) {
				break missingId;
			}

			// Unlike the lookups around it, this id comes from a library's R class.
			id = com.example.imagecropvideoeditlib.R.id.imgResolution;
			TextView imgResolution = ViewBindings.findChildViewById(rootView, id);
			if (imgResolution == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgResolution2;
			TextView imgResolution2 = ViewBindings.findChildViewById(rootView, id);
			if (imgResolution2 == null) {
				break missingId;
			}

			id = R.id.imgSize;
			TextView imgSize = ViewBindings.findChildViewById(rootView, id);
			if (imgSize == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgSize2;
			TextView imgSize2 = ViewBindings.findChildViewById(rootView, id);
			if (imgSize2 == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.llSize;
			LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
			if (llSize == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.llSize2;
			LinearLayout llSize2 = ViewBindings.findChildViewById(rootView, id);
			if (llSize2 == null) {
				break missingId;
			}

			// findChildViewById returns the found view as the declared local type, so a view with
			// this id but of another class fails with a ClassCastException rather than the
			// missing-view error.
			id = com.ixvimex.photo.image.resize.cut.tools.R.id.mRVCompressShare;
			RecyclerView mRVCompressShare = ViewBindings.findChildViewById(rootView, id);
			if (mRVCompressShare == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.mRVCompressShareAds;
			RecyclerView mRVCompressShareAds = ViewBindings.findChildViewById(rootView, id);
			if (mRVCompressShareAds == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.mShare;
			ImageView mShare = ViewBindings.findChildViewById(rootView, id);
			if (mShare == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.mShareNew;
			ImageView mShareNew = ViewBindings.findChildViewById(rootView, id);
			if (mShareNew == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.playBtn1;
			ImageView playBtn1 = ViewBindings.findChildViewById(rootView, id);
			if (playBtn1 == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.playBtn2;
			ImageView playBtn2 = ViewBindings.findChildViewById(rootView, id);
			if (playBtn2 == null) {
				break missingId;
			}

			id = R.id.titleText;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtCompressed;
			TextView txtCompressed = ViewBindings.findChildViewById(rootView, id);
			if (txtCompressed == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtCompressed2;
			TextView txtCompressed2 = ViewBindings.findChildViewById(rootView, id);
			if (txtCompressed2 == null) {
				break missingId;
			}

			id = R.id.txtSelect;
			TextView txtSelect = ViewBindings.findChildViewById(rootView, id);
			if (txtSelect == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtSelect2;
			TextView txtSelect2 = ViewBindings.findChildViewById(rootView, id);
			if (txtSelect2 == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.videoView1;
			VideoView videoView1 = ViewBindings.findChildViewById(rootView, id);
			if (videoView1 == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.videoView2;
			VideoView videoView2 = ViewBindings.findChildViewById(rootView, id);
			if (videoView2 == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.videoViewWrapper1;
			FrameLayout videoViewWrapper1 = ViewBindings.findChildViewById(rootView, id);
			if (videoViewWrapper1 == null) {
				break missingId;
			}

			id = com.ixvimex.photo.image.resize.cut.tools.R.id.videoViewWrapper2;
			FrameLayout videoViewWrapper2 = ViewBindings.findChildViewById(rootView, id);
			if (videoViewWrapper2 == null) {
				break missingId;
			}

			// Casts the top view to ConstraintLayout, so passing a view of another type throws a
			// ClassCastException even when all the children are present. The arguments follow the
			// constructor's parameter order.
			return new ActivityCompressShareVideoBinding((ConstraintLayout) rootView, FlOfflineAds,
					appBar, clRecyandcom, clShareADs, clShareNoADs, clVideotext, flAdplaceholder,
					imgBtnBackShare, imgBtnHome, imgResolution, imgResolution2, imgSize, imgSize2,
					llSize, llSize2, mRVCompressShare, mRVCompressShareAds, mShare, mShareNew,
					playBtn1, playBtn2, titleText, txtCompressed, txtCompressed2, txtSelect,
					txtSelect2, videoView1, videoView2, videoViewWrapper1, videoViewWrapper2);
		}
		// Turns the numeric id into its full resource name, in the form package:id/entry, so the
		// message names the view instead of showing a bare number.
		String missingId = rootView.getResources().getResourceName(id);
		// Failing here, rather than returning a binding with null fields, keeps the @NonNull
		// promise on every field.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
