/*
 * Binds the song_list_layout layout, a ConstraintLayout root with ten children: six ImageViews,
 * three TextViews and a nested ConstraintLayout. inflate creates the root, optionally adds it to a
 * parent, and hands it to bind. bind resolves each child in field order and stops at the first one
 * that is absent, throwing a NullPointerException with that resource name. Construction succeeds
 * only when all ten children are present with the expected types, and each reference stays fixed
 * afterwards.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class SongListLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView songListLayoutCreate;

  @NonNull
  public final ImageView songListLayoutDefault;

  @NonNull
  public final TextView songListLayoutDuration;

  @NonNull
  public final ImageView songListLayoutImg;

  /**
   * Typed as ConstraintLayout, so the view under song_list_layout_img_cardview must be a
   * ConstraintLayout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout songListLayoutImgCardview;

  @NonNull
  public final ImageView songListLayoutPlay;

  @NonNull
  public final TextView songListLayoutSize;

  @NonNull
  public final TextView songListLayoutSongname;

  @NonNull
  public final ImageView songListLayoutWaveImg;

  /**
   * Arguments are positional, and several share the ImageView or TextView type. A misordered call
   * compiles but binds the wrong views; bind passes them in field order.
   */
  public SongListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelect,
      @NonNull ImageView songListLayoutCreate, @NonNull ImageView songListLayoutDefault,
      @NonNull TextView songListLayoutDuration, @NonNull ImageView songListLayoutImg,
      @NonNull ConstraintLayout songListLayoutImgCardview,
      @NonNull ImageView songListLayoutPlay, @NonNull TextView songListLayoutSize,
      @NonNull TextView songListLayoutSongname, @NonNull ImageView songListLayoutWaveImg) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.songListLayoutCreate = songListLayoutCreate;
    this.songListLayoutDefault = songListLayoutDefault;
    this.songListLayoutDuration = songListLayoutDuration;
    this.songListLayoutImg = songListLayoutImg;
    this.songListLayoutImgCardview = songListLayoutImgCardview;
    this.songListLayoutPlay = songListLayoutPlay;
    this.songListLayoutSize = songListLayoutSize;
    this.songListLayoutSongname = songListLayoutSongname;
    this.songListLayoutWaveImg = songListLayoutWaveImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout_ attributes, so callers adding
    // it to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.song_list_layout, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is written before its lookup so that a break reports exactly the first missing
      // view. For example, if only song_list_layout_play is absent, the first six lookups succeed
      // and the message names song_list_layout_play.
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.song_list_layout_create;
      ImageView songListLayoutCreate = rootView.findViewById(id);
      if (songListLayoutCreate == null) {
        break missingId;
      }

      id = R.id.song_list_layout_default;
      ImageView songListLayoutDefault = rootView.findViewById(id);
      if (songListLayoutDefault == null) {
        break missingId;
      }

      id = R.id.song_list_layout_duration;
      TextView songListLayoutDuration = rootView.findViewById(id);
      if (songListLayoutDuration == null) {
        break missingId;
      }

      id = R.id.song_list_layout_img;
      ImageView songListLayoutImg = rootView.findViewById(id);
      if (songListLayoutImg == null) {
        break missingId;
      }

      id = R.id.song_list_layout_img_cardview;
      // findViewById casts to the declared type, so a non-ConstraintLayout view under this ID
      // throws ClassCastException rather than breaking to the missing-ID path.
      ConstraintLayout songListLayoutImgCardview = rootView.findViewById(id);
      if (songListLayoutImgCardview == null) {
        break missingId;
      }

      id = R.id.song_list_layout_play;
      ImageView songListLayoutPlay = rootView.findViewById(id);
      if (songListLayoutPlay == null) {
        break missingId;
      }

      id = R.id.song_list_layout_size;
      TextView songListLayoutSize = rootView.findViewById(id);
      if (songListLayoutSize == null) {
        break missingId;
      }

      id = R.id.song_list_layout_songname;
      TextView songListLayoutSongname = rootView.findViewById(id);
      if (songListLayoutSongname == null) {
        break missingId;
      }

      id = R.id.song_list_layout_wave_img;
      ImageView songListLayoutWaveImg = rootView.findViewById(id);
      if (songListLayoutWaveImg == null) {
        break missingId;
      }

      return new SongListLayoutBinding((ConstraintLayout) rootView, ivSelect, songListLayoutCreate,
          songListLayoutDefault, songListLayoutDuration, songListLayoutImg,
          songListLayoutImgCardview, songListLayoutPlay, songListLayoutSize, songListLayoutSongname,
          songListLayoutWaveImg);
    }
    // Only reachable through a break, so id is always one of the ten IDs assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
