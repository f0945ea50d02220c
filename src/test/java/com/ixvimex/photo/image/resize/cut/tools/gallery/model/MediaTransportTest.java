/*
 * Sends one Media through a Parcel and through Java object serialization, and checks that each
 * copy keeps its URI, MIME type, width and size text. getWidth returns the sixth constructor
 * argument, "40".
 */
package com.ixvimex.photo.image.resize.cut.tools.gallery.model;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The gallery hands picks on as a parcelable list (images) and a serializable list (videos). */
@RunWith(RobolectricTestRunner.class)
public class MediaTransportTest {

    @Test
    @SuppressWarnings("unchecked")
    public void picksSurviveBothHandOvers() throws Exception {
        Uri uri = Uri.parse("content://media/external/images/media/42");
        ArrayList<Media> picks = new ArrayList<>();
        picks.add(new Media("Camera", 2048L, "2.00 KB", "image/png", "30", "40", uri, 7L, false));

        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(picks);
        // Rewinds the parcel so reading starts at the list written above.
        parcel.setDataPosition(0);
        List<Media> images = parcel.createTypedArrayList(Media.CREATOR);
        // Recycled only after createTypedArrayList has copied everything out.
        parcel.recycle();

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Closing the output stream in try-with-resources flushes it before toByteArray is
            // read.
            out.writeObject(picks);
        }
        List<Media> videos;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            videos = (List<Media>) in.readObject();
        }

        // Both copies go through the same four checks.
        for (Media m : new Media[] {images.get(0), videos.get(0)}) {
            assertEquals(uri, m.getUri());
            assertEquals("image/png", m.getMmMIME_TYPE());
            assertEquals("40", m.getWidth());
            assertEquals("2.00 KB", m.getSizewithextenc());
        }
    }
}
