/*
 * Gives typed access to every view of the main home screen layout, whose root is a drawer, so
 * callers don't have to look up children by id themselves. A caller either inflates the layout
 * through one of the inflate overloads or passes an already inflated view to bind. Both paths end
 * in bind, which finds each child under the root by id and hands all of them to the constructor in
 * one call. Required views are checked one after another, and the first one that is absent stops
 * binding with a NullPointerException naming its resource. Optional views are stored as found and
 * may be null. All fields are final and set once, so the instance keeps pointing at the views it
 * found when bound.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvimex.photo.image.resize.cut.tools.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.material.navigation.NavigationView;

public final class LayoutMainHomeBinding implements ViewBinding {
    /**
     * The root of the bound tree and the value returned by getRoot. bind obtains it by casting the
     * view it receives, so the layout's top element must be a DrawerLayout or binding fails with a
     * ClassCastException before any instance exists.
     */
    @NonNull
    public final DrawerLayout rootView;
    /**
     * A required container and the first view bind looks up. A layout without it fails before any
     * other child is examined, and the error message names this id.
     */
    @NonNull
    public final FrameLayout FlOfflineAds;
    /**
     * adAppIcon through adMedia2 are required and are checked in field order right after
     * FlOfflineAds. adMedia2 is declared as the Mobile Ads MediaView class, so the layout element
     * with that id must be that class or a subclass, and the ads library must be present at
     * runtime.
     */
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
    @NonNull
    public final MediaView adMedia2;
    /**
     * A required ImageView, checked immediately after adMedia2 and before any of the cl
     * containers.
     */
    @NonNull
    public final ImageView checkForUpdate;
    @Nullable
    public final ConstraintLayout clAds;
    /**
     * Optional, bound from the id cl_botoombox and kept even when that lookup finds nothing.
     */
    @Nullable
    public final ConstraintLayout clBotoombox;
    /**
     * Required. It is the first container whose absence stops binding, because the two optional
     * lookups before it never gate anything.
     */
    @NonNull
    public final ConstraintLayout clCheckForUpdate;
    /**
     * Many screen entries come in pairs: an optional view without a suffix and a required one with
     * suffix 2. Here that is clCompress and clCompress2. The same holds for convert, crop, edit,
     * merge, music trim, resize, and later for compressImage, imgTrim, ivRemoveAds, mergeImage and
     * txtTrim. Only the suffixed member of each pair is guaranteed non-null after bind.
     */
    @Nullable
    public final ConstraintLayout clCompress;
    /**
     * The required half of the compress pair. Binding stops at this point if the layout lacks
     * cl_compress2.
     */
    @NonNull
    public final ConstraintLayout clCompress2;
    /**
     * Optional and unpaired. It is looked up between the compress and convert pairs, but nothing
     * depends on whether it was found.
     */
    @Nullable
    public final ConstraintLayout clConcom;
    @Nullable
    public final ConstraintLayout clConvert;
    @NonNull
    public final ConstraintLayout clConvert2;
    /**
     * Required, with no optional counterpart. It is checked right after clConvert2.
     */
    @NonNull
    public final ConstraintLayout clCreation;
    @Nullable
    public final ConstraintLayout clCrop;
    @NonNull
    public final ConstraintLayout clCrop2;
    @Nullable
    public final ConstraintLayout clEdit;
    @NonNull
    public final ConstraintLayout clEdit2;
    @NonNull
    public final ConstraintLayout clFacebook;
    @Nullable
    public final ConstraintLayout clMerge;
    @NonNull
    public final ConstraintLayout clMerge2;
    /**
     * Optional and unpaired. It is looked up just before clMoreApps, which is required.
     */
    @Nullable
    public final ConstraintLayout clMiconvert;
    @NonNull
    public final ConstraintLayout clMoreApps;
    @Nullable
    public final ConstraintLayout clMusicTrim;
    @NonNull
    public final ConstraintLayout clMusicTrim2;
    /**
     * Required, while its neighbour clOnlineView is optional. Code that switches between these two
     * containers can rely only on this one being non-null after a successful bind.
     */
    @NonNull
    public final ConstraintLayout clOfflineView;
    @Nullable
    public final ConstraintLayout clOnlineView;
    @NonNull
    public final ConstraintLayout clPremium;
    @Nullable
    public final ConstraintLayout clResize;
    @NonNull
    public final ConstraintLayout clResize2;
    @NonNull
    public final ConstraintLayout clShareApp;
    /**
     * Optional. It is looked up just before the required clVideomaerge and never gates binding.
     */
    @Nullable
    public final ConstraintLayout clTop;
    /**
     * Required, and the last of the cl containers checked before the image views. It is bound from
     * the id cl_videomaerge.
     */
    @NonNull
    public final ConstraintLayout clVideomaerge;
    @Nullable
    public final ImageView compressImage;
    @NonNull
    public final ImageView compressImage2;
    /**
     * The same object as rootView when the instance comes from bind, which fills this field by
     * casting the root rather than by a child lookup.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    /**
     * Required. It is checked right after the root is cast, so it is the first view looked up
     * after drawerLayout is taken.
     */
    @NonNull
    public final FrameLayout flAdplaceholder;
    /**
     * guideline and guideline2 are ConstraintLayout helpers that draw nothing. They are still
     * required here, so removing either from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guideline2;
    /**
     * Optional. It is bound from the id imageView19 and never gates binding.
     */
    @Nullable
    public final ImageView imageView19;
    @NonNull
    public final ImageView imgCreation;
    @NonNull
    public final ImageView imgFacebook;
    @NonNull
    public final ImageView imgMoreApp;
    @NonNull
    public final ImageView imgPremium;
    /**
     * Declared as a TextView despite its prefix. bind assigns the lookup to a TextView local, so
     * the layout element with id imgPro must be a TextView or a subclass, or the assignment throws
     * ClassCastException.
     */
    @NonNull
    public final TextView imgPro;
    @NonNull
    public final ImageView imgShareApp;
    @Nullable
    public final ImageView imgTrim;
    @NonNull
    public final ImageView imgTrim2;
    /**
     * ivCloseDrawer and ivDrawer are both required and are checked one after the other right after
     * imgTrim2.
     */
    @NonNull
    public final ImageView ivCloseDrawer;
    @NonNull
    public final ImageView ivDrawer;
    /**
     * Optional Lottie view and the unsuffixed half of the ivRemoveAds pair. The suffixed
     * ivRemoveAds2 below is required.
     */
    @Nullable
    public final LottieAnimationView ivRemoveAds;
    @NonNull
    public final LottieAnimationView ivRemoveAds2;
    @NonNull
    public final ImageView ivTopHeader;
    /**
     * Required container, bound from the id main_layout. It sits between ivTopHeader and the merge
     * pair in lookup order.
     */
    @NonNull
    public final ConstraintLayout mainLayout;
    @Nullable
    public final ImageView mergeImage;
    @NonNull
    public final ImageView mergeImage2;
    /**
     * Required NavigationView, bound from the id nav_view.
     */
    @NonNull
    public final NavigationView navView;
    /**
     * Required. bind reads its id constant from an R class in another package, so the lookup
     * succeeds only when that constant has the same value as the toolbar id used in this layout.
     */
    @NonNull
    public final ConstraintLayout toolbar;
    /**
     * Declared as an ImageView despite its prefix, so the element with id tv_topimage must be an
     * ImageView or a subclass.
     */
    @NonNull
    public final ImageView tvTopimage;
    @NonNull
    public final TextView txtCreation;
    @NonNull
    public final TextView txtCrop;
    @NonNull
    public final TextView txtFacebook;
    @NonNull
    public final TextView txtMoreApp;
    /**
     * Required, bound from the id txtPre_user. The underscore in the id does not appear in the
     * field name.
     */
    @NonNull
    public final TextView txtPreUser;
    @NonNull
    public final TextView txtPremium;
    @NonNull
    public final TextView txtShareApp;
    /**
     * Optional and declared as a ShimmerFrameLayout despite its prefix. Like the other optional
     * fields, it may be null after a successful bind.
     */
    @Nullable
    public final ShimmerFrameLayout txtShimmer;
    @NonNull
    public final TextView txtTitle2;
    @NonNull
    public final TextView txtTitle3;
    @Nullable
    public final TextView txtTrim;
    @NonNull
    public final TextView txtTrim2;
    @NonNull
    public final TextView txtUpdate;
    /**
     * A required Lottie view, checked right after txtUpdate.
     */
    @NonNull
    public final LottieAnimationView uptodate;
    /**
     * Optional. viewbottom1 below is required and is the very last view checked, so a layout that
     * lacks only viewbottom1 fails at the final step of bind.
     */
    @Nullable
    public final View viewbottom;
    @NonNull
    public final View viewbottom1;

    public LayoutMainHomeBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout FlOfflineAds,
            @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull Button adCallToAction,
            @NonNull TextView adHeadline, @NonNull ImageView adImage,
            @NonNull MediaView adMedia2, @NonNull ImageView checkForUpdate,
            @Nullable ConstraintLayout clAds, @Nullable ConstraintLayout clBotoombox,
            @NonNull ConstraintLayout clCheckForUpdate,
            @Nullable ConstraintLayout clCompress,
            @NonNull ConstraintLayout clCompress2,
            @Nullable ConstraintLayout clConcom,
            @Nullable ConstraintLayout clConvert,
            @NonNull ConstraintLayout clConvert2,
            @NonNull ConstraintLayout clCreation,
            @Nullable ConstraintLayout clCrop,
            @NonNull ConstraintLayout clCrop2,
            @Nullable ConstraintLayout clEdit,
            @NonNull ConstraintLayout clEdit2,
            @NonNull ConstraintLayout clFacebook,
            @Nullable ConstraintLayout clMerge,
            @NonNull ConstraintLayout clMerge2,
            @Nullable ConstraintLayout clMiconvert,
            @NonNull ConstraintLayout clMoreApps,
            @Nullable ConstraintLayout clMusicTrim,
            @NonNull ConstraintLayout clMusicTrim2,
            @NonNull ConstraintLayout clOfflineView,
            @Nullable ConstraintLayout clOnlineView,
            @NonNull ConstraintLayout clPremium,
            @Nullable ConstraintLayout clResize,
            @NonNull ConstraintLayout clResize2,
            @NonNull ConstraintLayout clShareApp,
            @Nullable ConstraintLayout clTop,
            @NonNull ConstraintLayout clVideomaerge, @Nullable ImageView compressImage,
            @NonNull ImageView compressImage2, @NonNull DrawerLayout drawerLayout,
            @NonNull FrameLayout flAdplaceholder, @NonNull Guideline guideline,
            @NonNull Guideline guideline2, @Nullable ImageView imageView19, @NonNull ImageView imgCreation,
            @NonNull ImageView imgFacebook, @NonNull ImageView imgMoreApp,
            @NonNull ImageView imgPremium, @NonNull TextView imgPro,
            @NonNull ImageView imgShareApp, @Nullable ImageView imgTrim,
            @NonNull ImageView imgTrim2, @NonNull ImageView ivCloseDrawer,
            @NonNull ImageView ivDrawer, @Nullable LottieAnimationView ivRemoveAds,
            @NonNull LottieAnimationView ivRemoveAds2, @NonNull ImageView ivTopHeader,
            @NonNull ConstraintLayout mainLayout, @Nullable ImageView mergeImage,
            @NonNull ImageView mergeImage2, @NonNull NavigationView navView,
            @NonNull ConstraintLayout toolbar, @NonNull ImageView tvTopimage,
            @NonNull TextView txtCreation, @NonNull TextView txtCrop, @NonNull TextView txtFacebook,
            @NonNull TextView txtMoreApp, @NonNull TextView txtPreUser, @NonNull TextView txtPremium,
            @NonNull TextView txtShareApp, @Nullable ShimmerFrameLayout txtShimmer,
            @NonNull TextView txtTitle2,
            @NonNull TextView txtTitle3, @Nullable TextView txtTrim, @NonNull TextView txtTrim2,
            @NonNull TextView txtUpdate, @NonNull LottieAnimationView uptodate,
            @Nullable View viewbottom, @NonNull View viewbottom1) {
        this.rootView = rootView;
        this.FlOfflineAds = FlOfflineAds;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adImage = adImage;
        this.adMedia2 = adMedia2;
        this.checkForUpdate = checkForUpdate;
        this.clAds = clAds;
        this.clBotoombox = clBotoombox;
        this.clCheckForUpdate = clCheckForUpdate;
        this.clCompress = clCompress;
        this.clCompress2 = clCompress2;
        this.clConcom = clConcom;
        this.clConvert = clConvert;
        this.clConvert2 = clConvert2;
        this.clCreation = clCreation;
        this.clCrop = clCrop;
        this.clCrop2 = clCrop2;
        this.clEdit = clEdit;
        this.clEdit2 = clEdit2;
        this.clFacebook = clFacebook;
        this.clMerge = clMerge;
        this.clMerge2 = clMerge2;
        this.clMiconvert = clMiconvert;
        this.clMoreApps = clMoreApps;
        this.clMusicTrim = clMusicTrim;
        this.clMusicTrim2 = clMusicTrim2;
        this.clOfflineView = clOfflineView;
        this.clOnlineView = clOnlineView;
        this.clPremium = clPremium;
        this.clResize = clResize;
        this.clResize2 = clResize2;
        this.clShareApp = clShareApp;
        this.clTop = clTop;
        this.clVideomaerge = clVideomaerge;
        this.compressImage = compressImage;
        this.compressImage2 = compressImage2;
        this.drawerLayout = drawerLayout;
        this.flAdplaceholder = flAdplaceholder;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.imageView19 = imageView19;
        this.imgCreation = imgCreation;
        this.imgFacebook = imgFacebook;
        this.imgMoreApp = imgMoreApp;
        this.imgPremium = imgPremium;
        this.imgPro = imgPro;
        this.imgShareApp = imgShareApp;
        this.imgTrim = imgTrim;
        this.imgTrim2 = imgTrim2;
        this.ivCloseDrawer = ivCloseDrawer;
        this.ivDrawer = ivDrawer;
        this.ivRemoveAds = ivRemoveAds;
        this.ivRemoveAds2 = ivRemoveAds2;
        this.ivTopHeader = ivTopHeader;
        this.mainLayout = mainLayout;
        this.mergeImage = mergeImage;
        this.mergeImage2 = mergeImage2;
        this.navView = navView;
        this.toolbar = toolbar;
        this.tvTopimage = tvTopimage;
        this.txtCreation = txtCreation;
        this.txtCrop = txtCrop;
        this.txtFacebook = txtFacebook;
        this.txtMoreApp = txtMoreApp;
        this.txtPreUser = txtPreUser;
        this.txtPremium = txtPremium;
        this.txtShareApp = txtShareApp;
        this.txtShimmer = txtShimmer;
        this.txtTitle2 = txtTitle2;
        this.txtTitle3 = txtTitle3;
        this.txtTrim = txtTrim;
        this.txtTrim2 = txtTrim2;
        this.txtUpdate = txtUpdate;
        this.uptodate = uptodate;
        this.viewbottom = viewbottom;
        this.viewbottom1 = viewbottom1;
    }

    /**
     * Returns the stored drawer. The return type is narrower than the View that ViewBinding
     * declares, which Java allows as a covariant return, so callers get DrawerLayout methods
     * without a cast.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching. The returned root therefore has no parent
     * and no layout params from a container, and the caller must place getRoot into a window or
     * view itself, for example with setContentView.
     */
    @NonNull
    public static LayoutMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, otherwise the addView
     * call throws a NullPointerException. When attachToParent is false, parent may be null and is
     * used only by the inflater.
     */
    @NonNull
    public static LayoutMainHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument is always false here, and attaching is done by hand below. With
        // true, LayoutInflater would return the parent rather than the inflated root, and bind
        // would search the wrong tree. The parent is still passed so the root can receive layout
        // params generated by that parent.
        View view = inflater.inflate(R.layout.layout_main_home, parent, false);
        if (attachToParent) {
            // addView runs before bind. If bind then throws for a missing view, the inflated tree
            // has already been added to the parent and is not removed again.
            parent.addView(view);
        }
        // Both inflate overloads end here, so every binding, whatever its source, goes through the
        // same required-view checks.
        return bind(view);
    }

    /**
     * Looks up each child of rootView in a fixed order, with one nested if per required view, so
     * the return statement is reached only when every required lookup found a view. The local id
     * always holds the id of the most recent required lookup. When a check fails, control falls
     * past all the closing braces to the throw at the end, which reports that id. Optional lookups
     * never gate anything.
     */
    @NonNull
    public static LayoutMainHomeBinding bind(@NonNull View rootView) {
        // This id constant is read from an R class in another package rather than from this app's
        // R. The lookup works only when that constant has the same value as the id in the inflated
        // layout.
        int id = com.example.videcropdemo.R.id.FlOfflineAds;
        // findChildViewById returns its generic type through an unchecked cast. A view of the
        // wrong class therefore shows up as a ClassCastException at this assignment, not as a null
        // result that would lead to the missing-view message.
        FrameLayout FlOfflineAds = ViewBindings.findChildViewById(rootView, id);
        if (FlOfflineAds != null) {
            id = R.id.ad_app_icon;
            ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon != null) {
                id = R.id.ad_body;
                TextView adBody = ViewBindings.findChildViewById(rootView, id);
                if (adBody != null) {
                    id = R.id.ad_call_to_action;
                    Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
                    if (adCallToAction != null) {
                        id = R.id.ad_headline;
                        TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
                        if (adHeadline != null) {
                            id = R.id.ad_image;
                            ImageView adImage = ViewBindings.findChildViewById(rootView, id);
                            if (adImage != null) {
                                id = R.id.ad_media_2;
                                MediaView adMedia2 = ViewBindings.findChildViewById(rootView, id);
                                if (adMedia2 != null) {
                                    id = R.id.checkForUpdate;
                                    ImageView checkForUpdate = ViewBindings.findChildViewById(rootView, id);
                                    if (checkForUpdate != null) {
                                        // cl_ads and cl_botoombox overwrite id but are never
                                        // checked. The next required lookup reassigns id before
                                        // its own check, so the error message at the end can never
                                        // name an optional view.
                                        id = R.id.cl_ads;
                                        ConstraintLayout clAds = ViewBindings.findChildViewById(rootView, id);
                                        id = R.id.cl_botoombox;
                                        ConstraintLayout clBotoombox = ViewBindings.findChildViewById(rootView, id);
                                        id = R.id.clCheckForUpdate;
                                        ConstraintLayout clCheckForUpdate = ViewBindings.findChildViewById(rootView, id);
                                        // The first container check. Reaching this point means all
                                        // eight views before it, from FlOfflineAds to
                                        // checkForUpdate, were found.
                                        if (clCheckForUpdate != null) {
                                            id = R.id.cl_compress;
                                            // Pair pattern: cl_compress is stored as found, while
                                            // cl_compress2 on the next lines decides whether
                                            // binding continues.
                                            ConstraintLayout clCompress = ViewBindings.findChildViewById(rootView, id);
                                            id = R.id.cl_compress2;
                                            ConstraintLayout clCompress2 = ViewBindings.findChildViewById(rootView, id);
                                            if (clCompress2 != null) {
                                                // cl_concom and cl_convert are both optional. Only
                                                // cl_convert2, assigned to id last, is checked
                                                // before going deeper.
                                                id = R.id.cl_concom;
                                                ConstraintLayout clConcom = ViewBindings.findChildViewById(rootView, id);
                                                id = R.id.cl_convert;
                                                ConstraintLayout clConvert = ViewBindings.findChildViewById(rootView, id);
                                                id = R.id.cl_convert2;
                                                ConstraintLayout clConvert2 = ViewBindings.findChildViewById(rootView, id);
                                                if (clConvert2 != null) {
                                                    id = R.id.clCreation;
                                                    ConstraintLayout clCreation = ViewBindings.findChildViewById(rootView, id);
                                                    if (clCreation != null) {
                                                        id = R.id.cl_crop;
                                                        ConstraintLayout clCrop = ViewBindings.findChildViewById(rootView, id);
                                                        id = R.id.cl_crop2;
                                                        ConstraintLayout clCrop2 = ViewBindings.findChildViewById(rootView, id);
                                                        if (clCrop2 != null) {
                                                            id = R.id.cl_edit;
                                                            ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
                                                            id = R.id.cl_edit2;
                                                            ConstraintLayout clEdit2 = ViewBindings.findChildViewById(rootView, id);
                                                            if (clEdit2 != null) {
                                                                id = R.id.clFacebook;
                                                                ConstraintLayout clFacebook = ViewBindings.findChildViewById(rootView, id);
                                                                if (clFacebook != null) {
                                                                    id = R.id.cl_merge;
                                                                    ConstraintLayout clMerge = ViewBindings.findChildViewById(rootView, id);
                                                                    id = R.id.cl_merge2;
                                                                    ConstraintLayout clMerge2 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (clMerge2 != null) {
                                                                        // cl_miconvert is optional. Its id is overwritten by
                                                                        // clMoreApps before the next check, so a missing
                                                                        // cl_miconvert never reaches the error message.
                                                                        id = R.id.cl_miconvert;
                                                                        ConstraintLayout clMiconvert = ViewBindings.findChildViewById(rootView, id);
                                                                        id = R.id.clMoreApps;
                                                                        ConstraintLayout clMoreApps = ViewBindings.findChildViewById(rootView, id);
                                                                        if (clMoreApps != null) {
                                                                            id = R.id.clMusicTrim;
                                                                            ConstraintLayout clMusicTrim = ViewBindings.findChildViewById(rootView, id);
                                                                            id = R.id.clMusicTrim2;
                                                                            ConstraintLayout clMusicTrim2 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (clMusicTrim2 != null) {
                                                                                id = R.id.cl_OfflineView;
                                                                                ConstraintLayout clOfflineView = ViewBindings.findChildViewById(rootView, id);
                                                                                if (clOfflineView != null) {
                                                                                    // cl_OnlineView is optional here, while
                                                                                    // cl_OfflineView was required just above. Both are
                                                                                    // looked up whatever the other's result.
                                                                                    id = R.id.cl_OnlineView;
                                                                                    ConstraintLayout clOnlineView = ViewBindings.findChildViewById(rootView, id);
                                                                                    id = R.id.clPremium;
                                                                                    ConstraintLayout clPremium = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (clPremium != null) {
                                                                                        id = R.id.cl_resize;
                                                                                        ConstraintLayout clResize = ViewBindings.findChildViewById(rootView, id);
                                                                                        id = R.id.cl_resize2;
                                                                                        ConstraintLayout clResize2 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (clResize2 != null) {
                                                                                            id = R.id.clShareApp;
                                                                                            ConstraintLayout clShareApp = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (clShareApp != null) {
                                                                                                id = R.id.clTop;
                                                                                                ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
                                                                                                id = R.id.cl_videomaerge;
                                                                                                ConstraintLayout clVideomaerge = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (clVideomaerge != null) {
                                                                                                // From here on, optional lookups pass the R.id
                                                                                                // constant directly and leave id unchanged. At this
                                                                                                // point id still holds cl_videomaerge, which has
                                                                                                // already passed, and the next line replaces it
                                                                                                // anyway.
                                                                                                ImageView compressImage = ViewBindings.findChildViewById(rootView, R.id.compressImage);
                                                                                                id = R.id.compressImage2;
                                                                                                ImageView compressImage2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (compressImage2 != null) {
                                                                                                // The root is reused by a cast instead of being
                                                                                                // looked up. The drawerLayout field and rootView
                                                                                                // therefore refer to the same object, and this cast
                                                                                                // throws ClassCastException if the root is not a
                                                                                                // DrawerLayout.
                                                                                                DrawerLayout DrawerLayout = (DrawerLayout) rootView;
                                                                                                id = R.id.fl_adplaceholder;
                                                                                                FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (flAdplaceholder != null) {
                                                                                                // Both guidelines are required, so a layout variant
                                                                                                // without them fails at this point even though they
                                                                                                // only position other views.
                                                                                                id = R.id.guideline;
                                                                                                Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (guideline != null) {
                                                                                                id = R.id.guideline2;
                                                                                                Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (guideline2 != null) {
                                                                                                ImageView imageView19 = ViewBindings.findChildViewById(rootView, R.id.imageView19);
                                                                                                id = R.id.imgCreation;
                                                                                                ImageView imgCreation = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (imgCreation != null) {
                                                                                                id = R.id.imgFacebook;
                                                                                                ImageView imgFacebook = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (imgFacebook != null) {
                                                                                                id = R.id.imgMoreApp;
                                                                                                ImageView imgMoreApp = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (imgMoreApp != null) {
                                                                                                id = R.id.imgPremium;
                                                                                                ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (imgPremium != null) {
                                                                                                // Assigned to a TextView local, so the element with
                                                                                                // id imgPro must be a TextView or a subclass, or
                                                                                                // this line throws ClassCastException.
                                                                                                id = R.id.imgPro;
                                                                                                TextView imgPro = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (imgPro != null) {
                                                                                                id = R.id.imgShareApp;
                                                                                                ImageView imgShareApp = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (imgShareApp != null) {
                                                                                                // imgTrim is optional and looked up without touching
                                                                                                // id. imgTrim2 on the next lines is the required
                                                                                                // half of the pair.
                                                                                                ImageView imgTrim = ViewBindings.findChildViewById(rootView, R.id.imgTrim);
                                                                                                id = R.id.imgTrim2;
                                                                                                ImageView imgTrim2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (imgTrim2 != null) {
                                                                                                id = R.id.ivCloseDrawer;
                                                                                                ImageView ivCloseDrawer = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (ivCloseDrawer != null) {
                                                                                                id = R.id.ivDrawer;
                                                                                                ImageView ivDrawer = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (ivDrawer != null) {
                                                                                                // ivRemoveAds is optional, while ivRemoveAds2 below
                                                                                                // must be present for binding to continue.
                                                                                                LottieAnimationView ivRemoveAds = ViewBindings.findChildViewById(rootView, R.id.ivRemoveAds);
                                                                                                id = R.id.ivRemoveAds2;
                                                                                                LottieAnimationView ivRemoveAds2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (ivRemoveAds2 != null) {
                                                                                                id = R.id.iv_top_header;
                                                                                                ImageView ivTopHeader = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (ivTopHeader != null) {
                                                                                                id = R.id.main_layout;
                                                                                                ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (mainLayout != null) {
                                                                                                // mergeImage is optional. Its required partner
                                                                                                // mergeImage2 follows, and after it comes the
                                                                                                // navigation view.
                                                                                                ImageView mergeImage = ViewBindings.findChildViewById(rootView, R.id.mergeImage);
                                                                                                id = R.id.mergeImage2;
                                                                                                ImageView mergeImage2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (mergeImage2 != null) {
                                                                                                id = R.id.nav_view;
                                                                                                NavigationView navView = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (navView != null) {
                                                                                                // The toolbar id is read from an R class in another
                                                                                                // package, so this lookup depends on that constant
                                                                                                // matching the toolbar id in the inflated layout.
                                                                                                id = com.example.audiotrimmer.R.id.toolbar;
                                                                                                ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (toolbar != null) {
                                                                                                id = R.id.tv_topimage;
                                                                                                ImageView tvTopimage = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvTopimage != null) {
                                                                                                id = R.id.txtCreation;
                                                                                                TextView txtCreation = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (txtCreation != null) {
                                                                                                id = R.id.txtCrop;
                                                                                                TextView txtCrop = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (txtCrop != null) {
                                                                                                id = R.id.txtFacebook;
                                                                                                TextView txtFacebook = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (txtFacebook != null) {
                                                                                                id = R.id.txtMoreApp;
                                                                                                TextView txtMoreApp = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (txtMoreApp != null) {
                                                                                                // The resource id is txtPre_user, while the field
                                                                                                // and local are named txtPreUser.
                                                                                                id = R.id.txtPre_user;
                                                                                                TextView txtPreUser = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (txtPreUser != null) {
                                                                                                id = R.id.txtPremium;
                                                                                                TextView txtPremium = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (txtPremium != null) {
                                                                                                id = R.id.txtShareApp;
                                                                                                TextView txtShareApp = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (txtShareApp != null) {
                                                                                                // txtShimmer is optional and typed as a
                                                                                                // ShimmerFrameLayout. A missing element leaves it
                                                                                                // null without stopping the bind.
                                                                                                ShimmerFrameLayout txtShimmer = ViewBindings.findChildViewById(rootView, R.id.txtShimmer);
                                                                                                id = R.id.txtTitle2;
                                                                                                TextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (txtTitle2 != null) {
                                                                                                id = R.id.txtTitle3;
                                                                                                TextView txtTitle3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (txtTitle3 != null) {
                                                                                                // txtTrim is optional, while txtTrim2 must be
                                                                                                // present. Only txtUpdate, uptodate and viewbottom1
                                                                                                // remain as required checks after it.
                                                                                                TextView txtTrim = ViewBindings.findChildViewById(rootView, R.id.txtTrim);
                                                                                                id = R.id.txtTrim2;
                                                                                                TextView txtTrim2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (txtTrim2 != null) {
                                                                                                id = R.id.txtUpdate;
                                                                                                TextView txtUpdate = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (txtUpdate != null) {
                                                                                                id = R.id.uptodate;
                                                                                                LottieAnimationView uptodate = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (uptodate != null) {
                                                                                                // viewbottom is optional, and viewbottom1 below is
                                                                                                // the final required check.
                                                                                                View viewbottom = ViewBindings.findChildViewById(rootView, R.id.viewbottom);
                                                                                                id = R.id.viewbottom1;
                                                                                                View viewbottom1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                // Passing this last check means every required
                                                                                                // lookup succeeded, so all @NonNull arguments in the
                                                                                                // constructor call are non-null.
                                                                                                if (viewbottom1 != null) {
                                                                                                // The arguments follow the constructor's parameter
                                                                                                // order exactly. The root is passed twice: once cast
                                                                                                // as rootView and once through the DrawerLayout
                                                                                                // local as drawerLayout, both the same object.
                                                                                                return new LayoutMainHomeBinding((DrawerLayout) rootView, FlOfflineAds,
                                                                                                        adAppIcon, adBody, adCallToAction, adHeadline,
                                                                                                        adImage, adMedia2, checkForUpdate, clAds,
                                                                                                        clBotoombox, clCheckForUpdate, clCompress, clCompress2,
                                                                                                        clConcom, clConvert, clConvert2, clCreation,
                                                                                                        clCrop, clCrop2, clEdit, clEdit2,
                                                                                                        clFacebook, clMerge, clMerge2, clMiconvert,
                                                                                                        clMoreApps, clMusicTrim, clMusicTrim2, clOfflineView,
                                                                                                        clOnlineView, clPremium, clResize, clResize2,
                                                                                                        clShareApp, clTop, clVideomaerge, compressImage,
                                                                                                        compressImage2, DrawerLayout, flAdplaceholder, guideline,
                                                                                                        guideline2, imageView19, imgCreation, imgFacebook,
                                                                                                        imgMoreApp, imgPremium, imgPro, imgShareApp,
                                                                                                        imgTrim, imgTrim2, ivCloseDrawer, ivDrawer,
                                                                                                        ivRemoveAds, ivRemoveAds2, ivTopHeader, mainLayout,
                                                                                                        mergeImage, mergeImage2, navView, toolbar, tvTopimage, txtCreation,
                                                                                                        txtCrop, txtFacebook, txtMoreApp, txtPreUser,
                                                                                                        txtPremium, txtShareApp, txtShimmer, txtTitle2,
                                                                                                        txtTitle3, txtTrim, txtTrim2, txtUpdate,
                                                                                                        uptodate, viewbottom, viewbottom1);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null, with id holding that view's id. For
        // example, if the layout lacks ad_headline, the first five checks pass, id becomes
        // R.id.ad_headline, its lookup returns null, and the message reads "Missing required view
        // with ID:" followed by the package:id/ad_headline name. If id is unknown to these
        // resources, getResourceName throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing required view in lookup order is reported. If several are absent,
        // each must be added and bind retried before the next one is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
