/*
 * Shows a list of local videos, one looping VideoView per row, each with its own play button, seek
 * bar and time labels. Binding a row sets its video path; when the media is prepared, the row
 * loops, starts, sizes its seek bar to the duration and reports position and duration through
 * OnVideoClickListener. play() and syncSeekbar() act on currentHolder, the row bound last, and
 * pass position data to the hosting VideoPlayerListActivity. Because rows are marked
 * non-recyclable, each bound row keeps its own player.
 */
package com.example.videcropdemo.adepters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.example.videcropdemo.R;
import com.example.videcropdemo.activitys.VideoPlayerListActivity;
import com.example.videcropdemo.model.VideoListModel;

import java.util.ArrayList;

public class PageAdepter extends RecyclerView.Adapter<PageAdepter.ViewHolder> {
    public ArrayList<VideoListModel> videos;
    public Context context;
    public Handler mainHandler;
    /**
     * Null until the first onBindViewHolder call, so play() and syncSeekbar() must not run before
     * a row has been bound.
     */
    public PageAdepter.ViewHolder currentHolder;
    public OnVideoClickListener videoClickListener;


    public PageAdepter(ArrayList<VideoListModel> videos, Context context, OnVideoClickListener videoClickListener) {
        this.videos = videos;
        this.context = context;
        this.videoClickListener = videoClickListener;
    }

    @NonNull
    @Override
    public PageAdepter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vp_video_list_new, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public String formatTime(Long timeInMillis) {
        // Throws ArithmeticException for values above Integer.MAX_VALUE (about 24.8 days). For
        // example, 3,725,000 ms gives 1 hour, (3725000 / 60000) % 60 = 2 minutes and (3725000 %
        // 60000) / 1000 = 5 seconds, shown as "01:02:05". 65,000 ms has no hours and is shown as
        // "01:05".
        int totalMillis = Math.toIntExact(timeInMillis);

        final int HOUR = 3600000; // 1 hour in milliseconds
        final int MINUTE = 60000; // 1 minute in milliseconds

        int hours = totalMillis / HOUR;
        int minutes = (totalMillis / MINUTE) % 60;
        int seconds = (totalMillis % MINUTE) / 1000;

        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Returns true when it paused the video, and false when it started it or there was no
     * VideoView. When it starts the video, it also pushes the current position and duration to the
     * hosting activity.
     */
    public boolean play() {

        if (currentHolder.videoView != null) {
            if (currentHolder.videoView.isPlaying()) {
                Log.d("TAG", "===========: play()");
                currentHolder.videoView.pause();
                currentHolder.playButton.setImageResource(R.drawable.ic_music_play);
                return true;

            } else {

                currentHolder.videoView.start();
                ((VideoPlayerListActivity) context).changeSeekbar(currentHolder.videoView.getCurrentPosition(), currentHolder.videoView.getDuration());

                currentHolder.playButton.setImageResource(R.drawable.ic_video_pause);
                return false;

            }


        } else {
            Log.e("playvideo", "=====null");
        }

        return false;
    }

    public static void enableLooping(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Keeps each VideoView bound to its own position. A recycled holder would carry a player
        // still prepared for a different file.
        holder.setIsRecyclable(false);


        // play() and syncSeekbar() act on whichever holder was bound last, not necessarily the one
        // being touched.
        currentHolder = holder;


        Log.d("TAG", "instantiateItem: Video");

        mainHandler = new Handler(Looper.getMainLooper());

        holder.videoView.setVisibility(View.VISIBLE);

        holder.videoView.setVideoPath(videos.get(position).getFilePath().getAbsolutePath());
        holder.videoView.setOnPreparedListener(mediaPlayer -> enableLooping(mediaPlayer));
        // A VideoView keeps only one prepared listener, so this one is the one that runs. Looping
        // is turned on before starting, and the seek bar max is set in milliseconds so that
        // progress and seekTo use the same unit.
        holder.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                enableLooping(mp);
                videoClickListener.onVideoClick(holder.videoView.getCurrentPosition(),holder.videoView.getDuration());
                holder.seekBar.setMax(holder.videoView.getDuration());
                holder.playButton.setImageResource(R.drawable.ic_video_pause_new);
                holder.videoView.start();
            }
        });

        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.videoView.isPlaying()) {
                    Log.d("TAG", "setOnClickListener: pause");
                    holder.videoView.pause();
                    holder.playButton.setImageResource(R.drawable.ic_video_new_play);

                } else {


                    holder.videoView.start();
                    Log.d("TAG", "setOnClickListener: play");
                    ((VideoPlayerListActivity) context).changeSeekbar(holder.videoView.getCurrentPosition(), holder.videoView.getDuration());

                    holder.playButton.setImageResource(R.drawable.ic_video_pause_new);

                }
            }
        });

        // Progress values are milliseconds, because the max is the duration. Every change
        // refreshes both labels, but only user drags move the video.
        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                holder.durationText.setText(formatTime((long) holder.videoView.getDuration()));

                // One millisecond is added before formatting. For example, progress 59,999 shows
                // "01:00" instead of "00:59".
                holder.currentTimeText.setText(formatTime((long) progress+1));

                if (fromUser) {
                    holder.videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * The context must be a VideoPlayerListActivity, otherwise the cast throws ClassCastException.
     */
    public void syncSeekbar() {
        ((VideoPlayerListActivity) context).changeSeekbar(currentHolder.videoView.getCurrentPosition(), currentHolder.videoView.getDuration());

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public VideoView videoView;
        public ImageView playButton;
        public SeekBar seekBar;
        public TextView currentTimeText;
        public TextView durationText;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.simpleVideoView);
            playButton = itemView.findViewById(R.id.playBtn);
            seekBar = itemView.findViewById(R.id.sbPlayer);
            currentTimeText = itemView.findViewById(R.id.tvProgress);
            durationText = itemView.findViewById(R.id.tvDuration);
        }
    }

    /**
     * Called once a row's media is prepared, with the current position and total duration in
     * milliseconds.
     */
    public interface OnVideoClickListener {
        void onVideoClick(int currentDuration,int totalDuration);
    }
}
