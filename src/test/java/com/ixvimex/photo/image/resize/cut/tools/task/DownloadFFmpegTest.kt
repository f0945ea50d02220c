/*
 * Checks that DownloadFFmpeg fetches a program from the address stored in its shared preferences,
 * leaves it as an executable file under the external files directory, and reports success or
 * failure through its listener. Each test starts a loopback HTTP server first, because the URL
 * written to the preferences needs the port the server was given. It then optionally stores the
 * expected SHA-256 and starts the download. Finally it waits until a listener callback sets a
 * flag.
 */
package com.ixvimex.photo.image.resize.cut.tools.task

import android.content.Context
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia.idleUntil
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class DownloadFFmpegTest {
    private var server: HttpServer? = null

    /**
     * Lowercase hex with two digits per byte, so a byte 0x0a becomes "0a". The digests stored
     * under KEY_SHA256 use this form.
     */
    private fun sha256(bytes: ByteArray) =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    /** Serves [program] at /bin/ffmpeg on this machine. */
    private fun serve(program: ByteArray) {
        // Port 0 lets the system choose a free port, which is read back through address.port. A
        // backlog of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/bin/ffmpeg") { exchange ->
                exchange.sendResponseHeaders(200, program.size.toLong())
                exchange.responseBody.use { it.write(program) }
            }
            start()
        }
    }

    @After
    fun stop() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server?.stop(0)
    }

    @Test
    fun downloadsTheProgramFromTheConfiguredAddress() {
        val program = "#!/bin/sh\necho ffmpeg\n".toByteArray()
        serve(program)
        val app = TestMedia.app
        app.getSharedPreferences(DownloadFFmpeg.PREFS, Context.MODE_PRIVATE).edit()
            .putString(DownloadFFmpeg.KEY_URL, "http://127.0.0.1:${server!!.address.port}/bin/ffmpeg")
            .putString(DownloadFFmpeg.KEY_SHA256, sha256(program)).commit()

        var succeeded = false
        val download = DownloadFFmpeg(app, object : DownloadFFmpeg.DownloadFFmpegListener {
            override fun onSuccess() {
                succeeded = true
            }
        })
        // Confirms that no file exists beforehand, so the later true result comes from this
        // download.
        assertFalse(download.isFileExist)
        download.startDownload()
        // The listener flag is the only signal that the download ended.
        idleUntil { succeeded }

        // Where com.example.videcropdemo.ffmpeg.FFmpeg runs it from
        val file = File(app.getExternalFilesDir(null).toString() + "/ffmpeg/ffmpeg")
        assertArrayEquals(program, file.readBytes())
        // The file must be runnable, not only present.
        assertTrue(file.canExecute())
        assertTrue(download.isFileExist)
    }

    @Test
    fun aDownloadTheServerRefusesIsReportedAsFailed() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/bin/ffmpeg") { exchange ->
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
            start()
        }
        val app = TestMedia.app
        app.getSharedPreferences(DownloadFFmpeg.PREFS, Context.MODE_PRIVATE).edit()
            .putString(DownloadFFmpeg.KEY_URL, "http://127.0.0.1:${server!!.address.port}/bin/ffmpeg").commit()

        var failed = false
        DownloadFFmpeg(app, object : DownloadFFmpeg.DownloadFFmpegListener {
            override fun onSuccess() {}

            override fun onFailure(error: com.downloader.Error) {
                failed = true
            }
        }).startDownload()
        idleUntil(10) { failed }
    }

    // issue 36: the downloaded program is run only when its SHA-256 is the set one

    @Test
    fun aDownloadWithAnotherSha256IsNeitherKeptNorExecutable() {
        val program = "#!/bin/sh\necho ffmpeg\n".toByteArray()
        serve(program)
        val app = TestMedia.app
        app.getSharedPreferences(DownloadFFmpeg.PREFS, Context.MODE_PRIVATE).edit()
            .putString(DownloadFFmpeg.KEY_URL, "http://127.0.0.1:${server!!.address.port}/bin/ffmpeg")
            .putString(DownloadFFmpeg.KEY_SHA256, sha256("another program".toByteArray())).commit()

        var failed = false
        var succeeded = false
        val download = DownloadFFmpeg(app, object : DownloadFFmpeg.DownloadFFmpegListener {
            override fun onSuccess() {
                succeeded = true
            }

            override fun onFailure(error: com.downloader.Error) {
                failed = true
            }
        })
        download.startDownload()
        // Waits on either flag, so the test ends whichever callback fires. It then asserts which
        // one it was.
        idleUntil { failed || succeeded }

        assertTrue(failed)
        // A mismatched download must not be left in place.
        assertFalse(download.isFileExist)
    }
}
