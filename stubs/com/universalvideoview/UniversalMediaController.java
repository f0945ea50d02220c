// Replacement for the UniversalVideoView library fork's UniversalMediaController (not served by any
// registry): a controller overlay built in code, with a title bar (back and home buttons, routed to
// the hosting activity when it implements OnHomeVideoClick), a video thumbnail, and a bottom bar with
// previous/next (routed to a seekBarClick host), play/pause, a seek bar and the time.
package com.universalvideoview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class UniversalMediaController extends FrameLayout {

    public interface OnHomeVideoClick {
        void getHomeClick();

        void getBackClick();
    }

    public interface seekBarClick {
        void backClick();

        void forwardClick();
    }

    public ImageView mImgVideoThumb;
    private final TextView title;
    private final ImageButton homeButton;
    private final ImageButton playButton;
    private final SeekBar seekBar;
    private final TextView time;
    private UniversalVideoView videoView;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            update();
            if (videoView != null && videoView.isPlaying()) postDelayed(this, 500);
        }
    };

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImgVideoThumb = new ImageView(context);
        mImgVideoThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImgVideoThumb, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout top = bar(context);
        ImageButton back = button(context, android.R.drawable.ic_menu_revert);
        back.setOnClickListener(v -> {
            OnHomeVideoClick host = host(OnHomeVideoClick.class);
            if (host != null) host.getBackClick();
        });
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        homeButton = button(context, android.R.drawable.ic_menu_myplaces);
        homeButton.setOnClickListener(v -> {
            OnHomeVideoClick host = host(OnHomeVideoClick.class);
            if (host != null) host.getHomeClick();
        });
        top.addView(back);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(homeButton);
        addView(top, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = bar(context);
        ImageButton previous = button(context, android.R.drawable.ic_media_previous);
        previous.setOnClickListener(v -> {
            seekBarClick host = host(seekBarClick.class);
            if (host != null) host.backClick();
        });
        playButton = button(context, android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> {
            if (videoView == null) return;
            if (videoView.isPlaying()) videoView.pause();
            else videoView.start();
        });
        ImageButton next = button(context, android.R.drawable.ic_media_next);
        next.setOnClickListener(v -> {
            seekBarClick host = host(seekBarClick.class);
            if (host != null) host.forwardClick();
        });
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && videoView != null && videoView.getDuration() > 0) {
                    videoView.seekTo((int) ((long) videoView.getDuration() * progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        time = new TextView(context);
        time.setTextColor(Color.WHITE);
        bottom.addView(previous);
        bottom.addView(playButton);
        bottom.addView(next);
        bottom.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(time);
        addView(bottom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setHomeVisiblity(int visibility) {
        homeButton.setVisibility(visibility);
    }

    /** Shows the play or pause icon to match the player. */
    public void pauseIconUpdate() {
        update();
    }

    public void setVisibleVideoThumb(boolean visible) {
        mImgVideoThumb.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setVideoView(UniversalVideoView videoView) {
        this.videoView = videoView;
        update();
    }

    void update() {
        if (videoView == null) return;
        boolean playing = videoView.isPlaying();
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        int duration = Math.max(videoView.getDuration(), 0);
        int position = videoView.getCurrentPosition();
        seekBar.setProgress(duration > 0 ? (int) ((long) position * 1000 / duration) : 0);
        time.setText(format(position) + " / " + format(duration));
        removeCallbacks(ticker);
        if (playing) postDelayed(ticker, 500);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    private static String format(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static LinearLayout bar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        return bar;
    }

    private static ImageButton button(Context context, int icon) {
        ImageButton button = new ImageButton(context);
        button.setImageResource(icon);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    /**
     * In this stub, a back, home, previous or next tap reaches a handler only if the view's
     * context implements the interface. The search also checks the base contexts of wrappers, but
     * stops at the first Activity. When nothing matches, the tap does nothing.
     */
    private <T> T host(Class<T> type) {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (type.isInstance(context)) return type.cast(context);
            if (context instanceof Activity) break;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
