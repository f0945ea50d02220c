/*
 * Binds the activity_editor layout to fifteen typed, non-null view references: the root
 * RelativeLayout plus fourteen child views such as the waveform, start and end markers, their text
 * labels, a play/pause control and zoom buttons. Callers either inflate the layout through one of
 * the two inflate methods or pass an already inflated tree to bind. Both inflate paths end in
 * bind, which looks up each child by id and builds the instance only if every lookup succeeds. The
 * fields are final and set once in the constructor, so a binding keeps pointing at the view tree
 * it was built from.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.audiocutter.SoundEditor.MarkerView;
import com.ixvimex.photo.image.resize.cut.tools.audiocutter.SoundEditor.WaveformView;
import com.ixvimex.photo.image.resize.cut.tools.audiocutter.Views.CustomButton;
import com.ixvimex.photo.image.resize.cut.tools.audiocutter.Views.CustomTextView;
import com.ixvimex.photo.image.resize.cut.tools.audiocutter.Views.PlayPauseView;

/**
 * Obtain instances through inflate or bind; the constructor performs no checks of its own.
 */
public final class ActivityEditorBinding implements ViewBinding {
    /**
     * Top of the bound tree, returned by getRoot; bind requires the view it is given to be a
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CustomButton ButtonDone;

    @NonNull
    public final CustomTextView EditorSongTitle;

    @NonNull
    public final RelativeLayout LayoutButtonDoneHoster;

    @NonNull
    public final PlayPauseView PlayPauseView;

    @NonNull
    public final LinearLayout editorContainer;

    @NonNull
    public final MarkerView endmarker;

    @NonNull
    public final CustomTextView endtext;

    @NonNull
    public final CustomTextView markEnd;

    @NonNull
    public final CustomTextView markStart;

    @NonNull
    public final MarkerView startmarker;

    @NonNull
    public final CustomTextView starttext;

    @NonNull
    public final WaveformView waveform;

    @NonNull
    public final TextView zoomIn;

    @NonNull
    public final TextView zoomOut;

    /**
     * Stores each reference as passed; the non-null annotations are not enforced here, so only
     * bind guarantees that every view actually exists.
     */
    public ActivityEditorBinding(@NonNull RelativeLayout rootView, @NonNull CustomButton ButtonDone,
            @NonNull CustomTextView EditorSongTitle, @NonNull RelativeLayout LayoutButtonDoneHoster,
            @NonNull PlayPauseView PlayPauseView, @NonNull LinearLayout editorContainer,
            @NonNull MarkerView endmarker, @NonNull CustomTextView endtext, @NonNull CustomTextView markEnd,
            @NonNull CustomTextView markStart, @NonNull MarkerView startmarker, @NonNull CustomTextView starttext,
            @NonNull WaveformView waveform, @NonNull TextView zoomIn, @NonNull TextView zoomOut) {
        this.rootView = rootView;
        this.ButtonDone = ButtonDone;
        this.EditorSongTitle = EditorSongTitle;
        this.LayoutButtonDoneHoster = LayoutButtonDoneHoster;
        this.PlayPauseView = PlayPauseView;
        this.editorContainer = editorContainer;
        this.endmarker = endmarker;
        this.endtext = endtext;
        this.markEnd = markEnd;
        this.markStart = markStart;
        this.startmarker = startmarker;
        this.starttext = starttext;
        this.waveform = waveform;
        this.zoomIn = zoomIn;
        this.zoomOut = zoomOut;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent leaves the root unattached, and the root element's layout
        // attributes are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view manually keeps root equal to the
        // layout's own top view rather than the parent, which bind's RelativeLayout cast depends
        // on, while parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_editor, parent, false);
        // When attachToParent is true, parent is dereferenced, so callers must pass a non-null
        // parent in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and all its descendants, but the final cast needs rootView
     * itself to be a RelativeLayout, or a ClassCastException follows after all fourteen lookups
     * succeed.
     */
    @NonNull
    public static ActivityEditorBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Breaking out of this labeled block jumps to the error path with id still holding the
        // failed resource; leaving the block normally cannot happen because it ends in a return.
        missingId: {
            id = R.id.ButtonDone;
            CustomButton ButtonDone = rootView.findViewById(id);
            if (ButtonDone == null) {
                break missingId;
            }

            id = R.id.EditorSongTitle;
            CustomTextView EditorSongTitle = rootView.findViewById(id);
            if (EditorSongTitle == null) {
                break missingId;
            }

            id = R.id.Layout_ButtonDone_hoster;
            RelativeLayout LayoutButtonDoneHoster = rootView.findViewById(id);
            if (LayoutButtonDoneHoster == null) {
                break missingId;
            }

            id = R.id.PlayPauseView;
            PlayPauseView PlayPauseView = rootView.findViewById(id);
            if (PlayPauseView == null) {
                break missingId;
            }

            id = R.id.editor_container;
            LinearLayout editorContainer = rootView.findViewById(id);
            if (editorContainer == null) {
                break missingId;
            }

            id = R.id.endmarker;
            MarkerView endmarker = rootView.findViewById(id);
            if (endmarker == null) {
                break missingId;
            }

            id = R.id.endtext;
            CustomTextView endtext = rootView.findViewById(id);
            if (endtext == null) {
                break missingId;
            }

            id = R.id.mark_end;
            CustomTextView markEnd = rootView.findViewById(id);
            if (markEnd == null) {
                break missingId;
            }

            id = R.id.mark_start;
            CustomTextView markStart = rootView.findViewById(id);
            if (markStart == null) {
                break missingId;
            }

            id = R.id.startmarker;
            MarkerView startmarker = rootView.findViewById(id);
            if (startmarker == null) {
                break missingId;
            }

            id = R.id.starttext;
            CustomTextView starttext = rootView.findViewById(id);
            if (starttext == null) {
                break missingId;
            }

            id = R.id.waveform;
            WaveformView waveform = rootView.findViewById(id);
            if (waveform == null) {
                break missingId;
            }

            id = R.id.zoom_in;
            TextView zoomIn = rootView.findViewById(id);
            if (zoomIn == null) {
                break missingId;
            }

            id = R.id.zoom_out;
            TextView zoomOut = rootView.findViewById(id);
            if (zoomOut == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; several share the type
            // CustomTextView or MarkerView, so a swap would still compile but bind the wrong
            // views.
            return new ActivityEditorBinding((RelativeLayout) rootView, ButtonDone, EditorSongTitle,
                    LayoutButtonDoneHoster, PlayPauseView, editorContainer, endmarker, endtext,
                    markEnd, markStart, startmarker, starttext, waveform, zoomIn, zoomOut);
        }
        // getResourceName turns the integer id into its full name, so a missing waveform yields
        // "com.ixvimex.photo.image.resize.cut.tools:id/waveform".
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, because lookups stop at the first null and
        // later ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
