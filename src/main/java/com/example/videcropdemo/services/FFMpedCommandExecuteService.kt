/*
 * Started service that trims and re-encodes a video with FFmpeg through EpEditor and reports the
 * outcome by broadcast. Each start request reads the extras start, mVideoPath, duration, codec and
 * mOutputPath, then builds one argument list from them. It runs that list with the source video's
 * duration. The listener sends MY_ACTION broadcasts whose DATAPASSED extra names the outcome.
 * Success and progress also send a second broadcast carrying an integer progress value.
 */
package com.example.videcropdemo.services

import Jni.VideoUitls
import VideoHandle.CmdList
import VideoHandle.EpEditor
import VideoHandle.OnEditorListener
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

class FFMpedCommandExecuteService : Service() {

    interface OnFFmpegExecuted{
        fun onSuccess()
        fun onFailed()
        fun onProgress()
    }

companion object{
    /**
     * Action string on every result broadcast from this service, including the failure sent from
     * the catch block.
     */
    val MY_ACTION="MY_ACTION"
}




    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Any exception, including a null intent hitting !!, is printed and reported as a failure
        // broadcast.
        try {
            // -y overwrites the output file. Because -ss comes before -i, the input is seeked to
            // start, and -t caps the clip at duration. For example, start "5" and duration "10"
            // give ten seconds beginning at the fifth. Video is re-encoded with the given codec at
            // 25 fps, 10320K bitrate and the ultrafast preset, while audio is copied unchanged.
            val cmd = CmdList()
            cmd.append("ffmpeg")
            cmd.append("-y")
            cmd.append("-ss")
            cmd.append(intent!!.getStringExtra("start"))
            cmd.append("-i")
            cmd.append(intent.getStringExtra("mVideoPath"))
            cmd.append("-t")
            cmd.append(intent.getStringExtra("duration"))
            cmd.append("-c:v")
            cmd.append(intent.getStringExtra("codec"))
            cmd.append("-r")
            cmd.append("25")
            cmd.append("-b:v")
            cmd.append("10320K")
            cmd.append("-c:a")
            cmd.append("copy")
            cmd.append("-preset")
            cmd.append("ultrafast")
            cmd.append(intent.getStringExtra("mOutputPath"))

            // The source file's duration from VideoUitls is passed alongside the command. Reading
            // mVideoPath here is a second lookup of the same extra.
            EpEditor.execCmd(cmd, VideoUitls.getDuration(intent.getStringExtra("mVideoPath")), object : OnEditorListener {
                override fun onSuccess() {
                    val resultIntent = Intent()
                    resultIntent.action = MY_ACTION
                    resultIntent.putExtra("DATAPASSED", "onSuccess")
                    sendBroadcast(resultIntent)
                    Log.e("qwerty", "onSuccess()")


                    // This second broadcast uses its own action and an integer progress extra, and
                    // success always reports 100 on it.
                    val progressIntent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                    progressIntent.putExtra("progress",100)
                    applicationContext.sendBroadcast(progressIntent)
                }

                override fun onFailure() {
                    val resultIntent = Intent()
                    resultIntent.action = MY_ACTION
                    resultIntent.putExtra("DATAPASSED", "onFailure")
                    sendBroadcast(resultIntent)
                    Log.e("qwerty", "onFailure()")

                }

                override fun onProgress(progress: Float) {
                    val resultIntent = Intent()
                    resultIntent.action = MY_ACTION
                    // toInt truncates, so a progress of 42.9 is sent as "onProgress 42" here and
                    // as 42 on the second broadcast.
                    resultIntent.putExtra("DATAPASSED", "onProgress ${progress.toInt()}")
                    sendBroadcast(resultIntent)
                    Log.e("qwerty", "progress: $progress")
                    val progressIntent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                    progressIntent.putExtra("progress",progress.toInt())
                    applicationContext.sendBroadcast(progressIntent)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            val resultIntent = Intent()
            resultIntent.action = MY_ACTION
            resultIntent.putExtra("DATAPASSED", "onFailure")
            sendBroadcast(resultIntent)
        }
        // Returns the default Service start mode for this request.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Binding is not offered, so the service can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
