/*
 * Runs the crop, resize, convert and compress screens under Robolectric, each started with an
 * intent shaped the way the gallery sends its picks, on pictures the test writes into the app
 * cache. Each test acts on the screen's views, idles the main looper so posted and delayed work
 * runs, then takes the next started intent and reads the saved paths from its "savedBundle" extra.
 * bounds decodes only a file's header, so the checks look at the real format and size of what was
 * written. setUp applies the TestMedia storage setup before every test, and native graphics mode
 * gives real bitmap encoding and decoding.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** Image jobs from the screen the gallery starts to the result screen, on images the test writes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageJobsTest {
    /**
     * A getter, so each use builds a fresh File under the cache dir; TestMedia.image writes the
     * pictures there, and one test makes the folder itself with mkdirs.
     */
    private val input get() = File(TestMedia.app.cacheDir, "input")

    @Before
    fun setUp() {
        TestMedia.grantStorage()
        TestMedia.deviceStorage()
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due in that span;
     * the fixed waits below, such as the 700 ms one for the Done button, rely on this.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    /** Waits for the next screen [activity] starts and returns its intent. */
    private fun nextScreen(activity: Activity): Intent {
        // Polls with peek, which leaves the intent queued, and then takes it with
        // nextStartedActivity, which removes it, so a second call waits for a different start.
        TestMedia.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * The unchecked cast assumes the extra holds path strings; if the bundle is missing, !! throws
     * and fails the test.
     */
    @Suppress("UNCHECKED_CAST")
    private fun savedImages(next: Intent) =
        (next.getBundleExtra("savedBundle")!!.getSerializable("savedImages") as ArrayList<String>).map(::File)

    /**
     * With inJustDecodeBounds, decodeFile fills outWidth, outHeight and outMimeType without
     * decoding pixels; apply returns the Options object itself.
     */
    private fun bounds(file: File) = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, this)
    }

    /** Presses "Save" on the confirm sheet the screen shows. */
    private fun confirmSave(activity: FragmentActivity) {
        // Lets the sheet's fragment transaction commit so its view exists; findFragmentByTag with
        // !! then fails the test if no sheet with the tag "dialog" was shown.
        idle(100)
        val sheet = activity.supportFragmentManager.findFragmentByTag("dialog")!!
        sheet.requireView().findViewById<View>(com.auto.wallpaper.live.background.changer.R.id.btnPositive).performClick()
    }

    @Test
    fun cropWritesThePngAndOpensCreations() {
        // A 400x300 source, so any crop must fit inside 400 by 300.
        val picked = TestMedia.image(input, "photo.jpg", 400, 300)
        // As GalleryActivity.finishPickImages("CROP") sends the picks.
        val intent = Intent(TestMedia.app, MultipleCropNewActivity::class.java)
            .putExtra("BUNDLE", Bundle().apply { putSerializable("EXTRA_SELECTED_URI", arrayListOf(Uri.fromFile(picked))) })
        // setup() takes the activity through create, start and resume before the intent's picks
        // are used.
        val activity = Robolectric.buildActivity(MultipleCropNewActivity::class.java, intent).setup().get()
        // Runs 3100 ms of looper time before the toolbar is read and the save is pressed.
        idle(3100)
        // The crop toolbar is set up as the screen's action bar, with its title
        assertEquals("Crop Photo", activity.findViewById<TextView>(com.ixvimex.photo.image.resize.cut.tools.R.id.toolbar_title).text.toString())
        // The asserts that follow treat this click as the save: it must start MyCreationActivity
        // with the written file.
        activity.findViewById<View>(com.example.videcropdemo.R.id.animationView).performClick()

        val next = nextScreen(activity)
        assertEquals(MyCreationActivity::class.java.name, next.component!!.className)
        assertEquals("mCrop", next.getStringExtra("isname"))
        val crop = savedImages(next).single()
        assertTrue(crop.path, crop.path.contains("Image Crop/image/crop") && crop.name.endsWith(".png"))
        val png = bounds(crop)
        assertEquals("image/png", png.outMimeType)
        // The crop frame is left as the screen sets it, so only the range is checked, from 1 up to
        // the source's 400 and 300.
        assertTrue(png.outWidth in 1..400 && png.outHeight in 1..300)
        // Starts the creations screen with the same intent, so it must set up from these extras
        // without throwing.
        Robolectric.buildActivity(MyCreationActivity::class.java, next).setup()
    }

    private fun startResize(picked: File): ImageMultiResizeActivity {
        // As GalleryActivity.finishPickImages("RESIZER") sends the pick: the image as the data.
        val intent = Intent(TestMedia.app, ImageMultiResizeActivity::class.java).setData(Uri.fromFile(picked))
        val activity = Robolectric.buildActivity(ImageMultiResizeActivity::class.java, intent).setup().get()
        val list = activity.binding.recyclerView
        // Waits for the preset list to get its adapter and lay out at least one row, so callers
        // can safely take the view holder at position 0.
        TestMedia.idleUntil { list.adapter != null && list.childCount > 0 }
        return activity
    }

    @Test
    fun resizeToAPresetWritesTheJpegAndOpensCreations() {
        val picked = TestMedia.image(input, "wide.jpg", 600, 300)
        val activity = startResize(picked)
        // The first preset: 480 wide, keeping the 2:1 ratio.
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // 600x300 scaled to 480 wide is a factor of 0.8, so the height is 300 × 0.8 = 240, and the
        // label reads "480 X 240".
        TestMedia.idleUntil { activity.binding.txtmResizeText.text.toString() == "480 X 240" }
        idle(700) // the Done button ignores taps in the first 600 ms of uptime
        activity.binding.imgBtnDone.performClick()
        confirmSave(activity)

        val next = nextScreen(activity)
        assertEquals(MyCreationActivity::class.java.name, next.component!!.className)
        assertEquals("mResize", next.getStringExtra("isname"))
        val out = savedImages(next).single()
        // The output keeps the source's .jpg type and gets the MI_ name prefix in the resize
        // folder.
        assertTrue(out.path, out.path.contains("/image/resize/MI_") && out.name.endsWith(".jpg"))
        val jpeg = bounds(out)
        assertEquals("image/jpeg", jpeg.outMimeType)
        assertEquals(480, jpeg.outWidth)
        assertEquals(240, jpeg.outHeight)
        Robolectric.buildActivity(MyCreationActivity::class.java, next).setup()
    }

    @Test
    fun resizeRefusesAnEmptyOrTooLargeCustomSize() {
        val activity = startResize(TestMedia.image(input, "small.png", 300, 200))
        // The same check runs for an empty width and for 5000, a value past what the screen
        // accepts.
        for (width in listOf("", "5000")) {
            // Clears earlier toasts, so the assert reads only this pass's message.
            ShadowToast.reset()
            // Unchecking first makes the next setChecked(true) a real state change; CompoundButton
            // only calls its listener when the state changes.
            activity.binding.checkboxCustom.isChecked = false
            activity.binding.editWidth.setText(width)
            activity.binding.checkboxCustom.isChecked = true
            assertEquals("Please Enter Valid Width or Height", ShadowToast.getTextOfLatestToast())
            // A refused size must leave the derived height empty.
            assertEquals("", activity.binding.editHeight.text.toString())
        }
    }

    private fun startConvert(vararg picked: File): MultipleConverterActivity {
        // As GalleryActivity.finishPickImages("CONVERT") sends the picks.
        val intent = Intent(TestMedia.app, MultipleConverterActivity::class.java)
            .putExtra("BUNDLE", Bundle().apply { putSerializable("EXTRA_SELECTED_URI", ArrayList(picked.map { Uri.fromFile(it) })) })
        return Robolectric.buildActivity(MultipleConverterActivity::class.java, intent).setup().get()
    }

    /** Picks [format] in the type dialog, then Done and Save. */
    private fun convertTo(activity: MultipleConverterActivity, format: Int) {
        // The type picker, the Done press and the confirm sheet each need idle(100) so the
        // fragment is shown before it is looked up; the tags differ ("Dialog" and then "dilaog")
        // and must match exactly.
        activity.binding.txtSelectedType.performClick()
        idle(100)
        val dialog = activity.supportFragmentManager.findFragmentByTag("Dialog")!!
        dialog.requireView().findViewById<View>(format).performClick()
        idle(100)
        activity.binding.imgBtnDone.performClick()
        idle(100)
        activity.supportFragmentManager.findFragmentByTag("dilaog")!!.requireView()
            .findViewById<View>(com.auto.wallpaper.live.background.changer.R.id.btnPositive).performClick()
    }

    @Test
    fun convertToPdfWritesOnePagePerImage() {
        // A landscape and a portrait picture, one JPEG and one PNG, so each page comes from a
        // different shape and format.
        val activity = startConvert(TestMedia.image(input, "a.jpg", 300, 200), TestMedia.image(input, "b.png", 200, 300))
        convertTo(activity, com.ixvimex.photo.image.resize.cut.tools.R.id.cv_pdf)

        val chooser = nextScreen(activity)
        // The started intent is a chooser, and the actual view intent sits in EXTRA_INTENT; its
        // type is checked there.
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", view.type)
        // The path is read from the activity's pdfPath field, not from an intent extra.
        val pdf = File(activity.pdfPath)
        assertTrue(pdf.path, pdf.path.contains("/image pdf/PDF_") && pdf.name.endsWith(".pdf"))
        // Two pictures in give two pages, one per image.
        assertEquals(2, com.lowagie.text.pdf.PdfReader(pdf.path).numberOfPages)
    }

    @Test
    fun convertToWebpWritesWebpImagesAndOpensTheShareScreen() {
        val activity = startConvert(TestMedia.image(input, "c.jpg", 120, 80), TestMedia.image(input, "d.png", 80, 120))
        convertTo(activity, com.ixvimex.photo.image.resize.cut.tools.R.id.cv_webp)

        val next = nextScreen(activity)
        assertEquals(MultipleShareActivity::class.java.name, next.component!!.className)
        val outs = savedImages(next)
        assertEquals(2, outs.size)
        // Outputs keep the pick order and each one's size: 120x80 first, 80x120 second.
        assertEquals(listOf(120 to 80, 80 to 120), outs.map { bounds(it).outWidth to bounds(it).outHeight })
        outs.forEach {
            assertTrue(it.name, it.name.endsWith(".webp") && it.path.contains("/image/convert/MI_"))
            assertEquals("image/webp", bounds(it).outMimeType)
        }
        Robolectric.buildActivity(MultipleShareActivity::class.java, next).setup()
    }

    @Test
    fun convertOfAnUnreadableImageAsksToTryAgain() {
        // The text is not image data, so decoding it fails; the folder is created here because
        // TestMedia.image is not called.
        val broken = File(input.apply { mkdirs() }, "broken.jpg").apply { writeText("not an image") }
        val activity = startConvert(broken)
        convertTo(activity, com.ixvimex.photo.image.resize.cut.tools.R.id.cv_png)
        TestMedia.idleUntil { ShadowToast.getTextOfLatestToast() == "Please try again" }
        // A failed conversion must start no screen.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }

    private fun startCompress(vararg picked: File): CompressMultiImagesActivity {
        // Registers the files in MediaStore, because the compress screen gets content Uris, not
        // file paths.
        val uris = TestMedia.mediaStore(*picked)
        // As GalleryActivity.finishPickImages("COMPRESS") sends the picks: Media items in BUNDLE.
        val media = ArrayList(uris.mapIndexed { i, uri ->
            val b = bounds(picked[i])
            com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media(
                "input", picked[i].length(), "", b.outMimeType, b.outHeight.toString(), b.outWidth.toString(), uri, 0L, false
            )
        })
        val intent = Intent(TestMedia.app, CompressMultiImagesActivity::class.java)
            .putExtra("BUNDLE", Bundle().apply { putParcelableArrayList("EXTRA_SELECTED_URI", media) })
        val activity = Robolectric.buildActivity(CompressMultiImagesActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(com.ixvimex.photo.image.resize.cut.tools.R.id.recycler_)
        // Waits until there is one laid-out row per pick; this holds only while every row fits on
        // screen.
        TestMedia.idleUntil { list.childCount == picked.size }
        idle(700) // the Done button ignores taps in the first 600 ms of uptime
        return activity
    }

    @Test
    fun compressWritesEachImageAtItsQualityAndFormat() {
        val photo = TestMedia.image(input, "photo.jpg", 400, 300)
        val pic = TestMedia.image(input, "pic.png", 300, 200)
        val activity = startCompress(photo, pic)
        val list = activity.findViewById<RecyclerView>(com.ixvimex.photo.image.resize.cut.tools.R.id.recycler_)
        // Row 0 at quality 20 (the slider's step 2), row 1 as WEBP.
        val row0 = list.findViewHolderForAdapterPosition(0)!!.itemView
        val seek = row0.findViewById<android.widget.SeekBar>(com.ixvimex.photo.image.resize.cut.tools.R.id.seekbarQulity)
        seek.progress = 2
        // Setting progress in code does not call onStopTrackingTouch, so the test calls the
        // listener itself the way a released drag would.
        shadowOf(seek).onSeekBarChangeListener.onStopTrackingTouch(seek)
        list.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<android.widget.Spinner>(com.ixvimex.photo.image.resize.cut.tools.R.id.spinnerItem).setSelection(3)
        idle(100)
        activity.findViewById<View>(com.ixvimex.photo.image.resize.cut.tools.R.id.imgcomBtnDone).performClick()
        confirmSave(activity)

        val next = nextScreen(activity)
        assertEquals(MyCreationActivity::class.java.name, next.component!!.className)
        assertEquals("mCompress", next.getStringExtra("isname"))
        @Suppress("UNCHECKED_CAST")
        val old = next.getBundleExtra("savedBundle")!!.getSerializable("oldImages") as ArrayList<File>
        // The originals are passed on as well, one File per pick.
        assertEquals(2, old.size)
        // Saved paths follow row order: the first is row 0 and the second is row 1.
        val (jpeg, webp) = savedImages(next)
        // Names end with the row index and then the format's extension, so row 0 gives "0.jpeg"
        // and row 1 gives "1.webp".
        assertTrue(jpeg.name, jpeg.name.endsWith("0.jpeg") && jpeg.path.contains("/image/compress/MI_"))
        assertEquals(listOf("image/jpeg", "400", "300"), bounds(jpeg).let { listOf(it.outMimeType, "${it.outWidth}", "${it.outHeight}") })
        // At quality 20, the JPEG must be smaller than the source, while its 400x300 size is
        // unchanged.
        assertTrue(jpeg.length() < photo.length())
        assertTrue(webp.name, webp.name.endsWith("1.webp"))
        assertEquals(listOf("image/webp", "300", "200"), bounds(webp).let { listOf(it.outMimeType, "${it.outWidth}", "${it.outHeight}") })
        Robolectric.buildActivity(MyCreationActivity::class.java, next).setup()
    }

    /** Drags [seek]'s thumb from the start of the track to [fraction] of it, as a finger does. */
    private fun drag(seek: android.widget.SeekBar, fraction: Float) {
        val left = seek.paddingLeft.toFloat()
        // The target x is the left padding plus the fraction of the track between the paddings;
        // for example, width 500 with 20 px padding on each side and 0.8 gives 20 + 460 × 0.8 =
        // 388.
        val to = left + (seek.width - seek.paddingLeft - seek.paddingRight) * fraction
        // Down at the track start, a move to the target, and up there; this goes through the
        // SeekBar's own touch handling, so its start and stop tracking callbacks fire.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to left, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            val now = SystemClock.uptimeMillis()
            val event = MotionEvent.obtain(now, now, action, x, seek.height / 2f, 0)
            seek.dispatchTouchEvent(event)
            // Each obtained event is returned to the pool after it is dispatched.
            event.recycle()
        }
    }

    @Test
    fun compressAfterDraggingTheQualitySliderPastTenPercentWritesTheImage() {
        val photo = TestMedia.image(input, "drag.jpg", 400, 300)
        val activity = startCompress(photo)
        val list = activity.findViewById<RecyclerView>(com.ixvimex.photo.image.resize.cut.tools.R.id.recycler_)
        drag(list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById(com.ixvimex.photo.image.resize.cut.tools.R.id.seekbarQulity), 0.8f)
        activity.findViewById<View>(com.ixvimex.photo.image.resize.cut.tools.R.id.imgcomBtnDone).performClick()
        confirmSave(activity)

        val out = savedImages(nextScreen(activity)).single()
        assertEquals(listOf("image/jpeg", "400", "300"), bounds(out).let { listOf(it.outMimeType, "${it.outWidth}", "${it.outHeight}") })
    }

    @Test
    fun compressWithTheCommonFormatLeftAtNoneAsksForOne() {
        val activity = startCompress(TestMedia.image(input, "one.jpg", 200, 100))
        // Ticking the common-format box while its spinner is left at its first entry is the case
        // that must be refused.
        activity.findViewById<android.widget.CheckBox>(com.ixvimex.photo.image.resize.cut.tools.R.id.cb_commen).isChecked = true
        activity.findViewById<View>(com.ixvimex.photo.image.resize.cut.tools.R.id.imgcomBtnDone).performClick()
        assertEquals("Please Select Any One Formate", ShadowToast.getTextOfLatestToast())
        // No confirm sheet may appear after the refusal.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("dialog"))
    }

    @Test
    fun compressRowWidthAndHeightClearWithoutACrash() {
        val activity = startCompress(TestMedia.image(input, "w.jpg", 400, 300), TestMedia.image(input, "h.jpg", 300, 200))
        val list = activity.findViewById<RecyclerView>(com.ixvimex.photo.image.resize.cut.tools.R.id.recycler_)
        // Row 0: select all in Width and delete; row 1 the same in Height.
        val width = com.ixvimex.photo.image.resize.cut.tools.R.id.editWidth
        val height = com.ixvimex.photo.image.resize.cut.tools.R.id.editHeight
        for ((row, cleared, other) in listOf(Triple(0, width, height), Triple(1, height, width))) {
            val item = list.findViewHolderForAdapterPosition(row)!!.itemView
            val field = item.findViewById<android.widget.EditText>(cleared)
            // With all the text selected, one delete key empties the field in a single edit, so
            // the row's text handling sees an empty string.
            field.selectAll()
            field.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL))
            assertEquals("", field.text.toString())
            // After the field is cleared, its partner is expected to show "1".
            assertEquals("1", item.findViewById<android.widget.EditText>(other).text.toString())
        }
    }

    @Test
    fun compressWithACommonFormatWritesThatFormat() {
        val activity = startCompress(TestMedia.image(input, "common.jpg", 200, 100))
        activity.findViewById<android.widget.CheckBox>(com.ixvimex.photo.image.resize.cut.tools.R.id.cb_commen).isChecked = true
        // The common spinner's own position 3; the output name must end with "0.jpeg".
        activity.findViewById<android.widget.Spinner>(com.ixvimex.photo.image.resize.cut.tools.R.id.spinner_item).setSelection(3) // "jpeg"
        idle(100)
        val out = compressAndSave(activity).single()
        assertTrue(out.name, out.name.endsWith("0.jpeg"))
        assertEquals("image/jpeg", bounds(out).outMimeType)
    }

    /** The [id] view of the compress screen's row [row]. */
    private fun <T : View> rowView(activity: Activity, row: Int, id: Int): T =
        activity.findViewById<RecyclerView>(com.ixvimex.photo.image.resize.cut.tools.R.id.recycler_)
            .findViewHolderForAdapterPosition(row)!!.itemView.findViewById(id)

    /** Types the digits [text] over what [field] holds, a key at a time, as the number keyboard does. */
    private fun type(field: android.widget.EditText, text: String) {
        // Selecting all first makes the first key replace the old text, not add to it.
        field.selectAll()
        // Each digit becomes its key code by offset from KEYCODE_0, so '4' gives KEYCODE_4;
        // characters other than digits would map to unrelated keys.
        for (code in text.map { android.view.KeyEvent.KEYCODE_0 + (it - '0') }) {
            field.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code))
            field.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, code))
        }
    }

    private fun compressAndSave(activity: CompressMultiImagesActivity): List<File> {
        // Relies on startCompress's 700 ms idle having passed, or the Done tap would be ignored.
        activity.findViewById<View>(com.ixvimex.photo.image.resize.cut.tools.R.id.imgcomBtnDone).performClick()
        confirmSave(activity)
        return savedImages(nextScreen(activity))
    }

    /** MediaStore.Images.Media.getBitmap as the platform has it; Robolectric's gives a blank 100x100 bitmap. */
    @Implements(MediaStore.Images.Media::class)
    class DecodingMedia {
        companion object {
            @JvmStatic
            @Implementation
            fun getBitmap(cr: ContentResolver, url: Uri): Bitmap? = cr.openInputStream(url)!!.use { BitmapFactory.decodeStream(it) }
        }
    }

    @Test
    @Config(shadows = [DecodingMedia::class])
    fun compressOfAPhotoWithAnExifTurnWritesItUpright() {
        // Stored 400x300, red left half; orientation 6 says turn it 90 degrees clockwise to view.
        val photo = TestMedia.image(input, "portrait.jpg", 400, 300)
        androidx.exifinterface.media.ExifInterface(photo.path).apply {
            setAttribute(androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION, "6")
            // saveAttributes rewrites the file with orientation 6 while the pixels stay stored as
            // 400x300.
            saveAttributes()
        }
        val out = BitmapFactory.decodeFile(compressAndSave(startCompress(photo)).single().path)
        // A quarter turn swaps the sides: 400x300 stored becomes 300 wide and 400 high.
        assertEquals(300 to 400, out.width to out.height)
        // A 90° clockwise turn moves the stored left half to the top, so (150,100) lies in the red
        // part and (150,300) in the other half.
        val (top, bottom) = out.getPixel(150, 100) to out.getPixel(150, 300)
        assertTrue(android.graphics.Color.red(top) > android.graphics.Color.blue(top))
        assertTrue(android.graphics.Color.blue(bottom) > android.graphics.Color.red(bottom))
    }

    @Test
    fun compressKeepsThePicturesRatioForATypedHeightOrWidth() {
        // Both pictures are 1200x900, which is 4:3.
        val activity = startCompress(TestMedia.image(input, "tall.jpg", 1200, 900), TestMedia.image(input, "wide.jpg", 1200, 900))
        type(rowView(activity, 0, com.ixvimex.photo.image.resize.cut.tools.R.id.editHeight), "450")
        type(rowView(activity, 1, com.ixvimex.photo.image.resize.cut.tools.R.id.editWidth), "600")
        // Row 0: height 450 gives width 450 × 4/3 = 600. Row 1: width 600 gives height 600 × 3/4 =
        // 450. Both come out 600x450.
        assertEquals(listOf(600 to 450, 600 to 450), compressAndSave(activity).map { bounds(it).outWidth to bounds(it).outHeight })
    }

    @Test
    fun compressSecondVisitStartsAsTheFirst() {
        val first = startCompress(TestMedia.image(input, "first.jpg", 400, 300))
        type(rowView(first, 0, com.ixvimex.photo.image.resize.cut.tools.R.id.editHeight), "150")
        // The first visit leaves edited row state behind before the second screen opens.
        first.onBackPressed()
        val second = startCompress(TestMedia.image(input, "second.jpg", 400, 300))
        assertTrue(rowView<android.widget.EditText>(second, 0, com.ixvimex.photo.image.resize.cut.tools.R.id.editWidth).isEnabled)
        val seek = rowView<android.widget.SeekBar>(second, 0, com.ixvimex.photo.image.resize.cut.tools.R.id.seekbarQulity)
        // mList_Save is read statically, so it outlives the first activity; the new row's slider
        // must match the entry held there, not the first visit's edits.
        assertEquals(seek.progress, com.ixvimex.photo.image.resize.cut.tools.`object`.mList_Save[0].progress)
    }

    @Test
    fun resizeOfAPngWritesAPng() {
        val activity = startResize(TestMedia.image(input, "shot.png", 600, 300))
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestMedia.idleUntil { activity.binding.txtmResizeText.text.toString() == "480 X 240" }
        idle(700)
        activity.binding.imgBtnDone.performClick()
        confirmSave(activity)
        val out = savedImages(nextScreen(activity)).single()
        // A PNG source keeps PNG as its output format.
        assertTrue(out.name, out.name.endsWith(".png"))
        // Compares the first four bytes of the file, written as lowercase hex, so the content is
        // checked and not only the file name.
        assertEquals("89504e47", out.readBytes().copyOf(4).joinToString("") { "%02x".format(it) })
        assertEquals(480, bounds(out).outWidth)
    }

    @Test
    fun compressRowsScrolledIntoViewShowTheirOwnQuality() {
        // Twelve small rows, more than fit on screen, so rows are recycled while scrolling.
        val picked = (0 until 12).map { TestMedia.image(input, "row$it.jpg", 40, 30) }
        val media = ArrayList(TestMedia.mediaStore(*picked.toTypedArray()).mapIndexed { i, uri ->
            com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media("input", picked[i].length(), "", "image/jpeg", "30", "40", uri, 0L, false)
        })
        val intent = Intent(TestMedia.app, CompressMultiImagesActivity::class.java)
            .putExtra("BUNDLE", Bundle().apply { putParcelableArrayList("EXTRA_SELECTED_URI", media) })
        val activity = Robolectric.buildActivity(CompressMultiImagesActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(com.ixvimex.photo.image.resize.cut.tools.R.id.recycler_)
        TestMedia.idleUntil { list.childCount > 0 }
        val saved = com.ixvimex.photo.image.resize.cut.tools.`object`.mList_Save
        // The first eight rows are set to quality step 2 as they come into view; the last four keep 5.
        do {
            // Read before this pass's scroll, so the loop makes one more pass after reaching the
            // end and checks the last rows too.
            val more = list.canScrollVertically(1)
            for (i in 0 until list.childCount) {
                val row = list.getChildAt(i)
                val position = list.getChildAdapterPosition(row)
                val seek = row.findViewById<android.widget.SeekBar>(com.ixvimex.photo.image.resize.cut.tools.R.id.seekbarQulity)
                // A recycled row must show the quality saved for its own position, not the one
                // left by the row it last held.
                assertEquals("row $position", saved[position].progress, seek.progress)
                if (position < 8 && seek.progress != 2) {
                    seek.progress = 2
                    shadowOf(seek).onSeekBarChangeListener.onStopTrackingTouch(seek)
                }
            }
            // Scrolls 40 px at a time and idles so new rows bind before the next pass.
            list.scrollBy(0, 40)
            idle(100)
        } while (more)
        // The last laid-out child is position 11, so all twelve rows came into view.
        assertEquals(11, list.getChildAdapterPosition(list.getChildAt(list.childCount - 1)))
    }

    // frag: a save whose output folder cannot be made

    @Test
    fun resizeWhoseOutputFolderCannotBeMadeAsksToTryAgain() {
        val activity = startResize(TestMedia.image(input, "blocked.jpg", 600, 300))
        // a plain file where the app's folder would go, so mkdirs fails
        val pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES)
        // An empty plain file at that path makes every mkdirs below it fail.
        File(pictures, "Image Crop").apply { parentFile!!.mkdirs(); writeText("") }
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestMedia.idleUntil { activity.binding.txtmResizeText.text.toString() == "480 X 240" }
        idle(700)
        // Clears earlier toasts, so only a toast raised by this save is read.
        ShadowToast.reset()
        activity.binding.imgBtnDone.performClick()
        confirmSave(activity)
        TestMedia.idleUntil(20) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast())
    }

    // Issue 36: ImageMultiResizeActivity, a picture whose name has a space

    @Test
    fun resizeOfAPictureWithASpaceInItsNameWritesTheJpeg() {
        // The space is in the source file name, which reaches the resize screen through the data
        // Uri.
        val activity = startResize(TestMedia.image(input, "my photo.jpg", 600, 300))
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestMedia.idleUntil { activity.binding.txtmResizeText.text.toString() == "480 X 240" }
        idle(700)
        activity.binding.imgBtnDone.performClick()
        confirmSave(activity)
        val out = savedImages(nextScreen(activity)).single()
        assertTrue(out.name, out.name.endsWith(".jpg"))
        // The output must still decode as a JPEG.
        assertEquals("image/jpeg", bounds(out).outMimeType)
    }
}
