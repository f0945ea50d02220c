package com.example.videcropdemo.services

import Jni.VideoUitls
import VideoHandle.CmdList
import VideoHandle.EpEditor
import VideoHandle.OnEditorListener
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

/**
 * Runs one ffmpeg trim job for each start command and reports the outcome through broadcasts.
 */
class FFMpedCommandExecuteService : Service() {

    interface OnFFmpegExecuted{
        fun onSuccess()
        fun onFailed()
        fun onProgress()
    }

companion object{
    val MY_ACTION="MY_ACTION"
}




    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Any exception, including a null intent hitting !!, is printed and reported as a failure
        // broadcast.
        try {
            val cmdSmest = CmdList()
            cmdSmest.append("ffmpeg")
            cmdSmest.append("-y")
            // Placing -ss before -i makes ffmpeg seek in the input before decoding.
            cmdSmest.append("-ss")
            cmdSmest.append(intent!!.getStringExtra("start"))
            cmdSmest.append("-i")
            cmdSmest.append(intent.getStringExtra("mVideoPath"))
            cmdSmest.append("-t")
            cmdSmest.append(intent.getStringExtra("duration"))
            cmdSmest.append("-c:v")
            cmdSmest.append(intent.getStringExtra("codec"))
            // Output is fixed at 25 fps and 10320K video bitrate, whatever the source. Audio is
            // copied without re-encoding.
            cmdSmest.append("-r")
            cmdSmest.append("25")
            cmdSmest.append("-b:v")
            cmdSmest.append("10320K")
            cmdSmest.append("-c:a")
            cmdSmest.append("copy")
            cmdSmest.append("-preset")
            cmdSmest.append("ultrafast")
            // The output path must come last, after all options.
            cmdSmest.append(intent.getStringExtra("mOutputPath"))

            EpEditor.execCmd(cmdSmest, VideoUitls.getDuration(intent.getStringExtra("mVideoPath")), object : OnEditorListener {
                override fun onSuccess() {
                    val intent1 = Intent()
                    intent1.action = MY_ACTION
                    // Receivers of MY_ACTION tell events apart by this string: "onSuccess",
                    // "onFailure" or "onProgress N".
                    intent1.putExtra("DATAPASSED", "onSuccess")
                    sendBroadcast(intent1)
                    Log.e("qwerty", "onSuccess()")


                    // This second broadcast carries an int percentage; success always reports 100.
                    val mintent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                    mintent.putExtra("progress",100)
                    applicationContext.sendBroadcast(mintent)
                }

                override fun onFailure() {
                    val intent1 = Intent()
                    intent1.action = MY_ACTION
                    intent1.putExtra("DATAPASSED", "onFailure")
                    sendBroadcast(intent1)
                    Log.e("qwerty", "onFailure()")

                }

                override fun onProgress(progress: Float) {
                    val intent1 = Intent()
                    intent1.action = MY_ACTION
                    intent1.putExtra("DATAPASSED", "onProgress ${progress.toInt()}")
                    sendBroadcast(intent1)
                    Log.e("qwerty", "progress: $progress")
                    val mintent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                    // Truncated, not rounded: 42.9 becomes 42.
                    mintent.putExtra("progress",progress.toInt())
                    applicationContext.sendBroadcast(mintent)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            val intent1 = Intent()
            intent1.action = MY_ACTION
            intent1.putExtra("DATAPASSED", "onFailure")
            sendBroadcast(intent1)
        }
        // Returns the default start mode from the base Service.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
