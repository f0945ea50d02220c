package com.example.audiotrimmer.Ringdroid;

import android.app.Activity;
import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * Title and artist of an audio file from its tags; the title falls back to the file name without
 * its extension, the artist to "".
 */
public class SongMetadataReader {
    public String mTitle;
    public String mArtist = "";

    public SongMetadataReader(Activity activity, String filename) {
        String name = new File(filename).getName();
        int dot = name.lastIndexOf('.');
        mTitle = dot > 0 ? name.substring(0, dot) : name;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filename);
            String title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            String artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            if (title != null && title.length() > 0) mTitle = title;
            if (artist != null) mArtist = artist;
        } catch (RuntimeException ignored) {
            // untagged or unreadable: keep the file name
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
