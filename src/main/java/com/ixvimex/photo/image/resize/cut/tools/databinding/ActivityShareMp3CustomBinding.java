/*
 * Holds typed references to every required view in the activity_share_mp3_custom layout, so
 * callers can reach them without looking each one up by id. A caller either uses inflate, which
 * builds the view tree unattached, optionally adds it to a parent and passes it to bind, or hands
 * an already inflated tree straight to bind. bind looks up all 32 child views by id in a fixed
 * order and stops at the first one it cannot find, throwing a NullPointerException that names that
 * id. Only when every lookup succeeds does it call the constructor, and getRoot then returns the
 * same root view that bind received.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videcropdemo.R;
import com.google.android.gms.ads.nativead.MediaView;

/**
 * Instances are built only with views that bind has already found, so no field of a constructed
 * binding is null.
 */
public final class ActivityShareMp3CustomBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind fills it by casting the view it was
     * given, so that view must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout FlOfflineAds;

    @NonNull
    public final ImageView adAppIcon;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final ImageView adImage;

    /**
     * MediaView comes from the Google Mobile Ads native ad package, so this field's type depends
     * on that library being on the classpath.
     */
    @NonNull
    public final MediaView adMedia2;

    @NonNull
    public final ConstraintLayout appBar;

    @NonNull
    public final ImageView btnbackward;

    @NonNull
    public final ImageView btnforward;

    @NonNull
    public final ImageView btnplay;

    @NonNull
    public final CardView cardMusic;

    @NonNull
    public final ConstraintLayout clAlarm;

    @NonNull
    public final ConstraintLayout clBottomTool;

    @NonNull
    public final ConstraintLayout clNotification;

    @NonNull
    public final ConstraintLayout clRingtone;

    @NonNull
    public final ConstraintLayout clShare;

    @NonNull
    public final FrameLayout flAdplaceholder;

    @NonNull
    public final ImageButton imgBtnBackShare;

    @NonNull
    public final ImageButton imgBtnHome;

    @NonNull
    public final ConstraintLayout mainConstraint;

    @NonNull
    public final LinearLayout mainLL;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final View shadowView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView txtAlarm;

    @NonNull
    public final TextView txtEnd;

    @NonNull
    public final TextView txtNotification;

    @NonNull
    public final TextView txtRingtone;

    @NonNull
    public final TextView txtShare;

    @NonNull
    public final TextView txtSongName;

    @NonNull
    public final TextView txtStart;

    public ActivityShareMp3CustomBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull FrameLayout flOfflineAds, @NonNull ImageView adAppIcon, @NonNull TextView adBody,
                                          @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull ImageView adImage,
                                          @NonNull MediaView adMedia2, @NonNull ConstraintLayout appBar, @NonNull ImageView btnbackward,
                                          @NonNull ImageView btnforward, @NonNull ImageView btnplay, @NonNull CardView cardMusic,
                                          @NonNull ConstraintLayout clAlarm, @NonNull ConstraintLayout clBottomTool,
                                          @NonNull ConstraintLayout clNotification, @NonNull ConstraintLayout clRingtone,
                                          @NonNull ConstraintLayout clShare, @NonNull FrameLayout flAdplaceholder,
                                          @NonNull ImageButton imgBtnBackShare, @NonNull ImageButton imgBtnHome,
                                          @NonNull ConstraintLayout mainConstraint, @NonNull LinearLayout mainLL, @NonNull SeekBar seekbar,
                                          @NonNull View shadowView, @NonNull TextView titleText, @NonNull TextView txtAlarm,
                                          @NonNull TextView txtEnd, @NonNull TextView txtNotification, @NonNull TextView txtRingtone,
                                          @NonNull TextView txtShare, @NonNull TextView txtSongName, @NonNull TextView txtStart) {
        this.rootView = rootView;
        // The parameter is flOfflineAds but the field is FlOfflineAds, so callers must use the
        // capitalised field name.
        this.FlOfflineAds = flOfflineAds;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adImage = adImage;
        this.adMedia2 = adMedia2;
        this.appBar = appBar;
        this.btnbackward = btnbackward;
        this.btnforward = btnforward;
        this.btnplay = btnplay;
        this.cardMusic = cardMusic;
        this.clAlarm = clAlarm;
        this.clBottomTool = clBottomTool;
        this.clNotification = clNotification;
        this.clRingtone = clRingtone;
        this.clShare = clShare;
        this.flAdplaceholder = flAdplaceholder;
        this.imgBtnBackShare = imgBtnBackShare;
        this.imgBtnHome = imgBtnHome;
        this.mainConstraint = mainConstraint;
        this.mainLL = mainLL;
        this.seekbar = seekbar;
        this.shadowView = shadowView;
        this.titleText = titleText;
        this.txtAlarm = txtAlarm;
        this.txtEnd = txtEnd;
        this.txtNotification = txtNotification;
        this.txtRingtone = txtRingtone;
        this.txtShare = txtShare;
        this.txtSongName = txtSongName;
        this.txtStart = txtStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root itself, not a fresh lookup, so repeated calls give the same
        // instance.
        return rootView;
    }

    @NonNull
    public static ActivityShareMp3CustomBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment, so the layout's root
        // LayoutParams are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareMp3CustomBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asks to attach. With true,
        // LayoutInflater would return the parent instead of the layout root, and bind would then
        // search and cast the wrong view.
        View root = inflater.inflate(com.ixvimex.photo.image.resize.cut.tools.R.layout.activity_share_mp3_custom, parent, false);
        // Attaching is done by hand after inflation; with attachToParent true the parent must not
        // be null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound after it is attached, so a missing view still throws even though the
        // tree is already in the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityShareMp3CustomBinding bind(@NonNull View rootView) {
        // Set to each id just before its lookup, so after a break it holds exactly the id that
        // failed; it is declared outside the block so the error path below can still read it.
        int id;
        // Every failed lookup jumps out of this labeled block with break, which skips the return
        // and falls through to the throw below. One exit point serves all 32 checks.
        missingId: {
            // This id and titleText's are read through the imported R class, while the others use
            // the fully qualified R of this package.
            id = R.id.FlOfflineAds;
            FrameLayout FlOfflineAds = ViewBindings.findChildViewById(rootView, id);
            if (FlOfflineAds == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_app_icon;
            ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_body;
            TextView adBody = ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_call_to_action;
            Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_headline;
            TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_image;
            ImageView adImage = ViewBindings.findChildViewById(rootView, id);
            if (adImage == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_media_2;
            MediaView adMedia2 = ViewBindings.findChildViewById(rootView, id);
            if (adMedia2 == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.appBar;
            ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.btnbackward;
            ImageView btnbackward = ViewBindings.findChildViewById(rootView, id);
            if (btnbackward == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.btnforward;
            ImageView btnforward = ViewBindings.findChildViewById(rootView, id);
            if (btnforward == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.btnplay;
            ImageView btnplay = ViewBindings.findChildViewById(rootView, id);
            if (btnplay == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.cardMusic;
            CardView cardMusic = ViewBindings.findChildViewById(rootView, id);
            if (cardMusic == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.clAlarm;
            ConstraintLayout clAlarm = ViewBindings.findChildViewById(rootView, id);
            if (clAlarm == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.clBottomTool;
            ConstraintLayout clBottomTool = ViewBindings.findChildViewById(rootView, id);
            if (clBottomTool == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.clNotification;
            ConstraintLayout clNotification = ViewBindings.findChildViewById(rootView, id);
            if (clNotification == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.clRingtone;
            ConstraintLayout clRingtone = ViewBindings.findChildViewById(rootView, id);
            if (clRingtone == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.clShare;
            ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
            if (clShare == null) {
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

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.mainConstraint;
            ConstraintLayout mainConstraint = ViewBindings.findChildViewById(rootView, id);
            if (mainConstraint == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.mainLL;
            LinearLayout mainLL = ViewBindings.findChildViewById(rootView, id);
            if (mainLL == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.seekbar;
            SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.shadowView;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            // Same imported R class as FlOfflineAds; the lookup still searches only the children
            // of rootView.
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtAlarm;
            TextView txtAlarm = ViewBindings.findChildViewById(rootView, id);
            if (txtAlarm == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtEnd;
            TextView txtEnd = ViewBindings.findChildViewById(rootView, id);
            if (txtEnd == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtNotification;
            TextView txtNotification = ViewBindings.findChildViewById(rootView, id);
            if (txtNotification == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtRingtone;
            TextView txtRingtone = ViewBindings.findChildViewById(rootView, id);
            if (txtRingtone == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtShare;
            TextView txtShare = ViewBindings.findChildViewById(rootView, id);
            if (txtShare == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtSongName;
            TextView txtSongName = ViewBindings.findChildViewById(rootView, id);
            if (txtSongName == null) {
                break missingId;
            }

            // Last required lookup; if it succeeds, control reaches the return below and the error
            // path is never run.
            id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtStart;
            TextView txtStart = ViewBindings.findChildViewById(rootView, id);
            if (txtStart == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly; swapping two views of
            // the same type, such as two TextViews, would compile but bind the wrong widgets.
            return new ActivityShareMp3CustomBinding((ConstraintLayout) rootView, FlOfflineAds,
                    adAppIcon, adBody, adCallToAction, adHeadline, adImage, adMedia2, appBar,
                    btnbackward, btnforward, btnplay, cardMusic, clAlarm, clBottomTool,
                    clNotification, clRingtone, clShare, flAdplaceholder, imgBtnBackShare,
                    imgBtnHome, mainConstraint, mainLL, seekbar, shadowView, titleText, txtAlarm,
                    txtEnd, txtNotification, txtRingtone, txtShare, txtSongName, txtStart);
        }
        // Reached only through a break. getResourceName turns the failing id into its full
        // resource name, for example package:id/btnplay when the play button is absent; it throws
        // Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported; later ids are never checked once one lookup
        // fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
