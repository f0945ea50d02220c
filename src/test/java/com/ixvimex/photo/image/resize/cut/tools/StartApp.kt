package com.ixvimex.photo.image.resize.cut.tools

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import com.ixvimex.photo.image.resize.cut.tools.activitys.MainActivity2
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's start command (not a test: Surefire's default pattern skips it):
 *   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dshare=image|video] [-Dtile=resize|convert|compress|crop]
 * Starts the app as Android would: Robolectric makes the manifest's application (ImageCropApplication),
 * then the manifest's launcher activity is started with the launcher intent; timers run until the
 * home screen (MainActivity2) is on screen. With -Dshare the launcher gets an ACTION_SEND of a
 * test-made image or clip instead, and the chosen home tile is pressed. Each screen reached is
 * drawn to target/screens/NN-Name.png. The network is off, so nothing calls an outside host (the
 * splash then goes straight home, as it does offline).
 */
@RunWith(StartApp.Runner::class)
@Config(shadows = [TestMedia.ProbedRetriever::class]) // what ffprobe reads from the shared clip, as the video tests have it
class StartApp {
    /** Real drawing where Robolectric ships its native graphics (Linux x86-64, macOS); else blank PNGs. */
    class Runner(k: Class<*>) : RobolectricTestRunner(nativeGraphicsWhereShipped(k))

    companion object {
        fun nativeGraphicsWhereShipped(k: Class<*>): Class<*> {
            val os = System.getProperty("os.name").lowercase()
            val arch = System.getProperty("os.arch").lowercase()
            if (os.contains("mac") || (os.contains("linux") && (arch == "amd64" || arch == "x86_64"))) {
                System.setProperty("robolectric.graphicsMode", "NATIVE")
            }
            return k
        }
    }

    private val reached = ArrayList<String>()
    private val main = shadowOf(Looper.getMainLooper())

    private fun screen(activity: Activity) {
        // Glide decodes thumbnails on its own threads in real time: half a second of both clocks
        repeat(10) { main.idleFor(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        val decor: View = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        if (decor.width == 0) {
            decor.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        val file = File(dir, "%02d-%s.png".format(reached.size + 1, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        reached += activity.javaClass.name
        println("start: reached ${activity.javaClass.name} -> ${file.path}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
        screen(activity)
        return activity
    }

    /** Runs the main looper's timers (at most [seconds] s) until [from] starts another screen. */
    private fun next(from: Activity, seconds: Int = 30): Intent {
        repeat(seconds * 10) {
            shadowOf(from).nextStartedActivity?.let { return it }
            main.idleFor(100, TimeUnit.MILLISECONDS)
        }
        error("no screen after ${from.javaClass.name} within $seconds s; reached: $reached")
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("start: application ${app.javaClass.name}")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        TestMedia.grantStorage()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val share = System.getProperty("share")
        val first = if (share == null) launch else {
            val dir = File(app.cacheDir, "shared")
            val (mime, file) = if (share == "video") "video/mp4" to TestMedia.clip(dir, "shared.mp4", 2)
            else "image/png" to TestMedia.image(dir, "shared.png", 640, 480)
            Intent(Intent.ACTION_SEND).setType(mime).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                .setComponent(app.packageManager.queryIntentActivities(Intent(Intent.ACTION_SEND).setType(mime), 0)
                    .first { it.activityInfo.packageName == app.packageName }.activityInfo.let {
                        android.content.ComponentName(it.packageName, it.name)
                    })
        }
        var screen = start(first)
        while (screen !is MainActivity2) screen = start(next(screen))
        if (share != null) {
            val tiles = screen.binding.mainView
            val tile = when (System.getProperty("tile", "resize")) {
                "crop" -> tiles.clCrop2
                "convert" -> tiles.clConvert2
                "compress" -> tiles.clCompress2
                else -> tiles.clResize2
            }
            tile.performClick()
            start(next(screen, 5))
        }
        println("start: screens reached: " + reached.joinToString(" -> ") { it.substringAfterLast('.') })
    }
}
