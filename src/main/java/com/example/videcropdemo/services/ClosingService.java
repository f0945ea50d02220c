/*
 * Runs as a foreground service that reports a video operation's progress in a notification and
 * cleans up after it. onCreate registers a receiver, which stores the percentage sent in each
 * broadcast and redraws notification 1020 on the "ImageCrop" channel. onStartCommand reads the
 * output path and operation type and starts the foreground notification. When the service is
 * destroyed or its task is removed before progress reaches 100, the file at path is deleted.
 */
package com.example.videcropdemo.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.example.videcropdemo.R;

import java.io.File;

public class ClosingService extends Service {
    /**
     * The last percentage received, starting at 0; 100 or more counts as finished in onDestroy and
     * onTaskRemoved, and lower values trigger file deletion.
     */
    public int progress;
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManagerCompat notificationManager;
    public String path;
    public String type;

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra reads as 0, so a finished run (100) would fall back to
            // unfinished and its file would be deleted.
            progress = intent.getIntExtra("progress", 0);
            // The builder stays null unless onStartCommand received both path and type; progress
            // is still recorded in that case.
            if (notificationBuilder == null) {
                return;
            }
            // This is a determinate bar out of 100, so 45 fills it 45%.
            notificationBuilder.setProgress(100, progress, false);
            // Reusing id 1020 replaces the foreground notification instead of adding a second one.
            notificationManager.notify(1020, notificationBuilder.build());
        }
    };

    public final void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence   name        = "Video Service";
            String         description = "start video operation";
            int            importance  = NotificationManager.IMPORTANCE_LOW;
            // This id must match the channel id passed to the builder in
            // startForegroundNotification.
            NotificationChannel channel = new NotificationChannel("ImageCrop", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Requires path to be non-null; onStartCommand checks this before calling.
     */
    public final void startForegroundNotification() {
        notificationManager = NotificationManagerCompat.from(this);
        notificationBuilder = new NotificationCompat.Builder(this, "ImageCrop");
        notificationBuilder.setContentTitle("Video")
                .setContentText("Video in progress...")
                .setSmallIcon(R.drawable.exo_notification_small_icon)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        // Audio output gets no indeterminate progress bar
        if (!path.contains("mp3")) {
            notificationBuilder.setProgress(100, 0, true);
        }
        Notification notification = notificationBuilder.build();
        startForeground(1020, notification);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so broadcasts are received for the whole
        // life of the service.
        registerReceiver(broadcastReceiver, new IntentFilter("com.ixvimex.photo.image.resize.cut.tools"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ClosingService", "onDestroy: ");
        String text;
        // The outcome is judged only from the last received progress, for example 100 gives "Video
        // <type> Successfully".
        if (progress >= 100) {
            text = "Video " + type + " Successfully";
        } else {
            text = "Video " + type + " failed";
        }
        if (notificationBuilder != null) {
            // Passing zeros removes the progress bar and leaves only the result text.
            notificationBuilder.setContentText(text)
                    .setProgress(0, 0, false);
            notificationManager.notify(1020, notificationBuilder.build());
        }
        unregisterReceiver(broadcastReceiver);
        // Remove the unfinished output file
        if (progress < 100 && path != null) {
            Log.d("ClosingService", "onTaskRemoved: ");
            if (new File(path).exists()) {
                new File(path).delete();
            }
        }
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ClosingService", "onStartCommand: ");

        path = intent.getStringExtra("path");
        type = intent.getStringExtra("type");
        createNotificationChannel();
        // Without both extras the service never enters the foreground and shows no notification.
        if (path != null && type != null) {
            startForegroundNotification();
        }
        // START_NOT_STICKY means the system will not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.d("ClosingService", "onTaskRemoved: ");
        // Applies the same cleanup as onDestroy when the app's task is swiped away mid-operation.
        if (progress < 100 && path != null) {
            Log.d("ClosingService", "onTaskRemoved: ");
            if (new File(path).exists()) {
                new File(path).delete();
            }
        }
        stopSelf();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d("ClosingService", "onTrimMemory: ");
    }

    @Override
    public boolean stopService(Intent name) {
        Log.d("ClosingService", "stopService: ");
        return super.stopService(name);
    }
}
