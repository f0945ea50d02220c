/*
 * Shows an audio file's name, decodes the file into a SoundFile on a background thread, then gives
 * it to a WaveformView on the UI thread. getInstance puts the path into the fragment arguments,
 * and onViewCreated reads it back. initAction then records the screen density and starts
 * loadSoundFile. The shared running flag lets onDestroyView stop the decode through the progress
 * listener. The waveform's touch and zoom callbacks are empty.
 */
package com.example.audiotrimmer

import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.audiotrimmer.Ringdroid.WaveformView
import com.example.audiotrimmer.Ringdroid.soundfile.SoundFile
import java.io.File
import java.util.Locale

class AudioTrimmerDialog : DialogFragment(),WaveformView.WaveformListener {
    lateinit var mFile: File
    private var loadThread: Thread? = null
    private var handler: Handler?= null
    private var running = false
    private var lastProgressTime:Long= 0
    var filename: String=""
    private  var density =0f

    companion object{

        /**
         * The path is stored under "PATH", the key onViewCreated reads, and fragment arguments
         * survive recreation.
         */
        fun getInstance(path: String) :AudioTrimmerDialog {
            val dialog = AudioTrimmerDialog()
            val args = Bundle()
            args.putString("PATH",path)
            dialog.setArguments(args)

            return dialog
        }

    }
    private var soundFile : SoundFile?=null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            val displayWidth: Int
            val displayMetrics = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayWidth = displayMetrics.widthPixels
            // The dialog takes eight ninths of the screen width, so a 1080 px screen gives 1080 -
            // 120 = 960 px, and the height wraps the content.
            val dialogWindowWidth = displayWidth - (displayWidth / 9)
            dialog!!.window!!.setLayout(dialogWindowWidth , LinearLayout.LayoutParams.WRAP_CONTENT)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_audio_trimmer, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion throws if the dialog was built without a PATH argument, so create
        // it through getInstance.
        filename = arguments?.getString("PATH")!!
        mFile = File(filename)
        requireView().findViewById<TextView>(R.id.tvSongName).text = mFile.name
        initAction()
    }


    fun initAction(){
        requireView().findViewById<WaveformView>(R.id.waveformView).setListener(this@AudioTrimmerDialog)
        val metrics = DisplayMetrics()
        val display = activity?.windowManager?.defaultDisplay
        display?.getMetrics(metrics)
        // density must be set before loadSoundFile starts, because the loading thread later passes
        // it to recomputeHeights.
        density = metrics.density
        loadSoundFile()


    }


    fun loadSoundFile(){

        handler =  Handler()
        running = true
        lastProgressTime = getCurrentTimeMillis()

        // Logs the progress at most every 100 ms
        val progressListener = SoundFile.ProgressListener { fractionComplete ->
            val now :Long= getCurrentTimeMillis()

            // Example: a callback at 250 ms after a log at 120 ms is logged, since 130 > 100, but
            // one at 200 ms is skipped.
            if (now - lastProgressTime > 100) {
                val progress :Double= 100*fractionComplete
                Log.d("TAGS","pogress $progress")
                lastProgressTime = now
            }
            // The listener returns the current value of running: true from loadSoundFile until
            // onDestroyView clears it, which stops the decode.
            running
        }

        loadThread = object : Thread() {
            override fun run() {
                try {
                    soundFile = SoundFile.create(mFile.absolutePath, progressListener)
                    if (soundFile == null) {
                        // Splitting the lowercase name on dots leaves the extension as the last
                        // part. A name with no dot yields one part and the generic message.
                        val splits = mFile.name.lowercase(Locale.getDefault()).split("\\.".toRegex()).toTypedArray()
                        val errorInfo = if (splits.size < 2) {
                            "Error "
                        } else {
                            "Error  " + splits[splits.size - 1]
                        }
                        handler!!.post {
                        }
                        Log.d("TAGS","errpr $errorInfo")
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                // Update the display
                if (soundFile != null) {
                    // The view updates are posted to the UI thread. If the fragment is detached,
                    // activity is null and nothing runs.
                    activity?.runOnUiThread(Runnable {
                        view?.findViewById<WaveformView>(R.id.waveformView)?.setSoundFile(soundFile)
                        view?.findViewById<WaveformView>(R.id.waveformView)?.recomputeHeights(density)
                    })

                }
            }
        }
        loadThread?.start()

    }
    override fun onDestroyView() {
        running = false
        super.onDestroyView()
    }

    fun getCurrentTimeMillis():Long{
        // nanoTime is monotonic, so the throttle is not affected by wall-clock changes; dividing
        // by 1,000,000 gives milliseconds.
        return System.nanoTime()/1000000
    }

    override fun waveformTouchStart(x: Float) {
    }
    override fun waveformZoomOut() {
    }
    override fun waveformTouchMove(x: Float) {
    }
    override fun waveformDraw() {
    }
    override fun waveformFling(x: Float) {
    }
    override fun waveformTouchEnd() {
    }
    override fun waveformZoomIn() {

    }
}
